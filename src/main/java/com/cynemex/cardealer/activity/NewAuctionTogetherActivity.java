/*
 * Lets the user pick at least two cars from a server list filtered by the auction date and source
 * area passed in the intent, then submits them as one joint auction with a start and reserve
 * price. init requests the list, and disposeResult fills mWaitAuctionList plus a same-sized list
 * of selection flags. Row clicks, the select-all header and the adapter all read and write those
 * flags by position. The confirm button joins the chosen car ids and sends a check request; on
 * success editPriceDialog collects the prices and sends the merge request. initParams reads the
 * shared mApi field, so mApi is set before every loadData call.
 */
package com.cynemex.cardealer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;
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
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

public class NewAuctionTogetherActivity extends DataLoadActivity {

    private static final String TAG = "NewAuctionTogetherActivity";

    /**
     * Request code compared in onActivityResult; a RESULT_OK reply carrying it ends this screen
     * through finishActivityForResult.
     */
    private static final int AUCTION_TOGETHER = 7;
    private ListView mListView; // 待拍卖车辆
    /**
     * Comma-separated ids of the ticked cars, rebuilt from the selection flags on every confirm
     * press; the check request sends it as ids and the merge request sends it as auctionids.
     */
    private String auctionIds;

    /**
     * Which request is current; initParams switches on it to build parameters, while disposeResult
     * switches on the api value handed back to it.
     */
    private Api mApi;

    /**
     * Kept in step with the flags by both the row click handler and the select-all header, so a
     * header tap always flips to the opposite of what is shown.
     */
    private boolean mIsCheckAll = false;  //是否选择全部
    private ImageView auction_check_all_img;
    private TextView auction_check_car_text;
    /**
     * One flag per entry of mWaitAuctionList at the same index; it stays null until the list
     * request succeeds, which is why both header branches in onClick check for null first.
     */
    private List<Boolean> mCarSelectBooleanList;
    private AuctionCarAdapter mWaitAuctionCarAdapter;
    private List<MainAuction> mWaitAuctionList; //需要合拍的车辆
    private ArrayAdapter<String> mDynamicAdapter;

    /**
     * Auction date and source area from the launching intent; shown in the header and sent as the
     * filter of the list request.
     */
    private String mTime;
    private String mCity;
    /**
     * Trimmed digit strings typed in the price dialog, stored just before the merge request reads
     * them in initParams.
     */
    private String mStartPrice;
    private String mReservePrice;

    /**
     * Reads the intent extras, wires the header, button and row clicks, then starts the list
     * request; the adapter is only created later in disposeResult, so the list stays empty until
     * that reply arrives.
     */
    @Override
    protected void init() {

        BaseApplication.addActivity(this);

        TextView auction_time_text = (TextView) findViewById(R.id.auction_time_text);

        mTime = getIntent().getStringExtra("time");
        mCity = getIntent().getStringExtra("city");
        auction_time_text.setText(mTime + "  " + mCity);

        //List
        mListView = (ListView) findViewById(R.id.list_view);
        // Created empty here so disposeResult can append to it and the adapter can keep this same
        // list reference.
        mWaitAuctionList = new ArrayList<>();

        //ListView头部
        findViewById(R.id.auction_check_all_layout).setOnClickListener(this);
        auction_check_all_img = (ImageView) findViewById(R.id.auction_check_all_img);
        auction_check_car_text = (TextView) findViewById(R.id.auction_check_car_text);

        //选择合拍车辆按钮
        findViewById(R.id.auction_together_btn).setOnClickListener(this);

        // Row taps arrive through NoDoubleItemClickListener's onNoDoubleItemClick; each tap
        // toggles that row's flag, then recounts every flag to refresh the select-all icon and the
        // counter text.
        mListView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCarSelectBooleanList.get(position)) {
                    mCarSelectBooleanList.set(position, false);
                } else {
                    mCarSelectBooleanList.set(position, true);
                }
                // Redraw so getView picks up the changed flag for this row's tick icon.
                mWaitAuctionCarAdapter.notifyDataSetChanged();
                int checkSelectNum = 0;
                for (Boolean selectState : mCarSelectBooleanList) {
                    if (selectState) {
                        checkSelectNum++;
                    }
                }
                // Example: with three cars and rows 0 and 2 ticked the count is 2, which is not 3,
                // so mIsCheckAll becomes false, the header shows the unticked icon and the counter
                // reads 2辆.
                mIsCheckAll = checkSelectNum == mCarSelectBooleanList.size();
                if (checkSelectNum == mCarSelectBooleanList.size()) {
                    auction_check_all_img.setImageResource(R.mipmap.ic_state_true);
                } else {
                    auction_check_all_img.setImageResource(R.mipmap.ic_state_false);
                }

