/*
 * Lists damage descriptions as selectable rows, each with a radio button, a degree icon and a
 * text. The checked state comes from a Boolean list the caller owns, read by the same position as
 * the description list, so both lists need the same length and order. The flag passed in chooses
 * between the description and the display string, and it hides the icon for the values 13 and 131.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cynemex.cardealer.result.DamageDes;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.DamageDegreeImageUtil;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class DamageEditAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private int mImgWidth;
    private int mImgHeight;
    private int mListType;
    private List<DamageDes> damageDesList;
    /**
     * Index i holds the checked state for damageDesList index i; entries are unboxed in getView,
     * so none may be null.
     */
    private List<Boolean> mCheckList;
    /**
     * Compared against 13 and 131 in getView to choose the text source and icon visibility.
     */
    private int mFlag;

    public DamageEditAdapter(Context context, List<DamageDes> list, List<Boolean> mlist
            , int flag) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        damageDesList = list;
        mCheckList = mlist;
        mFlag = flag;
        setImgSize();
    }

    private void setImgSize() {
        int screenWidth = CommonUtils.getScreenWidth(mContext);
        mImgWidth = screenWidth * 2 / 7;
        mImgHeight = mImgWidth;
    }

    @Override
    public int getCount() {
        return damageDesList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_damage_edit_degree, null);
            holder = new ViewHolder();
            holder.damageEditRadio = (RadioButton) convertView.findViewById(R.id.damage_edit_radio);
            holder.damageEditImg = (ImageView) convertView.findViewById(R.id.damage_edit_img);
            holder.damageEditText = (TextView) convertView.findViewById(R.id.damage_edit_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The degree icon is set for every row, including rows where the flag then hides it.
        holder.damageEditImg.setImageResource
                (DamageDegreeImageUtil.degreeImage(damageDesList.get(position).getDamageDegree()));

        // Flags 13 and 131 show the description text with no icon; any other flag shows the
        // display text.
        if (mFlag == 13 || mFlag == 131) {
            holder.damageEditImg.setVisibility(View.GONE);
            holder.damageEditText.setText(damageDesList.get(position).getDamageDes());
        } else {
            holder.damageEditText.setText(damageDesList.get(position).getDamageDisplay());
        }


        // Both branches set the checked state explicitly, so a recycled row does not carry the
        // previous row's selection.
        if (mCheckList.get(position)) {
            holder.damageEditRadio.setChecked(true);
        } else {
            holder.damageEditRadio.setChecked(false);
        }

        return convertView;
    }

    private class ViewHolder {
        RadioButton damageEditRadio;
        ImageView damageEditImg;
        TextView damageEditText;
    }
}
