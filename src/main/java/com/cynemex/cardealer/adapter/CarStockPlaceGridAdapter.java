/*
 * Fills a grid with site names, one text cell per string, and gives every cell the same width and
 * height, computed once in the constructor. Cells are reused through a tagged holder. Each bind
 * sets both the size and the text.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class CarStockPlaceGridAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int mImgWidth;
    private int mImgHeight;
    private List<String> mSiteList;
    private int mListType;

    public CarStockPlaceGridAdapter(Context context, List<String> siteList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mSiteList = siteList;
        this.setImgSize();

    }

    /**
     * Width takes four margin_20 offsets from the screen width and splits the rest into three;
     * with a 1080-pixel screen and a 40-pixel margin that is (1080 - 160) / 3 = 306. Height is the
     * margin_40 offset in whole pixels.
     */
    private void setImgSize() {
        //缩略图宽度；
        this.mImgWidth = (CommonUtils.getScreenWidth(mContext)-4*mContext.getResources().getDimensionPixelOffset(R.dimen.margin_20))/3;
        //缩略图高度；
        this.mImgHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_40);

    }

    @Override
    public int getCount() {
        return mSiteList.size();
    }

    @Override
    public Object getItem(final int position) {
        // Null for every position; the site strings are read from the list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    private class ViewHolder{
        private TextView itemGridText;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            switch (1) {

                default:
                    /** 正常类型的Item样式 **/
                    convertView = mLayoutInflater.inflate(R.layout.item_car_stock_grid_text, null);
                    holder = new ViewHolder();
                    holder.itemGridText = (TextView) convertView.findViewById(R.id.item_grid_text);
                    convertView.setTag(holder);
                    break;
            }
        }else {

            holder = (ViewHolder) convertView.getTag();

        }
        // New params with the stored size are applied on every bind, to new and recycled cells
        // alike, so each cell ends up mImgWidth by mImgHeight.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
        holder.itemGridText.setLayoutParams(layoutParams);

        // The string at this position is shown as is.
        holder.itemGridText.setText(mSiteList.get(position));
        return convertView;
    }

}
