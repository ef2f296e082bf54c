/*
 * Lists MyCarSource entries as ranked rows, each showing a shop name and the getSiteshops and
 * getPats counts. The first three positions get a medal image and every later position gets a NO.n
 * label. Rank comes only from a row's position, so the list must already be in the order to
 * display. Each getView call inflates a new row.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.cardealer.result.MyCarSource;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class MyCarSourceAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<MyCarSource> mMyCarSourceList;
    private Context mContext;
    private int mImgWidth;
    private int mImgHeight;
    private int mListType;

    public MyCarSourceAdapter(Context context, List<MyCarSource> myCarSourceList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mMyCarSourceList = myCarSourceList;
        setImgSize();
    }

    private void setImgSize() {
        // Multiplying before dividing matters here: with int arithmetic 2/7 would be 0. A 1080px
        // screen gives 2160/7 = 308.
        mImgWidth = CommonUtils.getScreenWidth(mContext) * 2 / 7;
        mImgHeight = mImgWidth;
    }

    @Override
    public int getCount() {
        return mMyCarSourceList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        // The convertView argument is overwritten, so the medal views start from their layout
        // defaults before the switch below sets them.
        view = mLayoutInflater.inflate(R.layout.item_my_car_source, null);
        mViewHolder = new ViewHolder();
        mViewHolder.itemSourceMedalImg = (ImageView) view.findViewById(R.id.item_source_medal_img);
        mViewHolder.itemSourceMedalText = (TextView) view.findViewById(R.id.item_source_medal_text);
        mViewHolder.itemSourceName = (TextView) view.findViewById(R.id.item_source_name);
        mViewHolder.itemSourceNum = (TextView) view.findViewById(R.id.item_source_num);
        mViewHolder.itemAuctionNum = (TextView) view.findViewById(R.id.item_auction_num);
        view.setTag(mViewHolder);

        mViewHolder.itemSourceName.setText(mMyCarSourceList.get(position).getShopname());
        // Appending an empty string turns each count into text, since setText(int) would look the
        // number up as a string resource.
        mViewHolder.itemSourceNum.setText(mMyCarSourceList.get(position).getSiteshops() + "");
        mViewHolder.itemAuctionNum.setText(mMyCarSourceList.get(position).getPats() + "");
        // Positions 0 to 2 show medal images 1 to 3 and hide the text. Every other position hides
        // the image and shows a 1-based label, so position 3 shows NO.4.
        switch (position){
            case 0:
                mViewHolder.itemSourceMedalImg.setImageResource(R.mipmap.ic_medal1);
                mViewHolder.itemSourceMedalImg.setVisibility(View.VISIBLE);
                mViewHolder.itemSourceMedalText.setVisibility(View.GONE);
                break;
            case 1:
                mViewHolder.itemSourceMedalImg.setImageResource(R.mipmap.ic_medal2);
                mViewHolder.itemSourceMedalImg.setVisibility(View.VISIBLE);
                mViewHolder.itemSourceMedalText.setVisibility(View.GONE);
                break;
            case 2:
                mViewHolder.itemSourceMedalImg.setImageResource(R.mipmap.ic_medal3);
                mViewHolder.itemSourceMedalImg.setVisibility(View.VISIBLE);
                mViewHolder.itemSourceMedalText.setVisibility(View.GONE);
                break;
            default:
                mViewHolder.itemSourceMedalImg.setVisibility(View.GONE);
                mViewHolder.itemSourceMedalText.setVisibility(View.VISIBLE);
                mViewHolder.itemSourceMedalText.setText("NO."+(position+1));
                break;
        }
        return view;
    }

    class ViewHolder {
        ImageView itemSourceMedalImg;
        TextView itemSourceMedalText,itemSourceName,itemSourceNum,itemAuctionNum;
    }
}
