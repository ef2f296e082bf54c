/*
 * Adapts a list of CarTransferInfo records to list rows, one row per record, and recycles rows
 * through a ViewHolder kept in each view's tag. Each row shows the getChexing model, the
 * getCheliangVINhao and getChepaihaoma values and the auction index. It also shows two status
 * texts that getView picks from the record's integer codes.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.result.CarTransferInfo;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class DealCarManagerAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<CarTransferInfo> mExternalCarsList;
    private Context mContext;
    private int mImgWidth;
    private int mImgHeight;
    private int mListType;

    public DealCarManagerAdapter(Context context, List<CarTransferInfo> externalCarsList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mExternalCarsList = externalCarsList;
        // Both image sizes are computed once, at construction, from the screen width.
        setImgSize();
    }

    private void setImgSize() {
        // The width is the screen width divided by 3.4 and truncated to an int, and the height
        // keeps a 4:3 ratio. For example, 1080px gives 317.6, so the width is 317 and the height
        // is 3*317/4 = 237.
        mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
        mImgHeight = 3 * mImgWidth / 4;
    }

    @Override
    public int getCount() {
        // The row count follows the list's size at call time, because the list is held by
        // reference. Callers that change it must call notifyDataSetChanged for the widget to see
        // the change.
        return mExternalCarsList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        // A null convertView means there is no row to recycle, so a row is inflated and its
        // TextViews are cached in a holder stored as the tag. Otherwise the holder is read back
        // from the tag, which avoids repeated findViewById calls.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_deal_car_adapter, null);
            mViewHolder = new ViewHolder();
            mViewHolder.external_car_name = (TextView) view.findViewById(R.id.external_car_name);
            mViewHolder.external_car_vin = (TextView) view.findViewById(R.id.external_car_vin);
            mViewHolder.external_car_from = (TextView) view.findViewById(R.id.external_car_from);
            mViewHolder.external_car_time = (TextView) view.findViewById(R.id.external_car_time);

            mViewHolder.external_car_id = (TextView) view.findViewById(R.id.external_car_id);
            mViewHolder.deal_car_id_upload_message = (TextView) view.findViewById(R.id.deal_car_id_upload_message);

            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        mViewHolder.external_car_name.setText("车型：" + mExternalCarsList.get(position).getChexing());
        mViewHolder.external_car_vin.setText(mExternalCarsList.get(position).getCheliangVINhao());
        mViewHolder.external_car_from.setText(mExternalCarsList.get(position).getChepaihaoma());
        // Appending an empty string turns the int into text. A bare int passed to setText would be
        // taken as a string resource id.
        mViewHolder.external_car_time.setText(mExternalCarsList.get(position).getAuctionindex() + "");
        // getSupplyconfirm values -1, 0 and 1 map to not passed, unconfirmed and confirmed. Any
        // other value sets no text.
        switch (mExternalCarsList.get(position).getSupplyconfirm()) {
            case -1:
                mViewHolder.external_car_id.setText("未通过");
                break;
            case 0:
                mViewHolder.external_car_id.setText("未确认");
                break;
            case 1:
                mViewHolder.external_car_id.setText("已确认");
                break;
        }

        // getHasTransfer 1 shows yes and 0 shows no. Other values set no text.
        switch (mExternalCarsList.get(position).getHasTransfer()) {
            case 0:
                mViewHolder.deal_car_id_upload_message.setText("否");
                break;
            case 1:
                mViewHolder.deal_car_id_upload_message.setText("是");
                break;
        }

        return view;
    }

    class ViewHolder {
        TextView external_car_name, external_car_vin, external_car_from, external_car_time, external_car_id, deal_car_id_upload_message;
    }
}
