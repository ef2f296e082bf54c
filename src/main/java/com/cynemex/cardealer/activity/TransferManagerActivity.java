/*
 * Shows a paged list of car transfer records with pull-to-refresh and load-more, filtered by
 * confirmation status, a message yes/no flag, a date range, or a VIN typed into the title search
 * box. Each request goes through loadData with mApi naming the endpoint. initParams turns the
 * current filter fields into request parameters, and disposeResult parses the reply, appends rows
 * and switches between the list and the empty-state layout. mApi, mPageNo, mLoadMore and
 * mCanLoadMore are shared by these steps, so reloadData resets them together before asking for a
 * fresh first page. Typing 6 to 16 characters fetches matching VINs into a popup, and a picked VIN
 * or the search key runs a list query by VIN alone.
 */
package com.cynemex.cardealer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.cynemex.cardealer.adapter.TransferManagerAdapter;
import com.cynemex.cardealer.adapter.TransferVINListAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.CarTransferInfo;
import com.cynemex.cardealer.result.CarTransferInfosResult;
import com.cynemex.cardealer.result.VINListResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TransferManagerActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "Activity";
    /**
     * Values for textStatus: START_TIME sends the picked date to mStartTime, and any other value
     * (END_TIME) sends it to mEndTime.
     */
    private static final int START_TIME = 1;
    private static final int END_TIME = 2;
    /**
     * Request code for the details screen; onActivityResult reloads the list only when this code
     * comes back with RESULT_OK.
     */
    private static final int TRANSFER_DETAILS=3;
    /**
     * 页码
     */
    private int mPageNo;
    /**
     * 是否可以上拉加载更多
     */
    private boolean mCanLoadMore = true;
    private BGARefreshLayout mRefreshLayout;
    /**
     * 车辆过户信息条目列表
     */
    private List<CarTransferInfo> mCarTransferInfoList;
    /**
     * 过户列表的适配器
     */
    private TransferManagerAdapter mTransferManagerAdapter;
    /**
     * Endpoint for the next loadData call. initParams switches on it and errorResponse checks it,
     * so each call site sets it right before loadData.
     */
    private Api mApi;
    /**
     * 状态下拉弹窗
     */
    private PopupWindow mShowStatusPopWindow;
    private DrawerLayout mDrawerLayout;
    private ImageView mTransferScreenImg;
    private TextView mTransferStatusText;
    private ImageView mTransferStatusImg;
    private EditText titleSearchEdit;
    private TextView transfer_screen_reset_text, transfer_screen_complete_text;
    /**
     * 状态位置
     */
    private int mStatusPosition = 0;
    private TextView mTransferScreenStartTime;
    private TextView mTransferScreenEndTime;
    /**
     * 消息“是”按钮
     */
    private Button mTransferScreenMessageYesBt;
    /**
     * 消息“否”按钮
     */
    private Button mTransferScreenMessageNoBt;
    /**
     * Message filter toggles; the click handlers keep at most one of the two true, and with
     * neither set hastransfer is sent empty.
     */
    private boolean mScreenMessageYes;
    private boolean mScreenMessageNo;
    /**
     * 开始时间
     */
    private String mStartTime = "";
    /**
     * 结束时间
     */
    private String mEndTime = "";
    /**
     * 没有消息提示布局
     */
    private LinearLayout mNoMessageLayout;
    private TextView transfer_screen_text;
    private ImageView title_clean_edit_img;
    /**
     * 是否是搜索编辑框数据
     */
    private boolean mSearchUseEdit;
    /**
     * Views inside the status popup. They are assigned only when showStatusPopItem inflates it, so
     * showTransferStatus must not run before the popup has been shown once.
     */
    private TextView transfer_status_all_text, transfer_status_sure_text, transfer_status_not_sure_text, transfer_status_not_pass_text;
    private ImageView transfer_status_all_img, transfer_status_sure_img, transfer_status_not_sure_img, transfer_status_not_pass_img;
    /**
     * True while the latest list request is a load-more page, so a failure can step mPageNo back
     * by one; it is cleared by reloadData and by a failed page.
     */
    private boolean mLoadMore;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transfer_manager;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);

        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);

        // 设置DrawerLayout开关菜单
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        findViewById(R.id.transfer_status_text_layout).setOnClickListener(this);
        findViewById(R.id.transfer_screen_text_layout).setOnClickListener(this);
        mTransferStatusText = (TextView) findViewById(R.id.transfer_status_text);
        mTransferStatusImg = (ImageView) findViewById(R.id.transfer_status_img);
        ListView listView = (ListView) findViewById(R.id.transfer_list);
        mCarTransferInfoList = new ArrayList<>();
        // disposeResult and reloadData change mCarTransferInfoList and then call
        // notifyDataSetChanged on this adapter.
        mTransferManagerAdapter = new TransferManagerAdapter(this, mCarTransferInfoList);
        listView.setAdapter(mTransferManagerAdapter);

        mTransferScreenMessageYesBt = (Button) findViewById(R.id.transfer_screen_message_yes_bt);
        mTransferScreenMessageNoBt = (Button) findViewById(R.id.transfer_screen_message_no_bt);
        mTransferScreenMessageYesBt.setOnClickListener(this);
        mTransferScreenMessageNoBt.setOnClickListener(this);
        mTransferScreenStartTime = (TextView) findViewById(R.id.transfer_screen_start_time);
        mTransferScreenEndTime = (TextView) findViewById(R.id.transfer_screen_end_time);
        mTransferScreenStartTime.setOnClickListener(this);
        mTransferScreenEndTime.setOnClickListener(this);

        transfer_screen_reset_text = (TextView) findViewById(R.id.transfer_screen_reset_text);
        transfer_screen_complete_text = (TextView) findViewById(R.id.transfer_screen_complete_text);
        transfer_screen_reset_text.setOnClickListener(this);
        transfer_screen_complete_text.setOnClickListener(this);

        ((LinearLayout) findViewById(R.id.transfer_screen_layout)).setOnClickListener(this);
        mTransferScreenImg = (ImageView) findViewById(R.id.transfer_screen_img);
        transfer_screen_text = (TextView) findViewById(R.id.transfer_screen_text);

        title_clean_edit_img = (ImageView) findViewById(R.id.title_clean_edit_img);
        title_clean_edit_img.setOnClickListener(this);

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

        // Sends the tapped row's auctioncarId and basecarId to TransferDetailsActivity under
        // request code TRANSFER_DETAILS; position indexes mCarTransferInfoList.
        listView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("auctioncarId", mCarTransferInfoList.get(position).getAuctioncarid());
                bundle.putString("basecarId", mCarTransferInfoList.get(position).getBasecarid());
                switchActivityForResult(TransferDetailsActivity.class, TRANSFER_DETAILS, bundle);
            }
        });


        // 第一次进入自动刷新页面
        mPageNo = 1;
        // The first load asks for page 1 of the unfiltered list, because every filter field still
        // holds its default: status 0, empty dates, no message flag and mSearchUseEdit false.
        mApi = Api.GET_CAR_TRANSFER_LIST;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView backView = (ImageView) findViewById(R.id.title_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        titleSearchEdit = (EditText) findViewById(R.id.title_search_edit);
        titleSearchEdit.setInputType(EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        titleSearchEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(17) // 设置输入框长度为17
        });
        titleSearchEdit.setHint(getString(R.string.transfer_edit_hint));
        titleSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Looks up VINs on every change while the text has 6 to 16 characters. Typing the
                // 6th character fires a lookup, but a full 17-character entry or an emptied box
                // does not. Each lookup overwrites mApi with GET_VIN_LIST.
                if (s.length() > 5 && s.length() < 17) {
                    //搜索VIN码
                    mApi = Api.GET_VIN_LIST;
                    loadData(mApi, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        titleSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key runs a list query by the typed text alone; with fewer than 6
                // characters it only shows a toast and returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (titleSearchEdit.length() > 5) {
                        mSearchUseEdit = true;
                        reloadData();
                        return true;
                    }
                    showNewToast("至少输入6位才能搜索");

                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Also handles the four status entries of the popup, which showStatusPopItem wires to this
        // activity.
        switch (v.getId()) {
            case R.id.transfer_status_text_layout: // 状态
                showStatusPopItem();
                break;
            case R.id.transfer_screen_text_layout: // 筛选
                mDrawerLayout.openDrawer(Gravity.END);
                break;
            // Each status choice dismisses the popup, stores the index that initParams maps to
            // supplyconfim, and clears the search box so the filters apply instead of a VIN
            // search. It then reloads page 1.
            case R.id.transfer_status_all_text: // 全部
                mShowStatusPopWindow.dismiss();
                mStatusPosition = 0;
                showTransferStatus(mStatusPosition);
                mTransferStatusImg.setImageResource(R.mipmap.down_triangle_grey);
                mSearchUseEdit = false;
                titleSearchEdit.setText("");
                reloadData();
                break;
            case R.id.transfer_status_sure_text: // 已确认
                mShowStatusPopWindow.dismiss();
                mStatusPosition = 1;
                showTransferStatus(mStatusPosition);
                mTransferStatusImg.setImageResource(R.mipmap.down_triangle_blue);
                mSearchUseEdit = false;
                titleSearchEdit.setText("");
                reloadData();
                break;
            case R.id.transfer_status_not_sure_text: // 未确认
                mShowStatusPopWindow.dismiss();
                mStatusPosition = 2;
                showTransferStatus(mStatusPosition);
                mTransferStatusImg.setImageResource(R.mipmap.down_triangle_blue);
                mSearchUseEdit = false;
                titleSearchEdit.setText("");
                reloadData();
                break;
            case R.id.transfer_status_not_pass_text: // 未通过
                mShowStatusPopWindow.dismiss();
                mStatusPosition = 3;
                showTransferStatus(mStatusPosition);
                mTransferStatusImg.setImageResource(R.mipmap.down_triangle_blue);
                mSearchUseEdit = false;
                titleSearchEdit.setText("");
                reloadData();
                break;
            // Yes and No work as a pair. Tapping the selected one clears both, and tapping the
            // other selects it and clears its partner. Nothing reloads until Complete is tapped.
            case R.id.transfer_screen_message_yes_bt: // 消息是
                mScreenMessageNo = false;
                if (mScreenMessageYes) {
                    mScreenMessageYes = false;
                    mTransferScreenMessageYesBt.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                    mTransferScreenMessageNoBt.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                } else {
                    mScreenMessageYes = true;
                    mTransferScreenMessageYesBt.setBackgroundResource(R.mipmap.select_box);
                    mTransferScreenMessageNoBt.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                }
                break;
            case R.id.transfer_screen_message_no_bt: // 消息否
                mScreenMessageYes = false;
                if (mScreenMessageNo) {
                    mScreenMessageNo = false;
                    mTransferScreenMessageYesBt.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                    mTransferScreenMessageNoBt.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                } else {
                    mScreenMessageNo = true;
                    mTransferScreenMessageYesBt.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                    mTransferScreenMessageNoBt.setBackgroundResource(R.mipmap.select_box);
                }
                break;
            case R.id.transfer_screen_start_time:  // 开始日期
                // textStatus tells the picker callback which field gets the date, so it must be
                // set before the picker is built.
                textStatus = START_TIME;
                initCustomTimePicker();
                break;
            case R.id.transfer_screen_end_time:  // 结束日期
                textStatus = END_TIME;
                initCustomTimePicker();
                break;
            // Reset only clears the drawer's filters and greys the filter icon. The list keeps its
            // rows until Complete or another reload uses the cleared values.
            case R.id.transfer_screen_reset_text:  // 重置
                mScreenMessageYes = false;
                mScreenMessageNo = false;
                mTransferScreenMessageYesBt.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                mTransferScreenMessageNoBt.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                mStartTime = "";
                mTransferScreenStartTime.setText("开始日期");
                mEndTime = "";
                mTransferScreenEndTime.setText("结束日期");
                mTransferScreenImg.setImageResource(R.mipmap.screen_grey);
                transfer_screen_text.setTextColor(getResources().getColor(R.color.gray_text_color));
                break;
            // Complete applies the drawer filters: emptying the box and dropping mSearchUseEdit
            // makes initParams take the filter branch.
            case R.id.transfer_screen_complete_text:  // 完成
                mDrawerLayout.closeDrawers();
                mTransferScreenImg.setImageResource(R.mipmap.screen_blue);
                transfer_screen_text.setTextColor(Color.parseColor("#FF0076FF"));
                mSearchUseEdit = false;
                titleSearchEdit.setText("");
                reloadData();
                break;
            case R.id.title_clean_edit_img: // 清空搜索框
                // Reloads only when there was text, so tapping the clear icon on an empty box
                // sends no request.
                if (!titleSearchEdit.getText().toString().isEmpty()) {
                    titleSearchEdit.setText("");
                    mSearchUseEdit = false;
                    reloadData();
                }
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            // A VIN lookup sends every filter empty and only the current search text.
            case GET_VIN_LIST:
                // The stored session id is written as the Cookie entry of VolleyDataUtils' shared
                // header map before the parameters are built.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("startdate", "");
                params.addParam("enddate", "");
                params.addParam("supplyconfim", "");
                params.addParam("hastransfer", "");
                params.addParam("cheliangVINhao", titleSearchEdit.getText().toString());
                break;
            case GET_CAR_TRANSFER_LIST:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // VIN search mode ignores the status, date and message filters and queries by the
                // box text only, still paged.
                if (mSearchUseEdit) {
                    params.addParam("startdate", "");
                    params.addParam("enddate", "");
                    params.addParam("supplyconfim", "");
                    params.addParam("hastransfer", "");
                    params.addParam("cheliangVINhao", titleSearchEdit.getText().toString());
                } else {
                    // On page 1 the box is emptied first, so the VIN parameter below goes out
                    // empty. On a load-more page the box is left as it is.
                    if (!mLoadMore) {
                        titleSearchEdit.setText("");
                    }

                    // 开始时间
                    params.addParam("startdate", mStartTime);
                    // 结束时间
                    params.addParam("enddate", mEndTime);
                    // 状态
                    switch (mStatusPosition) {
                        // Status index to supplyconfim: 0 sends empty (all), 1 sends "1", 2 sends
                        // "0", 3 sends "-1".
                        case 0:
                            params.addParam("supplyconfim", "");
                            break;
                        case 1:
                            params.addParam("supplyconfim", "1");
                            break;
                        case 2:
                            params.addParam("supplyconfim", "0");
                            break;
                        case 3:
                            params.addParam("supplyconfim", "-1");
                            break;
                    }
                    // 消息
                    if (mScreenMessageYes) {
                        // Message flag to hastransfer: Yes sends "1", No sends "0", and neither
                        // sends empty.
                        params.addParam("hastransfer", "1");
                    } else if (mScreenMessageNo) {
                        params.addParam("hastransfer", "0");
                    } else {
                        params.addParam("hastransfer", "");
                    }
                    // 车架号
                    params.addParam("cheliangVINhao", titleSearchEdit.getText().toString());
                }
                // Every list request asks for 10 rows of page mPageNo.
                params.addParam("page", "" + mPageNo);
                params.addParam("rows", "" + 10);
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case GET_VIN_LIST:
                // A reply flagged for login sends the user to LoginActivity before any other
                // check.
                VINListResult VINListResult = fromJson(result, VINListResult.class);
                if (VINListResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!VINListResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // An empty VIN array only shows a toast; otherwise the matches appear in a popup
                // under the title bar.
                if(VINListResult.getVinListApiData().getFvinList().length==0){
                    showNewToast("未查询到该车架号");
                }else {
                    // 展示搜索的VIN码弹窗
                    showSearchVINPopItem(VINListResult.getVinListApiData().getFvinList());
                }
                // Focus is put back on the search box after each handled VIN reply.
                titleSearchEdit.requestFocus();
                break;
            case GET_CAR_TRANSFER_LIST:
                // Both indicators stop before any check, so they also end on a login redirect or a
                // failed reply.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                CarTransferInfosResult carTransferInfosResult = fromJson(result, CarTransferInfosResult.class);
                if (carTransferInfosResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // A failed load-more page undoes the mPageNo increment, so the next pull-up asks
                // for the same page again.
                if (!carTransferInfosResult.isSuccess()) {
                    if (mLoadMore) {
                        mLoadMore = false;
                        mPageNo -= 1;
                    }
                    showToast(R.string.system_anomaly);
                    return;
                }
                // Rows are appended, not replaced; a fresh load relies on reloadData having
                // cleared the list.
                mCarTransferInfoList.addAll(carTransferInfosResult.getCarTransferInfosApiData().getCarTransferInfoList());
                mTransferManagerAdapter.notifyDataSetChanged();
                // An empty page after the first means the end was reached: load-more is switched
                // off and mPageNo steps back. With pages 1 and 2 full and page 3 empty, mPageNo
                // returns to 2 and mCanLoadMore stays false until reloadData.
                if (mPageNo > 1 && carTransferInfosResult.getCarTransferInfosApiData().getCarTransferInfoList().isEmpty()) {
                    mCanLoadMore = false;
                    mPageNo -= 1;
                }
                // The empty-state layout replaces the refresh layout only when no rows are held at
                // all.
                if (mCarTransferInfoList.isEmpty()) {
                    mRefreshLayout.setVisibility(View.GONE);
                    mNoMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mNoMessageLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==Activity.RESULT_OK&&requestCode==TRANSFER_DETAILS){
            reloadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void errorResponse() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // A network error rolls back the page number only for a list load-more; a failed VIN
        // lookup leaves paging alone.
        if (mLoadMore && mApi == Api.GET_CAR_TRANSFER_LIST) {
            mLoadMore = false;
            mPageNo -= 1;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-to-refresh starts again from page 1 through reloadData.
        reloadData();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false once the end was reached tells the refresh layout there is nothing more
        // to load.
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();
            return false;
        }
        // mLoadMore is set before the request, so disposeResult and errorResponse can undo the
        // page increment on failure.
        mLoadMore = true;
        mPageNo += 1;
        mApi = Api.GET_CAR_TRANSFER_LIST;
        loadData(mApi, true);
        return true;
    }

    /**
     * 重新加载
     */
    private void reloadData() {
        // Resets every paging field together. mLoadMore goes false, the page goes to 1, the list
        // is emptied and redrawn at once, and load-more is turned back on. mApi is pointed back at
        // the list endpoint, which a VIN lookup may have changed.
        mLoadMore = false;
        mPageNo = 1;
        mCarTransferInfoList.clear();
        mTransferManagerAdapter.notifyDataSetChanged();
        mCanLoadMore = true;
        mApi = Api.GET_CAR_TRANSFER_LIST;
        loadData(mApi, true);
    }

    /**
     * 展示搜索的VIN码弹窗
     *
     * @param vinList 搜索到的VIN码
     */
    private void showSearchVINPopItem(String[] vinList) {
        View view = getLayoutInflater().inflate(R.layout.item_transfer_vin_list, null);
        // Spans the screen width under the title bar; focusable with outside touch enabled lets a
        // tap outside close it.
        final PopupWindow mPopWindow = new PopupWindow(view, CommonUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(R.style.popup_window_anim);
        // 实例化一个透明的ColorDrawable
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00F8F8F8"));
        // 设置弹窗背景
        mPopWindow.setBackgroundDrawable(colorDrawable);
        // 设置弹出窗体可点击
        mPopWindow.setFocusable(true);
        // 设置点击外面弹出窗体可点击
        mPopWindow.setOutsideTouchable(true);
        // 刷新状态
        mPopWindow.update();
        mPopWindow.showAsDropDown(findViewById(R.id.title), 0, 0);
        final List<String> shopSiteList = new ArrayList<>();
        Collections.addAll(shopSiteList, vinList);
        ListView vinListView = (ListView) view.findViewById(R.id.item_vin_list);
        vinListView.setAdapter(new TransferVINListAdapter(this, shopSiteList));
        vinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a VIN fills the box and runs a VIN-only list query. setText comes first:
                // for a match of 6 to 16 characters it fires another lookup through onTextChanged,
                // and reloadData afterwards sets mApi back to the list endpoint.
                mPopWindow.dismiss();
                mSearchUseEdit = true;
                titleSearchEdit.setText(shopSiteList.get(position));
                reloadData();
            }
        });
    }

    /**
     * 点击状态显示弹窗
     */
    private void showStatusPopItem() {
        View view = getLayoutInflater().inflate(R.layout.item_transfer_status, null);
        // A new popup is built on every tap and kept in mShowStatusPopWindow so the status click
        // handlers can dismiss it.
        mShowStatusPopWindow = new PopupWindow(view, CommonUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        mShowStatusPopWindow.setAnimationStyle(R.style.popup_window_anim);
        // 实例化一个透明的ColorDrawable
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00F8F8F8"));
        // 设置弹窗背景
        mShowStatusPopWindow.setBackgroundDrawable(colorDrawable);
        // 设置弹出窗体可点击
        mShowStatusPopWindow.setFocusable(true);
        // 设置点击外面弹出窗体可点击
        mShowStatusPopWindow.setOutsideTouchable(true);
        // 刷新状态
        mShowStatusPopWindow.update();
        mShowStatusPopWindow.showAsDropDown(findViewById(R.id.transfer_status_layout), 0, 0);
        mShowStatusPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On close the arrow points down again: grey for the all entry, blue for any other
                // status.
                if (mStatusPosition == 0) {
                    mTransferStatusImg.setImageResource(R.mipmap.down_triangle_grey);
                } else {
                    mTransferStatusImg.setImageResource(R.mipmap.down_triangle_blue);
                }
            }
        });
        transfer_status_all_text = (TextView) view.findViewById(R.id.transfer_status_all_text);
        transfer_status_sure_text = (TextView) view.findViewById(R.id.transfer_status_sure_text);
        transfer_status_not_sure_text = (TextView) view.findViewById(R.id.transfer_status_not_sure_text);
        transfer_status_not_pass_text = (TextView) view.findViewById(R.id.transfer_status_not_pass_text);
        transfer_status_all_text.setOnClickListener(this);
        transfer_status_sure_text.setOnClickListener(this);
        transfer_status_not_sure_text.setOnClickListener(this);
        transfer_status_not_pass_text.setOnClickListener(this);

        transfer_status_all_img = (ImageView) view.findViewById(R.id.transfer_status_all_img);
        transfer_status_sure_img = (ImageView) view.findViewById(R.id.transfer_status_sure_img);
        transfer_status_not_sure_img = (ImageView) view.findViewById(R.id.transfer_status_not_sure_img);
        transfer_status_not_pass_img = (ImageView) view.findViewById(R.id.transfer_status_not_pass_img);
        // Highlights the current choice now that the popup's views exist.
        showTransferStatus(mStatusPosition);
    }

    /**
     * 选择的状态
     *
     * @param i 状态位置
     */
    private void showTransferStatus(int i) {
        // Every entry is first greyed with its tick hidden. Then only entry i is coloured blue and
        // ticked, and the header text, colour and up arrow are set to match. For example, i = 2
        // ticks the third entry and shows its label in blue in the header.
        transfer_status_all_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        transfer_status_sure_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        transfer_status_not_sure_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        transfer_status_not_pass_text.setTextColor(Color.parseColor("#FF4A4A4A"));

        transfer_status_all_img.setVisibility(View.GONE);
        transfer_status_sure_img.setVisibility(View.GONE);
        transfer_status_not_sure_img.setVisibility(View.GONE);
        transfer_status_not_pass_img.setVisibility(View.GONE);

        switch (i) {
            case 0:
                transfer_status_all_text.setTextColor(Color.parseColor("#FF0076FF"));
                transfer_status_all_img.setVisibility(View.VISIBLE);
                mTransferStatusText.setText("卖方确认状态");
                mTransferStatusText.setTextColor(Color.parseColor("#FF4A4A4A"));
                mTransferStatusImg.setImageResource(R.mipmap.up_triangle_grey);
                break;
            case 1:
                transfer_status_sure_text.setTextColor(Color.parseColor("#FF0076FF"));
                transfer_status_sure_img.setVisibility(View.VISIBLE);
                mTransferStatusText.setText("已确认");
                mTransferStatusText.setTextColor(Color.parseColor("#FF0076FF"));
                mTransferStatusImg.setImageResource(R.mipmap.up_triangle_blue);
                break;
            case 2:
                transfer_status_not_sure_text.setTextColor(Color.parseColor("#FF0076FF"));
                transfer_status_not_sure_img.setVisibility(View.VISIBLE);
                mTransferStatusText.setText("未确认");
                mTransferStatusText.setTextColor(Color.parseColor("#FF0076FF"));
                mTransferStatusImg.setImageResource(R.mipmap.up_triangle_blue);
                break;
            case 3:
                transfer_status_not_pass_text.setTextColor(Color.parseColor("#FF0076FF"));
                transfer_status_not_pass_img.setVisibility(View.VISIBLE);
                mTransferStatusText.setText("未通过");
                mTransferStatusText.setTextColor(Color.parseColor("#FF0076FF"));
                mTransferStatusImg.setImageResource(R.mipmap.up_triangle_blue);
                break;
        }
    }

    /**
     * Rebuilt on each date tap; the confirm and cancel handlers inside the custom layout act on
     * this field.
     */
    private TimePickerView pvCustomTime;
    private int textStatus;

    /**
     * Builds and shows a year-month-day picker starting at today. The range runs from January 1
     * twenty years back to December 31 twenty years ahead, given as months 0 and 11 because
     * Calendar months start at zero.
     */
    private void initCustomTimePicker() {

        Calendar calendar = Calendar.getInstance();

        System.out.println("" + calendar.get(Calendar.YEAR));
        System.out.println("" + calendar.get(Calendar.MONTH));
        System.out.println("" + calendar.get(Calendar.DAY_OF_MONTH));


        Calendar startDate = Calendar.getInstance();
        startDate.set(calendar.get(Calendar.YEAR) - 20, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(calendar.get(Calendar.YEAR) + 20, 11, 31);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The formatted date is kept both as the request value and as the tapped field's
                // text.
                if (textStatus == START_TIME) {
                    mStartTime = CommonUtils.getTime(date);
                    mTransferScreenStartTime.setText(mStartTime);
                } else {
                    mEndTime = CommonUtils.getTime(date);
                    mTransferScreenEndTime.setText(mEndTime);
                }
            }
        })
                .setDate(calendar)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView noDataText = (TextView) v.findViewById(R.id.no_data_text);
                        final TextView outDataText = (TextView) v.findViewById(R.id.out_data_text);
                        TextView sureDataText = (TextView) v.findViewById(R.id.sure_data_text);
                        noDataText.setText(getString(R.string.cancel));
                        // The third button is hidden. Confirm calls returnData before dismiss so
                        // the selection reaches onTimeSelect above, and cancel only closes.
                        outDataText.setVisibility(View.GONE);
                        sureDataText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        noDataText.setOnClickListener(new View.OnClickListener() {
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
        pvCustomTime.show();
    }
}
