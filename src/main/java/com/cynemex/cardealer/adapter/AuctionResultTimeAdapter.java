/*
 * Binds SourceAndDate entries to rows of item_auction_result_time_adapter. Each row shows the
 * auction date and source area on one line, with a marker image on selected entries. Selection is
 * read from each item's isSelect flag, so changing it means updating the items and binding the
 * rows again. getView reuses rows through a ViewHolder stored in the view tag.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.cardealer.result.SourceAndDate;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class AuctionResultTimeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SourceAndDate> mSourceAndDateList;
    private int mListType;
    private int mImgWidth;
    private int mImgHeight;

    public AuctionResultTimeAdapter(Context context, List<SourceAndDate> sourceAndDateList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        mSourceAndDateList = sourceAndDateList;

        setImgSize();
    }

    private void setImgSize() {
        // Width is the screen width divided by 3.4 and truncated, and height is three quarters of
        // that: 1080 px gives 317 and 237.
        mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
        mImgHeight = mImgWidth * 3 / 4;
    }

    @Override
    public int getCount() {
        return mSourceAndDateList.size();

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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_auction_result_time_adapter, null);

            viewHolder = new ViewHolder();
            viewHolder.transfer_status_sure_text = (TextView) convertView.findViewById(R.id.transfer_status_sure_text);
            viewHolder.transfer_status_sure_img = (ImageView) convertView.findViewById(R.id.transfer_status_sure_img);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Date and area are joined by a single space into one line of text.
        viewHolder.transfer_status_sure_text.setText(mSourceAndDateList.get(position).getAuctionDate() + " " + mSourceAndDateList.get(position).getSourceArea());
        // Both branches set both the image visibility and the text colour, because a recycled row
        // keeps whatever the previous item left there. The colours are ARGB hex values, and both
        // are fully opaque.
        if (mSourceAndDateList.get(position).isSelect()) {
            viewHolder.transfer_status_sure_img.setVisibility(View.VISIBLE);
            viewHolder.transfer_status_sure_text.setTextColor(Color.parseColor("#FF0076FF"));
        } else {
            viewHolder.transfer_status_sure_text.setTextColor(Color.parseColor("#FF030303"));
            viewHolder.transfer_status_sure_img.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView transfer_status_sure_text;         //时间和地点的文字
        ImageView transfer_status_sure_img;        //时间和地点的图片
    }
}
