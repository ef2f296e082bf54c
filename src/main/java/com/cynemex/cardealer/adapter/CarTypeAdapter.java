/*
 * Shows car types with a price beside each, taking the type and the price at the same index from
 * two parallel lists. The row count follows the type list only. The style of each row depends on
 * the length of its type text, and a fresh row is inflated on every call.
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

public class CarTypeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int mImgWidth;
    private int mImgHeight;
    /**
     * Parallel to mCarPrice: index i of each belongs to the same row, so mCarPrice needs at least
     * as many entries as this list or getView throws IndexOutOfBoundsException.
     */
    private List<String>  mCarType;
    private List<String> mCarPrice;
    private int mListType;

    public CarTypeAdapter(Context context, List<String> carType, List<String> carPrice) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mCarType = carType;
        this.mCarPrice = carPrice;
        this.setImgSize();

    }

    private void setImgSize() {
        //缩略图宽度；
        this.mImgWidth = 2*CommonUtils.getScreenWidth(mContext)/7;
        //缩略图高度；
        this.mImgHeight = mImgWidth;

    }

    @Override
    public int getCount() {
        return mCarType.size();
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
        private LinearLayout car_type_layout;
        private TextView car_type_text;
        private TextView car_type_price_text;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflating anew on each call means the long-text branch, which sets no text color, never
        // inherits the blue color set on another row.
        convertView = mLayoutInflater.inflate(R.layout.item_car_type_adapter, null);
        ViewHolder holder = new ViewHolder();
        holder.car_type_layout = (LinearLayout) convertView.findViewById(R.id.car_type_layout);
        holder.car_type_text = (TextView) convertView.findViewById(R.id.car_type_text);
        holder.car_type_price_text = (TextView) convertView.findViewById(R.id.car_type_price_text);
        convertView.setTag(holder);

        //文字长度大于5时用小字号和白色背景；
        if (mCarType.get(position).length()>5){
            holder.car_type_text.setTextSize(15);
            holder.car_type_layout.setBackgroundColor(mContext.getResources().getColor(com.tz.common.R.color.white));
        }else {
            holder.car_type_text.setTextSize(18);
            holder.car_type_text.setTextColor(mContext.getResources().getColor(R.color.main_bottom_text_blue_color));
            holder.car_type_layout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg_color));
        }
        holder.car_type_text.setText(mCarType.get(position));
        // Reads the price list at the same index as the type list.
        holder.car_type_price_text.setText(mCarPrice.get(position));
        return convertView;
    }

}
