/*
 * Shows a list of VIN strings, one text row each, taken straight from the caller's list. getView
 * inflates the row layout only when it is given no view to recycle, and it stores the row's text
 * view in a ViewHolder tag. Later binds just set the string at the position.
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


public class TransferVINListAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<String> mVinList;
	private int mImgWidth;
	private int mImgHeight;
	private int mListType;

	public TransferVINListAdapter(Context context, List<String> vinList) {
		super();
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		mVinList = vinList;
		setImgSize();
	}
	
	/**
	 * Square size of two sevenths of the screen width, using integer math. For example, a
	 * 720-pixel screen gives 1440 / 7 = 205.
	 */
	private void setImgSize(){
		mImgWidth = CommonUtils.getScreenWidth(mContext) * 2/ 7;
        mImgHeight = mImgWidth;
	}


	@Override
	public int getCount() {
		return mVinList.size();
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
			convertView = mLayoutInflater.inflate(R.layout.item_transfer_list_text, null);
			viewHolder = new ViewHolder();
			viewHolder.itemGridText = (TextView)convertView.findViewById(R.id.item_grid_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
        // The row text is replaced on each bind, so recycled rows show only the current VIN.
        viewHolder.itemGridText.setText(mVinList.get(position));
		return convertView;
	}

	private class ViewHolder{
		TextView itemGridText;
	}
	
}
