/*
 * Binds car auction records to list rows that show a thumbnail, plate number, model, factory date
 * and VIN. Rows are inflated once and recycled through a ViewHolder stored in the view's tag.
 * Every bind then resizes the thumbnail container and refills the texts. The thumbnail size is
 * fixed at construction from the screen width, and the image is loaded through Universal Image
 * Loader from a URL built with the global picture domain.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.result.MainAuctionBaseInfos;
import com.cynemex.cardealer.result.MainAuctionGalleryImages;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class AddCarAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private List<MainAuctionBaseInfos> mCarDealInfoList;

	private int mImgWidth;
	private int mImgHeight;
	private int mListType;

	private class ViewHolder {
		ImageView auctionCarImg;
		ImageView auctionCarStatusImg;
		TextView auctionCarCard;
		TextView auctionCarName;
		TextView auctionCarNum;
		TextView auctionCarStatus;
		RelativeLayout auctionCarLayout;

		TextView itemRevokeAuctionText;
		TextView itemCancelAuctionText;

		LinearLayout item_right;
	}

	public AddCarAdapter(Context context, List<MainAuctionBaseInfos> carDealInfoList) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		mCarDealInfoList = carDealInfoList;
		setImgSize();
	}
	private void setImgSize() {
		// Example: a 1080-pixel screen gives (int)(1080 / 3.4) = 317 wide and 317 * 3 / 4 = 237
		// high, which is a 4:3 box.
		mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
		mImgHeight = mImgWidth * 3 / 4;
	}
	@Override
	public int getCount() {
		return mCarDealInfoList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows take their holder
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_auction_times_car, null);
			holder.auctionCarLayout = (RelativeLayout) convertView.findViewById(R.id.auction_car_layout);
			holder.auctionCarImg = (ImageView) convertView.findViewById(R.id.auction_car_img);
			holder.auctionCarCard = (TextView) convertView.findViewById(R.id.auction_car_card);
			holder.auctionCarName = (TextView) convertView.findViewById(R.id.auction_car_name);
			holder.auctionCarNum = (TextView) convertView.findViewById(R.id.auction_car_num);
			holder.auctionCarStatus = (TextView) convertView.findViewById(R.id.auction_car_test_status);
			holder.auctionCarStatusImg = (ImageView) convertView.findViewById(R.id.auction_car_status_img);
			holder.item_right = (LinearLayout) convertView.findViewById(R.id.auction_right_layout);
			holder.itemCancelAuctionText = (TextView) convertView.findViewById(R.id.item_cancel_auction_layout);
			holder.itemRevokeAuctionText = (TextView) convertView.findViewById(R.id.item_revoke_auction_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The container, not the image view itself, gets the fixed thumbnail size on every bind.
		LinearLayout.LayoutParams carLayoutParams = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
		holder.auctionCarLayout.setLayoutParams(carLayoutParams);
		// With no gallery images the loader gets an empty URL; otherwise the first image's path is
		// appended to the picture domain.
		String imgUrl = mCarDealInfoList.get(position).getMainAuctionGalleryImagesList().isEmpty() ? "" : Globals.mPicDomain + ((MainAuctionGalleryImages) mCarDealInfoList.get(position).getMainAuctionGalleryImagesList().get(0)).getImage();
		String carNum = mCarDealInfoList.get(position).getChepaihaoma();
		holder.auctionCarCard.setText(carNum);
		holder.auctionCarName.setText(mCarDealInfoList.get(position).getChexing());
		// The labels read factory date and VIN, each followed by the record's value.
		holder.auctionCarNum.setText("出厂日期："+mCarDealInfoList.get(position).getCheliangchuchangriqi());
		holder.auctionCarStatus.setText("车架号："+mCarDealInfoList.get(position).getCheliangVINhao());
		// This is called on every bind, so a recycled row's image view is pointed at this row's
		// URL.
		ImageLoader.getInstance().displayImage(imgUrl, holder.auctionCarImg, CommonUtils.optionsList());
		return convertView;
	}
}
