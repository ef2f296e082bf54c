/*
 * Lists auction dates, one line of text per SourceAndDate: its auction date, two spaces, then its
 * source area. Rows are inflated once and reused through a tag holding their single text view.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.result.SourceAndDate;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class CarAuctionDateAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int mImgWidth;
    private int mImgHeight;
    private List<SourceAndDate> mSourceAndDateList;
    private int mListType;

    public CarAuctionDateAdapter(Context context,List<SourceAndDate> sourceAndDateList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mSourceAndDateList = sourceAndDateList;
        this.setImgSize();

    }

    /**
     * Integer width is the screen width over 3.4 and height is three quarters of that; a
     * 1080-pixel screen gives 317 by 237.
     */
    private void setImgSize() {
        //缩略图宽度；
        this.mImgWidth = (int) (CommonUtils.getScreenWidth(mContext)/3.4);
        //缩略图高度；
        this.mImgHeight = mImgWidth*3/4;

    }

    @Override
    public int getCount() {
        return mSourceAndDateList.size();
    }

    @Override
    public Object getItem(final int position) {
        // Always null; rows are read from the list itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    private class ViewHolder{
        private TextView common_single_text;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A constant switch with only a default branch, so each new row inflates the
            // single-text layout.
            switch (1) {

                default:
                    /** 正常类型的Item样式 **/
                    convertView = mLayoutInflater.inflate(R.layout.item_common_single_text_adapter, null);
                    holder = new ViewHolder();
                    holder.common_single_text = (TextView) convertView.findViewById(R.id.common_single_text);
                    convertView.setTag(holder);
                    break;
            }
        }else {

            // This cast relies on setTag having run when the row was first inflated.
            holder = (ViewHolder) convertView.getTag();

        }
        // For a date "A" and an area "B" the row reads "A  B"; because of string concatenation, a
        // null part shows as the text "null".
        holder.common_single_text.setText(mSourceAndDateList.get(position).getAuctionDate()+"  "+mSourceAndDateList.get(position).getSourceArea());

        return convertView;
    }

}
