/*
 * Lists car transfer records as rows with a photo, model name, auction date and area, VIN, a
 * confirmation label and a yes/no label from the hasTransfer flag. The constructor fixes the photo
 * size from the screen width once, and getView applies it to every row, reusing inflated rows
 * through a ViewHolder kept in the view's tag. Photos load through the shared ImageLoader, and
 * relative paths are prefixed with the global picture domain.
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
import com.cynemex.cardealer.result.CarTransferInfo;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;


public class TransferManagerAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<CarTransferInfo> mCarTransferInfoList;
    private int mImgWidth;
    private int mImgHeight;
    private int mListType;


    public TransferManagerAdapter(Context context, List<CarTransferInfo> carTransferInfoList) {
        super();
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mCarTransferInfoList = carTransferInfoList;
        setImgSize();
    }

    /**
     * The photo width is the screen width divided by 3.4, truncated, and the height is three
     * quarters of that. A 1080-pixel screen gives 317 by 237.
     */
    private void setImgSize() {
        mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
        mImgHeight = mImgWidth * 3 / 4;
    }


    @Override
    public int getCount() {
        return mCarTransferInfoList.size();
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
            convertView = mLayoutInflater.inflate(R.layout.item_transfer_manager_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.auctionCarImg = (ImageView) convertView.findViewById(R.id.auction_car_img);
            viewHolder.auctionCarName = (TextView) convertView.findViewById(R.id.auction_car_name);
            viewHolder.auction_times_text = (TextView) convertView.findViewById(R.id.auction_times_text);
            viewHolder.auction_vin_text = (TextView) convertView.findViewById(R.id.auction_vin_text);
            viewHolder.auction_sure_status_text = (TextView) convertView.findViewById(R.id.auction_sure_status_text);
            viewHolder.auction_upload_text = (TextView) convertView.findViewById(R.id.auction_upload_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // New layout params are set on each bind, giving the photo its fixed size plus equal top
        // and bottom margins from the margin_10 dimension.
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
        imgParam.setMargins(0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_10), 0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_10));
        viewHolder.auctionCarImg.setLayoutParams(imgParam);
        String galleryImage = mCarTransferInfoList.get(position).getGalleryImage();
        // A path that already starts with the pic_domain_start string loads as is. Any other path
        // is joined to Globals.mPicDomain first.
        if (galleryImage.startsWith(mContext.getResources().getString(R.string.pic_domain_start))) {
            ImageLoader.getInstance().displayImage(galleryImage, viewHolder.auctionCarImg, CommonUtils.optionsList());
    }else {
            ImageLoader.getInstance().displayImage(Globals.mPicDomain + galleryImage, viewHolder.auctionCarImg, CommonUtils.optionsList());
        }
        // Every text field is rewritten on each bind, so recycled rows never keep another record's
        // values.
        viewHolder.auctionCarName.setText(mCarTransferInfoList.get(position).getChexing());
        viewHolder.auction_times_text.setText(mCarTransferInfoList.get(position).getAuctiondate() + " " + mCarTransferInfoList.get(position).getSourcearea());
        viewHolder.auction_vin_text.setText(mCarTransferInfoList.get(position).getCheliangVINhao());

        // Supply confirmation values 1 and 0 get their own labels. Every other value, negatives
        // included, falls to the third label.
        if (mCarTransferInfoList.get(position).getSupplyconfirm() == 1) {
            viewHolder.auction_sure_status_text.setText("已确认");
        } else if (mCarTransferInfoList.get(position).getSupplyconfirm() == 0) {
            viewHolder.auction_sure_status_text.setText("未确认");
        }else {
            viewHolder.auction_sure_status_text.setText("驳回");
        }
        // Only a hasTransfer of exactly 1 shows the affirmative label; any other value shows the
        // negative one.
        if (mCarTransferInfoList.get(position).getHasTransfer() == 1){
            viewHolder.auction_upload_text.setText("是");
        }else {
            viewHolder.auction_upload_text.setText("否");
        }

        return convertView;
    }

    /**
     * Per-row view cache, so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        ImageView auctionCarImg;
        TextView auctionCarName;
        TextView auction_times_text;
        TextView auction_vin_text;
        TextView auction_sure_status_text;
        TextView auction_upload_text;
    }

}
