/*
 * Shows a list of strings as rows, one row per string, and reuses inflated rows through a holder
 * stored in each row's tag. The constructor keeps the caller's list by reference and measures the
 * screen once. getView fills only the brand-name text of each row.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class CitySearchListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private int mImgWidth;
    private int mImgHeight;
    private int mListType;

    private List<String> mShopsList;

    public CitySearchListAdapter(Context context, List<String> shopsList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mShopsList = shopsList;

        setImgSize();
    }

    /**
     * Makes a square two sevenths of the screen width: on a 1080-pixel screen, 1080 * 2 = 2160,
     * and 2160 / 7 = 308 in integer division, so width and height are both 308.
     */
    private void setImgSize() {
        int screenWidth = CommonUtils.getScreenWidth(mContext);
        mImgWidth = screenWidth * 2 / 7;
        mImgHeight = mImgWidth;
    }

    @Override
    public int getCount() {
        // The caller's list is read on every call, so its size at that moment decides how many
        // rows appear.
        return mShopsList.size();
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

        ViewHolder holder;
        // A null convertView means no recycled row exists, so a row is inflated and its views are
        // looked up once and cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_choose_car_layout, null);
            holder = new ViewHolder();
            holder.car_brand_name = (TextView) convertView.findViewById(R.id.car_brand_name);
            holder.car_site_city_name = (TextView) convertView.findViewById(R.id.car_site_city_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the brand-name view is written; the city-name view keeps what the layout gives it.
        holder.car_brand_name.setText(mShopsList.get(position));

        return convertView;
    }

    private class ViewHolder {
        TextView car_brand_name, car_site_city_name;
    }
}
