/*
 * Supplies one text cell per ShopSite, showing its source area. The caller's list is held by
 * reference: getCount reads its size, and getView fills a cell by position, inflating the layout
 * only once and reusing it through a tagged ViewHolder.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.result.ShopSite;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;


public class SiteGridAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<ShopSite> mSiteList;
	private int mImgWidth;
	private int mImgHeight;
	private int mListType;

	public SiteGridAdapter(Context context, List<ShopSite> siteList) {
		super();
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		mSiteList = siteList;
		setImgSize();
	}
	
	/**
	 * The size is two sevenths of the screen width, computed with integer arithmetic, and the cell
	 * is square. A 1080-pixel screen gives 2160 / 7 = 308.
	 */
	private void setImgSize(){
		mImgWidth = CommonUtils.getScreenWidth(mContext) * 2/ 7;
        mImgHeight = mImgWidth;
	}


	@Override
	public int getCount() {
		return mSiteList.size();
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
		// A null convertView means there is no cell to recycle, so the layout is inflated and its
		// text view is cached in the tag. Otherwise the cached holder is read back.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_site_grid_text, null);
			viewHolder = new ViewHolder();
			viewHolder.itemGridText = (TextView)convertView.findViewById(R.id.item_grid_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
        viewHolder.itemGridText.setText(mSiteList.get(position).getSourceArea());
		return convertView;
	}

	private class ViewHolder{
		TextView itemGridText;
	}
	
}
