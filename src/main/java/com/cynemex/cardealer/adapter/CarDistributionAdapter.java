/*
 * Shows RaiserBean entries as rows with an image and two texts: the name text is filled from
 * getAccountUser and the city text from getUser. Rows are inflated once and tagged with a holder
 * of their three views. On reuse they are refilled for the new position.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.cardealer.result.RaiserBean;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class CarDistributionAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int mImgWidth;
    private int mImgHeight;
    /**
     * The caller's list, kept as passed; its size is the row count and getView indexes it by
     * position.
     */
    private List<RaiserBean>  mAccountListList;
    private int mListType;

    public CarDistributionAdapter(Context context,List<RaiserBean> accountListList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mAccountListList = accountListList;
        this.setImgSize();

    }

    /**
     * A square of two sevenths of the screen width, truncated by integer division: 1080 pixels
     * gives 2160 / 7 = 308 for both sides.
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
        // Returns null for every position; read entries from the passed list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    private class ViewHolder{
        private ImageView item_distribution_img;
        private TextView item_distribution_city;
        private TextView item_distribution_name;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Constant switch; only the default branch runs, so all rows share one layout.
            switch (1) {

                default:
                    /** 正常类型的Item样式 **/
                    convertView = mLayoutInflater.inflate(R.layout.item_distribution_adapter, null);
                    holder = new ViewHolder();
                    holder.item_distribution_img = (ImageView) convertView.findViewById(R.id.item_distribution_img);
                    holder.item_distribution_city = (TextView) convertView.findViewById(R.id.item_distribution_city);
                    holder.item_distribution_name = (TextView) convertView.findViewById(R.id.item_distribution_name);
                    convertView.setTag(holder);
                    break;
            }
        }else {

            holder = (ViewHolder) convertView.getTag();

        }
        // Only the two texts are set per position; the image view keeps whatever the layout or an
        // earlier position left in it.
        holder.item_distribution_name.setText(mAccountListList.get(position).getAccountUser());
        holder.item_distribution_city.setText(mAccountListList.get(position).getUser());
        return convertView;
    }

}
