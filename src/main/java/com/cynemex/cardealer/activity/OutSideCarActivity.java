/*
 * Shows a paged list of outside cars fetched from the server, filtered by a start date, an end
 * date and a VIN search string, and lets the user mark a car as delivered from a swipe action on
 * its row. Permission flags parsed from the stored login data decide whether searching and
 * delivering are allowed at all. Every request is made by setting mApi and then calling loadData;
 * initParams switches on mApi to build the parameters, and disposeResult or errorResponse handles
 * the reply. The filter fields, mPageNo and mCarDealInfoList are shared state: filter changes,
 * refreshes and a successful delivery all reset to page 1 and clear the list before reloading,
 * because results are appended.
 */
package com.cynemex.cardealer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.OutSideCar;
import com.cynemex.cardealer.result.OutSideCarResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.view.SwipeListView;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OutSideCarActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "OutSideCarActivity";

    /**
     * START_TIME and END_TIME are the values of textStatus that tell the date listener which field
     * to fill; OUT_SIDE_CAR is the request code for the details screen, matched in
     * onActivityResult.
     */
    private final static int START_TIME = 1;
    private final static int END_TIME = 2;
    private final static int OUT_SIDE_CAR = 3;

    /**
     * The same list object is handed to the adapter, so clearing or appending here changes what
     * the list shows after notifyDataSetChanged.
     */
    private List<OutSideCar> mCarDealInfoList;

    /**
     * Sent as the startdate, enddate and fvin parameters of every search; the clear buttons set
     * them back to empty strings.
     */
    private String mStartTime;
    private String mEndTime;
    private String mSearchStr;

    private int textStatus;
    /**
     * Taken from the tapped row just before an OUTSIDE_CAR_SEND request and read by initParams for
     * that request.
     */
    private String mCarid,  mKeyid;

    /**
     * Selects the request that the next loadData builds; initParams switches on it and
     * errorResponse checks it.
     */
    private Api mApi;

    /**
     * Starts at 1 and is reset to 1 on every new search, incremented by load-more, and stepped
     * back by errorResponse when a page request fails.
     */
    private int mPageNo;
    /**
     * Checked by load-more, which stops when it is false; every refresh path sets it back to true.
     */
    private boolean mCanLoadMore = true;

    private BGARefreshLayout mRefreshLayout;
    private LinearLayout mNoMessageLayout;
    private TextView startTimeEdit, endTimeEdit;
    private EditText mAccountSearchEdit;

    private SwipeListView mSwipeListView;
    private AuctionTimesCarAdapter mAuctionCarAdapter;

    /**
     * Permission flags that start false and can only be turned on by matching operation ids in
     * init.
     */
    private boolean mCanSearch,mCanCancelAuction,mCanSureCar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_out_side_car;
    }

    @Override
    protected void initTitle() {
        ImageView back = (ImageView) findViewById(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("外部车辆");
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);

        /*获取权限数据*/
        LoginResult loginResult = fromJson(PreferencesUtils.getString("per_login_data",""), LoginResult.class);
        List<LoginMenuOperas> loginMenuOperasList = loginResult.getLoginApiData().getLoginMenuOperasList();
        for (LoginMenuOperas loginMenuOperas : loginMenuOperasList) {
            List<LoginOperas> loginOperaList = loginMenuOperas.getLoginOperasList();
            for (LoginOperas login : loginOperaList) {
                switch (login.getOperaId()){
                    case 10003:
                        mCanSearch = true;
                        break;
                    case 10004:
                        mCanCancelAuction = true;
                        break;
                    case 10005:
                        mCanSureCar = true;
                        break;
                }
            }
        }

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout,this);
        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);

        startTimeEdit = (TextView) findViewById(R.id.update_start_time_edit);
        endTimeEdit = (TextView) findViewById(R.id.update_end_time_edit);

        startTimeEdit.setOnClickListener(this);
        endTimeEdit.setOnClickListener(this);

        mAccountSearchEdit = (EditText) findViewById(R.id.account_search_text);
        // On the keyboard search action, takes the trimmed text as the VIN filter, empties the
        // list and restarts at page 1; returning true consumes every editor action, not only
        // search.
        mAccountSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchStr = mAccountSearchEdit.getText().toString().trim();
                    // The list must be cleared before loading because disposeResult appends, so
                    // page 1 would otherwise be added after the old rows.
                    mCarDealInfoList.clear();
                    mAuctionCarAdapter.notifyDataSetChanged();
                    mPageNo = 1;
                    if (mCanSearch) {
                        mApi = Api.SEARCH_OUT_SIDE_CAR;
                        loadData(mApi,true);                    // 网络请求数据
                    }
                }
                return true;
            }
        });

        findViewById(R.id.update_start_time_edit_clean).setOnClickListener(this);
        findViewById(R.id.update_end_time_edit_clean).setOnClickListener(this);
        findViewById(R.id.account_clean_edit_img).setOnClickListener(this);

        mSwipeListView = (SwipeListView) findViewById(R.id.swipe_list_view);
        mCarDealInfoList = new ArrayList<>();
        mAuctionCarAdapter = new AuctionTimesCarAdapter(this, mCarDealInfoList);
        mSwipeListView.setAdapter(mAuctionCarAdapter);

        // Passes the tapped row's car as the "out_side_car" extra and opens the details screen
        // with request code OUT_SIDE_CAR, so a RESULT_OK return reloads the list.
        mSwipeListView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("out_side_car", (Serializable) mCarDealInfoList.get(i));
                switchActivityForResult(OutSideCarDetailsActivity.class, OUT_SIDE_CAR, bundle);
            }
        });
        // Filters start empty and paging starts at page 1; without the search permission no
        // request is made and the list stays empty.
        mStartTime = "";
        mEndTime = "";
        mSearchStr = "";
        mPageNo = 1;
        if (mCanSearch) {
            mApi = Api.SEARCH_OUT_SIDE_CAR;
            loadData(mApi,true);                    // 网络请求数据
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_start_time_edit:
                textStatus = START_TIME;
                showDateDialog();
                break;
            case R.id.update_end_time_edit:
                textStatus = END_TIME;
                showDateDialog();
                break;
            case R.id.update_start_time_edit_clean:
                startTimeEdit.setText("");
                mStartTime = "";
                mPageNo = 1;
                mCarDealInfoList.clear();
                mAuctionCarAdapter.notifyDataSetChanged();
                if (mCanSearch) {
                    mApi = Api.SEARCH_OUT_SIDE_CAR;
                    loadData(mApi,true);                    // 网络请求数据
                }
                break;
            case R.id.update_end_time_edit_clean:
                endTimeEdit.setText("");
                mEndTime = "";
                mPageNo = 1;
                mCarDealInfoList.clear();
                mAuctionCarAdapter.notifyDataSetChanged();
                if(mCanSearch) {
                    mApi = Api.SEARCH_OUT_SIDE_CAR;
                    loadData(mApi,true);                    // 网络请求数据
                }
                break;
            case R.id.account_clean_edit_img:
                mAccountSearchEdit.setText("");
                mSearchStr = "";
                mPageNo = 1;
                mCarDealInfoList.clear();
                mAuctionCarAdapter.notifyDataSetChanged();
                if (mCanSearch) {
                    mApi = Api.SEARCH_OUT_SIDE_CAR;
                    loadData(mApi,true);                    // 网络请求数据
                }
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void initParams(DataParams dataParams) {
        switch (mApi) {
            case SEARCH_OUT_SIDE_CAR:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid",""));
                dataParams.addParam("page", mPageNo + "");
                dataParams.addParam("rows", "10");
                dataParams.addParam("startdate", mStartTime);
                dataParams.addParam("enddate", mEndTime);
                dataParams.addParam("fvin", mSearchStr);
                break;
            case OUTSIDE_CAR_SEND:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid",""));
                dataParams.addParam("carid", mCarid);
                dataParams.addParam("keyid", mKeyid);
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String examineInfo) {
        LogUtil.d(TAG,examineInfo);
        switch (api) {
            case SEARCH_OUT_SIDE_CAR:
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                OutSideCarResult outSideCarResult = fromJson(examineInfo, OutSideCarResult.class);
                if (outSideCarResult.isToLogin()) {//到登录页面
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class,null);
                }else if (outSideCarResult.isSuccess()) {
                    List<OutSideCar> outSideCarList = outSideCarResult.getOutSideCarApiData().getOutSideCarList();
                    mCarDealInfoList.addAll(outSideCarList);
                    mAuctionCarAdapter.notifyDataSetChanged();
                    // The empty view depends on the whole list, not on this page: if page 2
                    // returns no rows after page 1 returned 10, the list stays visible.
                    if (mCarDealInfoList.isEmpty()) {
                        mRefreshLayout.setVisibility(View.GONE);
                        mNoMessageLayout.setVisibility(View.VISIBLE);
                    } else {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        mNoMessageLayout.setVisibility(View.GONE);
                    }
                }else {
                    showToast(R.string.system_anomaly);
                }
                break;
            // After a successful delivery the list is reloaded from page 1 so the row's delivered
            // status is fetched again.
            case OUTSIDE_CAR_SEND:// 车辆送达接口
                Result result = fromJson(examineInfo, Result.class);
                if (result.isToLogin()) {//到登录页面
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class,null);
                } else if (result.isSuccess()) { // 送达成功
                    showToast("车辆送达成功");
                    mPageNo = 1;
                    mCarDealInfoList.clear();
                    mAuctionCarAdapter.notifyDataSetChanged();
                    mCanLoadMore = true;
                    if (mCanSearch) {
                        mApi = Api.SEARCH_OUT_SIDE_CAR;
                        loadData(mApi,true);                    // 网络请求数据
                    }
                }else {
                    showToast(getString(R.string.auction_make_sure_false));
                }

                break;

        }
    }

    @Override
    protected void errorResponse() {
        if (mApi == Api.SEARCH_OUT_SIDE_CAR && mPageNo > 1) {
            mPageNo--;
        }
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case OUT_SIDE_CAR:
                    mPageNo = 1;
                    mCarDealInfoList.clear();
                    mAuctionCarAdapter.notifyDataSetChanged();
                    mCanLoadMore = true;
                    if (mCanSearch) {
                        mApi = Api.SEARCH_OUT_SIDE_CAR;
                        loadData(mApi,true);                    // 网络请求数据
                    }
                    break;
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPageNo = 1;
        mCarDealInfoList.clear();
        mAuctionCarAdapter.notifyDataSetChanged();
        mCanLoadMore = true;
        if (mCanSearch) {
            mApi = Api.SEARCH_OUT_SIDE_CAR;
            loadData(mApi,true);                    // 网络请求数据
        }
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!mCanLoadMore || !mCanSearch) {
            mRefreshLayout.endLoadingMore();
            return false;
        }
        // The page is advanced before the request; errorResponse steps it back if the request
        // fails.
        ++mPageNo;
        mApi = Api.SEARCH_OUT_SIDE_CAR;
        loadData(mApi,true);                    // 网络请求数据
        return true;
    }

    /**
     * DatePicker months start at 0, so one is added, and month and day are zero-padded into
     * year-MM-dd form: month index 0 becomes "01" and day 5 becomes "05".
     */
    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            final String mon, days;
            if (month + 1 < 10) {
                mon = "0" + (month + 1);
            } else {
                mon = "" + (month + 1);
            }
            if (day < 10) {
                days = "0" + day;
            } else {
                days = day + "";
            }
            System.out.println(year);
            System.out.println(mon);
            System.out.println(days);
            final String timeUpdata = year + "-" + mon + "-" + days;
            // Any textStatus other than START_TIME fills the end date field.
            if (textStatus == START_TIME) {
                startTimeEdit.setText(timeUpdata);
                mStartTime = timeUpdata;
            } else {
                endTimeEdit.setText(timeUpdata);
                mEndTime = timeUpdata;
            }
            // Picking either date starts a new search from page 1 with the updated filter.
            mPageNo = 1;
            mCarDealInfoList.clear();
            mAuctionCarAdapter.notifyDataSetChanged();
            mCanLoadMore = true;
            if (mCanSearch) {
                mApi = Api.SEARCH_OUT_SIDE_CAR;
                loadData(mApi,true);                    // 网络请求数据
            }
            mRefreshLayout.endRefreshing();
        }
    };

    /**
     * Opens the picker preset to today's date from the device calendar; the chosen date goes to
     * mdateListener.
     */
    private void showDateDialog() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(OutSideCarActivity.this, mdateListener, year, month, day);
        dialog.show();
    }

    /**
     * Asks for confirmation; only the positive button sets mApi to MAKE_SURE_AUCTION and sends the
     * request, and the negative button simply dismisses.
     */
    private void makeSureDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.auction_make_sure));
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                mApi = Api.MAKE_SURE_AUCTION;
                loadData(mApi,true);                    // 网络请求数据
            }
        });
        builder.setNegativeButton(getString(R.string.cancel),null);
        builder.show();
    }



    /**
     * Renders rows straight from the activity's shared list and calls back into the activity for
     * toasts, permission flags and requests.
     */
    private class AuctionTimesCarAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private List<OutSideCar> mCarDealInfoList;
        private Context mContext;
        private int mListType;
        private int mImgWidth,mImgHeight;

        AuctionTimesCarAdapter(Context context, List<OutSideCar> updateList) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
            mCarDealInfoList = updateList;
            setImgSize();
        }

        /**
         * The image area is the screen width divided by 3.4 with a 4:3 ratio: for a 1080 px
         * screen, width is 317 and height is 317*3/4 = 237 after integer truncation.
         */
        private void setImgSize(){
            mImgWidth = (int)(CommonUtils.getScreenWidth(mContext)/3.4);
            mImgHeight = mImgWidth*3/4;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {

                convertView = mLayoutInflater.inflate(R.layout.item_auction_times_car, null);
                holder = new ViewHolder();
                holder.auctionCarLayout = (RelativeLayout) convertView.findViewById(R.id.auction_car_layout);
                holder.auctionCarImg = (ImageView) convertView.findViewById(R.id.auction_car_img);
                holder.auctionCarCard = (TextView) convertView.findViewById(R.id.auction_car_card);
                holder.auctionCarName = (TextView) convertView.findViewById(R.id.auction_car_name);
                holder.auctionCarNum = (TextView) convertView.findViewById(R.id.auction_car_num);
                holder.auctionCarStatus = (TextView) convertView.findViewById(R.id.auction_car_test_status);
                holder.auctionCarStatusImg = (ImageView) convertView.findViewById(R.id.auction_car_status_img);

                holder.item_right = (LinearLayout)convertView.findViewById(R.id.auction_right_layout);
                holder.itemCancelAuctionText = (TextView)convertView.findViewById(R.id.item_cancel_auction_layout);
                holder.itemRevokeAuctionText = (TextView)convertView.findViewById(R.id.item_revoke_auction_layout);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Size and placeholder image are applied on every bind, so recycled rows always get
            // the same image area.
            LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(mImgWidth,mImgHeight);
            holder.auctionCarLayout.setLayoutParams(imgLayoutParams);
            holder.auctionCarImg.setImageResource(R.mipmap.ic_holder);

            holder.auctionCarCard.setText(mCarDealInfoList.get(position).getBrand());
            holder.auctionCarName.setText(mCarDealInfoList.get(position).getModel());
            holder.auctionCarNum.setText(getString(R.string.auction_car_num)+mCarDealInfoList.get(position).getFvin());

            // A status of 1 shows the delivered text; any other value shows not delivered.
            if (mCarDealInfoList.get(position).getStatus() == 1){
                holder.auctionCarStatus.setText("车辆已送达");
            }else {
                holder.auctionCarStatus.setText("车辆未送达");
            }

            // The right panel is given the list's right view width so a swipe reveals exactly that
            // panel.
            LinearLayout.LayoutParams params_r = new LinearLayout.LayoutParams(mSwipeListView.getRightViewWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
            holder.item_right.setLayoutParams(params_r);

            holder.itemRevokeAuctionText.setText("车辆已送达");

            // This button only shows a toast, with a different message depending on the
            // mCanSureCar flag.
            holder.itemCancelAuctionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCanSureCar) {
                        showToast("该功能暂未开放");
                    } else {
                        showToast("您没有该权限");
                    }
                }
            });

            // Listeners are recreated on each bind so a recycled row acts on its current position;
            // with the mCanCancelAuction permission, the row's car and key ids are stored and the
            // delivery request is sent.
            holder.itemRevokeAuctionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCanCancelAuction) {
                        mCarid = mCarDealInfoList.get(position).getCarid();
                        mKeyid = mCarDealInfoList.get(position).getKey_id();
                        mApi = Api.OUTSIDE_CAR_SEND;
                        loadData(mApi,true);                    // 网络请求数据
                    } else {
                        showToast("您没有该权限");
                    }
                }
            });

            return convertView;
        }

        /**
         * Holds the child views of one row so getView does not look them up again on reuse.
         */
        private class ViewHolder {
            ImageView auctionCarImg,auctionCarStatusImg;
            TextView auctionCarCard,auctionCarName,auctionCarNum,auctionCarStatus;

            LinearLayout item_right;
            TextView itemCancelAuctionText,itemRevokeAuctionText;

            RelativeLayout auctionCarLayout;
        }
    }
}