                auction_check_car_text.setText(checkSelectNum + "辆");
            }
        });

        // mApi must be set before loadData because initParams reads it to attach the date and area
        // filter.
        mApi = Api.GET_CAR_AUCTION_LIST_CONDITION;
        loadData(mApi, true);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_auction_together;
    }

    /**
     * Shows the back arrow and routes its tap to onClick, where it finishes the screen.
     */
    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("选择合拍车辆");
    }

    /**
     * Handles back, select-all and confirm taps; until the list reply has created the flags, the
     * select-all branch ignores taps and the confirm branch only asks for at least two cars.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.auction_check_all_layout:
                if (mCarSelectBooleanList == null) {
                    break;
                }
                // Select-all is a toggle driven by mIsCheckAll: if not every car is ticked all
                // flags become true, otherwise all are cleared. With an empty list it still flips
                // the state and the counter shows 0辆.
                if (!mIsCheckAll) {
                    mIsCheckAll = true;
                    for (int i = 0; i < mCarSelectBooleanList.size(); i++) {
                        mCarSelectBooleanList.set(i, true);
                    }
                    auction_check_all_img.setImageResource(R.mipmap.ic_state_true);
                    auction_check_car_text.setText(mCarSelectBooleanList.size() + "辆");
                } else {
                    mIsCheckAll = false;
                    for (int i = 0; i < mCarSelectBooleanList.size(); i++) {
                        mCarSelectBooleanList.set(i, false);
                    }
                    auction_check_all_img.setImageResource(R.mipmap.ic_state_false);
                    auction_check_car_text.setText("0" + "辆");

                }
                // Every flag may have changed, so the whole list is redrawn.
                mWaitAuctionCarAdapter.notifyDataSetChanged();

                break;
            case R.id.auction_together_btn:
                if (mCarSelectBooleanList == null) {
                    showToast("请选择至少2条数据！");
                    break;
                }
                // Counts the ticked cars; the check request is sent only when at least two are
                // ticked, otherwise the same toast as the null case is shown.
                int SelectNumTemp = 0;
                for (Boolean selectState : mCarSelectBooleanList) {
                    if (selectState) {
                        SelectNumTemp++;
                    }
                }

                auctionIds = "";

                if (SelectNumTemp > 1) {
                    // Concatenates ids in list order with a comma after each, which the substring
                    // below removes. Example: rows 0 and 2 ticked with ids 11 and 35 give "11,35,"
                    // which becomes "11,35"; with two or more ticked rows the string always has a
                    // comma to cut.
                    for (int i = 0; i < mCarSelectBooleanList.size(); i++) {
                        if (mCarSelectBooleanList.get(i)) {
                            auctionIds = auctionIds + mWaitAuctionList.get(i).getAuctionCarId() + ",";
                        }
                    }

                    auctionIds = auctionIds.substring(0, auctionIds.length() - 1);

                    // The check request validates the selection before any price is asked; its
                    // successful reply opens the price dialog.
                    mApi = Api.CHECK_AUCTION_TOGETHER;
                    loadData(mApi, true);

                } else {
                    showToast("请选择至少2条数据！");
                }
                break;
        }
    }

    /**
     * Builds parameters for the current mApi. Each branch first puts a Cookie header carrying the
     * saved session id into the static VolleyDataUtils.mHeaders map, so the header is set again
     * from preferences before every request.
     */
    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case GET_CAR_AUCTION_LIST_CONDITION:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("auctiondate", mTime);
                params.addParam("sourcearea", mCity);
                break;
            case CHECK_AUCTION_TOGETHER:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("ids", auctionIds);
                break;
            // The merge request sends the ids, both prices from the dialog and the sourceId extra,
            // read from the launching intent each time.
            case NEW_AUCTION_TOGETHER_BY_SOURCE:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("auctionids", auctionIds);
                params.addParam("reservePrice", mReservePrice);
                params.addParam("startPrice", mStartPrice);
                params.addParam("sourceId", getIntent().getStringExtra("sourceId"));
                break;
        }
    }

    /**
     * Parses each reply according to the api it answers. In every branch a login-required reply is
     * handled first, showing a toast and opening LoginActivity, before the success flag is looked
     * at.
     */
    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {

            case GET_CAR_AUCTION_LIST_CONDITION:
                CarAuctionInfoResult carAuctionInfoResult = fromJson(result, CarAuctionInfoResult.class);
                if (carAuctionInfoResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!carAuctionInfoResult.isSuccess()) {
                    showToast(R.string.system_anomaly);

                } else {
                    // Appends the returned cars, then builds an all-false flag list of the same
                    // size, so every car starts unticked and the flags line up with the rows by
                    // index.
                    mWaitAuctionList.addAll(carAuctionInfoResult.getCarAuctionInfoApiData().getCarAuctionInfoList());

                    // The flags are created before the adapter because getView reads them for
                    // every row it draws.
                    mCarSelectBooleanList = new ArrayList<>();
                    for (int i = 0; i < mWaitAuctionList.size(); i++) {
                        mCarSelectBooleanList.add(false);
                    }
                    mWaitAuctionCarAdapter = new AuctionCarAdapter(this, mWaitAuctionList);
                    mListView.setAdapter(mWaitAuctionCarAdapter);

                }
                break;
            case CHECK_AUCTION_TOGETHER:
                Result result1 = fromJson(result,Result.class);
                if (result1.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // On success the price dialog opens; the merge request is only ever sent from that
                // dialog or after it.
                if (result1.isSuccess()) {
                    editPriceDialog();

                } else {
                    // Known error codes map to specific hints: 80100 asks for cars uploaded by the
                    // same appraiser, 80101 says only two cars can be combined, 80102 asks for
                    // cars from the same source party; any other code shows the generic system
                    // error.
                    if (result1.getErrorcode().equals("80100")) {
                        showToast("请选择同一个评估师上传的车辆！");

                    } else if (result1.getErrorcode().equals("80101")) {
                        showToast("只能选择二台车进行合拍！");

                    } else if (result1.getErrorcode().equals("80102")) {
                        showToast("请选择同一个车源方的车辆！");

                    } else {
                        showToast(R.string.system_anomaly);

                    }
                }


                break;
            case NEW_AUCTION_TOGETHER_BY_SOURCE:
                Result addFailResult = fromJson(result,Result.class);
                if (addFailResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // Error code -6 is checked before the success flag and answered with a hint that
                // cars already being auctioned cannot be combined, ending handling there.
                if(addFailResult.getErrorcode().equals("-6")){
                    showToast("拍卖中的车辆不允许合拍操作");
                    return;
                }
                // After a successful merge the screen closes through finishActivityForResult.
                if(addFailResult.isSuccess()){
                    showToast("车辆合拍成功");
                    finishActivityForResult();

                }else {
                    showToast(R.string.system_anomaly);
                }
                break;
        }
    }

    /**
     * Only a RESULT_OK reply for request code AUCTION_TOGETHER closes this screen; other codes or
     * results do nothing beyond the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AUCTION_TOGETHER:
                    finishActivityForResult();
                    break;
            }
        }
    }

    /**
     * Adapter over the shared mWaitAuctionList that draws each car's thumbnail, details, status
     * label and tick icon; it reads the activity's selection flags by row position, so both lists
     * must keep the same size and order.
     */
    private class AuctionCarAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private List<MainAuction> mCarDealInfoList;
        private int mImgWidth;
        private int mImgHeight;
        private int mListType;

        AuctionCarAdapter(Context context, List<MainAuction> carInfoList) {
            this.mLayoutInflater = LayoutInflater.from(context);
            this.mContext = context;
            this.mCarDealInfoList = carInfoList;
            setImgSize();// 根据屏幕尺寸确定图片大小
        }

        /**
         * Thumbnail width is the screen width divided by 3.4, truncated, and height is three
         * quarters of that in integer math. Example: 1080 px gives 1080 / 3.4 = 317.6, so 317
         * wide, and 317 * 3 / 4 = 237 high.
         */
        private void setImgSize() {
            int screenWidth = CommonUtils.getScreenWidth(mContext);
            mImgWidth = (int) (screenWidth / 3.4);

            mImgHeight = mImgWidth * 3 / 4;
        }

        @Override
        public int getCount() {
            return mCarDealInfoList.size();
        }

        /**
         * The row click handler works only with the position, so these constant returns of null
         * and 0 do not affect selection.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a recycled row and its ViewHolder from the tag when one is passed, otherwise
         * inflates item_new_auction_car and caches the lookups. Every shown field is set or
         * cleared on each call, so a recycled row never keeps data from the car it showed before.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                view = mLayoutInflater.inflate(R.layout.item_new_auction_car, null);
                holder = new ViewHolder();

                holder.auction_car_layout = (RelativeLayout) view.findViewById(R.id.auction_car_layout);
                holder.ic_together_auction_img = (ImageView) view.findViewById(R.id.ic_together_auction_img);
                holder.auction_car_status_img = (ImageView) view.findViewById(R.id.auction_car_status_img);
                holder.auctionCarImg = (ImageView) view.findViewById(R.id.auction_car_img);
                holder.auctionCarName = (TextView) view.findViewById(R.id.auction_car_name);
                holder.auction_car_from = (TextView) view.findViewById(R.id.auction_car_from);
                holder.auction_car_up_data_time = (TextView) view.findViewById(R.id.auction_car_up_data_time);
                holder.auction_appraiser = (TextView) view.findViewById(R.id.auction_appraiser);
                holder.auction_num = (TextView) view.findViewById(R.id.auction_num);
                holder.auction_status = (TextView) view.findViewById(R.id.auction_status);

                holder.item_revoke_auction_text = (TextView) view.findViewById(R.id.item_revoke_auction_text);

                holder.item_right = (LinearLayout) view.findViewById(R.id.auction_right_layout);
                holder.itemCancelAuctionText = (LinearLayout) view.findViewById(R.id.item_cancel_auction_layout);
                holder.itemRevokeAuctionText = (LinearLayout) view.findViewById(R.id.item_revoke_auction_layout);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The thumbnail container gets the size computed once in setImgSize.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
            holder.auction_car_layout.setLayoutParams(layoutParams);
            // The joint-auction marker is shown only when the entry holds more than one base info
            // record.
            if(mCarDealInfoList.get(position).getMainAuctionBaseInfosList().size() > 1){
                holder.ic_together_auction_img.setVisibility(View.VISIBLE);
            }else {
                holder.ic_together_auction_img.setVisibility(View.GONE);
            }

            String imgUrl = "";
            // Name, source, update time, appraiser and index are set only when the entry has base
            // info, and cleared otherwise.
            if(!mCarDealInfoList.get(position).getMainAuctionBaseInfosList().isEmpty()) {
                // Image choice: the base picture's image_zq URL when a base picture exists, else
                // the first gallery image, else the empty string.
                if (mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getCarBasePicture() != null) {
                    imgUrl = mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getCarBasePicture().getImage_zq();
                } else {
                    if(!mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getMainAuctionGalleryImagesList().isEmpty()) {
                        imgUrl = mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getMainAuctionGalleryImagesList().get(0).getImage();
                    }
                }
                holder.auctionCarName.setText(mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getCheliangxinxi());
                holder.auction_car_from.setText("车辆来源：" + mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getShopName());
                holder.auction_car_up_data_time.setText("更新时间：" + mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getUpdateTime());
                holder.auction_appraiser.setText("评估师：" + mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getAccountUser());
                holder.auction_num.setText("" + mCarDealInfoList.get(position).getAuctionIndex());
            } else {
                holder.auctionCarName.setText("");
                holder.auction_car_from.setText("");
                holder.auction_car_up_data_time.setText("");
                holder.auction_appraiser.setText("");
                holder.auction_num.setText("");
            }

            // URLs already starting with the pic_domain_start string resource load as given; all
            // others, including the empty string, get Globals.mPicDomain prefixed.
            if (imgUrl.startsWith(mContext.getResources().getString(R.string.pic_domain_start))) {
                ImageLoader.getInstance().displayImage(imgUrl, holder.auctionCarImg, CommonUtils.optionsList());
            } else {
                ImageLoader.getInstance().displayImage(Globals.mPicDomain + imgUrl, holder.auctionCarImg, CommonUtils.optionsList());
            }

            /**
             * -1 撤销拍卖 / 0 未拍卖 / 1 正在拍卖 / 2 已成交 / 3 流拍 / 102 线下成交 / 103 买家违约 / 106 卖家违约 / 107 买家违约待确认 / 108 卖家违约待确认 / 其他 待拍卖
             */
            String status = "";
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
                case 102:
                    status = "线下成交";
                    break;
                case 103:
                    status = "买家违约";
                    break;
                case 106:
                    status = "卖家违约";
                    break;
                case 107:
                    status = "买家违约待确认";
                    break;
                case 108:
                    status = "卖家违约待确认";
                    break;
                default:
                    status = "待拍卖";
                    break;
            }

            holder.auction_status.setText(status);
            // The tick icon mirrors the flag at the same position in the activity's selection
            // list.
            holder.auction_car_status_img.setVisibility(View.VISIBLE);
            if (mCarSelectBooleanList.get(position)) {
                holder.auction_car_status_img.setImageResource(R.mipmap.ic_state_true);
            } else {
                holder.auction_car_status_img.setImageResource(R.mipmap.ic_state_false);
            }
            return view;
        }

        /**
         * Holds a row's child views found once at inflation, stored as the row's tag so recycled
         * rows skip the findViewById calls.
         */
        private class ViewHolder {

            RelativeLayout auction_car_layout;
            ImageView ic_together_auction_img;
            ImageView auction_car_status_img;
            ImageView auctionCarImg;
            TextView auctionCarName;
            TextView auction_car_from;
            TextView auction_car_up_data_time;
            TextView auction_appraiser;
            TextView auction_num;
            TextView auction_status;


            TextView item_revoke_auction_text;

            LinearLayout item_right;
            LinearLayout itemCancelAuctionText;
            LinearLayout itemRevokeAuctionText;

        }
    }


    /**
     * Shows a custom dialog with start and reserve price fields; its confirm action stores both
     * prices and sends the merge request, which disposeResult answers. The dialog reference is
     * final so the cancel handler can dismiss it.
     */
    private void editPriceDialog() {// 修改价格
        View item_popupwindows = getLayoutInflater().inflate(R.layout.item_edit_price_dialog, (ViewGroup) findViewById(R.id.item_edit_price_dialog_layout));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(item_popupwindows);
        final AlertDialog dialog = builder.show();

        TextView item_title_text = (TextView) item_popupwindows.findViewById(R.id.item_title_text);
        item_title_text.setText("是否确认合拍？请先输入价格");

        final EditText item_start_price_edit = (EditText) item_popupwindows.findViewById(R.id.item_start_price_edit);
        final EditText item_save_price_edit = (EditText) item_popupwindows.findViewById(R.id.item_save_price_edit);

        item_popupwindows.findViewById(R.id.scan_img).setVisibility(View.GONE);

        // Each field takes digits only, at most 9 of them, so the largest value that can be typed
        // is 999999999.
        item_start_price_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        item_save_price_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});

        item_start_price_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        item_save_price_edit.setInputType(InputType.TYPE_CLASS_NUMBER);

        item_start_price_edit.setHint("请输入合拍车辆起拍价");
        item_save_price_edit.setHint("请输入合拍车辆保留价");

        TextView item_auction_cancel_text = (TextView) item_popupwindows.findViewById(R.id.item_auction_cancel_text);
        TextView item_auction_sure_text = (TextView) item_popupwindows.findViewById(R.id.item_auction_sure_text);

        item_auction_cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        item_auction_sure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start price is checked before the reserve price, so only the first empty
                // field is reported; whitespace-only input counts as empty.
                if (item_start_price_edit.getText().toString().trim().isEmpty()) {
                    showToast("请填写起拍价");
                } else if (item_save_price_edit.getText().toString().trim().isEmpty()) {
                    showToast("请填写保留价");
                } else {
                    mStartPrice = item_start_price_edit.getText().toString().trim();
                    mReservePrice = item_save_price_edit.getText().toString().trim();
                    // mApi is switched before loadData so initParams attaches the ids, both prices
                    // and sourceId.
                    mApi = Api.NEW_AUCTION_TOGETHER_BY_SOURCE;
                    loadData(mApi, true);
                }
            }
        });

    }

    /**
     * 操作弹框
     */
    private void makeSureDialog() {
        // Confirmation dialog whose positive button repeats the confirm button's flow: count
        // ticked cars, join their ids with commas and send the check request when two or more are
        // ticked. The negative button has no listener, so it only closes the dialog.
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(getString(R.string.system_prompt_message));
        adb.setMessage("是否合拍车辆？");
        adb.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int SelectNumTemp = 0;
                for (Boolean selectState : mCarSelectBooleanList) {
                    if (selectState) {
                        SelectNumTemp++;
                    }
                }

                auctionIds = "";

                if (SelectNumTemp > 1) {
                    for (int i = 0; i < mCarSelectBooleanList.size(); i++) {
                        if (mCarSelectBooleanList.get(i)) {
                            auctionIds = auctionIds + mWaitAuctionList.get(i).getAuctionCarId() + ",";
                        }
                    }

                    auctionIds = auctionIds.substring(0, auctionIds.length() - 1);

                    mApi = Api.CHECK_AUCTION_TOGETHER;
                    loadData(mApi, true);

                } else {
                    showToast("请选择至少2条数据 ！");

                }
            }
        });
        adb.setNegativeButton(getString(R.string.cancel), null);
        adb.show();
    }


}
