/*
 * Lists car sources as two-line rows, the shop name over its group name, one row per CarSource in
 * the given list. New rows are inflated once with their two text views cached in a tag holder, and
 * recycled rows are refilled by position.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.result.CarSource;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class CarSourceAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int mImgWidth;
    private int mImgHeight;
    /**
     * The caller's list, kept as is; its size is the row count and each position indexes it
     * directly.
     */
    private List<CarSource>  mCarSourceList;
    private int mListType;

    public CarSourceAdapter(Context context, List<CarSource> carSourceList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mCarSourceList = carSourceList;
        this.setImgSize();

    }

    /**
     * Square of two sevenths of the screen width with integer division, e.g. 308 pixels on a
     * 1080-pixel screen.
     */
    private void setImgSize() {
        //缩略图宽度；
        this.mImgWidth = 2*CommonUtils.getScreenWidth(mContext)/7;
        //缩略图高度；
        this.mImgHeight = mImgWidth;

    }

    @Override
    public int getCount() {
        return mCarSourceList.size();
    }

    @Override
    public Object getItem(final int position) {
        // Null for every position; callers read CarSource entries from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    private class ViewHolder{
        private TextView itemSourceName;
        private TextView itemSourceCompany;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Constant switch with only a default branch, so every new row uses item_car_source.
            switch (1) {

                default:
                    /** 正常类型的Item样式 **/
                    convertView = mLayoutInflater.inflate(R.layout.item_car_source, null);
                    holder = new ViewHolder();
                    holder.itemSourceName = (TextView) convertView.findViewById(R.id.item_source_name);
                    holder.itemSourceCompany = (TextView) convertView.findViewById(R.id.item_source_company);
                    convertView.setTag(holder);
                    break;
            }
        }else {

            holder = (ViewHolder) convertView.getTag();

        }
        // Both texts are set on each call so that reused rows drop their previous values.
        holder.itemSourceName.setText(mCarSourceList.get(position).getShopName());
        holder.itemSourceCompany.setText(mCarSourceList.get(position).getGroupName());
        return convertView;
    }

}
