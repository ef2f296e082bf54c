/*
 * Binds a list of Auction records to rows of the item_auction layout, showing each auction's date,
 * source area and total. The list view calls getCount to size the list and getView for each
 * visible row. getView inflates a new row only when no recycled view is offered; otherwise it
 * reuses the ViewHolder stored in the view's tag. The list is held by reference, so it must be
 * non-null, and changes to it appear on the next bind.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.result.Auction;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class AuctionAdapter extends BaseAdapter {

    private List<Auction> mAuctionList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private int mListType;
    private int mImgWidth;
    private int mImgHeight;

    public AuctionAdapter(Context context, List<Auction> auctionList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mAuctionList = auctionList;
        setImgSize();
    }

    /**
     * Width is two sevenths of the screen width using integer math, so 1080 px gives 2160 / 7 =
     * 308, and the height equals the width.
     */
    private void setImgSize() {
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

            // Keeping the holder in the tag lets later recycles of this row skip the three
            // findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemAuctionTime.setText(mAuctionList.get(position).getAuctiondate());
        viewHolder.itemAuctionArea.setText(mAuctionList.get(position).getSourcearea());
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
