/*
 * Shows a paged list of auction results for a manager, filtered either by a VIN or plate search
 * typed in the title bar or by drawer filters (car status, shop and auction session). init and the
 * refresh callbacks request Api.STORE_MANAGER_AUCTION pages. initParams builds each request from
 * the activity's filter fields, and disposeResult merges the response into the list, the session
 * list and the empty-state views. Typing five to sixteen characters into the focused search box
 * sends an Api.MANAGER_AUCTION_VIN_PLATE request whose matches appear in a dropdown popup. Every
 * filter change funnels through reloadData, which resets paging and clears the shown data before
 * asking for page 1 again.
 */
package com.cynemex.cardealer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.AuctionResultManagerAdapter;
import com.cynemex.cardealer.adapter.AuctionResultTimeAdapter;
import com.cynemex.cardealer.adapter.TransferVINListAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AuctionResultManagerResult;
import com.cynemex.cardealer.result.MainAuction;
import com.cynemex.cardealer.result.SourceAndDate;
import com.cynemex.cardealer.result.VINListResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuctionResultManagerActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Backing list of the result ListView adapter; disposeResult appends each page to it and only
     * reloadData clears it.
     */
    private List<MainAuction> mCarTransferInfoList;
    /**
     * Auction sessions from the latest list response, shared by reference with the session popup's
     * adapter so both see the same items.
     */
    private List<SourceAndDate> mSourceAndDateList;
    private Api mApi;
    private PopupWindow mShowStatusPopWindow;
    private BGARefreshLayout mRefreshLayout;

    /**
     * True while the search box has focus; the text watcher sends a suggestion request only when
     * it is set.
     */
    private boolean mSearchTitleEdit;

    private boolean mScreenMessageYes;
    private boolean mScreenMessageNo;

    private int mStatusPosition = 0;

    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Car status filter sent as "status": "1" when the deal toggle is on, "2" when the flow-shot
     * toggle is on, empty when neither is.
     */
    private String mCartatus = "";

    private TextView mTransferStatusText;
    private ImageView mTransferStatusImg;
    private EditText titleSearchEdit;
    private ImageView title_clean_edit_img;

    private LinearLayout mNoMessageLayout;

    /**
     * Page number of the list request, starting at 1; incremented before a load-more and stepped
     * back when that page fails or comes back empty.
     */
    private int mPageNo;
    /**
     * Cleared once a later page returns no rows, so load-more requests stop until reloadData sets
     * it again.
     */
    private boolean mCanLoadMore = true;
    /**
     * Marks that the pending list request is a load-more, so errorResponse knows to undo the page
     * increment.
     */
    private boolean mLoadMore;

    private AuctionResultManagerAdapter mAuctionResultManagerAdapter;

    private DrawerLayout mDrawerLayout;
    private TextView mTransferScreenStartTime;
    private TextView mTransferScreenEndTime;
    private TimePickerView pvCustomTime;
    private static final int START_TIME = 1;
    private static final int END_TIME = 2;
    private static final int AUCTION_DETAILS = 3;

    private static final String TAG = "Activity";
    /**
     * Chooses which parameter set a list request uses: the search text as "vinplate" when true,
     * the drawer and session filters when false.
     */
    private boolean mSearchUseEdit;
    /**
     * Date of the session picked in the session popup, sent as the "date" filter.
     */
    private String mSelectTime = "";
    /**
     * Source id of the session picked in the session popup, sent as "sourceid".
     */
    private String mSourceId = "";
    private TextView auction_result_screen_text;
    private ImageView auction_result_screen_img;
    private RadioGroup auction_result_group;
    private RadioButton auction_result_deal;
    private TextView auction_result_car_source;
    /**
     * Index into mSourceAndDateList of the selected session; it is kept across reloads and
     * re-applied to each new session list.
     */
    private int mTimeSelect = 0;
    /**
     * Shop chosen in SiteActivity; 0 means no shop and is sent as an empty "shopid".
     */
    private int mBaseSourceId;
    private TextView transfer_screen_reset_text;
    private TextView transfer_status_all_text;
    private TextView transfer_status_sure_text;
    private TextView transfer_status_not_sure_text;
    private TextView transfer_status_not_pass_text;
    private ImageView transfer_status_all_img;
    private ImageView transfer_status_sure_img;
    private ImageView transfer_status_not_sure_img;
    private ImageView transfer_status_not_pass_img;
    private boolean isDeal;
    private RadioButton auction_result_flow_shot;
    private boolean isFlowShot;
    private int textStatus;
    private TextView transfer_screen_complete_text;
    private Button mTransferScreenMessageYesBt;
    private Button mTransferScreenMessageNoBt;
    private ImageView mTransferScreenImg;
    private TextView transfer_screen_text;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auction_result;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);

        mNoMessageLayout = ((LinearLayout) findViewById(R.id.no_message_layout));
        mDrawerLayout = ((DrawerLayout) findViewById(R.id.drawer_layout));

        findViewById(R.id.auction_result_text_layout).setOnClickListener(this);
        findViewById(R.id.auction_result_screen_text_layout).setOnClickListener(this);

        mTransferStatusText = ((TextView) findViewById(R.id.auction_result_text));
        mTransferStatusImg = ((ImageView) findViewById(R.id.auction_result_img));
        auction_result_screen_text = ((TextView) findViewById(R.id.auction_result_screen_text));
        auction_result_screen_img = ((ImageView) findViewById(R.id.auction_result_screen_img));

        ListView listView = ((ListView) findViewById(R.id.auction_result_list));

        mSourceAndDateList = new ArrayList<>();
        mCarTransferInfoList = new ArrayList<>();
        mAuctionResultManagerAdapter = new AuctionResultManagerAdapter(AuctionResultManagerActivity.this, mCarTransferInfoList);
        listView.setAdapter(mAuctionResultManagerAdapter);

        ((LinearLayout) findViewById(R.id.auction_result_screen_layout)).setOnClickListener(this);
        auction_result_group = ((RadioGroup) findViewById(R.id.auction_result_group));
        auction_result_deal = ((RadioButton) findViewById(R.id.auction_result_deal));
        auction_result_flow_shot = ((RadioButton) findViewById(R.id.auction_result_flow_shot));
        auction_result_car_source = ((TextView) findViewById(R.id.auction_result_car_source));

        auction_result_car_source.setOnClickListener(this);
        auction_result_deal.setOnClickListener(this);
        auction_result_flow_shot.setOnClickListener(this);

        transfer_screen_reset_text = ((TextView) findViewById(R.id.transfer_screen_reset_text));
        transfer_screen_complete_text = ((TextView) findViewById(R.id.transfer_screen_complete_text));
        transfer_screen_reset_text.setOnClickListener(this);
        transfer_screen_complete_text.setOnClickListener(this);

        mTransferScreenImg = ((ImageView) findViewById(R.id.transfer_screen_img));
        transfer_screen_text = ((TextView) findViewById(R.id.transfer_screen_text));

        title_clean_edit_img = ((ImageView) findViewById(R.id.title_clean_edit_img));
        title_clean_edit_img.setOnClickListener(this);

        // The drawer listener has empty callbacks, so opening or closing the drawer by itself
        // changes no filter.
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

        // Opens the detail screen for the tapped row with request code AUCTION_DETAILS, so that a
        // RESULT_OK return reloads this list. "basecarid" is only added when the row has at least
        // one base info entry, which avoids calling get(0) on an empty list.
        listView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("auctionid", mCarTransferInfoList.get(position).getAuctionCarId());
                if (!mCarTransferInfoList.get(position).getMainAuctionBaseInfosList().isEmpty()) {
                    bundle.putString("basecarid", mCarTransferInfoList.get(position).getMainAuctionBaseInfosList().get(0).getBaseCarId());
                }
                switchActivityForResult(NewAuctionDetailsActivity.class, AUCTION_DETAILS, bundle);
            }
        });

        // The first load uses the filter parameter set, because mSearchUseEdit starts false.
        mPageNo = 1;
        mApi = Api.STORE_MANAGER_AUCTION;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);

        titleSearchEdit = ((EditText) findViewById(R.id.title_search_edit));
        titleSearchEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        titleSearchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        titleSearchEdit.setHint(getString(R.string.transfer_edit_hint) + "/车牌号");

        titleSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mSearchTitleEdit = hasFocus;
            }
        });

        titleSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // A length from 5 to 16 fires a suggestion request, but only while mSearchTitleEdit is
            // true. Code that sets the text itself clears the flag first, so its own setText hits
            // the else branch. That branch re-arms the flag without sending a request, and the
            // next user edit queries again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 4 && s.length() < 17) {
                    if (mSearchTitleEdit) {
                        mApi = Api.MANAGER_AUCTION_VIN_PLATE;
                        loadData(mApi, false);

                    } else {
                        mSearchTitleEdit = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        titleSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action switches the list to search mode and reloads it with
                // the typed text; other editor actions are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchUseEdit = true;
                    mSearchTitleEdit = false;
                    reloadData();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_clean_edit_img:
                // Clearing an already empty box is a no-op, which avoids a needless reload.
                // Otherwise the list goes back to filter mode, and setText("") does not trigger a
                // suggestion because its length is 0.
                if (!titleSearchEdit.getText().toString().isEmpty()) {
                    mSearchUseEdit = false;
                    titleSearchEdit.setText("");
                    reloadData();
                }
                break;
            case R.id.auction_result_text_layout:
                showStatusPopItem();
                break;
            case R.id.auction_result_screen_text_layout:
                mDrawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.transfer_screen_complete_text:
                // Applies the drawer filters: search mode is switched off and the search text is
                // cleared so that the filter parameter set is sent, then the list reloads from
                // page 1.
                mDrawerLayout.closeDrawers();
                auction_result_screen_img.setImageResource(R.mipmap.screen_blue);
                auction_result_screen_text.setTextColor(Color.parseColor("#FF0076FF"));
                mSearchUseEdit = false;
                titleSearchEdit.setText("");
                reloadData();
                break;
            case R.id.transfer_screen_reset_text:
                // Clears status, shop and toggle state and restores both toggle styles; the list
                // keeps its current rows until Complete is pressed.
                mCartatus = "";
                mBaseSourceId = 0;
                auction_result_group.clearCheck();
                auction_result_car_source.setText("");
                // 车辆状态
                mCartatus = "";
                isFlowShot = false;
                isDeal = false;
                auction_result_deal.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                auction_result_deal.setTextColor(Color.parseColor("#FF333333"));
                auction_result_flow_shot.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                auction_result_flow_shot.setTextColor(Color.parseColor("#FF333333"));
                break;
            case R.id.auction_result_flow_shot:
                // Flow shot and deal are exclusive toggles: pressing one clears the other's flag
                // and background, then flips its own. For example, tapping flow shot while deal is
                // on leaves isDeal false, isFlowShot true and mCartatus "2".
                mCartatus = "";
                isDeal = false;
                auction_result_deal.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

                if (isFlowShot) {
                    isFlowShot = false;
                    auction_result_flow_shot.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                    auction_result_flow_shot.setTextColor(Color.parseColor("#FF333333"));
                } else {
                    mCartatus = "2";
                    auction_result_flow_shot.setBackgroundResource(R.mipmap.select_box);
                    isFlowShot = true;
                }
                break;
            case R.id.auction_result_deal:
                // Mirrors the flow-shot branch: turning deal on sets mCartatus to "1", and turning
                // it off leaves it empty.
                mCartatus = "";
                isFlowShot = false;
                auction_result_flow_shot.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

                if (isDeal) {
                    isDeal = false;
                    auction_result_deal.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                    auction_result_deal.setTextColor(Color.parseColor("#FF333333"));
                } else {
                    mCartatus = "1";
                    auction_result_deal.setBackgroundResource(R.mipmap.select_box);
                    isDeal = true;
                }
                break;
            case R.id.auction_result_car_source:
                // Request code 9 is matched in onActivityResult, where the chosen shop id and name
                // are stored.
                switchActivityForResult(SiteActivity.class, 9, null);
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case MANAGER_AUCTION_VIN_PLATE:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("shopid", "");
                params.addParam("status", "");
                params.addParam("vinplate", titleSearchEdit.getText().toString());
                params.addParam("date", "");
                params.addParam("managerid", PreferencesUtils.getInt("per_manager_id", 0) + "");
                break;
            case STORE_MANAGER_AUCTION:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("page", mPageNo + "");
                params.addParam("rows", "10");

                if (mSearchUseEdit) {
                    params.addParam("shopid", "");
                    params.addParam("status", "");
                    params.addParam("vinplate", titleSearchEdit.getText().toString());
                    params.addParam("date", "");
                    params.addParam("managerid", PreferencesUtils.getInt("per_manager_id", 0) + "");
                    params.addParam("sourceid", "");

                } else {
                    // A shop id of 0 means no shop filter, so it is sent as an empty string rather
                    // than "0".
                    params.addParam("shopid", mBaseSourceId == 0 ? "" : mBaseSourceId + "");
                    params.addParam("status", mCartatus);
                    params.addParam("vinplate", "");
                    params.addParam("date", mSelectTime);
                    params.addParam("managerid", PreferencesUtils.getInt("per_manager_id", 0) + "");
                    params.addParam("sourceid", mSourceId);
                }
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case MANAGER_AUCTION_VIN_PLATE:
                VINListResult vinListResult = fromJson(result, VINListResult.class);
                if (vinListResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else {
                    if (vinListResult.isSuccess()) {
                        // An empty match array only shows a toast; otherwise the matches are
                        // offered in the dropdown, where picking one starts a search-mode reload.
                        if (vinListResult.getVinListApiData().getCarinfos().length == 0) {
                            showNewToast("未查询到该车架号");
                        } else {
                            showSearchVINPopItem(vinListResult.getVinListApiData().getCarinfos());
                        }
                        titleSearchEdit.setFocusable(true);
                    } else {
                        showToast(R.string.system_anomaly);
                    }
                }
                break;
            case STORE_MANAGER_AUCTION:
                // Both refresh indicators are stopped before parsing, so they end even if the
                // response is a login redirect or a failure.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();

                AuctionResultManagerResult auctionResultManagerResult = fromJson(result, AuctionResultManagerResult.class);
                if (auctionResultManagerResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else {
                    if (auctionResultManagerResult.isSuccess()) {
                        // Sessions are replaced on each page while result rows are appended. Page
                        // 2 therefore adds to the rows of page 1, but the session list always
                        // reflects the latest response.
                        mSourceAndDateList.clear();
                        mSourceAndDateList.addAll(auctionResultManagerResult.getAuctionResultApiData().getSourceAndDateList());
                        mCarTransferInfoList.addAll(auctionResultManagerResult.getAuctionResultApiData().getMainAuctionList());

                        mAuctionResultManagerAdapter.notifyDataSetChanged();

                        if (mSourceAndDateList.isEmpty() == false) {
                            // mTimeSelect survives reloads and indexes the new session list. A
                            // previous pick, for example index 3, is marked again only if the
                            // response still has at least 4 sessions; otherwise the first one is.
                            if (mTimeSelect >= mSourceAndDateList.size()) {
                                mTimeSelect = 0;
                            }
                            mSourceAndDateList.get(mTimeSelect).setSelect(true);
                            mTransferStatusText.setText(mSourceAndDateList.get(mTimeSelect).getAuctionDate() + " " + mSourceAndDateList.get(mTimeSelect).getSourceArea());
                        } else {
                            mTransferStatusText.setText("拍卖场次");
                        }

                        // An empty later page means the end was reached: for example, asking for
                        // page 3 and getting no rows sets mPageNo back to 2 and stops further
                        // load-more. An empty page 1 is left to the empty-state check below.
                        if (mPageNo > 1) {
                            if (auctionResultManagerResult.getAuctionResultApiData().getMainAuctionList().isEmpty()) {
                                mCanLoadMore = false;
                                mPageNo--;
                            }
                        }

                        // When no rows are shown at all, the refresh layout is hidden and the
                        // empty-message layout takes its place.
                        if (mCarTransferInfoList.isEmpty()) {
                            mRefreshLayout.setVisibility(View.GONE);
                            mNoMessageLayout.setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            mNoMessageLayout.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(R.string.system_anomaly);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AUCTION_DETAILS:
                    reloadData();
                    break;
                case 9:
                    mBaseSourceId = data.getIntExtra("ShopsId", 0);
                    auction_result_car_source.setText(data.getStringExtra("Shops"));
                    break;
            }
        }
    }

    @Override
    protected void errorResponse() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        if (mLoadMore && mApi == Api.STORE_MANAGER_AUCTION) {
            mLoadMore = false;
            mPageNo--;
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        reloadData();
        mRefreshLayout.endRefreshing();//取消刷新状态
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();//取消加载更多
            return false;
        }
        mLoadMore = true;
        mPageNo++;
        mApi = Api.STORE_MANAGER_AUCTION;
        loadData(mApi, true);
        return true;
    }

    /**
     * Common restart path for every filter or search change. It resets paging and the end-of-list
     * flag, clears both lists and refreshes the adapter so stale rows vanish at once, then
     * requests page 1 of the list API. mApi is set here because a suggestion request may have left
     * it at the VIN API.
     */
    private void reloadData() {
        mLoadMore = false;
        mPageNo = 1;
        mSourceAndDateList.clear();
        mCarTransferInfoList.clear();
        mAuctionResultManagerAdapter.notifyDataSetChanged();
        mCanLoadMore = true;
        mApi = Api.STORE_MANAGER_AUCTION;
        loadData(mApi, true);
    }

    //模糊查询车架号PopItem
    private void showSearchVINPopItem(String[] carinfos) {
        View view = getLayoutInflater().inflate(R.layout.item_transfer_vin_list, null);
        final PopupWindow mPopWindow = new PopupWindow(view, CommonUtils.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(R.style.popup_window_anim);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();

        mPopWindow.showAsDropDown(findViewById(R.id.title), 0, 0);//相对某个控件的位置（正左下方），无偏移
        final List<String> shopSiteList = new ArrayList<>();
        Collections.addAll(shopSiteList, carinfos);

        ListView vinListView = (ListView) view.findViewById(R.id.item_vin_list);
        vinListView.setAdapter(new TransferVINListAdapter(this, shopSiteList));
        vinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mPopWindow.dismiss();
                mSearchUseEdit = true;
                mSearchTitleEdit = false;
                titleSearchEdit.setText(shopSiteList.get(position));
                reloadData();
            }
        });
    }


    //拍卖结果状态PopItem
    private void showStatusPopItem() {
        View view = getLayoutInflater().inflate(R.layout.item_auction_result, null);
        mShowStatusPopWindow = new PopupWindow(view, CommonUtils.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
        mShowStatusPopWindow.setAnimationStyle(R.style.popup_window_anim);
        mShowStatusPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        mShowStatusPopWindow.setFocusable(true);
        mShowStatusPopWindow.setOutsideTouchable(true);
        mShowStatusPopWindow.update();
        mShowStatusPopWindow.showAsDropDown(findViewById(R.id.auction_result_text_layout), 0, 0);//相对某个控件的位置（正左下方），无偏移
        mTransferStatusImg.setImageResource(R.mipmap.up_triangle_blue);
        mShowStatusPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTransferStatusImg.setImageResource(R.mipmap.down_triangle_blue);
            }
        });

        ListView view1 = (ListView) view.findViewById(R.id.auction_result_list);

        final AuctionResultTimeAdapter auctionResultTimeAdapter = new AuctionResultTimeAdapter(AuctionResultManagerActivity.this, mSourceAndDateList);
        view1.setAdapter(auctionResultTimeAdapter);

        view1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the selected mark from the old index to the tapped one, then stores that
                // session's date and source id as filters. Search mode is left and the list
                // reloads. reloadData empties the session list, so disposeResult re-marks
                // mTimeSelect on the new list.
                mShowStatusPopWindow.dismiss();

                mSourceAndDateList.get(mTimeSelect).setSelect(false);
                mTimeSelect = position;
                mSourceAndDateList.get(mTimeSelect).setSelect(true);
                auctionResultTimeAdapter.notifyDataSetChanged();

                mSelectTime = mSourceAndDateList.get(mTimeSelect).getAuctionDate();
                mSourceId = mSourceAndDateList.get(mTimeSelect).getSourceId();

                mTransferStatusText.setText(mSourceAndDateList.get(mTimeSelect).getAuctionDate() + " " + mSourceAndDateList.get(mTimeSelect).getSourceArea());
                mSearchUseEdit = false;
                reloadData();
            }
        });

    }
}
