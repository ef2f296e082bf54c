/*
 * Binds MainAuction records to rows of item_auction_result_manager_adapter. Each row shows car
 * details from the auction's first base-info entry, plus the auction index, start price, reserve
 * price and two status labels. getView reuses rows through a ViewHolder stored in the view tag,
 * and every text view is rewritten on each bind, so a recycled row carries nothing over. The
 * auction status and the final status are decoded by separate switches. The final-status switch
 * knows extra codes from 201 to 204 that the auction-status switch sends to its default.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.result.MainAuction;
import com.cynemex.cardealer.result.MainAuctionBaseInfos;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class AuctionResultManagerAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<MainAuction> mExternalCarsList;
    private int mListType;
    private int mImgWidth;
    private int mImgHeight;

    public AuctionResultManagerAdapter(Context context, List<MainAuction> externalCarsList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        mExternalCarsList = externalCarsList;

        setImgSize();
    }

    private void setImgSize() {
        // Width is the screen width divided by 3.4 and truncated, and height is three quarters of
        // that: 720 px gives 211, then 633 / 4 = 158.
        mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
        mImgHeight = mImgWidth * 3 / 4;
    }

    @Override
    public int getCount() {
        return mExternalCarsList.size();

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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_auction_result_manager_adapter, null);

            viewHolder = new ViewHolder();
            // Each view is looked up once here and cached in the holder for later recycles.
            viewHolder.external_car_name = (TextView) convertView.findViewById(R.id.external_car_name);
            viewHolder.auction_num_text = (TextView) convertView.findViewById(R.id.auction_num_text);
            viewHolder.auction_start_price = (TextView) convertView.findViewById(R.id.auction_start_price);
            viewHolder.auction_car_plate_number = (TextView) convertView.findViewById(R.id.auction_car_plate_number);
            viewHolder.auction_car_save_price = (TextView) convertView.findViewById(R.id.auction_car_save_price);
            viewHolder.auction_car_vin_num = (TextView) convertView.findViewById(R.id.auction_car_vin_num);
            viewHolder.auction_car_result = (TextView) convertView.findViewById(R.id.auction_car_result);
            viewHolder.auction_car_from = (TextView) convertView.findViewById(R.id.auction_car_from);
            viewHolder.auction_car_new_status = (TextView) convertView.findViewById(R.id.auction_car_new_status);



            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the first base-info entry is shown. The list must be non-null, and when it is empty
        // the four car-detail views are cleared.
        if (!mExternalCarsList.get(position).getMainAuctionBaseInfosList().isEmpty()) {
            // Only the car name gets the 车辆信息： prefix, while the plate number, VIN and source are
            // shown bare.
            viewHolder.external_car_name.setText("车辆信息：" + ((MainAuctionBaseInfos) mExternalCarsList.get(position).getMainAuctionBaseInfosList().get(0)).getChexing());
            viewHolder.auction_car_plate_number.setText(((MainAuctionBaseInfos) mExternalCarsList.get(position).getMainAuctionBaseInfosList().get(0)).getChepaihaoma());
            viewHolder.auction_car_vin_num.setText(((MainAuctionBaseInfos) mExternalCarsList.get(position).getMainAuctionBaseInfosList().get(0)).getCheliangVINhao());
            viewHolder.auction_car_from.setText(((MainAuctionBaseInfos) mExternalCarsList.get(position).getMainAuctionBaseInfosList().get(0)).getBaseSource());
        } else {
            viewHolder.external_car_name.setText("");
            viewHolder.auction_car_plate_number.setText("");
            viewHolder.auction_car_vin_num.setText("");
            viewHolder.auction_car_from.setText("");
        }
        // Concatenating with "" turns each number into text, because an int given to setText would
        // be read as a string resource id.
        viewHolder.auction_num_text.setText(mExternalCarsList.get(position).getAuctionIndex() + "");
        viewHolder.auction_start_price.setText(mExternalCarsList.get(position).getStartPrice() + "");
        viewHolder.auction_car_save_price.setText(mExternalCarsList.get(position).getReservePrice() + "");

        // The auction result decodes codes -1 to 3 and 102, 103, 106, 107 and 108. Any other
        // value, including 201 to 204, shows 待拍卖.
        switch (mExternalCarsList.get(position).getStatus()) {
            case -1:
                viewHolder.auction_car_result.setText("撤销拍卖");
                break;
            case 0:
                viewHolder.auction_car_result.setText("未拍卖");
                break;
            case 1:
                viewHolder.auction_car_result.setText("正在拍卖");
                break;
            case 2:
                viewHolder.auction_car_result.setText("已成交");
                break;
            case 3:
                viewHolder.auction_car_result.setText("流拍");
                break;
            case 102:
                viewHolder.auction_car_result.setText("线下成交");
                break;
            case 103:
                viewHolder.auction_car_result.setText("买家违约");
                break;
            case 106:
                viewHolder.auction_car_result.setText("卖家违约");
                break;
            case 107:
                viewHolder.auction_car_result.setText("买家违约待确认");
                break;
            case 108:
                viewHolder.auction_car_result.setText("卖家违约待确认");
                break;
            default:
                viewHolder.auction_car_result.setText("待拍卖");
        }
        // The final status decodes the same codes plus 201 to 204. For example, 203 shows 线上成交违约
        // here, while 203 in the auction-result switch above shows 待拍卖. Unlisted codes show 待拍卖.
        switch (mExternalCarsList.get(position).getFinalStatus()) {
            case -1:
                viewHolder.auction_car_new_status.setText("撤销拍卖");
                break;
            case 0:
                viewHolder.auction_car_new_status.setText("未拍卖");
                break;
            case 1:
                viewHolder.auction_car_new_status.setText("正在拍卖");
                break;
            case 2:
                viewHolder.auction_car_new_status.setText("已成交");
                break;
            case 3:
                viewHolder.auction_car_new_status.setText("流拍");
                break;
            case 102:
                viewHolder.auction_car_new_status.setText("线下成交");
                break;
            case 103:
                viewHolder.auction_car_new_status.setText("买家违约");
                break;
            case 106:
                viewHolder.auction_car_new_status.setText("卖家违约");
                break;
            case 107:
                viewHolder.auction_car_new_status.setText("买家违约待确认");
                break;
            case 108:
                viewHolder.auction_car_new_status.setText("卖家违约待确认");
                break;
            case 204:
                viewHolder.auction_car_new_status.setText("平台违约");
                break;
            case 201:
                viewHolder.auction_car_new_status.setText("线上沟通违约");
                break;
            case 202:
                viewHolder.auction_car_new_status.setText("线上成交违约待确认");
                break;
            case 203:
                viewHolder.auction_car_new_status.setText("线上成交违约");
                break;
            default:
                viewHolder.auction_car_new_status.setText("待拍卖");
        }

        return convertView;
    }

    /**
     * Caches the nine text views of one row, so rebinding a recycled row needs no lookups.
     */
    private class ViewHolder {
        TextView external_car_name;         //车辆信息
        TextView auction_num_text;           //拍卖编号
        TextView auction_start_price;        //起拍价
        TextView auction_car_plate_number;      //车牌号码
        TextView auction_car_save_price;        //保留价
        TextView auction_car_vin_num;           //VIN码
        TextView  auction_car_result;      //拍卖结果
        TextView auction_car_from;      //车辆来源
        TextView auction_car_new_status;    //车辆状态
    }
}
