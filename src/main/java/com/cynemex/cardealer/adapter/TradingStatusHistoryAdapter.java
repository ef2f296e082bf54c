/*
 * Renders a vertical history of status changes, one row per ResultMods, with connector lines above
 * and below each row forming a timeline. getView builds a fresh row and trims the connectors at
 * the ends of the list. It then writes the change time, maps the numeric status code to a fixed
 * label and shows the remark. Only status 102 reveals the extra price and place rows, which are
 * filled from the record's offline auction when one is present. The list is held by reference, so
 * the count follows the caller's current size.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.cardealer.result.ResultMods;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;


public class TradingStatusHistoryAdapter extends BaseAdapter{
	private Context mContext;
    /**
     * The records to show, in display order. Position 0 is the top of the timeline.
     */
    private List<ResultMods> mAccountListList;
	private LayoutInflater mLayoutInflater;
	private int mImgWidth;
	private int mImgHeight;
	private int mListType;

	public TradingStatusHistoryAdapter(Context context, List<ResultMods> accountListList ) {
		super();
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
        mAccountListList = accountListList;
		setImgSize();
	}
	
	private void setImgSize(){
		mImgWidth = CommonUtils.getScreenWidth(mContext) * 2/ 7;
        mImgHeight = mImgWidth;
	}


	@Override
	public int getCount() {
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
                // A new row is inflated on every call, so each visibility change below starts from
                // the layout's defaults rather than from an earlier row's state.
                convertView = mLayoutInflater.inflate(R.layout.item_trading_status_history, null);
                viewHolder = new ViewHolder();
                viewHolder.send_car_top_line = convertView.findViewById(R.id.send_car_top_line);
                viewHolder.send_car_bottom_line = convertView.findViewById(R.id.send_car_bottom_line);
                viewHolder.car_offer_price_layout = (LinearLayout) convertView.findViewById(R.id.car_offer_price_layout);
                viewHolder.car_offer_place_layout = (LinearLayout) convertView.findViewById(R.id.car_offer_place_layout);

                viewHolder.car_offer_price_time = (TextView)convertView.findViewById(R.id.car_offer_price_time);
                viewHolder.car_offer_price_people = (TextView) convertView.findViewById(R.id.car_offer_price_people);
                viewHolder.car_offer_price = (TextView) convertView.findViewById(R.id.car_offer_price);
                viewHolder.car_offer_place= (TextView) convertView.findViewById(R.id.car_offer_place);
                viewHolder.car_offer_phone = (TextView)convertView.findViewById(R.id.car_offer_phone);

                convertView.setTag(viewHolder);

            // With one record, both connector lines are hidden. Otherwise the first row hides its
            // top line and the last row hides its bottom line. With three records, row 0 hides the
            // top, row 2 hides the bottom, and row 1 keeps both.
            if (mAccountListList.size() == 1){
                viewHolder.send_car_top_line.setVisibility(View.INVISIBLE);
                viewHolder.send_car_bottom_line.setVisibility(View.INVISIBLE);
            }else {
                if (position == 0){
                    viewHolder.send_car_top_line.setVisibility(View.INVISIBLE);
                }
                if (position == (mAccountListList.size() -1)){
                    viewHolder.send_car_bottom_line.setVisibility(View.INVISIBLE);
                }
            }

             // The time string from the record is shown as is, with no formatting.
             viewHolder.car_offer_price_time.setText(mAccountListList.get(position).getModTime());

             // The price and place rows start hidden for every status, and only case 102 turns
             // them back on.
             viewHolder.car_offer_price_layout.setVisibility(View.GONE);
             viewHolder.car_offer_place_layout.setVisibility(View.GONE);
             // Codes not listed fall to default, which sets no label, so the text view keeps
             // whatever the layout supplies.
             switch (mAccountListList.get(position).getModStatus()) {
                 case -1:
                     viewHolder.car_offer_price_people.setText("撤销拍卖");
                     break;
                 case 0:
                     viewHolder.car_offer_price_people.setText("未拍卖");
                     break;
                 case 1:
                     viewHolder.car_offer_price_people.setText("正在拍卖");
                     break;
                 case 2:
                     viewHolder.car_offer_price_people.setText("已成交");
                     break;
                 case 102:
                     viewHolder.car_offer_price_people.setText("线下成交");
                     viewHolder.car_offer_price_layout.setVisibility(View.VISIBLE);
                     viewHolder.car_offer_place_layout.setVisibility(View.VISIBLE);
                     // Without an offline-auction record, the price shows 0 and the place is
                     // blank. Otherwise the price becomes text by concatenation with an empty
                     // string, and the place comes from the auction's account contact.
                     if (mAccountListList.get(position).getOutLineAuction() != null) {
                         viewHolder.car_offer_price.setText("" + mAccountListList.get(position).getOutLineAuction().getLineAuctionPrice());
                         viewHolder.car_offer_place.setText(mAccountListList.get(position).getOutLineAuction().getAccount().getGongsilianxiren());
                     }else {
                         viewHolder.car_offer_price.setText("0");
                         viewHolder.car_offer_place.setText("");
                     }

                     break;
                 case 103:
                     viewHolder.car_offer_price_people.setText("买家违约");
                     break;
                 case 104:
                     viewHolder.car_offer_price_people.setText("重拍");
                     break;
                 case 105:
                     viewHolder.car_offer_price_people.setText("零售");
                     break;
                 case 106:
                     viewHolder.car_offer_price_people.setText("卖家违约");
                     break;
                 case 107:
                     viewHolder.car_offer_price_people.setText("买家违约待确认");
                     break;
                 case 108:
                     viewHolder.car_offer_price_people.setText("卖家违约待确认");
                     break;

                 case 201:
                     viewHolder.car_offer_price_people.setText("线上沟通违约");
                     break;
                 case 202:
                     viewHolder.car_offer_price_people.setText("线上成交违约待确认");
                     break;
                 case 203:
                     viewHolder.car_offer_price_people.setText("线上成交违约");
                     break;
                 case 204:
                     viewHolder.car_offer_price_people.setText("平台违约");
                     break;
                 case 3:
                     viewHolder.car_offer_price_people.setText("流拍");
                     break;
                 default:
                     break;
             }
          
            // The remark is written for every status, including unlisted codes.
            viewHolder.car_offer_phone.setText((CharSequence) mAccountListList.get(position).getModRemark());
		return convertView;
	}

	/**
	 * Holds the views found in one row so the status branches can reach them by field.
	 */
	private class ViewHolder{
        View send_car_top_line;
        View send_car_bottom_line;
        LinearLayout car_offer_price_layout;
        LinearLayout car_offer_place_layout;

        TextView car_offer_price_time;
        TextView car_offer_price_people;
        TextView car_offer_price;
        TextView car_offer_place;
        TextView car_offer_phone;
	}
	
}
