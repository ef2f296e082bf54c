/*
 * Shows a bid history as a vertical timeline: each BidDetails row gets a time, bidder name, price,
 * source and phone, with connecting lines above and below. The constructor fixes the list, an
 * auction status that decides whether the bidder name and phone are masked, and a show flag.
 * getView builds a fresh row on each call and hides the top line on the first row and the bottom
 * line on the last.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.result.BidDetails;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class CarOfferHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int mImgWidth;
    private int mImgHeight;
    private List<BidDetails> mAccountListList;
    /**
     * Compared only against 1 in getView: 1 masks the bidder name and phone with asterisks, and
     * any other value shows them.
     */
    private int mAuctionStatus;
    private int mShow;
    private int mListType;

    public CarOfferHistoryAdapter(Context context, List<BidDetails> accountListList, int auctionStatus, int show) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mAccountListList = accountListList;
        this.mAuctionStatus = auctionStatus;
        this.mShow = show;
        this.setImgSize();

    }

    /**
     * Square of two sevenths of the screen width with integer division: 1080 pixels gives 308.
     */
    private void setImgSize() {
        //缩略图宽度；
        this.mImgWidth = 2*CommonUtils.getScreenWidth(mContext)/7;
        //缩略图高度；
        this.mImgHeight = mImgWidth;

    }

    @Override
    public int getCount() {
        return mAccountListList.size();
    }

    @Override
    public Object getItem(final int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    private class ViewHolder{
        private View send_car_top_line;//顶部连线；
        private View send_car_bottom_line;//底部连线，最后一条不显示；
        private TextView car_offer_price_time;//出价时间；
        private TextView car_offer_price_people;//出价人姓名，隐藏时显示星号；
        private TextView car_offer_price; //出价价格；
        private TextView car_offer_place; //竞价来源；
        private TextView car_offer_phone;  //联系人电话；
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. Each row therefore
        // starts from the layout's own line visibility, since this method only hides lines and
        // never shows them again.
        View   item = mLayoutInflater.inflate(R.layout.item_car_offer_history, null);
        ViewHolder holder = new ViewHolder();
        holder.send_car_top_line = (View) item.findViewById(R.id.send_car_top_line);
        holder.send_car_bottom_line = (View) item.findViewById(R.id.send_car_bottom_line);
        holder.car_offer_price_time = (TextView) item.findViewById(R.id.car_offer_price_time);
        holder.car_offer_price_people = (TextView) item.findViewById(R.id.car_offer_price_people);
        holder.car_offer_price = (TextView) item.findViewById(R.id.car_offer_price);
        holder.car_offer_place = (TextView) item.findViewById(R.id.car_offer_place);
        holder.car_offer_phone = (TextView) item.findViewById(R.id.car_offer_phone);
        item.setTag(holder);

        // A single bid hides both lines. With three bids, position 0 hides its top line, position
        // 1 keeps both, and position 2 hides its bottom line.
        if (mAccountListList.size() ==1){
            //只有一条记录就都隐藏；
            holder.send_car_top_line.setVisibility(View.INVISIBLE);
            holder.send_car_bottom_line.setVisibility(View.INVISIBLE);
        }else {
        //第一个隐藏线段
            if (position == 0){
            holder.send_car_top_line.setVisibility(View.INVISIBLE);
            }
            if (position == mAccountListList.size()-1){
                holder.send_car_bottom_line.setVisibility(View.INVISIBLE);
            }
        }
        holder.car_offer_price_time.setText(mAccountListList.get(position).getAuctionTime());

        // Masking depends only on the status passed to the constructor, so within one adapter
        // every row is masked or none is.
        if (mAuctionStatus == 1) {
            //隐藏出价人信息，展示星号；
            holder.car_offer_price_people.setText("***");
            holder.car_offer_phone.setText("***");
        }else {
            holder.car_offer_price_people.setText(mAccountListList.get(position).getUserName());
            holder.car_offer_phone.setText(mAccountListList.get(position).getLianXiRenDianHua());
        }
        // Appending an empty string turns the price into text, so setText receives a CharSequence
        // whatever type the price has.
        holder.car_offer_price.setText(mAccountListList.get(position).getAuctionPrice()+"");
        holder.car_offer_place.setText(mAccountListList.get(position).getSource());


        return item;
    }

}
