/*
 * Binds MainAuctionBaseInfos car records to rows of item_new_auction_car, showing a thumbnail, the
 * car name, source shop, update time, appraiser, an auction number and a status label. getView
 * recycles rows through a ViewHolder kept in the view tag and resizes the image container to a
 * size computed once from the screen width. It then picks an image URL and hands it to Universal
 * Image Loader, and maps the numeric mod status to a Chinese label.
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

public class AuctionCarAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<MainAuctionBaseInfos> mCarDealInfoList;
    private int mImgWidth;
    private int mImgHeight;
    /**
     * This auction number comes in through the constructor and is written into every row rather
     * than read from each record.
     */
    private int mAuctionIndex;


    public AuctionCarAdapter(Context context, List<MainAuctionBaseInfos> carDealInfoList, int auctionIndex) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mCarDealInfoList = carDealInfoList;
        mAuctionIndex = auctionIndex;
        setImgSize();
    }

    private void setImgSize() {
        // Width is the screen width divided by 3.4 and truncated, and height is three quarters of
        // that: 1080 px gives 317, then 317 * 3 / 4 = 237.
        mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
        mImgHeight = mImgWidth * 3 / 4;
    }

    @Override
    public int getCount() {
        return mCarDealInfoList.size();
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
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_new_auction_car, null);
            viewHolder = new ViewHolder();
            viewHolder.auction_car_layout = (RelativeLayout)
                    convertView.findViewById(R.id.auction_car_layout);

            viewHolder.auction_car_status_img = (ImageView)
                    convertView.findViewById(R.id.auction_car_status_img);

            viewHolder.auctionCarImg = (ImageView)
                    convertView.findViewById(R.id.auction_car_img);

            viewHolder.auctionCarName = (TextView)
                    convertView.findViewById(R.id.auction_car_name);

            viewHolder.auction_car_from = (TextView) convertView.findViewById(R.id.auction_car_from);
            viewHolder.auction_car_up_data_time = (TextView)
                    convertView.findViewById(R.id.auction_car_up_data_time);

            viewHolder.auction_appraiser = (TextView)
                    convertView.findViewById(R.id.auction_appraiser);

            viewHolder.auction_num_text = (TextView)
                    convertView.findViewById(R.id.auction_num_text);

            viewHolder.auction_num = (TextView)
                    convertView.findViewById(R.id.auction_num);

            viewHolder.auction_status = (TextView)
                    convertView.findViewById(R.id.auction_status);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The container gets LinearLayout params, so its parent in item_new_auction_car must be a
        // LinearLayout for the size to take effect. The params are applied again on every bind,
        // whether the row is new or recycled.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                mImgWidth, mImgHeight);
        viewHolder.auction_car_layout.setLayoutParams(layoutParams);

        // The base picture's image_zq URL comes first. Without a base picture the first gallery
        // image is used, and with an empty gallery the URL stays empty. The gallery list must be
        // non-null whenever the base picture is null.
        String imgUrl = "";
        if (mCarDealInfoList.get(position).getCarBasePicture() != null) {
            imgUrl = mCarDealInfoList.get(position).getCarBasePicture().getImage_zq();
        } else {
            if (!mCarDealInfoList.get(position).getMainAuctionGalleryImagesList().isEmpty()) {
                imgUrl = ((MainAuctionGalleryImages) mCarDealInfoList.get(position).getMainAuctionGalleryImagesList().get(0)).getImage();
            }
        }
        // A URL that already begins with the pic_domain_start resource string is used unchanged.
        // Anything else is treated as a path and gets Globals.mPicDomain prepended.
        if (imgUrl.startsWith(mContext.getResources().getString(R.string.pic_domain_start))) {
            ImageLoader.getInstance().displayImage(
                    imgUrl, viewHolder.auctionCarImg, CommonUtils.optionsList());
        } else {
            ImageLoader.getInstance().displayImage(
                    Globals.mPicDomain + imgUrl,
                    viewHolder.auctionCarImg, CommonUtils.optionsList());
        }

        viewHolder.auctionCarName.setText(mCarDealInfoList.get(position).getCheliangxinxi());
        viewHolder.auction_car_from.setText("车辆来源：" + mCarDealInfoList.get(position).getShopName());
        viewHolder.auction_car_up_data_time.setText("更新时间：" + mCarDealInfoList.get(position).getUpdateTime());
        viewHolder.auction_appraiser.setText("评估师：" + mCarDealInfoList.get(position).getAccountUser());
        viewHolder.auction_num_text.setText("拍卖序号：");
        // The "" prefix makes the index a string, because an int passed to setText would be looked
        // up as a string resource id.
        viewHolder.auction_num.setText("" + mAuctionIndex);
        String status;
        int statusResult = mCarDealInfoList.get(position).getModStatus();
        // Mod status codes map to labels, so 102 shows 线下成交 and 107 shows 买家违约待确认. Any code not
        // listed, such as 4, falls to the default and shows 待拍卖.
        switch (statusResult) {
            case -1:
                status = "撤销拍卖";
                break;
            case 0:
                status = "未拍卖";
                break;
            case 1:
                status = "正在拍卖";
                break;
            case 2:
                status = "已成交";
                break;
            case 3:
                status = "流拍";
                break;
            case 102:
                status = "线下成交";
                break;
            case 103:
                status = "买家违约";
                break;
            case 106:
                status = "卖家违约";
                break;
            case 107://待确认买家违约
                status = "买家违约待确认";
                break;
            case 108://待确认卖家违约
                status = "卖家违约待确认";
                break;
            default:
                status = "待拍卖";
                break;
        }
        viewHolder.auction_status.setText(status);

        // The status image is hidden on every bind, so no row shows it, whether new or recycled.
        viewHolder.auction_car_status_img.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Holds the row views found once at inflate time, so rebinding a recycled row needs no
     * findViewById calls.
     */
    private class ViewHolder {
        TextView auctionCarName;
        TextView auction_car_from;
        TextView auction_car_up_data_time;
        TextView auction_appraiser;
        TextView auction_num_text;
        TextView auction_num;
        TextView auction_status;
        RelativeLayout auction_car_layout;      //车辆图片的布局
        ImageView auction_car_status_img;       //车辆状态
        ImageView auctionCarImg;        //车辆图片
        LinearLayout itemRevokeAuctionText;     //撤销按钮
        LinearLayout itemCancelAuctionText;     //取消按钮
        LinearLayout item_right;        //两个按钮的布局
        TextView item_revoke_auction_text;  //撤销按钮的文字
    }
}
