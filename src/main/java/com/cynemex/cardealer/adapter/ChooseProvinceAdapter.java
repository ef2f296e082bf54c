/*
 * Lists provinces by name and marks each row whose Province reports isChoose. It uses the same row
 * layout as the plain city list. Rows are reused through a tagged holder and refilled by position.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.cardealer.result.Province;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class ChooseProvinceAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int mImgWidth;
    private int mImgHeight;
    /**
     * The caller's Province list; the choice flag is read from each entry on every bind, so flags
     * changed there show the next time the row is bound.
     */
    private List<Province> mProvinceList;
    private int mListType;

    public ChooseProvinceAdapter(Context context, List<Province> provinceList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mProvinceList = provinceList;
        this.setImgSize();

    }

    /**
     * Square of two sevenths of the screen width with integer division: 308 pixels on a 1080-pixel
     * screen.
     */
    private void setImgSize() {
        //缩略图宽度；
        this.mImgWidth = 2*CommonUtils.getScreenWidth(mContext)/7;
        //缩略图高度；
        this.mImgHeight = mImgWidth;

    }

    @Override
    public int getCount() {
        return mProvinceList.size();
    }

    @Override
    public Object getItem(final int position) {
        // Null for every position; entries are read from the list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    private class ViewHolder{
        //选中标记；
        private ImageView item_choose_province_img;
        private TextView item_choose_province_text;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            switch (1) {

                default:
                    /** 正常类型的Item样式 **/
                    convertView = mLayoutInflater.inflate(R.layout.item_choose_province_adapter, null);
                    holder = new ViewHolder();
                    holder.item_choose_province_img = (ImageView) convertView.findViewById(R.id.item_choose_province_img);
                    holder.item_choose_province_text = (TextView) convertView.findViewById(R.id.item_choose_province_text);
                    convertView.setTag(holder);
                    break;
            }
        } else {

            holder = (ViewHolder) convertView.getTag();

        }
        // The row text is the province's getProv_name value.
        holder.item_choose_province_text.setText(mProvinceList.get(position).getProv_name());

        // Both branches set the mark's visibility because a recycled row may still carry the other
        // state; GONE also frees the mark's space, which INVISIBLE would keep.
        if(mProvinceList.get(position).isChoose()){
            holder.item_choose_province_img.setVisibility(View.VISIBLE);
        }else {
            holder.item_choose_province_img.setVisibility(View.GONE);
        }
        return convertView;
    }

}
