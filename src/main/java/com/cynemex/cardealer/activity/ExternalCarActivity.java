/*
 * Shows a paged, filterable list of externally sourced cars and lets the user send an auction
 * result for a single car. init builds the views and starts the first page load; every request
 * goes through loadData, with the shared mApi field choosing which parameters initParams adds, and
 * the same Api value choosing how disposeResult parses the reply. Filter state lives in fields:
 * status position, two date ranges, source id and the title search text. reloadData resets paging
 * before a fresh load, while load-more advances mPageNo and rolls it back on failure or on an
 * empty page. Typed VIN fragments trigger a suggestion lookup shown in a popup, and a row's swipe
 * button sends CALL_BACK_RESULT and then reloads the list.
 */
package com.cynemex.cardealer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.TransferVINListAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.ExternalCar;
import com.cynemex.cardealer.result.ExternalCarResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.VINListResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.SwipeListView;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 外部车辆列表
 */
public class ExternalCarActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "ExternalCarActivity";
    // 刷新控件
    private BGARefreshLayout mRefreshLayout;

    /**
     * Backing list for the adapter; the same instance is handed to ExternalCarAdapter, so
     * reloadData clears it and disposeResult appends pages to it, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<ExternalCar> mExternalCarList;

    private DrawerLayout mDrawerLayout;
    private TextView mTransferStatusText;
    private ImageView mTransferStatusImg;
    private ExternalCarAdapter mExternalCarAdapter;
    private SwipeListView mSwipeListView;
    private TextView external_car_from;

    /**
     * Becomes false once a page after the first comes back empty, which makes later load-more
     * gestures stop at once; only reloadData sets it back to true.
     */
    private boolean mCanLoadMore = true;
    /**
     * True while the current info-list request fetches a further page: a failure then undoes the
     * page increment, and initParams leaves the search box text in place.
     */
    private boolean mLoadMore;
    /**
     * One-based page number sent as "page" with a fixed "rows" of 10; reloadData resets it to 1.
     */
    private int mPageNo;
    /**
     * Last request type started; initParams builds parameters from this value, so it must be set
     * before each loadData call, and errorResponse checks it to decide whether to undo a page
     * increment.
     */
    private Api mApi;
    private LinearLayout mNoMessageLayout;

    //切换筛选状态界面
    private PopupWindow mShowStatusPopWindow;
    /**
     * Selected send-result filter: 0 all, 1 sent, 2 not sent, 3 failed, which initParams maps to
     * status "", "1", "0" and "-1".
     */
    private int mStatusPosition = 0;

    private TextView mTransferScreenStartTime;
    private TextView mTransferScreenEndTime;

    /**
     * Creation date range from the drawer picker; an empty string sends the parameter blank, and
     * the reset button restores the empty value.
     */
    private String mStartTime = "";
    private String mEndTime = "";

    private ImageView mTransferScreenImg;

    private TextView transfer_screen_reset_text;

    private TextView transfer_screen_complete_text;

    private ImageView transfer_status_all_img;
    private TextView transfer_status_all_text;
    private ImageView transfer_status_sure_img;
    private TextView transfer_status_sure_text;
    private ImageView transfer_status_not_sure_img;
    private TextView transfer_status_not_sure_text;
    private ImageView transfer_status_not_pass_img;
    private TextView transfer_status_not_pass_text;

    private EditText titleSearchEdit;

    private ImageView title_clean_edit_img;
    //日期选择控件
    private TimePickerView pvCustomTime;

    /**
     * When true, the info-list request filters only by the title box text and blanks the status,
     * source and creation date parameters.
     */
    private boolean mSearchUseEdit;

    private TextView transfer_auction_start_time;
    private TextView transfer_auction_end_time;

    /**
     * Targets for the single shared date picker; the click handler stores one of these in
     * textStatus before opening the picker, and onTimeSelect writes the chosen date to the
     * matching field.
     */
    private static final int START_TIME = 1;
    private static final int END_TIME = 2;
    private static final int AUCTION_START_TIME = 3;
    private static final int AUCTION_END_TIME = 4;

    private int textStatus;

    private String mAuctionStartTime = "";
    private String mAuctionEndTime = "";

    /**
     * Source chosen in SiteActivity; the request sends only mCarFromId, where 0 means no source
     * filter and is sent as an empty basesourceid.
     */
    private String mExternalCarFrom;
    private int mCarFromId;

    /**
     * Auction id and key id of the row whose send button was tapped last; initParams reads them
     * for CALL_BACK_RESULT.
     */
    private String mAuctionId = "";
    private String mKeyId = "";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_external_car;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);

        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locking the drawer closed stops the user from swiping it open, so it opens only through
        // openDrawer when the filter button is tapped.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        findViewById(R.id.transfer_status_text_layout).setOnClickListener(this);
        findViewById(R.id.transfer_screen_text_layout).setOnClickListener(this);
        mTransferStatusText = (TextView) findViewById(R.id.transfer_status_text);
        mTransferStatusImg = (ImageView) findViewById(R.id.transfer_status_img);

        mSwipeListView = (SwipeListView) findViewById(R.id.swipe_list_view);
        // Width of the area a swipe reveals; the adapter reads it back through getRightViewWidth
        // to size each row's right-hand layouts.
        mSwipeListView.setRightViewWidth(150);
        mExternalCarList = new ArrayList<>();
        // The adapter shares mExternalCarList rather than holding its own copy, so the list must
        // only be changed from this activity followed by notifyDataSetChanged.
        mExternalCarAdapter = new ExternalCarAdapter(this, mExternalCarList);
        mSwipeListView.setAdapter(mExternalCarAdapter);

        external_car_from = (TextView) findViewById(R.id.external_car_from);

        mTransferScreenStartTime = (TextView) findViewById(R.id.transfer_screen_start_time);
        mTransferScreenEndTime = (TextView) findViewById(R.id.transfer_screen_end_time);
        transfer_auction_start_time = (TextView) findViewById(R.id.transfer_auction_start_time);
        transfer_auction_end_time = (TextView) findViewById(R.id.transfer_auction_end_time);
        external_car_from.setOnClickListener(this);
        mTransferScreenStartTime.setOnClickListener(this);
        mTransferScreenEndTime.setOnClickListener(this);
        transfer_auction_start_time.setOnClickListener(this);
        transfer_auction_end_time.setOnClickListener(this);
        transfer_screen_reset_text = (TextView) findViewById(R.id.transfer_screen_reset_text);
        transfer_screen_complete_text = (TextView) findViewById(R.id.transfer_screen_complete_text);
        transfer_screen_reset_text.setOnClickListener(this);
        transfer_screen_complete_text.setOnClickListener(this);

        LinearLayout transferScreenLayout = (LinearLayout) findViewById(R.id.transfer_screen_layout);
        transferScreenLayout.setOnClickListener(this);

        mTransferScreenImg = (ImageView) findViewById(R.id.transfer_screen_img);
        title_clean_edit_img = (ImageView) findViewById(R.id.title_clean_edit_img);
        title_clean_edit_img.setOnClickListener(this);

        // Every drawer callback is empty; filters take effect only through the complete button,
        // not when the drawer closes.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The first load starts on page 1 of the info list with every filter empty and
        // mSearchUseEdit false.
        mPageNo = 1;
        mApi = Api.GET_API_CAR_INFO_LIST;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        titleSearchEdit = (EditText) findViewById(R.id.title_search_edit);
        titleSearchEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The 17-character cap matches the length of a standard VIN.
        titleSearchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        titleSearchEdit.setHint(getString(R.string.transfer_edit_hint));
        titleSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke leaving 6 to 16 characters starts a suggestion lookup. At exactly
                // 17 characters no lookup runs, so a full VIN must be searched with the keyboard
                // search action. Programmatic setText calls pass through here too.
                if (s.length() > 5 && s.length() < 17) {
                    mApi = Api.GET_API_CAR_FVIN_LIST;
                    loadData(mApi, false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        titleSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Search requires at least six characters; returning false for shorter text
                    // leaves the editor action unhandled after the toast.
                    if (titleSearchEdit.length() > 5) {
                        mSearchUseEdit = true;
                        reloadData();
                    } else {
                        showNewToast("至少输入6位才能搜索");
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // The status popup is rebuilt on each tap; the four status cases below can only be
            // reached from its rows, so mShowStatusPopWindow is set by then.
            case R.id.transfer_status_text_layout:
                showStatusPopItem();
                break;
            case R.id.transfer_screen_text_layout:
                mDrawerLayout.openDrawer(Gravity.END);
                break;
            // Each status choice closes the popup, stores the position, restyles the popup rows
            // and the header, sets the arrow back to down, and then leaves VIN search mode with
            // the box cleared before reloading page 1. The arrow is set after showTransferStatus
            // because that method shows the up arrow.
            case R.id.transfer_status_all_text:
                mShowStatusPopWindow.dismiss();
                mStatusPosition = 0;
                showTransferStatus(mStatusPosition);
                mTransferStatusImg.setImageResource(R.mipmap.down_triangle_grey);
                mSearchUseEdit = false;
                titleSearchEdit.setText("");
                reloadData();
                break;
            case R.id.transfer_status_sure_text:
                mShowStatusPopWindow.dismiss();
                mStatusPosition = 1;
                showTransferStatus(mStatusPosition);
                mTransferStatusImg.setImageResource(R.mipmap.down_triangle_blue);
                mSearchUseEdit = false;
                titleSearchEdit.setText("");
                reloadData();
                break;
            case R.id.transfer_status_not_sure_text:
                mShowStatusPopWindow.dismiss();
                mStatusPosition = 2;
                showTransferStatus(mStatusPosition);
                mTransferStatusImg.setImageResource(R.mipmap.down_triangle_blue);
                mSearchUseEdit = false;
                titleSearchEdit.setText("");
                reloadData();
                break;
            case R.id.transfer_status_not_pass_text:
                mShowStatusPopWindow.dismiss();
                mStatusPosition = 3;
                showTransferStatus(mStatusPosition);
                mTransferStatusImg.setImageResource(R.mipmap.down_triangle_blue);
                mSearchUseEdit = false;
                titleSearchEdit.setText("");
                reloadData();
                break;
            // Reset clears the source and both date ranges and greys the filter icon, but it does
            // not reload; the cleared filters apply on the next complete tap. The status filter
            // and search text are not touched.
            case R.id.transfer_screen_reset_text:
                mExternalCarFrom = "";
                external_car_from.setText("车辆来源");
                mStartTime = "";
                mTransferScreenStartTime.setText("开始日期");
                mEndTime = "";
                mTransferScreenEndTime.setText("结束日期");

                transfer_auction_start_time.setText("开始日期");
                transfer_auction_end_time.setText("结束日期");
                mAuctionStartTime = "";
                mAuctionEndTime = "";

                mTransferScreenImg.setImageResource(R.mipmap.screen_grey);
                mCarFromId = 0;
                break;
            // Complete closes the drawer, marks the filter icon blue whether or not any filter is
            // set, and reloads with the drawer filters in place of the search text.
            case R.id.transfer_screen_complete_text:
                mDrawerLayout.closeDrawers();
                mTransferScreenImg.setImageResource(R.mipmap.screen_blue);
                mSearchUseEdit = false;
                titleSearchEdit.setText("");
                reloadData();
                break;
            // Each date field only records which field is being edited and then opens a newly
            // built picker.
            case R.id.transfer_screen_start_time:
                textStatus = START_TIME;
                initCustomTimePicker();
                break;
            case R.id.transfer_screen_end_time:
                textStatus = END_TIME;
                initCustomTimePicker();
                break;
            case R.id.transfer_auction_start_time:
                textStatus = AUCTION_START_TIME;
                initCustomTimePicker();
                break;
            case R.id.transfer_auction_end_time:
                textStatus = AUCTION_END_TIME;
                initCustomTimePicker();
                break;
            // Clearing runs only when there is text, so tapping on an empty box does not cause a
            // reload.
            case R.id.title_clean_edit_img:
                if (!titleSearchEdit.getText().toString().isEmpty()) {
                    titleSearchEdit.setText("");
                    mSearchUseEdit = false;
                    reloadData();
                }
                break;
            // Request code 9 is the one handled in onActivityResult for the chosen source.
            case R.id.external_car_from:
                switchActivityForResult(SiteActivity.class, 9, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        // Every branch first puts the session cookie, read from preferences, into the shared
        // VolleyDataUtils header map, so each request carries the current login session.
        switch (mApi) {
            // The suggestion lookup sends only the current box text, with every other filter
            // blank.
            case GET_API_CAR_FVIN_LIST:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("startdate", "");
                params.addParam("enddate", "");
                params.addParam("basesourceid", "");
                params.addParam("status", "");
                params.addParam("cheliangVINhao", titleSearchEdit.getText().toString());
                break;
            case GET_API_CAR_INFO_LIST:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // VIN search ignores the drawer filters and status; the auction date parameters
                // are left out of this branch entirely.
                if (mSearchUseEdit) {
                    params.addParam("startdate", "");
                    params.addParam("enddate", "");
                    params.addParam("status", "");
                    params.addParam("basesourceid", "");
                    params.addParam("cheliangVINhao", titleSearchEdit.getText().toString());
                } else {
                    // A first-page filter load empties the search box, while load-more pages keep
                    // it. Emptying it calls onTextChanged with length 0, which starts no lookup.
                    if (!mLoadMore) {
                        titleSearchEdit.setText("");
                    }
                    params.addParam("startdate", mStartTime);
                    params.addParam("enddate", mEndTime);
                    params.addParam("auctiondatestart", mAuctionStartTime);
                    params.addParam("auctiondateend", mAuctionEndTime);
                    switch (mStatusPosition) {
                        case 0:
                            params.addParam("status", "");
                            break;
                        case 1:
                            params.addParam("status", "1");
                            break;
                        case 2:
                            params.addParam("status", "0");
                            break;
                        case 3:
                            params.addParam("status", "-1");
                            break;
                    }
                    // Source id 0 is the unset value from reset or from a missing extra, so it is
                    // sent as an empty string.
                    if (mCarFromId == 0) {
                        params.addParam("basesourceid", "");
                    } else {
                        params.addParam("basesourceid", mCarFromId + "");
                    }
                    params.addParam("cheliangVINhao", "");
                }
                // Paging applies to both branches; for example, after two load-more gestures
                // mPageNo is 3 and the request asks for rows 21 to 30 as page=3, rows=10.
                params.addParam("page", mPageNo + "");
                params.addParam("rows", "10");
                break;
            case CALL_BACK_RESULT:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("auctionid", mAuctionId);
                params.addParam("keyid", mKeyId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String response) {
        LogUtil.d(TAG, response);
        switch (api) {
            case GET_API_CAR_INFO_LIST:
                // Both indicators are stopped before parsing, so a pull or load-more spinner does
                // not stay on when the reply is an error.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                ExternalCarResult result = fromJson(response, ExternalCarResult.class);
                // A reply that asks for login shows a toast and opens LoginActivity without
                // changing the list.
                if (result.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                } else if (!result.isSuccess()) {
                    // Undoes the increment from onBGARefreshLayoutBeginLoadingMore so the next
                    // gesture asks for the same page again; for example, a failed page 3 sets
                    // mPageNo back to 2.
                    if (mLoadMore) {
                        mPageNo--;
                    }
                    showNewToast(R.string.system_anomaly);
                    return;
                }

                // Rows are appended; reloadData empties the list before page 1 is requested, so a
                // fresh load does not mix with old rows.
                mExternalCarList.addAll(result.getExternalCarApiData().getExternalCarList());
                System.out.println("size===========:" + mExternalCarList.size());
                mExternalCarAdapter.notifyDataSetChanged();

                // An empty page after the first marks the end of the data. For example, an empty
                // page 4 sets mPageNo back to 3 and blocks load-more until reloadData runs.
                if (mPageNo > 1 && result.getExternalCarApiData().getExternalCarList().isEmpty()) {
                    mCanLoadMore = false;
                    mPageNo--;
                }

                // The empty-state layout replaces the list only when nothing has been loaded in
                // total, not when a single page is empty.
                if (mExternalCarList.isEmpty()) {
                    mRefreshLayout.setVisibility(View.GONE);
                    mNoMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mNoMessageLayout.setVisibility(View.GONE);
                }
                break;
            case GET_API_CAR_FVIN_LIST:
                VINListResult result2 = fromJson(response, VINListResult.class);
                if (result2.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                } else if (!result2.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                // An empty suggestion array gives a "not found" toast instead of an empty popup.
                if (result2.getVinListApiData().getApiAuctionCars().length == 0) {
                    showNewToast("未查询到该车架号");
                } else {
                    showSearchVINPopItem(result2.getVinListApiData().getApiAuctionCars());
                }
                // Focus returns to the search box so the user can keep typing after the popup or
                // toast.
                titleSearchEdit.requestFocus();
                break;
            case CALL_BACK_RESULT:
                Result backResult = fromJson(response, Result.class);
                if (backResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                } else if (!backResult.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                // Reloading from page 1 shows the row's new send status from the server.
                showNewToast("发送拍卖结果成功");
                reloadData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void errorResponse() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        if (mLoadMore && mApi == Api.GET_API_CAR_INFO_LIST) {
            mPageNo--;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result counts, so a cancelled source pick keeps the previous choice.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9:
                    // The source id and name are stored, but the list reloads only when the
                    // drawer's complete button is tapped.
                    mCarFromId = data.getIntExtra("ShopsId", 0);
                    mExternalCarFrom = data.getStringExtra("Shops");
                    external_car_from.setText(data.getStringExtra("Shops"));
                    break;
            }
        }
    }

    //下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refreshing is ended at once after starting the reload; disposeResult and errorResponse
        // end it again when the reply arrives.
        reloadData();
        mRefreshLayout.endRefreshing();
    }

    //加载更多
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false after the end of data tells the layout that no load is in progress;
        // otherwise the page advances, and disposeResult or errorResponse undoes the increment if
        // needed.
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();
            return false;
        } else {
            mLoadMore = true;
            mPageNo++;
            mApi = Api.GET_API_CAR_INFO_LIST;
            loadData(mApi, true);
            return true;
        }
    }

    /**
     * Puts paging back at page 1 and empties the list with a redraw before the request, so stale
     * rows do not show while it runs. mApi is set explicitly because a suggestion lookup or
     * callback may have left it at another type.
     */
    private void reloadData() {
        mLoadMore = false;
        mPageNo = 1;
        mExternalCarList.clear();
        mExternalCarAdapter.notifyDataSetChanged();
        mCanLoadMore = true;
        mApi = Api.GET_API_CAR_INFO_LIST;
        loadData(mApi, true);
    }

    //在标题栏下方显示搜索到的车辆VIN码集合
    private void showSearchVINPopItem(String[] shopSite) {
        // The popup spans the screen width under the title bar. Its fully transparent background
        // drawable, together with focusable and outside-touchable, lets a tap outside dismiss it.
        View popupView = getLayoutInflater().inflate(R.layout.item_transfer_vin_list, null);
        PopupWindow mPopWindow = new PopupWindow(popupView, CommonUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(R.style.popup_window_anim);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00F8F8F8"));
        mPopWindow.setBackgroundDrawable(dw);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        mPopWindow.showAsDropDown(findViewById(R.id.title), 0, 0);
        final List<String> shopSiteList = new ArrayList<>();
        // Copies the server's array into a list for TransferVINListAdapter; the list is final so
        // the click listener can read it.
        Collections.addAll(shopSiteList, shopSite);
        ListView vinListView = (ListView) popupView.findViewById(R.id.item_vin_list);
        vinListView.setAdapter(new TransferVINListAdapter(this, shopSiteList));
        vinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion switches to VIN search mode and fills the box. setText runs
                // the text watcher first, so a 6 to 16 character entry also starts another
                // suggestion lookup before reloadData starts the list load.
                mPopWindow.dismiss();
                mSearchUseEdit = true;
                titleSearchEdit.setText(shopSiteList.get(position));
                reloadData();
            }
        });
    }

    //弹出发送结果筛选的PopupWindow
    private void showStatusPopItem() {
        View popupView = getLayoutInflater().inflate(R.layout.item_external_status, null);
        // Each call creates a new popup and rebinds the row fields below to its views;
        // showTransferStatus works only after this has run at least once.
        mShowStatusPopWindow = new PopupWindow(popupView, CommonUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        mShowStatusPopWindow.setAnimationStyle(R.style.popup_window_anim);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00F8F8F8"));
        mShowStatusPopWindow.setBackgroundDrawable(dw);
        mShowStatusPopWindow.setFocusable(true);
        mShowStatusPopWindow.setOutsideTouchable(true);
        mShowStatusPopWindow.update();
        mShowStatusPopWindow.showAsDropDown(findViewById(R.id.transfer_status_layout), 0, 0);
        mShowStatusPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On close the header arrow turns down again, grey when the filter is "all" and
                // blue for any other status, undoing the up arrow that showTransferStatus set
                // while the popup was open.
                if (mStatusPosition == 0) {
                    mTransferStatusImg.setImageResource(R.mipmap.down_triangle_grey);
                } else {
                    mTransferStatusImg.setImageResource(R.mipmap.down_triangle_blue);
                }
            }
        });

        transfer_status_all_text = (TextView) popupView.findViewById(R.id.transfer_status_all_text);
        transfer_status_sure_text = (TextView) popupView.findViewById(R.id.transfer_status_sure_text);
        transfer_status_not_sure_text = (TextView) popupView.findViewById(R.id.transfer_status_not_sure_text);
        transfer_status_not_pass_text = (TextView) popupView.findViewById(R.id.transfer_status_not_pass_text);
        transfer_status_all_text.setOnClickListener(this);
        transfer_status_sure_text.setOnClickListener(this);
        transfer_status_not_sure_text.setOnClickListener(this);
        transfer_status_not_pass_text.setOnClickListener(this);

        transfer_status_all_img = (ImageView) popupView.findViewById(R.id.transfer_status_all_img);
        transfer_status_sure_img = (ImageView) popupView.findViewById(R.id.transfer_status_sure_img);
        transfer_status_not_sure_img = (ImageView) popupView.findViewById(R.id.transfer_status_not_sure_img);
        transfer_status_not_pass_img = (ImageView) popupView.findViewById(R.id.transfer_status_not_pass_img);
        // Marks the current selection when the popup opens.
        showTransferStatus(mStatusPosition);
    }

    //Popup显示当前发送结果状态
    private void showTransferStatus(int position) {
        // Every row is first set to grey with its check hidden, and then only the selected row is
        // highlighted. The header text, colour and up arrow are set to match. A position outside 0
        // to 3 leaves every row unselected and the header unchanged.
        transfer_status_all_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        transfer_status_sure_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        transfer_status_not_sure_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        transfer_status_not_pass_text.setTextColor(Color.parseColor("#FF4A4A4A"));

        transfer_status_all_img.setVisibility(View.GONE);
        transfer_status_sure_img.setVisibility(View.GONE);
        transfer_status_not_sure_img.setVisibility(View.GONE);
        transfer_status_not_pass_img.setVisibility(View.GONE);
        switch (position) {
            case 0:
                transfer_status_all_text.setTextColor(Color.parseColor("#FF0076FF"));
                transfer_status_all_img.setVisibility(View.VISIBLE);
                mTransferStatusText.setText("发送结果");
                mTransferStatusText.setTextColor(Color.parseColor("#FF4A4A4A"));
                mTransferStatusImg.setImageResource(R.mipmap.up_triangle_grey);
                break;
            case 1:
                transfer_status_sure_text.setTextColor(Color.parseColor("#FF0076FF"));
                transfer_status_sure_img.setVisibility(View.VISIBLE);
                mTransferStatusText.setText("已发送");
                mTransferStatusText.setTextColor(Color.parseColor("#FF0076FF"));
                mTransferStatusImg.setImageResource(R.mipmap.up_triangle_blue);
                break;
            case 2:
                transfer_status_not_sure_text.setTextColor(Color.parseColor("#FF0076FF"));
                transfer_status_not_sure_img.setVisibility(View.VISIBLE);
                mTransferStatusText.setText("未发送");
                mTransferStatusText.setTextColor(Color.parseColor("#FF0076FF"));
                mTransferStatusImg.setImageResource(R.mipmap.up_triangle_blue);
                break;
            case 3:
                transfer_status_not_pass_text.setTextColor(Color.parseColor("#FF0076FF"));
                transfer_status_not_pass_img.setVisibility(View.VISIBLE);
                mTransferStatusText.setText("发送失败");
                mTransferStatusText.setTextColor(Color.parseColor("#FF0076FF"));
                mTransferStatusImg.setImageResource(R.mipmap.up_triangle_blue);
                break;
        }
    }

    /**
     * Builds a new picker on every tap and shows it. It is limited to January 1 twenty years
     * before the current year through December 31 twenty years after it, starting on today; for
     * example, in year Y the range is Y-20-01-01 to Y+20-12-31.
     */
    private void initCustomTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar nowDate = Calendar.getInstance();
        System.out.println(nowDate.get(Calendar.YEAR) + "");
        System.out.println(nowDate.get(Calendar.MONTH) + "");
        System.out.println(nowDate.get(Calendar.DATE) + "");
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December.
        startDate.set(nowDate.get(Calendar.YEAR) - 20, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(nowDate.get(Calendar.YEAR) + 20, 11, 31);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The selected date, formatted by CommonUtils.getTime, goes to whichever field
                // textStatus named when the picker was opened, both into the stored filter and
                // onto the visible label.
                switch (textStatus) {
                    case START_TIME:
                        mStartTime = CommonUtils.getTime(date);
                        mTransferScreenStartTime.setText(mStartTime);
                        break;
                    case END_TIME:
                        mEndTime = CommonUtils.getTime(date);
                        mTransferScreenEndTime.setText(mEndTime);
                        break;
                    case AUCTION_START_TIME:
                        mAuctionStartTime = CommonUtils.getTime(date);
                        transfer_auction_start_time.setText(mAuctionStartTime);
                        break;
                    case AUCTION_END_TIME:
                        mAuctionEndTime = CommonUtils.getTime(date);
                        transfer_auction_end_time.setText(mAuctionEndTime);
                        break;
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout's cancel text only closes the picker; the other text
                        // is hidden, so its listener cannot be reached.
                        TextView cancelText = (TextView) v.findViewById(R.id.no_data_text);
                        TextView outDataText = (TextView) v.findViewById(R.id.out_data_text);
                        TextView sureDataText = (TextView) v.findViewById(R.id.sure_data_text);
                        cancelText.setText(getString(R.string.cancel));
                        outDataText.setVisibility(View.GONE);
                        sureDataText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData runs before dismiss so the chosen date reaches
                                // onTimeSelect before the picker closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        cancelText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        outDataText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
        // The type array shows only the year, month and day wheels; the hour, minute and second
        // labels are set but not displayed.
        pvCustomTime.show();
    }

    /**
     * 车辆信息ListView适配器
     */

    public class ExternalCarAdapter extends BaseAdapter {
        /**
         * Rows are read from the list passed to the constructor, which is the activity's
         * mExternalCarList.
         */
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private List<ExternalCar> mExternalCarsList;
        /**
         * Image size derived from the screen width when the adapter is built; see setImgSize.
         */
        private int mImgWidth;
        private int mImgHeight;
        private int mListType;


        /**
         * The holder is attached to each row as its tag, but getView always inflates a new row and
         * fills it directly.
         */
        private class ViewHolder {
            TextView external_car_name;
            TextView external_car_vin;
            TextView external_car_from;
            TextView external_car_time;
            TextView external_auction_car_time;
            TextView external_car_id;
            TextView external_car_start_price;
            TextView external_car_start_place;
            TextView external_car_save_price;
            TextView external_car_status;
            LinearLayout item_right;
            LinearLayout itemCancelAuctionText;
            TextView item_cancel_auction_text;
        }

        public ExternalCarAdapter(Context context, List<ExternalCar> externalCarsList) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
            mExternalCarsList = externalCarsList;
            setImgSize();
        }

        private void setImgSize() {
            // Width is the screen width divided by 3.4 and truncated, with height at a 4:3 ratio.
            // For example, a 1080 px screen gives a width of 317 and a height of 951 / 4 = 237.
            mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
            mImgHeight = mImgWidth * 3 / 4;
        }

        @Override
        public int getCount() {
            return mExternalCarsList.size();
        }

        /**
         * Always returns null, and getItemId always returns 0, so callers must read row data from
         * the list by position.
         */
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
            // convertView is never reused, so each call inflates a new row with its listeners;
            // this keeps rows from showing another position's state, at the cost of inflating on
            // every scroll.
            final View itemView = mLayoutInflater.inflate(R.layout.item_external_car_adapter, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.external_car_name = (TextView) itemView.findViewById(R.id.external_car_name);
            viewHolder.external_car_vin = (TextView) itemView.findViewById(R.id.external_car_vin);
            viewHolder.external_car_from = (TextView) itemView.findViewById(R.id.external_car_from);
            viewHolder.external_car_time = (TextView) itemView.findViewById(R.id.external_car_time);
            viewHolder.external_auction_car_time = (TextView) itemView.findViewById(R.id.external_auction_car_time);
            viewHolder.external_car_id = (TextView) itemView.findViewById(R.id.external_car_id);
            viewHolder.external_car_start_price = (TextView) itemView.findViewById(R.id.external_car_start_price);
            viewHolder.external_car_start_place = (TextView) itemView.findViewById(R.id.external_car_start_place);
            viewHolder.external_car_save_price = (TextView) itemView.findViewById(R.id.external_car_save_price);
            viewHolder.external_car_status = (TextView) itemView.findViewById(R.id.external_car_status);
            viewHolder.item_right = (LinearLayout) itemView.findViewById(R.id.auction_right_layout);
            viewHolder.itemCancelAuctionText = (LinearLayout) itemView.findViewById(R.id.item_cancel_auction_layout);
            viewHolder.item_cancel_auction_text = (TextView) itemView.findViewById(R.id.item_cancel_auction_text);

            itemView.setTag(viewHolder);
            viewHolder.external_car_name.setText(mExternalCarsList.get(position).getModel());
            viewHolder.external_car_vin.setText(mExternalCarsList.get(position).getFvin());
            viewHolder.external_car_from.setText(mExternalCarsList.get(position).getSite());
            viewHolder.external_car_time.setText(mExternalCarsList.get(position).getCreatedate());
            viewHolder.external_auction_car_time.setText(mExternalCarsList.get(position).getAuctiondate());
            viewHolder.external_car_id.setText(mExternalCarsList.get(position).getKey_id());
            viewHolder.external_car_start_price.setText(mExternalCarsList.get(position).getStartprice());
            viewHolder.external_car_start_place.setText(mExternalCarsList.get(position).getSource());
            viewHolder.external_car_save_price.setText(mExternalCarsList.get(position).getReserveprice());

            // Send results 1, 0 and -1 set both the status label and the button label. Any other
            // value leaves both as the layout's default text.
            if (mExternalCarsList.get(position).getSendresult() == 1) {
                viewHolder.external_car_status.setText("已发送");
                viewHolder.item_cancel_auction_text.setText("已发送");
            } else if (mExternalCarsList.get(position).getSendresult() == 0) {
                viewHolder.external_car_status.setText("未发送");
                viewHolder.item_cancel_auction_text.setText("发送拍卖结果");
            } else if (mExternalCarsList.get(position).getSendresult() == -1) {
                viewHolder.external_car_status.setText("发送失败");
                viewHolder.item_cancel_auction_text.setText("发送拍卖结果");
            }

            // Both right-hand layouts are sized to the list's right view width, which init sets to
            // 150, so the swipe reveals exactly the button area.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(mSwipeListView.getRightViewWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
            viewHolder.item_right.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(mSwipeListView.getRightViewWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
            viewHolder.itemCancelAuctionText.setLayoutParams(params2);
            viewHolder.itemCancelAuctionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row that has already been sent does nothing. Otherwise a request
                    // is sent only when the row has an auction car id; rows without one get a
                    // toast instead. The position is the one bound when the row was built.
                    if (mExternalCarsList.get(position).getSendresult() != 1) {
                        mAuctionId = mExternalCarList.get(position).getAuctioncarid();
                        if (!CommonUtils.isEmpty(mAuctionId)) {
                            mKeyId = mExternalCarList.get(position).getKey_id();
                            // mApi must be set before loadData so initParams adds the auction and
                            // key ids; disposeResult then reloads the list on success.
                            mApi = Api.CALL_BACK_RESULT;
                            loadData(mApi, true);
                        } else {
                            showNewToast("该车尚未拍卖，无法发送拍卖");
                        }
                    }
                }
            });
            return itemView;
        }
    }
}
