/*
 * Shows auction cars in a list: each row takes brand, site, creation date, key id, start price and
 * reserve price from one CarAuction and writes them into six text views. The list passed to the
 * constructor gives the row count, and getView inflates a row only when none is offered for reuse.
 * It stores the row's view lookups in the row's tag and refills all six texts for the current
 * position.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.result.CarAuction;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class CarAuctionAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int mImgWidth;
    private int mImgHeight;
    /**
     * The caller's list itself, stored without copying; getCount and getView both read it, so it
     * must not be null and rows follow its order.
     */
    private List<CarAuction> mCarAuctionList;
    private int mListType;

    public CarAuctionAdapter(Context context,List<CarAuction> carAuctionList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mCarAuctionList = carAuctionList;
        this.setImgSize();

    }

    /**
     * Width is the screen width divided by 3.4 and truncated, and height is three quarters of that
     * with integer division; a 1080-pixel screen gives 317 by 237.
     */
    private void setImgSize() {
        //缩略图宽度；
        this.mImgWidth = (int) (CommonUtils.getScreenWidth(mContext)/3.4);
        //缩略图高度；
        this.mImgHeight = mImgWidth*3/4;

    }

    @Override
    public int getCount() {
        return mCarAuctionList.size();
    }

    @Override
    public Object getItem(final int position) {
        // Returns null for every position, so callers read rows from the list they passed in
        // rather than through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    private class ViewHolder{
        private TextView item_car_auction_car_type; //车类型
        private TextView item_car_auction_car_from; //车来源
        private TextView item_car_auction_car_time; //拍卖开始时间
        private TextView item_car_auction_car_id;   //车ID
        private TextView item_car_start_price_text;   //起拍价
        private TextView item_car_reserve_price_text;//保留价
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The switch on a constant always takes its default branch, so every new row uses the
            // one auction layout.
            switch (1) {

                default:
                    /** 正常类型的Item样式 **/
                    convertView = mLayoutInflater.inflate(R.layout.item_car_auction_adapter, null);
                    holder = new ViewHolder();
                    holder.item_car_auction_car_type = (TextView) convertView.findViewById(R.id.item_car_auction_car_type);
                    holder.item_car_auction_car_from = (TextView) convertView.findViewById(R.id.item_car_auction_car_from);
                    holder.item_car_auction_car_time = (TextView) convertView.findViewById(R.id.item_car_auction_car_time);
                    holder.item_car_auction_car_id = (TextView) convertView.findViewById(R.id.item_car_auction_car_id);
                    holder.item_car_start_price_text = (TextView) convertView.findViewById(R.id.item_car_start_price_text);
                    holder.item_car_reserve_price_text = (TextView) convertView.findViewById(R.id.item_car_reserve_price_text);
                    // The holder must be tagged here, because the else branch reads it back from a
                    // recycled view's tag.
                    convertView.setTag(holder);
                    break;
            }
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // All six fields are rewritten on every call, so a recycled row keeps nothing from the
        // position it showed before.
        holder.item_car_auction_car_type.setText(mCarAuctionList.get(position).getBrand());
        holder.item_car_auction_car_from.setText(mCarAuctionList.get(position).getSite());
        holder.item_car_auction_car_time.setText(mCarAuctionList.get(position).getCreatedate());
        holder.item_car_auction_car_id.setText(mCarAuctionList.get(position).getKey_id());
        holder.item_car_start_price_text.setText(mCarAuctionList.get(position).getStartprice());
        holder.item_car_reserve_price_text.setText(mCarAuctionList.get(position).getReserveprice());

        return convertView;
    }

}
