/*
 * Lists SiteShopSendCarList records, one row each, showing the vehicle model, the VIN and the
 * final, start and reserve prices. Rows are recycled by the ListView: a row is inflated only when
 * none is handed back, and its text views are cached in a ViewHolder stored as the row's tag.
 */
package com.cynemex.cardealer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.result.SiteShopSendCarList;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class SendCarListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<SiteShopSendCarList> mAccountListList;
	private int mListType;
	private int mImgWidth;
	private int mImgHeight;

	public SendCarListAdapter(Context context, List<SiteShopSendCarList> accountList) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		mAccountListList = accountList;
		setImgSize();
	}

	private void setImgSize() {
		// Two sevenths of the screen width, which is 308 px on a 1080 px screen. The height equals
		// the width.
		mImgWidth = CommonUtils.getScreenWidth(mContext) * 2 / 7;
		mImgHeight = mImgWidth;
	}
	
	@Override
	public int getCount() {
		// One row per record.
		return mAccountListList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("SetTextI18n")
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;



		// convertView is null only for a new row. Otherwise the cached holder is fetched from the
		// tag, which avoids repeated findViewById lookups.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_send_car_list_adapter, null);
			viewHolder = new ViewHolder();
			viewHolder.send_car_name = (TextView) convertView.findViewById(R.id.send_car_name);
			viewHolder.send_car_name_vin = (TextView) convertView.findViewById(R.id.send_car_name_vin);
			viewHolder.send_car_name_max_price = (TextView) convertView.findViewById(R.id.send_car_name_max_price);
			viewHolder.send_car_name_start_price = (TextView) convertView.findViewById(R.id.send_car_name_start_price);
			viewHolder.send_car_name_save_price = (TextView) convertView.findViewById(R.id.send_car_name_save_price);


			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All five fields are set on every bind, so a recycled row never keeps text from the
		// record it showed before.
		viewHolder.send_car_name.setText(mAccountListList.get(position).getChexing());
		viewHolder.send_car_name_vin.setText(mAccountListList.get(position).getCheliangVINhao());
		viewHolder.send_car_name_max_price.setText(mAccountListList.get(position).getFinalprice());
		viewHolder.send_car_name_start_price.setText(mAccountListList.get(position).getStartprice());
		viewHolder.send_car_name_save_price.setText(mAccountListList.get(position).getReserveprice());

		return convertView;
	}



	/**
	 * Holds a row's five text views, found once when the row is inflated.
	 */
	private class ViewHolder {

		TextView send_car_name, send_car_name_vin, send_car_name_max_price, send_car_name_start_price, send_car_name_save_price;

	}

}
