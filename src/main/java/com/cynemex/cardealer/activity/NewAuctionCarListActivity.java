/*
 * Shows the cars of one auction session (a date and a source area) and, on a second tab, a paged
 * list of cars waiting to be put up for auction. Network calls go through the mApi field: a
 * handler sets mApi and calls loadData, initParams switches on that same mApi to add request
 * parameters, and disposeResult switches on the Api it receives to handle the reply. Each request
 * first writes the stored session id into the shared VolleyDataUtils.mHeaders as a Cookie header.
 * Selections in the waiting list live in mCarSelectBooleanList, kept at the same indices as
 * mWaitAuctionList, and they build the put-up request. Permission flags read from the cached login
 * data in init decide whether the change-session, joint-auction and put-up buttons act or only
 * show a no-permission toast.
 */
package com.cynemex.cardealer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.ToastUtil;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.adapter.CarAuctionDateAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.CarAuctionInfoResult;
import com.cynemex.cardealer.result.CarWaitAuctionResult;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.MainAuction;
import com.cynemex.cardealer.result.MainAuctionBaseInfos;
import com.cynemex.cardealer.result.MainAuctionGalleryImages;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.SourceAndDate;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.view.SwipeListView;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖车辆列表
 */
public class NewAuctionCarListActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Log tag for the raw JSON that disposeResult prints for every reply.
     */
    private final static String TAG = "NewAuctionCarListActivity";

    /**
     * Request codes for switchActivityForResult. onActivityResult reloads the auctioned list when
     * one of these screens returns RESULT_OK. The literal 18 used for the assessment screen is
     * handled there as well.
     */
    private final static int CHANGE_SERIAL = 1;
    private final static int TOGETHER_AUCTION = 2;//联拍
    private final static int TOGETHER_AUCTION_CAR = 3;//联拍车
    /**
     * Dialog type codes passed to makeSureDialog, which maps them to an Api value. Api also has
     * constants named CANCEL_AUCTION and REVOKE_AUCTION. Inside a switch on an Api value, such as
     * the ones in initParams and disposeResult, those case labels mean the enum constants, not
     * these ints.
     */
    private final static int CANCEL_AUCTION = 4;//取消拍卖
    private final static int REVOKE_AUCTION = 5;//撤销拍卖
    private final static int RECOVERY_AUCTION = 6;//恢复拍卖
    private final static int UP_AUCTION_CAR = 7;//上拍车

    /**
     * The request being issued. initParams and errorResponse read this field rather than a
     * parameter, so it must be assigned before each loadData call.
     */
    private Api mApi;
    /**
     * List of cars already placed in the current session. Rows swipe open to show cancel and
     * revoke buttons. Its visibility is toggled against mRefreshLayout when the tabs switch.
     */
    private SwipeListView mSwipeListView;
    private ListView mListView;//待拍卖车辆列表
    private LinearLayout mNoMessageLayout;
    private AuctionCarAdapter mAuctionCarAdapter;
    private AuctionWaitCarAdapter mWaitAuctionCarAdapter;

    /**
     * Header views. The time text both shows the current session and switches back to the
     * auctioned tab. The time image opens the session picker and stays invisible until a session
     * list arrives.
     */
    private LinearLayout mAuctionTimeLayout;
    private TextView auction_time_text;
    private ImageView auction_time_img;
    private TextView auction_wait_auction;//待拍卖车辆
    private TextView auction_change_auction_num;
    private TextView auction_choose_together_auction;
    private ImageView auction_check_all_img;
    private TextView auction_check_car_text;

    private BGARefreshLayout mRefreshLayout;
    /**
     * Read by load-more. Every place that restarts the waiting list at page 1 resets it to true,
     * except the tab switch in onClick.
     */
    private boolean mCanLoadMore = true;

    /**
     * The current session. It is filled from the first SourceAndDate on the first load, or from
     * the picker dialog. It is sent as the auctiondate, sourcearea and sourceId parameters and
     * handed to the child screens.
     */
    private String mTime;
    private String mCity;
    private String mSourceId;
    /**
     * A value of "2" marks a tender source. The auction-list replies compare it with equals, so it
     * must be set before GET_CAR_AUCTION_LIST_CONDITION returns.
     */
    private String mSourceType;
    /**
     * Set from the tapped row just before the confirm dialog opens, then sent as auctionid by the
     * cancel, revoke and restore requests.
     */
    private String mAuctionCarId;

    /**
     * One-based page of the waiting list. Each page asks for 10 rows.
     */
    private int mPageNo;
    private List<MainAuction> mMainAuctionList;
    private List<MainAuctionBaseInfos> mWaitAuctionList;
    private List<SourceAndDate> mSourceAndDateList;
    /**
     * Holds one flag per loaded waiting car, at the same index as mWaitAuctionList. disposeResult
     * appends one false for each car it appends. Every reset clears both lists together, so that
     * index i means the same car in each.
     */
    private List<Boolean> mCarSelectBooleanList;

    /**
     * True while the auctioned tab is shown, false on the waiting tab. The tab-switch clicks and
     * the result handling for request 18 branch on it.
     */
    private boolean mIsAuctionCar = true;
    /**
     * True when every loaded waiting car is selected. It drives the check-all icon and the toggle
     * in onClick.
     */
    private boolean mIsCheckAll = false;

    /**
     * The three permission flags start false, and init sets them from the login menu data.
     */
    private boolean changecarnum = false;//换拍卖场次权限
    private boolean cartune = false;//联拍
    private boolean auction = false;//上拍

    private LinearLayout auctionBottomLayout;
    private LinearLayout auctionBottomAuctionLayout;

    /**
     * Both flags are recomputed after each auction-list reply. They decide which bottom buttons
     * show and which Api the cancel and put-up actions use.
     */
    private boolean isTenderAuction;//标记是否为招标车源
    private boolean isAuctioning;//标记是否在拍卖中

    /**
     * Layout that holds both tabs, the refresh layout and the two bottom bars.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_auction_car_list;
    }

    /**
     * Shows the back arrow. Its click reaches onClick through this activity, which finishes the
     * screen.
     */
    @Override
    protected void initTitle() {
        ImageView back = (ImageView) findViewById(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText("拍卖车辆列表");
    }

    /**
     * Builds the screen, reads permissions, wires both adapters and starts the first, unfiltered
     * auction-list request.
     */
    @Override
    protected void init() {
        // Registers this activity with BaseApplication.
        BaseApplication.addActivity(this);

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);

        // Permissions come from the login reply cached under per_login_data. Only operations
        // listed under menu 84 are checked, and each matching operation id turns on one flag. An
        // id missing from the list leaves its flag false.
        String data = PreferencesUtils.getString("per_login_data", "");
        LoginResult loginResult = fromJson(data, LoginResult.class);
        List<LoginMenuOperas> loginMenuOpearsList = loginResult.getLoginApiData().getLoginMenuOperasList();
        for (LoginMenuOperas loginMenuOperas:loginMenuOpearsList) {
            //车辆拍卖 拍卖车辆
            if (loginMenuOperas.getMenuId() == 84) {
                List<LoginOperas> loginOperasList = loginMenuOperas.getLoginOperasList();
                for (LoginOperas loginOperas:loginOperasList) {
                    //换拍卖场次
                    if (loginOperas.getOperaId() == 10182) {
                        changecarnum = true;
                    }
                    //联拍
                    if (loginOperas.getOperaId() == 10183) {
                        cartune = true;
                    }
                    //上拍
                    if (loginOperas.getOperaId() == 10184) {
                        auction = true;
                    }
                }
            }
        }

        mAuctionTimeLayout = (LinearLayout) findViewById(R.id.auction_time_layout);
        auction_time_img = (ImageView) findViewById(R.id.auction_time_img);
        auction_time_img.setOnClickListener(this);
        // Stays invisible so the session picker cannot open before any sessions are known.
        // disposeResult shows it once the list is non-empty.
        auction_time_img.setVisibility(View.INVISIBLE);
        auction_time_text = (TextView) findViewById(R.id.auction_time_text);
        auction_wait_auction = (TextView) findViewById(R.id.auction_wait_auction);
        auction_time_text.setOnClickListener(this);
        auction_wait_auction.setOnClickListener(this);

        auction_change_auction_num = (TextView) findViewById(R.id.auction_change_auction_num);
        auction_choose_together_auction = (TextView) findViewById(R.id.auction_choose_together_auction);
        auction_change_auction_num.setOnClickListener(this);
        auction_choose_together_auction.setOnClickListener(this);

        auctionBottomLayout = (LinearLayout) findViewById(R.id.auction_bottom_layout);
        auctionBottomAuctionLayout = (LinearLayout) findViewById(R.id.auction_bottom_auction_layout);
        mListView = (ListView) findViewById(R.id.list_view);
        mSwipeListView = (SwipeListView) findViewById(R.id.swipe_list_view);

        // The lists are created before the adapters because each adapter keeps this same list
        // reference. Later clear and addAll calls on these fields are what the adapters display,
        // so assigning a new list object to a field would leave its adapter showing the old one.
        mMainAuctionList = new ArrayList<>();
        mWaitAuctionList = new ArrayList<>();
        mCarSelectBooleanList = new ArrayList<>();
        mAuctionCarAdapter = new AuctionCarAdapter(this, mMainAuctionList);
        mWaitAuctionCarAdapter = new AuctionWaitCarAdapter(this, mWaitAuctionList);
        mSwipeListView.setAdapter(mAuctionCarAdapter);
        mListView.setAdapter(mWaitAuctionCarAdapter);

        findViewById(R.id.auction_check_all_layout).setOnClickListener(this);
        findViewById(R.id.up_auction_car_btn).setOnClickListener(this);
        auction_check_all_img = (ImageView) findViewById(R.id.auction_check_all_img);
        auction_check_car_text = (TextView) findViewById(R.id.auction_check_car_text);

        // A row with more than one base record opens the joint-auction car list with
        // TOGETHER_AUCTION_CAR. A row with exactly one record opens the assessment screen for that
        // car with request 18. A row with no records does nothing.
        mSwipeListView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                if (mMainAuctionList.get(position).getMainAuctionBaseInfosList().size() > 1) {

                    // The whole MainAuction is passed as a Serializable cast, so the receiving
                    // screen gets the row's records without another request.
                    bundle.putInt("auction_index", mMainAuctionList.get(position).getAuctionIndex());
                    bundle.putSerializable("car_message", (Serializable) mMainAuctionList.get(position));
                    bundle.putSerializable("auction_id", mMainAuctionList.get(position).getAuctionCarId());
                    bundle.putString("city", mCity);
                    bundle.putString("sourceId", mSourceId);
                    switchActivityForResult(AuctionCarListActivity.class, TOGETHER_AUCTION_CAR, bundle);

                } else if (mMainAuctionList.get(position).getMainAuctionBaseInfosList().size() > 0) {
                    bundle.putString("baseCarId", mMainAuctionList.get(position).getMainAuctionBaseInfosList().get(0).getBaseCarId());
                    bundle.putString("chexing", mMainAuctionList.get(position).getMainAuctionBaseInfosList().get(0).getChexing());
                    bundle.putString("shopName", mMainAuctionList.get(position).getMainAuctionBaseInfosList().get(0).getShopName());
                    bundle.putString("createTime", mMainAuctionList.get(position).getMainAuctionBaseInfosList().get(0).getCreateTime());
                    bundle.putString("accountUser", mMainAuctionList.get(position).getMainAuctionBaseInfosList().get(0).getAccountUser());
                    // The detect status goes out as a String under "status", while the auction
                    // status goes out as an int.
                    bundle.putString("status", mMainAuctionList.get(position).getMainAuctionBaseInfosList().get(0).getDetectStatus() + "");
                    bundle.putInt("auction_status", mMainAuctionList.get(position).getMainAuctionBaseInfosList().get(0).getModStatus());
                    bundle.putInt("assess_from_type", 1);
                    bundle.putString("city", mCity);
                    bundle.putString("sourceId", mSourceId);
                    // Request code 18 comes back to onActivityResult, which reloads whichever tab
                    // is showing.
                    switchActivityForResult(NewAssessActivity.class, 18, bundle, 18);
                }
            }
        });

        // The screen opens on the auctioned tab. GET_CAR_AUCTION_LISTS sends no session
        // parameters, and its reply supplies both the car list and the session list whose first
        // entry becomes current.
        mSwipeListView.setVisibility(View.VISIBLE);
        auctionBottomLayout.setVisibility(View.VISIBLE);
        mSourceAndDateList = new ArrayList<>();
        mApi = Api.GET_CAR_AUCTION_LISTS;
        loadData(mApi, true);
    }

    /**
     * Adds parameters for the request named by mApi. Each case first stores the session cookie in
     * the static VolleyDataUtils.mHeaders map, so the header is rewritten before every call.
     */
    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case GET_CAR_AUCTION_LISTS://获取拍卖信息
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                break;
            case GET_CAR_AUCTION_LIST_CONDITION://根据条件获取拍卖信息
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // Filters the auctioned list by the current session date and area, as chosen on
                // first load or in the picker.
                params.addParam("auctiondate", mTime);
                params.addParam("sourcearea", mCity);
                break;
            case GET_CAR_WAIT_AUCTION_LISTS://获取待拍卖车辆列表
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // Example: load-more moves mPageNo from 1 to 2, so the request asks for page "2"
                // with 10 rows of the current area.
                params.addParam("page", mPageNo + "");
                params.addParam("rows", "10");
                params.addParam("sourcearea", mCity);
                break;
            // The four per-car actions share one parameter. mAuctionCarId was set by the row
            // button before its confirm dialog.
            case CANCEL_AUCTION://取消拍卖
            case CANCEL_TENDER_AUCTION:
            case REVOKE_AUCTION:
            case RESTOREAUCT_AUCTION://恢复拍卖
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("auctionid", mAuctionCarId);
                break;
            case SHOOT_CAR://上拍
            case TENDER_SHOOT_CAR:
                // Joins the ids of selected waiting cars. Example: flags [true, false, true] over
                // base ids 11, 12, 13 give "11,13," and the substring drops the final comma,
                // sending "11,13". This needs at least one selected car, which the put-up click
                // checks before either put-up request or the check request is made.
                String baseCarIds = "";
                for (int i = 0; i < mCarSelectBooleanList.size(); i++) {
                    if (mCarSelectBooleanList.get(i)) {
                        baseCarIds += mWaitAuctionList.get(i).getBaseCarId() + ",";
                    }
                }
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("baseCarIds", baseCarIds.substring(0, baseCarIds.length() - 1));
                params.addParam("sourceId", mSourceId);
                break;
            // Sends only the session date. Its reply decides whether the put-up request follows.
            case CHECK_AUCTION://判断是否还可以进行上拍操作
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("auctionDate", mTime);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads only on RESULT_OK. A cancelled child screen leaves both lists as they are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // After a session change, a joint auction or a joint-auction car screen, the
                // auctioned list is fetched again for the current mTime and mCity.
                case CHANGE_SERIAL://换拍卖场次
                case TOGETHER_AUCTION://联拍
                case TOGETHER_AUCTION_CAR://联拍车
                    mApi = Api.GET_CAR_AUCTION_LIST_CONDITION;
                    loadData(mApi, true);
                    break;
                // Request 18 comes from the assessment screen opened from either tab. It refreshes
                // the tab being shown.
                case 18:
                    if (mIsAuctionCar) {
                        mApi = Api.GET_CAR_AUCTION_LIST_CONDITION;
                        loadData(mApi, true);
                    } else {
                        // Same reset as a pull-to-refresh: page 1, no selections, cleared list and
                        // counter text, then a fresh first page. Both lists are cleared together
                        // so their indices stay matched.
                        mPageNo = 1;
                        mIsCheckAll = false;
                        mCarSelectBooleanList.clear();
                        auction_check_car_text.setText("0辆");
                        auction_check_all_img.setImageResource(R.mipmap.ic_state_false);
                        mWaitAuctionList.clear();
                        mWaitAuctionCarAdapter.notifyDataSetChanged();
                        mCanLoadMore = true;
                        mApi = Api.GET_CAR_WAIT_AUCTION_LISTS;
                        loadData(mApi, true);
                    }
                    break;
            }
        }
    }

    /**
     * Handles each reply by the Api it answers. Every case first checks whether the session has
     * expired, which sends the user to the login screen and stops. Most cases then check for
     * success before changing any list.
     */
    @Override
    protected void disposeResult(Api api, String jsonStr) {
        LogUtil.d(TAG, jsonStr);
        switch (api) {
            case GET_CAR_WAIT_AUCTION_LISTS://获取待拍卖车辆列表
                // The indicators are closed before parsing, so the early returns below still leave
                // no spinner running.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                CarWaitAuctionResult carWaitAuctionResult = fromJson(jsonStr, CarWaitAuctionResult.class);
                if (carWaitAuctionResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!carWaitAuctionResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // Appends the page and grows the flag list by the same count. Example: a first
                // page of 10 makes both lists size 10, and a second page of 4 makes both 14.
                mWaitAuctionList.addAll(carWaitAuctionResult.getCarWaitAuctionApiData().getCarBaseInfosList());
                for (int i = 0; i < carWaitAuctionResult.getCarWaitAuctionApiData().getCarBaseInfosList().size(); i++) {
                    mCarSelectBooleanList.add(false);
                }
                mWaitAuctionCarAdapter.notifyDataSetChanged();
                break;
            // This Api is issued only from init, so this case runs once per screen and fills the
            // session list.
            case GET_CAR_AUCTION_LISTS://获取拍卖信息
                CarAuctionInfoResult carAuctionInfoResult = fromJson(jsonStr, CarAuctionInfoResult.class);
                if (carAuctionInfoResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!carAuctionInfoResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // Replaced rather than appended, because each reply is the full car list of one
                // session.
                mMainAuctionList.clear();
                mMainAuctionList.addAll(carAuctionInfoResult.getCarAuctionInfoApiData().getCarAuctionInfoList());
                mAuctionCarAdapter.notifyDataSetChanged();

                // With no sessions, the four fields become empty strings, so later equals calls
                // and the time text still work. Otherwise the first session becomes the current
                // one.
                mSourceAndDateList.addAll(carAuctionInfoResult.getCarAuctionInfoApiData().getSourceAndDateList());
                if (mSourceAndDateList.isEmpty()) {
                    mTime = "";
                    mCity = "";
                    mSourceId = "";
                    mSourceType = "";
                } else {
                    auction_time_img.setVisibility(View.VISIBLE);
                    mTime = mSourceAndDateList.get(0).getAuctionDate();
                    mCity = mSourceAndDateList.get(0).getSourceArea();
                    mSourceId = mSourceAndDateList.get(0).getSourceId();
                    mSourceType = mSourceAndDateList.get(0).getSourceType();
                }
                // Shows the date over the area. With no sessions the text is just a line break.
                auction_time_text.setText(mTime + "\n" + mCity);

                // A tender source is one whose type is "2". The session counts as auctioning as
                // soon as one car has status 1, and the loop stops there.
                isTenderAuction = false;
                isAuctioning = false;
                if (mSourceType.equals("2")) {
                    isTenderAuction = true;//在招标
                }

                for (MainAuction mainAuction : mMainAuctionList) {
                    if (mainAuction.getStatus() == 1) {
                        isAuctioning = true;//在拍卖
                        break;
                    }
                }

                // The bottom bar and the joint-auction button are shown first, then hidden as
                // follows. For a non-tender source both stay visible. For a tender source that is
                // auctioning, the whole bar is hidden. For a tender source that is not auctioning,
                // only the joint-auction button is hidden.
                auctionBottomLayout.setVisibility(View.VISIBLE);
                auction_choose_together_auction.setVisibility(View.VISIBLE);
                //******招标是否显示底下一排功能字*****//
                if (isTenderAuction) {//在招标
                    if (isAuctioning) {//在拍卖，底下一排没有权限
                        auctionBottomLayout.setVisibility(View.GONE);
                    } else {//不在拍卖，隐藏联拍
                        auction_choose_together_auction.setVisibility(View.GONE);
                    }
                }

                break;
            // Same handling as the unfiltered load, except that the session list and the current
            // session fields are left as they are. The tender test therefore uses the mSourceType
            // chosen earlier.
            case GET_CAR_AUCTION_LIST_CONDITION://根据条件获取拍卖信息
                CarAuctionInfoResult carAuctionInfoResult1 = fromJson(jsonStr, CarAuctionInfoResult.class);
                if (carAuctionInfoResult1.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!carAuctionInfoResult1.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                mMainAuctionList.clear();
                mMainAuctionList.addAll(carAuctionInfoResult1.getCarAuctionInfoApiData().getCarAuctionInfoList());
                mAuctionCarAdapter.notifyDataSetChanged();


                isTenderAuction = false;
                isAuctioning = false;
                if (mSourceType.equals("2")) {
                    isTenderAuction = true;//在招标
                }

                for (MainAuction mainAuction : mMainAuctionList) {
                    if (mainAuction.getStatus() == 1) {
                        isAuctioning = true;//在拍卖
                        break;
                    }
                }

                auctionBottomLayout.setVisibility(View.VISIBLE);
                auction_choose_together_auction.setVisibility(View.VISIBLE);
                //******招标是否显示底下一排功能字*****//
                if (isTenderAuction) {//在招标
                    if (isAuctioning) {//在拍卖，底下一排没有权限
                        auctionBottomLayout.setVisibility(View.GONE);
                    } else {//不在拍卖，隐藏联拍
                        auction_choose_together_auction.setVisibility(View.GONE);
                    }
                }
                break;
            // Both cancel variants share one reply shape. Error code "-6" is tested before success
            // and has its own message. On success the current session is reloaded so the row shows
            // its new status.
            case CANCEL_AUCTION://取消拍卖
            case CANCEL_TENDER_AUCTION://退出招标
                Result cancelResult = fromJson(jsonStr, Result.class);
                if (cancelResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (cancelResult.getErrorcode().equals("-6")) {
                    showToast("拍卖中的车辆不允许取取消拍卖操作");
                    return;
                }
                if (cancelResult.isSuccess()) {
                    showToast("取消拍卖成功");
                    mApi = Api.GET_CAR_AUCTION_LIST_CONDITION;
                    loadData(mApi, true);
                } else {
                    showToast("取消拍卖失败");
                }
                break;
            // Error code "-6" gets its own message. Any other failure shows the generic
            // revoke-failed toast.
            case REVOKE_AUCTION://撤销拍卖
                Result revokeResult = fromJson(jsonStr, Result.class);
                if (revokeResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (revokeResult.getErrorcode().equals("-6")) {
                    showToast("拍卖中的车辆不允许取撤销拍卖操作");
                    return;
                }
                if (revokeResult.isSuccess()) {
                    showToast("撤消拍卖成功");
                    mApi = Api.GET_CAR_AUCTION_LIST_CONDITION;
                    loadData(mApi, true);
                } else {
                    showToast("撤消拍卖失败");
                }
                break;
            // Restore mirrors revoke: it handles "-6" first, and on success reloads the auctioned
            // list of the current session.
            case RESTOREAUCT_AUCTION://恢复拍卖
                Result restoreauctionResult = fromJson(jsonStr, Result.class);
                if (restoreauctionResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (restoreauctionResult.getErrorcode().equals("-6")) {
                    showToast("车辆正在拍卖无法恢复拍卖");
                    return;
                }
                if (restoreauctionResult.isSuccess()) {
                    showToast("恢复拍卖成功");
                    mApi = Api.GET_CAR_AUCTION_LIST_CONDITION;
                    loadData(mApi, true);
                } else {
                    showToast("恢复拍卖失败");
                }
                break;
            // Plain and tender put-up replies are handled the same way. On success the waiting
            // list restarts at page 1 with no selections, so the cars just put up drop out of it.
            // The waiting tab stays showing.
            case SHOOT_CAR://上拍
            case TENDER_SHOOT_CAR:
                Result shootResult = fromJson(jsonStr, Result.class);
                if (shootResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (shootResult.getErrorcode().equals("-6")) {
                    showToast("车辆正在拍卖无法上拍");
                    return;
                }
                if (shootResult.isSuccess()) {
                    showToast("上拍成功");
                    mPageNo = 1;
                    mIsCheckAll = false;
                    mCarSelectBooleanList.clear();
                    auction_check_car_text.setText("0辆");
                    auction_check_all_img.setImageResource(R.mipmap.ic_state_false);
                    mWaitAuctionList.clear();
                    mWaitAuctionCarAdapter.notifyDataSetChanged();
                    mCanLoadMore = true;
                    mApi = Api.GET_CAR_WAIT_AUCTION_LISTS;
                    loadData(mApi, true);
                } else {
                    showToast(R.string.system_anomaly);
                }
                break;
            // A successful check goes straight on to the put-up request, reusing the current
            // selections. The tender choice is read again from isTenderAuction when the reply
            // arrives.
            case CHECK_AUCTION://是否可以进行上拍操作，在此就执行上拍
                Result result = fromJson(jsonStr, Result.class);
                if (result.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (result.isSuccess()) {
                    if (isTenderAuction) {//招标上拍
                        mApi = Api.TENDER_SHOOT_CAR;
                    } else {
                        mApi = Api.SHOOT_CAR;
                    }
                    loadData(mApi, true);
                } else {
                    showToast("当前时间无法上拍车辆");
                }
                break;
            default:
                break;
        }
    }

    /**
     * On a failed request the refresh and load-more indicators are closed and a failed wait-list
     * page is stepped back. The lists and mApi stay as they were.
     */
    @Override
    protected void errorResponse() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // Load-more raises mPageNo before it requests. Example: a failed page 3 puts mPageNo back
        // to 2, so the next load-more asks for page 3 again. Page 1 is never lowered.
        if (mPageNo > 1 && mApi == Api.GET_CAR_WAIT_AUCTION_LISTS) {
            mPageNo--;
        }
    }

    /**
     * Routes every click that this activity listens for. The tab and action buttons each check the
     * current tab or a permission flag first.
     */
    @Override
    public void onClick(View v) {
        int ids = v.getId();
        switch (ids) {
            case R.id.title_back:
                finish();
                break;
            // Switching back to the auctioned tab happens only from the waiting tab. It reloads
            // the current session, shows the auctioned list and its bottom bar, and swaps the
            // header colours so the time text looks selected.
            case R.id.auction_time_text://更换为拍卖车辆列表
                if (!mIsAuctionCar) {
                    mApi = Api.GET_CAR_AUCTION_LIST_CONDITION;
                    loadData(mApi, true);

                    mIsAuctionCar = true;
                    mSwipeListView.setVisibility(View.VISIBLE);
                    auctionBottomLayout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    auctionBottomAuctionLayout.setVisibility(View.GONE);

                    auction_time_text.setTextColor(getResources().getColor(com.tz.common.R.color.black));
                    mAuctionTimeLayout.setBackgroundColor(getResources().getColor(com.tz.common.R.color.white));
                    auction_wait_auction.setTextColor(getResources().getColor(com.tz.common.R.color.gray));
                    auction_wait_auction.setBackgroundColor(getResources().getColor(R.color.gray_bg_color));
                    mAuctionCarAdapter.notifyDataSetChanged();
                }
                break;
            // The session picker opens only on the auctioned tab. It is given the session list
            // loaded in init.
            case R.id.auction_time_img://选择拍卖时间
                if (mIsAuctionCar) {
                    showCarAuctionDialog(mSourceAndDateList);
                }
                break;
            // Switching to the waiting tab happens only from the auctioned tab. It clears the
            // waiting list and its flags together, resets check-all and the counter, loads page 1,
            // then shows the refresh layout with the put-up bar.
            case R.id.auction_wait_auction://待拍卖车辆
                if (mIsAuctionCar) {
                    mPageNo = 1;
                    mIsCheckAll = false;
                    auction_check_car_text.setText("0辆");
                    auction_check_all_img.setImageResource(R.mipmap.ic_state_false);
                    mWaitAuctionList.clear();
                    mCarSelectBooleanList.clear();
                    mApi = Api.GET_CAR_WAIT_AUCTION_LISTS;
                    loadData(mApi, true);
                    mIsAuctionCar = false;
                    mSwipeListView.setVisibility(View.GONE);
                    auctionBottomLayout.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    auctionBottomAuctionLayout.setVisibility(View.VISIBLE);

                    auction_time_text.setTextColor(getResources().getColor(com.tz.common.R.color.gray));
                    mAuctionTimeLayout.setBackgroundColor(getResources().getColor(R.color.gray_bg_color));
                    auction_wait_auction.setTextColor(getResources().getColor(com.tz.common.R.color.black));
                    auction_wait_auction.setBackgroundColor(getResources().getColor(com.tz.common.R.color.white));
                    mWaitAuctionCarAdapter.notifyDataSetChanged();
                }
                break;
            // Needs the change-session permission. It passes the current session and the displayed
            // time text. A RESULT_OK from CHANGE_SERIAL triggers a reload.
            case R.id.auction_change_auction_num://更换拍卖场次
                if (changecarnum) {
                    Bundle bundle = new Bundle();
                    bundle.putString("time", mTime);
                    bundle.putString("city", mCity);
                    bundle.putString("sourceId", mSourceId);
                    bundle.putString("time_area", auction_time_text.getText().toString());
                    switchActivityForResult(NewAuctionSerialNumberActivity.class, CHANGE_SERIAL, bundle);
                } else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
            // Needs the joint-auction permission. It passes the current session to the
            // joint-auction screen, whose RESULT_OK triggers a reload.
            case R.id.auction_choose_together_auction://联拍
                if (cartune) {
                    Bundle bundle = new Bundle();
                    bundle.putString("time", mTime);
                    bundle.putString("city", mCity);
                    bundle.putString("sourceId", mSourceId);
                    switchActivityForResult(NewAuctionTogetherActivity.class, TOGETHER_AUCTION, bundle);
                } else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
            // When everything is already selected, this clears every flag. Otherwise it counts
            // cars whose detect status is 0 and remembers the first one. Example: statuses [1, 0,
            // 1, 0] give a count of 2 and index 1, so a dialog says 2 cars are undetected and
            // offers to open car 1 for assessment. Only a count of 0 selects all cars.
            case R.id.auction_check_all_layout://全选
                if (mIsCheckAll) {//取消全选
                    mIsCheckAll = false;
                    for (int i = 0; i < mCarSelectBooleanList.size(); i++) {
                        mCarSelectBooleanList.set(i, false);
                    }
                    auction_check_all_img.setImageResource(R.mipmap.ic_state_false);
                    auction_check_car_text.setText("0辆");
                } else {
                    int isAllTure = 0;
                    int index = 0;
                    for (int i = 0; i < mWaitAuctionList.size(); i++) {
                        if (mWaitAuctionList.get(i).getDetectStatus() == 0) {
                            if (isAllTure == 0) {
                                index = i;
                            }
                            isAllTure++;
                        }
                    }
                    if (isAllTure == 0) {
                        mIsCheckAll = true;
                        // Check-all does not look at the appraiser field. A selected car without
                        // an appraiser is caught later by the put-up click.
                        for (int i = 0; i < mCarSelectBooleanList.size(); i++) {
                            mCarSelectBooleanList.set(i, true);
                        }
                        auction_check_all_img.setImageResource(R.mipmap.ic_state_true);
                        auction_check_car_text.setText(mCarSelectBooleanList.size() + "辆");
                    } else {
                        notCheckDialog(index, isAllTure);
                    }
                }
                mWaitAuctionCarAdapter.notifyDataSetChanged();
                break;
            // Put-up needs the put-up permission. It rejects the request if any selected car has
            // an empty appraiser, and shows a prompt if nothing is selected.
            case R.id.up_auction_car_btn://上拍车辆
                if (auction) {
                    boolean tag = false;
                    for (int i = 0; i < mCarSelectBooleanList.size(); i++) {
                        if (mCarSelectBooleanList.get(i) && CommonUtils.isEmpty(mWaitAuctionList.get(i).getAccountUser())) {
                            tag = true;
                            break;
                        }
                    }
                    if (tag) {
                        showToast("该车没有评估师，不能上拍~");
                        return;
                    }
                    // The loop leaves isAllFalse true when at least one flag is true.
                    Boolean isAllFalse = false;
                    for (Boolean mCarSelectBoolean : mCarSelectBooleanList) {
                        if (mCarSelectBoolean) {
                            isAllFalse = true;
                            break;
                        }
                    }
                    if (isAllFalse) {
                        // When Globals.isDevelopmentBoard is set, a plain put-up is sent without
                        // the time check. A tender put-up is always sent directly. Otherwise
                        // CHECK_AUCTION goes first, and disposeResult then issues SHOOT_CAR.
                        if (Globals.isDevelopmentBoard) {
                            if (isTenderAuction) {//招标上拍
                                mApi = Api.TENDER_SHOOT_CAR;
                            } else {
                                mApi = Api.SHOOT_CAR;
                            }
                            loadData(mApi, true);
                        } else {
                            if (isTenderAuction) {//招标上拍
                                mApi = Api.TENDER_SHOOT_CAR;
                            } else {
                                mApi = Api.CHECK_AUCTION;
                            }
                            loadData(mApi, true);
                        }
                    } else {
                        showToast("请选择要上拍的车辆");
                    }
                } else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
        }
    }

    /**
     * Pull-to-refresh restarts the waiting list at page 1 with every selection cleared. The
     * indicator is closed here right after the request is issued. disposeResult and errorResponse
     * close it again when the request ends.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPageNo = 1;
        mIsCheckAll = false;
        mCarSelectBooleanList.clear();
        auction_check_car_text.setText("0辆");
        auction_check_all_img.setImageResource(R.mipmap.ic_state_false);
        mWaitAuctionList.clear();
        mWaitAuctionCarAdapter.notifyDataSetChanged();
        mCanLoadMore = true;
        mApi = Api.GET_CAR_WAIT_AUCTION_LISTS;
        loadData(mApi, true);
        mRefreshLayout.endRefreshing();
    }

    /**
     * Returns true while a further page request is issued, which keeps the footer spinner until
     * the reply. When load-more is off, it closes the footer and returns false.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {//加载更多
        if (mCanLoadMore) {
            mPageNo += 1;
            mApi = Api.GET_CAR_WAIT_AUCTION_LISTS;
            loadData(mApi, true);
            return true;
        } else {
            mRefreshLayout.endLoadingMore();
            return false;
        }
    }

    /**
     * Adapter for the auctioned list, showing each MainAuction through its first base record.
     * Every getView call inflates a new row view instead of reusing convertView, so each row's
     * layout and listeners are set from scratch.
     */
    private class AuctionCarAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private List<MainAuction> mCarDealInfoList;
        private int mImgWidth, mImgHeight;
        private int mListType;

        AuctionCarAdapter(Context context, List<MainAuction> carDealInfoList) {
            this.mLayoutInflater = LayoutInflater.from(context);
            this.mContext = context;
            this.mCarDealInfoList = carDealInfoList;
            /**
             * 设置图片的宽度和高度
             */
            setImgSize();
        }

        /**
         * The thumbnail takes about a 3.4th of the screen width at a 4:3 ratio. Example: a width
         * of 1080 gives 1080 / 3.4 = 317.6, cast to 317, and a height of 317 * 3 / 4 = 237 by
         * integer division.
         */
        private void setImgSize() {
            mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
            mImgHeight = mImgWidth * 3 / 4;
        }

        /**
         * 获取列表项的数量
         */
        @Override
        public int getCount() {
            return this.mCarDealInfoList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = mLayoutInflater.inflate(R.layout.item_new_auction_car, null);
            ViewHolder holder = new ViewHolder();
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
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
            holder.auction_car_layout.setLayoutParams(lp);
            String imgUrl = "";
            // The joint-auction badge shows only for entries holding more than one base record.
            if (mCarDealInfoList.get(position).getMainAuctionBaseInfosList().size() > 1) {
                holder.ic_together_auction_img.setVisibility(View.VISIBLE);
            } else {
                holder.ic_together_auction_img.setVisibility(View.GONE);
            }
            // Text and image come from the first base record. With no records the texts keep their
            // layout defaults and the image URL stays empty.
            if (!mCarDealInfoList.get(position).getMainAuctionBaseInfosList().isEmpty()) {
                // The image comes from the base picture's image_zq when that object is present.
                // Otherwise it falls back to the first gallery image, and with neither the URL
                // stays empty.
                if (mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getCarBasePicture() != null) {
                    imgUrl = mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getCarBasePicture().getImage_zq();
                } else if (!mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getMainAuctionGalleryImagesList().isEmpty()) {
                    imgUrl = mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getMainAuctionGalleryImagesList().get(0).getImage();
                }
                holder.auctionCarName.setText(mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getChexing());
                holder.auction_car_from.setText("车辆来源：" + mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getShopName());
                holder.auction_car_up_data_time.setText("更新时间：" + mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getUpdateTime());
                holder.auction_appraiser.setText("评估师：" + mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getAccountUser());
                holder.auction_num.setText(mCarDealInfoList.get(position).getAuctionIndex() + "");
            }
            System.out.println(position + "===imgUrl==:" + imgUrl);
            // A URL that already starts with the pic_domain_start resource is loaded as it is. Any
            // other value, including an empty one, is prefixed with Globals.mPicDomain.
            if (imgUrl.startsWith(getString(R.string.pic_domain_start))) {
                ImageLoader.getInstance().displayImage(imgUrl, holder.auctionCarImg, CommonUtils.optionsList());
            } else {
                ImageLoader.getInstance()
                        .displayImage(Globals.mPicDomain + imgUrl, holder.auctionCarImg, CommonUtils.optionsList());
            }
            String text = "";
            // Maps the auction status code to its label. Any code not listed, such as 4, shows
            // 待拍卖.
            switch (mCarDealInfoList.get(position).getStatus()) {
                case 0:
                    text = "未拍卖";
                    break;
                case 1:
                    text = "正在拍卖";
                    break;
                case 2:
                    text = "已成交";
                    break;
                case 3:
                    text = "流拍";
                    break;
                case 102:
                    text = "线下成交";
                    break;
                case 103:
                    text = "买家违约";
                    break;
                case 106:
                    text = "卖家违约";
                    break;
                case 107:
                    text = "买家违约待确认";
                    break;
                case 108:
                    text = "卖家违约待确认";
                    break;
                case -1:
                    text = "撤销拍卖";
                    break;
                default:
                    text = "待拍卖";
                    break;
            }
            // Only status -1 turns the second swipe button into restore. Every other status labels
            // it revoke, matching the choice made in its click handler.
            switch (mCarDealInfoList.get(position).getStatus()) {
                case 1:
                    holder.item_revoke_auction_text.setText("撤销拍卖");
                    break;
                case 2:
                    holder.item_revoke_auction_text.setText("撤销拍卖");
                    break;
                case -1:
                    holder.item_revoke_auction_text.setText("恢复拍卖");
                    break;
                case 0:
                    holder.item_revoke_auction_text.setText("撤销拍卖");
                    break;
                default:
                    holder.item_revoke_auction_text.setText("撤销拍卖");
                    break;
            }


            holder.auction_status.setText(text);
            // The right panel takes the swipe list's right view width, so a swipe uncovers exactly
            // both buttons. Each button is 150 pixels wide, since LayoutParams sizes are in
            // pixels.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(mSwipeListView.getRightViewWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
            holder.item_right.setLayoutParams(lp1);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.itemCancelAuctionText.setLayoutParams(lp2);
            holder.itemRevokeAuctionText.setLayoutParams(lp2);
            // For a tender source, a car with status 1 or -1 cannot be cancelled. In every other
            // case the id is stored before the dialog, because the dialog's confirm only picks the
            // Api and the id is read later by initParams.
            holder.itemCancelAuctionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTenderAuction &&
                            (mCarDealInfoList.get(position).getStatus() == 1 || mCarDealInfoList.get(position).getStatus() == -1)) {
                        ToastUtil.showText(NewAuctionCarListActivity.this, "该车无法取消拍卖");
                    } else {
                        mAuctionCarId = mCarDealInfoList.get(position).getAuctionCarId();
                        makeSureDialog(position, CANCEL_AUCTION);
                    }
                }
            });
            // Revoke and restore are refused for every tender car. Otherwise status -1 opens the
            // restore dialog and any other status opens the revoke dialog.
            holder.itemRevokeAuctionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTenderAuction) {
                        ToastUtil.showText(NewAuctionCarListActivity.this, "该车无法撤销拍卖");
                    } else {
                        mAuctionCarId = mCarDealInfoList.get(position).getAuctionCarId();

                        if (mCarDealInfoList.get(position).getStatus() == -1) {
                            makeSureDialog(position, RECOVERY_AUCTION);
                        } else {
                            makeSureDialog(position, REVOKE_AUCTION);
                        }

                    }
                }
            });

            // The selection image is used only by the waiting list, so it is hidden here.
            holder.auction_car_status_img.setVisibility(View.GONE);

            return view;
        }

        /**
         * Per-row view references. In this adapter they are filled once per inflated row and
         * stored as the view tag.
         */
        private class ViewHolder {
            ImageView ic_together_auction_img, auction_car_status_img;
            ImageView auctionCarImg;
            RelativeLayout auction_car_layout;
            TextView auctionCarName, auction_car_from, auction_car_up_data_time, auction_appraiser, auction_num, auction_status;
            TextView item_revoke_auction_text;
            LinearLayout item_right;
            LinearLayout itemCancelAuctionText, itemRevokeAuctionText;
        }
    }

    /**
     * Adapter for the waiting list. It reuses convertView through the ViewHolder tag, so every
     * text, image and listener below is set again on each call to overwrite what the recycled row
     * last showed.
     */
    private class AuctionWaitCarAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private List<MainAuctionBaseInfos> mCarDealInfoList;
        private int mImgWidth, mImgHeight;
        private int mListType;

        AuctionWaitCarAdapter(Context context, List<MainAuctionBaseInfos> carDealInfoList) {
            this.mLayoutInflater = LayoutInflater.from(context);
            this.mContext = context;
            this.mCarDealInfoList = carDealInfoList;
            /**
             * 设置图片的宽度和高度
             */
            setImgSize();
        }

        /**
         * Same thumbnail size as the auctioned list: about a 3.4th of the screen width, at a 4:3
         * ratio.
         */
        private void setImgSize() {
            mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
            mImgHeight = mImgWidth * 3 / 4;
        }

        /**
         * 获取列表项的数量
         */
        @Override
        public int getCount() {
            return this.mCarDealInfoList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AuctionWaitCarAdapter.ViewHolder holder = null;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_new_auction_car, null);
                holder = new AuctionWaitCarAdapter.ViewHolder();
                holder.auction_car_layout = (RelativeLayout) convertView.findViewById(R.id.auction_car_layout);
                holder.new_auction_car_layout = (LinearLayout) convertView.findViewById(R.id.new_auction_car_layout);
                holder.auction_car_status_img = (ImageView) convertView.findViewById(R.id.auction_car_status_img);
                holder.auctionCarImg = (ImageView) convertView.findViewById(R.id.auction_car_img);
                holder.auctionCarName = (TextView) convertView.findViewById(R.id.auction_car_name);
                holder.auction_car_from = (TextView) convertView.findViewById(R.id.auction_car_from);
                holder.auction_car_up_data_time = (TextView) convertView.findViewById(R.id.auction_car_up_data_time);
                holder.auction_appraiser = (TextView) convertView.findViewById(R.id.auction_appraiser);
                holder.auction_num_text = (TextView) convertView.findViewById(R.id.auction_num_text);
                holder.auction_num = (TextView) convertView.findViewById(R.id.auction_num);
                holder.auction_status = (TextView) convertView.findViewById(R.id.auction_status);
                convertView.setTag(holder);
            } else {
                holder = (AuctionWaitCarAdapter.ViewHolder) convertView.getTag();
            }


            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
            holder.auction_car_layout.setLayoutParams(lp);
            String imgUrl = "";
            // Image choice follows the same order as the auctioned adapter: base picture, then
            // first gallery image, then empty.
            if (mCarDealInfoList.get(position).getCarBasePicture() != null) {
                imgUrl = mCarDealInfoList.get(position).getCarBasePicture().getImage_zq();
            } else if (!mCarDealInfoList.get(position).getMainAuctionGalleryImagesList().isEmpty()) {
                imgUrl = mCarDealInfoList.get(position).getMainAuctionGalleryImagesList().get(0).getImage();
            }
            if (imgUrl.startsWith(getString(R.string.pic_domain_start))) {
                ImageLoader.getInstance().displayImage(imgUrl, holder.auctionCarImg, CommonUtils.optionsList());
            } else {
                ImageLoader.getInstance()
                        .displayImage(Globals.mPicDomain + imgUrl, holder.auctionCarImg, CommonUtils.optionsList());
            }
            holder.auctionCarName.setText(mCarDealInfoList.get(position).getChexing());
            holder.auction_car_from.setText("车辆来源：" + mCarDealInfoList.get(position).getShopName());
            holder.auction_car_up_data_time.setText("更新时间：" + mCarDealInfoList.get(position).getUpdateTime());
            holder.auction_appraiser.setText("评估师：" + mCarDealInfoList.get(position).getAccountUser());
            // The number slot of the shared row layout is relabelled as detect status here. Status
            // 1 shows detected, and any other value shows undetected.
            holder.auction_num_text.setText("检测状态：");
            if (mCarDealInfoList.get(position).getDetectStatus() == 1) {
                holder.auction_num.setText("已检测");
            } else {
                holder.auction_num.setText("未检测");
            }
            String text2 = "";
            // Same status labels as the auctioned list, read from this car's mod status.
            switch (mCarDealInfoList.get(position).getModStatus()) {
                case 0:
                    text2 = "未拍卖";
                    break;
                case 1:
                    text2 = "正在拍卖";
                    break;
                case 2:
                    text2 = "已成交";
                    break;
                case 3:
                    text2 = "流拍";
                    break;
                case 102:
                    text2 = "线下成交";
                    break;
                case 103:
                    text2 = "买家违约";
                    break;
                case 106:
                    text2 = "卖家违约";
                    break;
                case 107:
                    text2 = "买家违约待确认";
                    break;
                case 108:
                    text2 = "卖家违约待确认";
                    break;
                case -1:
                    text2 = "撤销拍卖";
                    break;
                default:
                    text2 = "待拍卖";
                    break;
            }
            holder.auction_status.setText(text2);
            holder.auction_car_status_img.setVisibility(View.VISIBLE);
            // Reads the flag at the same position, so this relies on mCarSelectBooleanList having
            // at least as many entries as the adapter's list.
            if (mCarSelectBooleanList.get(position)) {
                holder.auction_car_status_img.setImageResource(R.mipmap.ic_state_true);
            } else {
                holder.auction_car_status_img.setImageResource(R.mipmap.ic_state_false);
            }
            holder.auction_car_status_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A detected car toggles its flag. Selecting also needs a non-empty appraiser,
                    // otherwise a toast shows and the flag stays false. The selected count is then
                    // recounted. Example: with 3 cars, selecting two shows "2辆" with check-all
                    // off, and selecting the third makes 3 equal 3, which turns check-all on.
                    if (mCarDealInfoList.get(position).getDetectStatus() == 1) {
                        if (mCarSelectBooleanList.get(position)) {
                            mCarSelectBooleanList.set(position, false);
                        } else {
                            if (CommonUtils.isEmpty(mCarDealInfoList.get(position).getAccountUser())) {
                                showToast("该车没有评估师，不能上拍~");
                            } else {
                                mCarSelectBooleanList.set(position, true);
                            }
                        }
                        mWaitAuctionCarAdapter.notifyDataSetChanged();
                        int isAllTure = 0;
                        for (Boolean mCarSelectBoolean : mCarSelectBooleanList) {
                            if (mCarSelectBoolean) {
                                isAllTure++;
                            }
                        }
                        mIsCheckAll = isAllTure == mCarSelectBooleanList.size();
                        if (isAllTure == mCarSelectBooleanList.size()) {
                            auction_check_all_img.setImageResource(R.mipmap.ic_state_true);
                        } else {
                            auction_check_all_img.setImageResource(R.mipmap.ic_state_false);
                        }
                        auction_check_car_text.setText(isAllTure + "辆");
                    } else {
                        // Tapping the checkbox of an undetected car does not select it. It offers
                        // to open the assessment screen instead.
                        makeSureDialog(position);
                    }
                }
            });
            // Tapping the row body opens the assessment screen for this car with request 18.
            // onActivityResult then reloads the waiting list from page 1.
            holder.new_auction_car_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//待拍卖车辆跳转
                    Bundle bundle = new Bundle();
                    bundle.putString("baseCarId", mCarDealInfoList.get(position).getBaseCarId());
                    bundle.putString("chexing", mCarDealInfoList.get(position).getChexing());
                    bundle.putString("shopName", mCarDealInfoList.get(position).getShopName());
                    bundle.putString("createTime", mCarDealInfoList.get(position).getCreateTime());
                    bundle.putString("accountUser", mCarDealInfoList.get(position).getAccountUser());
                    bundle.putString("status", mCarDealInfoList.get(position).getDetectStatus() + "");
                    bundle.putInt("auction_status", mCarDealInfoList.get(position).getModStatus());
                    bundle.putInt("assess_from_type", 1);
                    bundle.putString("city", mCity);
                    bundle.putString("sourceId", mSourceId);
                    switchActivityForResult(NewAssessActivity.class, 18, bundle, 18);
                }
            });

            return convertView;
        }

        /**
         * Per-row view references reused through the view tag. Only some of the fields are bound
         * in this adapter.
         */
        private class ViewHolder {
            ImageView auction_car_status_img;
            ImageView auctionCarImg;
            LinearLayout itemCancelAuctionText, itemRevokeAuctionText;
            RelativeLayout auction_car_layout;
            LinearLayout item_right;
            LinearLayout new_auction_car_layout;
            TextView auctionCarName, auction_car_from, auction_car_up_data_time, auction_appraiser, auction_num, auction_status;
            TextView item_revoke_auction_text,auction_num_text;
        }
    }

    /**
     * Confirm dialog for cancel, restore and revoke on an auctioned row. On confirm it picks the
     * Api and loads. The negative button has no listener, so it only closes the dialog.
     */
    private void makeSureDialog(final int postion, final int type) {//取消、撤销、恢复拍卖弹出框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.system_prompt_message));

        if (type == CANCEL_AUCTION) {
            builder.setMessage("确认要取消拍卖？");
        } else if (type == RECOVERY_AUCTION) {
            builder.setMessage("确认要恢复拍卖？");
        } else {
            builder.setMessage("确认要撤销拍卖？");
        }
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (type == CANCEL_AUCTION) {
                    // A tender car that has not yet been auctioned (status 0) is cancelled through
                    // CANCEL_TENDER_AUCTION. Every other cancel uses CANCEL_AUCTION. Both are
                    // handled by the same reply case.
                    if (isTenderAuction && mMainAuctionList.get(postion).getStatus() == 0) {
                        mApi = Api.CANCEL_TENDER_AUCTION;
                    } else {
                        mApi = Api.CANCEL_AUCTION;
                    }
                } else if (type == RECOVERY_AUCTION) {
                    mApi = Api.RESTOREAUCT_AUCTION;
                } else {
                    mApi = Api.REVOKE_AUCTION;
                }
                loadData(mApi, true);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * Single-car version used from the waiting-list checkbox. On confirm it opens the assessment
     * screen for that car with request 18, then dismisses.
     */
    private void makeSureDialog(final int postion) {//待拍卖车辆未检测弹出框
        IosDialog.Builder builder = new IosDialog.Builder(this);
        builder.setTitle(getString(R.string.system_prompt_message));
        builder.setMessage("该车尚未检测，请先完成检测。\n是否先检测？");
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("baseCarId", mWaitAuctionList.get(postion).getBaseCarId());
                bundle.putString("chexing", mWaitAuctionList.get(postion).getChexing());
                bundle.putString("shopName", mWaitAuctionList.get(postion).getShopName());
                bundle.putString("createTime", mWaitAuctionList.get(postion).getCreateTime());
                bundle.putString("accountUser", mWaitAuctionList.get(postion).getAccountUser());
                bundle.putString("status", mWaitAuctionList.get(postion).getDetectStatus() + "");
                bundle.putInt("auction_status", mWaitAuctionList.get(postion).getModStatus());
                bundle.putInt("assess_from_type", 1);
                bundle.putString("city", mCity);
                bundle.putString("sourceId", mSourceId);
                switchActivityForResult(NewAssessActivity.class, 18, bundle, 18);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * Used by check-all when some cars are undetected. The message shows the count, and confirm
     * opens the first undetected car found by onClick for assessment.
     */
    private void notCheckDialog(final int postion, int allFalse) {//待拍卖车辆未检测弹出框
        IosDialog.Builder builder = new IosDialog.Builder(this);
        builder.setTitle(getString(R.string.system_prompt_message));
        builder.setMessage("您有" + allFalse + "辆车尚未检测，请先完成检测。\n是否先检测？");
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("baseCarId", mWaitAuctionList.get(postion).getBaseCarId());
                bundle.putString("chexing", mWaitAuctionList.get(postion).getChexing());
                bundle.putString("shopName", mWaitAuctionList.get(postion).getShopName());
                bundle.putString("createTime", mWaitAuctionList.get(postion).getCreateTime());
                bundle.putString("accountUser", mWaitAuctionList.get(postion).getAccountUser());
                bundle.putString("status", mWaitAuctionList.get(postion).getDetectStatus() + "");
                bundle.putInt("auction_status", mWaitAuctionList.get(postion).getModStatus());
                bundle.putInt("assess_from_type", 1);
                bundle.putString("city", mCity);
                bundle.putString("sourceId", mSourceId);
                switchActivityForResult(NewAssessActivity.class, 18, bundle, 18);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * Session picker over the list loaded in init. Choosing an entry replaces all four session
     * fields and the header text, then reloads the auctioned list for that session.
     */
    private void showCarAuctionDialog(final List<SourceAndDate> sourceAndDateList) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_car_auction_data, null);
        builder.setView(view);
        final android.support.v7.app.AlertDialog dialog = builder.show();
        TextView cancel = (TextView) view.findViewById(R.id.car_auction_car_cancel);
        ListView auctionDataList = (ListView) view.findViewById(R.id.car_auction_list);
        auctionDataList.setAdapter(new CarAuctionDateAdapter(this, sourceAndDateList));

        auctionDataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTime = sourceAndDateList.get(position).getAuctionDate();
                mCity = sourceAndDateList.get(position).getSourceArea();
                mSourceId = sourceAndDateList.get(position).getSourceId();
                // mSourceType is updated together with the date and area, because the
                // GET_CAR_AUCTION_LIST_CONDITION reply reads it to decide whether the new session
                // is a tender.
                mSourceType = sourceAndDateList.get(position).getSourceType();
                auction_time_text.setText(mTime + "\n" + mCity);
                dialog.dismiss();
                mApi = Api.GET_CAR_AUCTION_LIST_CONDITION;
                loadData(mApi, true);

            }
        });

        // Cancel only closes the picker and leaves the current session as it was.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
