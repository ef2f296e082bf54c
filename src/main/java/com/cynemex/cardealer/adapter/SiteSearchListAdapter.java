/*
 * Lists Shops as two-line rows, with the shop name above its source. getView inflates the row
 * layout only when it is given no recycled view, and it keeps both text views in a ViewHolder
 * stored as the view's tag, so later calls skip the lookups. The row count and contents come
 * straight from the list passed in, which is held by reference.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.result.Shops;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;


public class SiteSearchListAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<Shops> mShopsList;
	private int mImgWidth;
	private int mImgHeight;
	private int mListType;

	public SiteSearchListAdapter(Context context, List<Shops> shopsList) {
		super();
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		mShopsList = shopsList;
		setImgSize();
	}
	
	/**
	 * Precomputes a square size of two sevenths of the screen width. Integer division drops the
	 * remainder.
	 */
	private void setImgSize(){
		mImgWidth = CommonUtils.getScreenWidth(mContext) * 2/ 7;
        mImgHeight = mImgWidth;
	}


	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_choose_car_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.car_brand_name = (TextView)convertView.findViewById(R.id.car_brand_name);
			viewHolder.car_site_city_name = (TextView)convertView.findViewById(R.id.car_site_city_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
        // Both fields are written on every bind, so a recycled row never shows the previous shop's
        // text.
        viewHolder.car_brand_name.setText(mShopsList.get(position).getShopName());
		viewHolder.car_site_city_name.setText(mShopsList.get(position).getSource());
		return convertView;
	}

	private class ViewHolder{
		TextView car_brand_name;
		TextView car_site_city_name;
	}
	
}
