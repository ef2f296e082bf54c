/*
 * Lists parts with their name and up to three degree icons taken from each part's damage list,
 * filling the right-most slot first. getView ignores convertView and inflates a new row on every
 * call, so nothing carries over between items. Elements of each damage list are cast to PartDamage
 * when read.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.cardealer.result.PartDamage;
import com.cynemex.cardealer.result.PartJD;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.DamageDegreeImageUtil;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class DamagePlaceListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private int mImgWidth;
    private int mImgHeight;
    private int mListType;
    /**
     * Each PartJD supplies the part name and its damage list; getPart() and getPartDamageList()
     * must be non-null for every element.
     */
    private List<PartJD> mPartJDList;

    public DamagePlaceListAdapter(Context context, List<PartJD> stringList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mPartJDList = stringList;

        setImgSize();
    }

    /**
     * Square size of two sevenths of the screen width: a 1080-pixel screen gives 2160 / 7 = 308.
     */
    private void setImgSize() {
        int screenWidth = CommonUtils.getScreenWidth(mContext);
        mImgWidth = screenWidth * 2 / 7;
        mImgHeight = mImgWidth;
    }

    @Override
    public int getCount() {
        return mPartJDList.size();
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
        // A fresh row on every call means slots that get no icon show whatever the layout defines,
        // which covers parts with fewer than three damages.
        convertView = mLayoutInflater.inflate(R.layout.item_damage_place, null);
        ViewHolder holder = new ViewHolder();
        holder.itemDamageName = (TextView) convertView.findViewById(R.id.item_damage_name);
        holder.itemDamageImg1 = (ImageView) convertView.findViewById(R.id.item_damage_img1);
        holder.itemDamageImg2 = (ImageView) convertView.findViewById(R.id.item_damage_img2);
        holder.itemDamageImg3 = (ImageView) convertView.findViewById(R.id.item_damage_img3);

        convertView.setTag(holder);

        holder.itemDamageName.setText(mPartJDList.get(position).getPart().getPartName());

        // Icons fill from the right: the first damage goes to slot 3, the second to slot 2 and the
        // third to slot 1. With two damages of degrees d0 and d1, slot 3 shows d0, slot 2 shows
        // d1, and slot 1 keeps its layout image.
        switch (mPartJDList.get(position).getPartDamageList().size()) {
            case 0:
                break;
            case 1:
                // The cast requires every damage list element to be a PartDamage; anything else
                // throws ClassCastException here.
                holder.itemDamageImg3.setImageResource(DamageDegreeImageUtil.degreeImage(((PartDamage) mPartJDList.get(position).getPartDamageList().get(0)).getDamageDegree()));
                break;
            case 2:
                holder.itemDamageImg3.setImageResource(DamageDegreeImageUtil.degreeImage(((PartDamage) mPartJDList.get(position).getPartDamageList().get(0)).getDamageDegree()));
                holder.itemDamageImg2.setImageResource(DamageDegreeImageUtil.degreeImage(((PartDamage) mPartJDList.get(position).getPartDamageList().get(1)).getDamageDegree()));
                break;
            case 3:
                holder.itemDamageImg3.setImageResource(DamageDegreeImageUtil.degreeImage(((PartDamage) mPartJDList.get(position).getPartDamageList().get(0)).getDamageDegree()));
                holder.itemDamageImg2.setImageResource(DamageDegreeImageUtil.degreeImage(((PartDamage) mPartJDList.get(position).getPartDamageList().get(1)).getDamageDegree()));
                holder.itemDamageImg1.setImageResource(DamageDegreeImageUtil.degreeImage(((PartDamage) mPartJDList.get(position).getPartDamageList().get(2)).getDamageDegree()));
                break;
            // The default branch covers lists longer than three; only the first three damages get
            // icons, and the rest are not shown.
            default:
                if (mPartJDList.get(position).getPartDamageList().size() > 3) {
                    holder.itemDamageImg3.setImageResource(DamageDegreeImageUtil.degreeImage(((PartDamage) mPartJDList.get(position).getPartDamageList().get(0)).getDamageDegree()));
                    holder.itemDamageImg2.setImageResource(DamageDegreeImageUtil.degreeImage(((PartDamage) mPartJDList.get(position).getPartDamageList().get(1)).getDamageDegree()));
                    holder.itemDamageImg1.setImageResource(DamageDegreeImageUtil.degreeImage(((PartDamage) mPartJDList.get(position).getPartDamageList().get(2)).getDamageDegree()));
                }
                break;
        }

        return convertView;
    }

    private class ViewHolder {
        TextView itemDamageName;
        ImageView itemDamageImg1, itemDamageImg2, itemDamageImg3;
    }
}
