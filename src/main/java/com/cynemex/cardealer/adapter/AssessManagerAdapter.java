/*
 * Binds appraised-car records to list rows that show a thumbnail, model, source shop, inspection
 * status, auction status, update time and appraiser. Rows are recycled through a ViewHolder kept
 * in the view's tag, and each bind sets every text, so nothing from a previous row carries over.
 * The thumbnail URL prefers the base picture's image_zq and falls back to the first gallery image.
 * The global picture domain is prepended unless the URL already starts with the pic_domain_start
 * string. The thumbnail size is computed once from the screen width.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.result.MainAuctionBaseInfos;
import com.cynemex.cardealer.result.MainAuctionGalleryImages;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class AssessManagerAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private List<MainAuctionBaseInfos> mMainAuctionBaseInfosList;

	private int mImgWidth;
	private int mImgHeight;
	private int mListType;

	private class ViewHolder {
		ImageView auctionCarImg;
		TextView auctionCarName;
		TextView auctionCarFrom;
		TextView auctionCarTestStatus;
		TextView auctionCarAuctionStatus;
		TextView auctionCarCreateTimeText;
		TextView auctionCarManagerText;
	}

	public AssessManagerAdapter(Context context, List<MainAuctionBaseInfos> mainAuctionBaseInfosList) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		mMainAuctionBaseInfosList = mainAuctionBaseInfosList;
		setImgSize();
	}
	private void setImgSize() {
		// This is a 4:3 box at 1/3.4 of the screen width, for example 317×237 pixels on a
		// 1080-pixel screen.
		mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
		mImgHeight = mImgWidth * 3 / 4;
	}
	@Override
	public int getCount() {
		return mMainAuctionBaseInfosList.size();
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_assess_manager_car, null);
			holder.auctionCarImg = (ImageView) convertView.findViewById(R.id.auction_car_img);
			holder.auctionCarName = (TextView) convertView.findViewById(R.id.auction_car_name);
			holder.auctionCarFrom = (TextView) convertView.findViewById(R.id.auction_car_from_text);
			holder.auctionCarTestStatus = (TextView) convertView.findViewById(R.id.auction_car_test_status);
			holder.auctionCarAuctionStatus = (TextView)convertView.findViewById(R.id.auction_car_auction_status);
			holder.auctionCarCreateTimeText = (TextView)convertView.findViewById(R.id.auction_car_create_time_text);
			holder.auctionCarManagerText = (TextView)convertView.findViewById(R.id.auction_car_manager_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
		// Top and bottom margins come from the margin_10 dimension in pixels; left and right stay
		// zero.
		imgLayoutParams.setMargins(0,mContext.getResources().getDimensionPixelOffset(R.dimen.margin_10),0,mContext.getResources().getDimensionPixelOffset(R.dimen.margin_10));
		holder.auctionCarImg.setLayoutParams(imgLayoutParams);

		// The URL stays empty when there is neither a base picture nor any gallery image.
		String imgUrl = "";
		if(mMainAuctionBaseInfosList.get(position).getCarBasePicture() != null){
            imgUrl = mMainAuctionBaseInfosList.get(position).getCarBasePicture().getImage_zq();
        }else{
			if(!mMainAuctionBaseInfosList.get(position).getMainAuctionGalleryImagesList().isEmpty()){
				imgUrl = ((MainAuctionGalleryImages) mMainAuctionBaseInfosList.get(position).getMainAuctionGalleryImagesList().get(0)).getImage();
			}
		}
		// Full URLs are shown as they are, relative paths get the picture domain
		if(imgUrl.startsWith(mContext.getResources().getString(R.string.pic_domain_start))){
			ImageLoader.getInstance().displayImage(imgUrl, holder.auctionCarImg, CommonUtils.optionsList());
		}else{
			// Example: a stored path such as "car/1.jpg" is loaded from Globals.mPicDomain +
			// "car/1.jpg".
			ImageLoader.getInstance().displayImage(Globals.mPicDomain+imgUrl, holder.auctionCarImg, CommonUtils.optionsList());
		}
		holder.auctionCarName.setText(mMainAuctionBaseInfosList.get(position).getChexing());
		holder.auctionCarFrom.setText("车辆来源："+mMainAuctionBaseInfosList.get(position).getShopName());
		// Only detect status 1 counts as inspected; every other value shows as not inspected.
		if(mMainAuctionBaseInfosList.get(position).getDetectStatus() == 1){
			holder.auctionCarTestStatus.setText("已检测");
		}else{
			holder.auctionCarTestStatus.setText("未检测");
		}
		// Auction status codes map to labels: -1 revoked, 0 not auctioned, 1 in auction, 2 sold, 3
		// unsold, 102 sold offline, 103 and 106 buyer or seller default, and 107 and 108 those
		// defaults awaiting confirmation. Any other code shows as awaiting auction.
		switch (mMainAuctionBaseInfosList.get(position).getModStatus()){
			case -1:
				holder.auctionCarAuctionStatus.setText("撤销拍卖");
				break;
			case 0:
				holder.auctionCarAuctionStatus.setText("未拍卖");
				break;
			case 1:
				holder.auctionCarAuctionStatus.setText("正在拍卖");
				break;
			case 2:
				holder.auctionCarAuctionStatus.setText("已成交");
				break;
			case 3:
				holder.auctionCarAuctionStatus.setText("流拍");
				break;
			case 102:
				holder.auctionCarAuctionStatus.setText("线下成交");
				break;
			case 103:
				holder.auctionCarAuctionStatus.setText("买家违约");
				break;
			case 106:
				holder.auctionCarAuctionStatus.setText("卖家违约");
				break;
			case 107:
				holder.auctionCarAuctionStatus.setText("买家违约待确认");
				break;
			case 108:
				holder.auctionCarAuctionStatus.setText("卖家违约待确认");
				break;
			default:
				holder.auctionCarAuctionStatus.setText("待拍卖");
				break;
		}
		// Update time and appraiser are shown as received, after their Chinese labels.
		holder.auctionCarCreateTimeText.setText("更新时间："+mMainAuctionBaseInfosList.get(position).getUpdateTime());
		holder.auctionCarManagerText.setText("评估师："+mMainAuctionBaseInfosList.get(position).getAccountUser());
		return convertView;
	}
}
