/*
 * Shows send-car history records as a timeline, one row per SiteShopSendCars with its send time,
 * sent count and deal count. The top and bottom connector lines are hidden at the ends of the
 * list, and both are hidden when there is only one record.
 */
package com.cynemex.cardealer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.result.SiteShopSendCars;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class SendCarHistoryAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<SiteShopSendCars> mAccountListList;
	private int mListType;
	private int mImgWidth;
	private int mImgHeight;

	public SendCarHistoryAdapter(Context context, List<SiteShopSendCars> accountList) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		mAccountListList = accountList;
		setImgSize();
	}

	private void setImgSize() {
		// Two sevenths of the screen width with integer division, which is 308 px on a 1080 px
		// screen. The height is set equal to the width.
		mImgWidth = CommonUtils.getScreenWidth(mContext) * 2 / 7;
		mImgHeight = mImgWidth;
	}
	
	@Override
	public int getCount() {
		// One row per record; an empty list shows no rows.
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

	@SuppressLint({"ResourceAsColor", "SetTextI18n"})
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row without reusing convertView. The connector lines
		// therefore start from the layout's visibility, and only the end rows need changes.
		convertView = mLayoutInflater.inflate(R.layout.item_send_car_history, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.send_car_top_line = convertView.findViewById(R.id.send_car_top_line);
		viewHolder.send_car_bottom_line = convertView.findViewById(R.id.send_car_bottom_line);
		viewHolder.send_car_time = (TextView) convertView.findViewById(R.id.send_car_time);
		viewHolder.send_car_car_num = (TextView) convertView.findViewById(R.id.send_car_car_num);
		viewHolder.send_car_deal_num = (TextView) convertView.findViewById(R.id.send_car_deal_num);

		convertView.setTag(viewHolder);

		// A single record is both first and last, so both lines are hidden.
		if (mAccountListList.size() == 1) {
			viewHolder.send_car_top_line.setVisibility(View.INVISIBLE);
			viewHolder.send_car_bottom_line.setVisibility(View.INVISIBLE);
		} else {
			if (position == 0) {
				viewHolder.send_car_top_line.setVisibility(View.INVISIBLE);
			}
			if (position == mAccountListList.size() - 1) {
				viewHolder.send_car_bottom_line.setVisibility(View.INVISIBLE);
			}
		}

		// Values go straight from the record's getters into the text views.
		viewHolder.send_car_time.setText(mAccountListList.get(position).getSendcartime());
		viewHolder.send_car_car_num.setText(mAccountListList.get(position).getSendcarnum());
		viewHolder.send_car_deal_num.setText(mAccountListList.get(position).getDealcarnum());

		return convertView;
	}



	private class ViewHolder {
		View send_car_top_line, send_car_bottom_line;
		TextView send_car_time,send_car_car_num, send_car_deal_num;

	}

}
