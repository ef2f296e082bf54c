/*
 * Binds AuctionTime records to the same item_auction row layout used for Auction records, showing
 * each entry's auction date, source and total. getCount sizes the list from the held list. getView
 * inflates a row only when no recycled view is offered, and otherwise reuses the ViewHolder kept
 * in the view's tag. The list is held by reference and must be non-null.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.result.AuctionTime;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class AuctionTimeAdapter extends BaseAdapter {

    private List<AuctionTime> mAuctionList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private int mListType;
    private int mImgWidth;
    private int mImgHeight;

    public AuctionTimeAdapter(Context context, List<AuctionTime> auctionList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mAuctionList = auctionList;
        setImgSize();
    }

    private void setImgSize() {
        // Width is two sevenths of the screen width using integer math, so 720 px gives 1440 / 7 =
        // 205, and the height equals the width.
        mImgWidth = CommonUtils.getScreenWidth(mContext) * 2 / 7;
        mImgHeight = mImgWidth;
    }

    @Override
    public int getCount() {
        return mAuctionList.size();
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
            convertView = mLayoutInflater.inflate(R.layout.item_auction, null);

            viewHolder = new ViewHolder();
            viewHolder.itemAuctionTime = (TextView)
                    convertView.findViewById(R.id.item_auction_time);

            viewHolder.itemAuctionArea = (TextView)
                    convertView.findViewById(R.id.item_auction_area);

            viewHolder.itemAuctionCount = (TextView)
                    convertView.findViewById(R.id.item_auction_count);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The row text comes from getAuctionDate and getSource, whereas Auction rows in the same
        // layout use getAuctiondate and getSourcearea.
        viewHolder.itemAuctionTime.setText(mAuctionList.get(position).getAuctionDate());
        viewHolder.itemAuctionArea.setText(mAuctionList.get(position).getSource());
        // The "" prefix turns the total into text, because an int passed to setText would be
        // looked up as a string resource id.
        viewHolder.itemAuctionCount.setText(""+mAuctionList.get(position).getTotal());

        return convertView;
    }

    private class ViewHolder {
        TextView itemAuctionTime;
        TextView itemAuctionArea;
        TextView itemAuctionCount;
    }
}
