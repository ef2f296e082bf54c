/*
 * Shows one auction session's cars in a drag-sortable list and saves the new running order to the
 * server. The screen reads city, date and source from its Intent, and init() loads the car list
 * through loadData. The user reorders rows by dragging. Confirming sends the car ids, in list
 * order, as one comma-joined string. The field mApi is the shared switch: it is set before each
 * loadData call so that initParams() adds the matching request parameters, and disposeResult()
 * handles the reply for whichever request is named.
 */
package com.cynemex.cardealer.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.OnItemMovedListener;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.TouchViewDraggableManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.CarAuctionInfoResult;
import com.cynemex.cardealer.result.MainAuction;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

public class NewAuctionSerialNumberActivity extends DataLoadActivity {

    private static final String TAG = "NewAuctionSerialNumberActivity";

    /**
     * Names the request currently in flight; initParams() reads it, so it must be assigned before
     * every loadData call.
     */
    private Api mApi;
    private String mCity;
    private String mTime;
    private String mSourceId;

    private DynamicListView mDynamicListView;
    private ArrayAdapter<String> mDynamicAdapter;
    /**
     * Holds the cars in their current display order, which is also the order sent to the server.
     * The adapter holds this same list object, so reordering it here changes what getView() draws.
     */
    private List<MainAuction> mCarDealInfoList;

    /**
     * Reads the Intent extras, wires drag-and-drop, and then starts the first request, which
     * fetches the car list for the given date and source area.
     */
    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mCity = getIntent().getStringExtra("city");
        mTime = getIntent().getStringExtra("time");
        mSourceId = getIntent().getStringExtra("sourceId");
        ((TextView) findViewById(R.id.auction_time_text)).setText(getIntent().getStringExtra("time_area"));

        mDynamicListView = (DynamicListView) findViewById(R.id.dynamic_list_view);
        mDynamicListView.enableDragAndDrop();
        // A drag begins when the row's R.id.auction_car_status_img view is touched; a long press
        // anywhere on the row also starts one (see MyOnItemLongClickListener).
        mDynamicListView.setDraggableManager(new TouchViewDraggableManager(R.id.auction_car_status_img));
        mDynamicListView.setOnItemMovedListener(new MyOnItemMovedListener());
        mDynamicListView.setOnItemLongClickListener(new MyOnItemLongClickListener(mDynamicListView));
        // Created before loadData so that disposeResult() can append to it.
        mCarDealInfoList = new ArrayList<>();
        findViewById(R.id.auction_together_cancel).setOnClickListener(this);
        findViewById(R.id.auction_together_sure).setOnClickListener(this);
        mApi = Api.GET_CAR_AUCTION_LIST_CONDITION;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView leftImg = (ImageView) findViewById(R.id.title_back);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("修改拍卖序号");
    }


    @Override
    public void onClick(View v) {
        // Cancel and the title back arrow both close the screen without saving; only the confirm
        // button sends the new order.
        switch (v.getId()) {
            case R.id.auction_together_cancel:
            case R.id.title_back:
                finish();
                break;
            case R.id.auction_together_sure:
                mApi = Api.MODIFY_CAR_INDEX;
                loadData(mApi, true);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_auction_serial_num;
    }

    /**
     * Adds the session cookie to the shared static VolleyDataUtils header map for both requests,
     * then the parameters that mApi calls for.
     */
    @Override
    protected void initParams(DataParams dataParams) {
        switch (mApi) {
            case GET_CAR_AUCTION_LIST_CONDITION:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                dataParams.addParam("auctiondate", mTime);
                dataParams.addParam("sourcearea", mCity);
                break;
            case MODIFY_CAR_INDEX:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // Joins auction car ids in list order with commas. For ids 11, 12 and 13 the loop
                // builds "11,12,13,", and the substring call removes the trailing comma. An empty
                // list sends no "data" parameter at all.
                String vins = "";
                for (MainAuction info : mCarDealInfoList) {
                    vins += info.getAuctionCarId() + ",";
                }
                if (vins.length() > 0) {
                    vins = vins.substring(0, vins.length() - 1);
                    dataParams.addParam("data", vins);
                }
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        // Either reply may first redirect to login; in that case the rest of the handling is
        // skipped.
        switch (api) {
            case GET_CAR_AUCTION_LIST_CONDITION:
                CarAuctionInfoResult cairAuctionInfoResult = fromJson(result, CarAuctionInfoResult.class);
                if (cairAuctionInfoResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!cairAuctionInfoResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // Appends to the existing entries and builds a fresh adapter over the combined
                // list, so each successful list response adds its cars after any already shown.
                mCarDealInfoList.addAll(cairAuctionInfoResult.getCarAuctionInfoApiData().getCarAuctionInfoList());
                mDynamicAdapter = new MyListAdapter(this, mCarDealInfoList);
                mDynamicListView.setAdapter(mDynamicAdapter);
                break;
            case MODIFY_CAR_INDEX:
                final Result resultModify = fromJson(result, Result.class);
                if (resultModify.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // Error code "-6" is checked before the success flag and gets its own message; any
                // other failure shows the generic message in the else branch.
                if (resultModify.getErrorcode().equals("-6")) {
                    showToast("拍卖中的车辆不允许修改序号");
                    return;
                }
                if (resultModify.isSuccess()) {
                    showToast("修改车辆序号成功");
                    finishActivityForResult();
                } else {
                    showToast("该组车不能合拍");
                }
                break;
        }
    }


    /**
     * Keeps mCarDealInfoList in step with a finished drag by moving one element and shifting the
     * ones between. Moving from 1 to 3 in [A,B,C,D] copies C to 1 and D to 2, then puts B at 3,
     * giving [A,C,D,B]. Moving from 3 to 1 copies C to 3 and B to 2, then puts D at 1, giving
     * [A,D,B,C].
     */
    private class MyOnItemMovedListener implements OnItemMovedListener {

        @Override
        public void onItemMoved(int originalPosition, int newPosition) {
            MainAuction moveCarDealInfo = mCarDealInfoList.get(originalPosition);
            if (originalPosition < newPosition) {
                for (int i = originalPosition; i < newPosition; i++) {
                    mCarDealInfoList.set(i, mCarDealInfoList.get(i + 1));
                }
                mCarDealInfoList.set(newPosition, moveCarDealInfo);
            } else {
                for (int i = originalPosition; i > newPosition; i--) {
                    mCarDealInfoList.set(i, mCarDealInfoList.get(i - 1));
                }
                mCarDealInfoList.set(newPosition, moveCarDealInfo);
            }

            //然后刷新一下listview
            mDynamicAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The adapter's own items are the strings "0" to "n-1", one per car. They serve only to give
     * each row an id. The row contents come from the shared car list, looked up by position.
     */
    private class MyListAdapter extends ArrayAdapter<String> {

        private List<MainAuction> mCarDealInfoList;
        private int mImgWidth;
        private int mImgHeight;

        private Context mContext;

        /**
         * Builds one index string per car that is already in the list, so the list must be filled
         * before the adapter is created.
         */
        MyListAdapter(Context context, List<MainAuction> infoArrayList) {
            mCarDealInfoList = infoArrayList;
            mContext = context;
            for (int i = 0; i < mCarDealInfoList.size(); i++) {
                add("" + i);
            }
            setImgSize();
        }

        /**
         * Sizes the thumbnail from the screen width with a 4:3 aspect. A 1080-pixel-wide screen
         * gives 1080 / 3.4 = 317 wide and 317 * 3 / 4 = 237 high.
         */
        private void setImgSize() {
            int width = CommonUtils.getScreenWidth(mContext);
            mImgWidth = (int) (width / 3.4);
            mImgHeight = mImgWidth * 3 / 4;
        }

        /**
         * The id comes from the index string's hash, not from the position, so each row keeps its
         * id as the list reorders; hasStableIds() reports this to the list view.
         */
        @Override
        public long getItemId(int position) {
            return getItem(position).hashCode();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles the row view when one is passed in; the child views are still looked up on
            // every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_auction_serial_num, parent, false);
            }

            RelativeLayout auctionCarLayout = (RelativeLayout) convertView.findViewById(R.id.auction_car_layout);
            ImageView togetherAuctionImg = (ImageView) convertView.findViewById(R.id.ic_together_auction_img);
            ImageView auctionCarImg = (ImageView) convertView.findViewById(R.id.auction_car_img);
            TextView carName = (TextView) convertView.findViewById(R.id.auction_car_name);
            TextView carFrom = (TextView) convertView.findViewById(R.id.auction_car_from);
            TextView carUpDataTime = (TextView) convertView.findViewById(R.id.auction_car_up_data_time);
            TextView appraiser = (TextView) convertView.findViewById(R.id.auction_appraiser);
            TextView auctionNum = (TextView) convertView.findViewById(R.id.auction_num);
            TextView auctionStatus = (TextView) convertView.findViewById(R.id.auction_status);

            auctionCarLayout.setLayoutParams(new LinearLayout.LayoutParams(mImgWidth, mImgHeight));
            // The group icon is shown only when this auction entry holds more than one car record.
            if (mCarDealInfoList.get(position).getMainAuctionBaseInfosList().size() > 1) {
                togetherAuctionImg.setVisibility(View.VISIBLE);
            } else {
                togetherAuctionImg.setVisibility(View.GONE);
            }

            // The thumbnail comes from the first car record. Its base picture is used when it is
            // present, otherwise its first gallery image; if neither exists the path stays empty.
            String img = "";
            if (!mCarDealInfoList.get(position).getMainAuctionBaseInfosList().isEmpty()) {
                if (mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getCarBasePicture() != null) {
                    img = mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getCarBasePicture().getImage_zq();
                } else if (!mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getMainAuctionGalleryImagesList().isEmpty()) {
                    img = mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getMainAuctionGalleryImagesList().get(0).getImage();
                }
                carName.setText(mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getCheliangxinxi());
                carFrom.setText("车辆来源：" + mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getShopName());
                carUpDataTime.setText("更新时间：" + mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getUpdateTime());
                appraiser.setText("评估师：" + mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getAccountUser());
                auctionNum.setText(mCarDealInfoList.get(position).getAuctionIndex() + "");
            }

            // A path that already starts with the configured picture domain prefix is used as is.
            // Any other path has Globals.mPicDomain placed in front of it.
            if (img.startsWith(mContext.getResources().getString(R.string.pic_domain_start))) {
                ImageLoader.getInstance().displayImage(img, auctionCarImg, CommonUtils.optionsList());
            } else {
                ImageLoader.getInstance().displayImage(Globals.mPicDomain + img, auctionCarImg, CommonUtils.optionsList());
            }

            // Status codes not listed in the switch keep this default label.
            String status = "待拍卖";
            switch (mCarDealInfoList.get(position).getStatus()) {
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
                case 103:
                    status = "买家违约";
                    break;
                case 108:
                    status = "卖家违约待确认";
                    break;
                case 106:
                    status = "卖家违约";
                    break;
                case 107:
                    status = "买家违约待确认";
                    break;
                case 102:
                    status = "线下成交";
                    break;
            }
            auctionStatus.setText(status);
            return convertView;
        }
    }

    /**
     * Lets a long press anywhere on a row start a drag, in addition to the drag-handle view.
     */
    private static class MyOnItemLongClickListener implements AdapterView.OnItemLongClickListener {

        private final DynamicListView mListView;

        MyOnItemLongClickListener(final DynamicListView listView) {
            mListView = listView;
        }

        @Override
        public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            if (mListView != null) {
                // The position passed to the listener counts header views, so they are subtracted
                // to get the adapter index that startDragging expects.
                mListView.startDragging(position - mListView.getHeaderViewsCount());
            }
            // Returning true consumes the long press, so no other long-click handling runs on the
            // row.
            return true;
        }
    }

}
