/*
 * Shows a paged list of sellers that can be sorted, filtered, searched and bulk-assigned to a
 * group, with every fetch going through one shared field, mApi. `init` reads the stored login data
 * to set two permission flags and loads page 1. Later, pull-to-refresh, load-more, the sort
 * popups, the filter drawer, title search and the item choices all change fields and call
 * `loadData` with the endpoint now in mApi. `initParams` switches on mApi to build that request,
 * and `disposeResult` appends list pages, shows suggestions or handles the assignment reply. The
 * two flags isSearch and isSearchClick decide which endpoint family `reloadData` and load-more
 * fall back to, with isSearch checked first.
 */
package com.cynemex.cardealer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.cynemex.cardealer.adapter.TransferVINListAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.CarSourceManager;
import com.cynemex.cardealer.result.CarSourceManagerResult;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.VINListResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.DateUtils;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as the refresh delegate, so pulling down goes to `reloadData` and scrolling to the end asks
 * for the next page. One `onClick` handles clicks from the activity views and from the follow-time
 * popup rows, both registered with this.
 */
public class CarSourceManagerActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "CarSourceManagerActivity";

    private BGARefreshLayout mRefreshLayout;
    /**
     * Shown in place of the refresh layout when a successful list reply leaves the list empty.
     */
    private LinearLayout mNoMessageLayout;
    //汽车源集合实体类
    private List<CarSourceManager> mCarSourceManagerList;

    /**
     * Wraps the very list object the activity fills, so every clear, addAll or setSelect on
     * mCarSourceManagerList shows up after notifyDataSetChanged.
     */
    private CarSourceManagerAdapter mCarSourceManagerAdapter;
    /**
     * Endpoint of the request being built or just sent; `initParams` and `errorResponse` both
     * switch on it, so it must be set before each `loadData` call.
     */
    private Api mApi;
    //页数
    private int mPageNo;
    /**
     * Set to false once a page after the first comes back empty; every fresh start (search,
     * reload, suggestion pick) sets it back to true.
     */
    private boolean mCanLoadMore = true;
    /**
     * Holds whichever sort popup was opened last, because `showFollowTime` and `showUpdateTime`
     * both assign it and their row clicks dismiss it through this field.
     */
    private PopupWindow mFollowTimePopWindow;

    private DrawerLayout mDrawerLayout;

    /**
     * These six views belong to the sort popup currently open; each popup build looks them up
     * again so the status painters work on that popup.
     */
    private TextView follow_time_up_text;
    private TextView follow_time_down_text;

    private ImageView follow_time_up_arrow_img;
    private ImageView follow_time_down_arrow_img;

    private ImageView follow_time_up_img;
    private ImageView follow_time_down_img;

    /**
     * Follow-time sort choice: -1 for none, 0 for the up row, 1 for the down row; `initParams`
     * sends them as order "", "10" and "11".
     */
    private int mFollowTimePosition = -1;

    private ImageView car_source_follow_arrow_img;
    private ImageView car_source_follow_time_img;
    private TextView car_source_follow_time_text;

    /**
     * The update-time header starts highlighted in `init` because mUpdateTimePosition already
     * defaults to 1.
     */
    private ImageView car_source_update_arrow_img;
    private ImageView car_source_update_time_img;
    private TextView car_source_update_time_text;

    /**
     * The three status filter buttons in the drawer, which act as a radio group that can also be
     * fully cleared.
     */
    private TextView transfer_status_sure_text;
    private TextView transfer_status_not_sure_text;
    private TextView transfer_status_stop_text;
    private TextView transfer_status_all_text;

    private ImageView mTransferStatusImg;
    private TextView mTransferStatusText;

    /**
     * Kept so that a new suggestion list closes the one still showing before it opens.
     */
    private PopupWindow mShowDistributionPopWindow;
    private PopupWindow mShowStatusPopWindow;
    private PopupWindow mSearchPopWindow;

    private int mStatusPosition = 0;
    /**
     * Update-time sort choice, 0 or 1, sent as sort "50" or "51"; it starts at 1, so the first
     * load already carries sort "51".
     */
    private int mUpdateTimePosition = 1;

    /**
     * Drawer entry icon and label; they turn blue when filters are applied and grey again on
     * reset.
     */
    private ImageView mTransferScreenImg;
    private TextView transfer_screen_text;

    private ImageView title_clean_edit_img;
    private EditText titleSearchEdit;

    //卖家类型是否选中
    private boolean mChooseScreenCarType1 = false;
    private boolean mChooseScreenCarType2 = false;
    private boolean mChooseScreenCarType3 = false;
    private boolean mChooseScreenCarType4 = false;
    private boolean mChooseScreenCarType5 = false;

    /**
     * Chosen seller type: 0 for none, otherwise 1 to 5 for the button pressed; it is sent as the
     * "type" parameter, and the adapter labels the same five codes.
     */
    private int mCarSourceType;

    /**
     * Type buttons, where at most one can be selected; pressing the selected one clears the
     * choice.
     */
    private Button car_source_type1;
    private Button car_source_type2;
    private Button car_source_type3;
    private Button car_source_type4;
    private Button car_source_type5;

    //创建时间
    private TextView car_screen_create_time_start;
    private TextView car_screen_create_time_end;
    //跟进时间
    private TextView car_screen_follow_time_start;
    private TextView car_screen_follow_time_end;

    /**
     * Only one of these two bars is visible at a time: the shop owner bar normally, the
     * distribution bar while picking rows to assign.
     */
    private LinearLayout car_source_shop_owner_layout;
    private LinearLayout car_source_distribution_layout;
    /**
     * isClickAll tracks the select-all toggle in the distribution bar. mDistribution switches row
     * taps from opening details to toggling selection.
     */
    private ImageView car_source_distribution_all_img;
    private boolean isClickAll;
    private boolean mDistribution;

    /**
     * Drawer toggles for overdue-only and own-records-only; they are sent as overdueCheck and
     * ifself.
     */
    private Button car_source_is_overdue;
    private Button car_source_oneself;
    private boolean isOverdue;
    private boolean isOneself;

    /**
     * transferStatus is 0 for no status filter, otherwise 1, 2 or 3 for the button pressed;
     * `initParams` sends these as status "", "1", "0" and "2". The three booleans hold each
     * button's selected state.
     */
    private boolean transferStatusType1;
    private boolean transferStatusType2;
    private boolean transferStatusType3;
    private TextView transfer_screen_reset_text;
    private TextView transfer_screen_complete_text;
    private int transferStatus;

    /**
     * Date bounds for the filters; an empty string means no bound, and reset returns all of them
     * to empty.
     */
    private String mStartCreateTime = "";
    private String mEndCreateTime = "";
    private String mStartFollowTime = "";
    private String mEndFollowTime = "";

    /**
     * Tells the date picker callback which filter field the picked date fills; `onClick` sets
     * textStatus just before it opens the picker.
     */
    private static final int CREATE_START_TIME = 1;
    private static final int CREATE_END_TIME = 2;
    private static final int FOLLOW_TIME_START = 3;
    private static final int FOLLOW_TIME_END = 4;
    private static final int UPDATE_TIME_START = 5;
    private static final int UPDATE_TIME_END = 6;
    private static final int OVERDUE_TIME_START = 7;
    private static final int OVERDUE_TIME_END = 8;
    /**
     * Request codes matched in `onActivityResult`. They form a separate space from the picker
     * codes above, even though some numbers are the same; the site picker uses the literal 23.
     */
    private static final int CreateNewSeller = 3;
    private static final int SELLER_DETAILS = 4;
    private static final int CAR_DISTRIBUTION = 8;

    private String mStartUpdateTime = "";
    private String mEndUpdateTime = "";

    private String overdueTimeStart = "";
    private String overdueTimeEnd = "";

    private TextView car_screen_update_time_start;
    private TextView car_screen_update_time_end;
    private TextView car_screen_overdue_time_start;
    private TextView car_screen_overdue_time_end;

    /**
     * Keyboard search mode: set when the IME search action runs, so paging keeps using the search
     * endpoint with the typed text.
     */
    private boolean isSearchClick;

    private TimePickerView pvCustomTime;
    private int textStatus;

    /**
     * isSearch is the suggestion-picked mode and wins over isSearchClick when choosing an
     * endpoint. mSearchTitleEdit decides whether a text change should ask for suggestions.
     */
    private boolean isSearch;
    private boolean mSearchTitleEdit;

    /**
     * Group id returned by the group picker, or 0 if the extra is missing; it is sent as managerid
     * with the assignment request.
     */
    private int mManagerId;
    private ImageView transfer_status_all_img;

    private TextView site;

    /**
     * Permission flags from the stored login data. assort picks the "1" endpoint variants and the
     * owner bar; add allows creating a seller.
     */
    private boolean assort = false;
    private boolean add = false;
    private TextView car_source_create_new;
    /**
     * Site filter id from the site picker; empty means no site filter, and reset empties it.
     */
    private String sourceId = "";

    /**
     * Sets up the screen once: permission flags first, because the visibility choices and the
     * first endpoint below depend on them, then views and listeners, then page 1.
     */
    @Override
    protected void init() {
        BaseApplication.addActivity(this);

        mRefreshLayout = findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);
        mNoMessageLayout = findViewById(R.id.no_message_layout);
        // The permission loop below needs this parse to yield login data that has a menu list.
        LoginResult result = fromJson(PreferencesUtils.getString("per_login_data", ""), LoginResult.class);

        // Only menu id 80 is examined. Within it, opera id 10173 sets assort and 10164 sets add;
        // nothing here clears a flag, so repeated entries change nothing.
        for (LoginMenuOperas loginMenuOperas : result.getLoginApiData().getLoginMenuOperasList()) {

            if (loginMenuOperas.getMenuId() == 80) {

                for (LoginOperas loginOperas : loginMenuOperas.getLoginOperasList()) {

                    if (loginOperas.getOperaId() == 10173) {
                        assort = true;
                    }

                    if (loginOperas.getOperaId() == 10164) {
                        add = true;
                    }
                }
            }
        }

        mDrawerLayout = findViewById(R.id.drawer_layout);

        // All these views send their clicks to this activity's `onClick`, which tells them apart
        // by view id.
        findViewById(R.id.car_source_follow_time_layout).setOnClickListener(this);

        findViewById(R.id.transfer_screen_text_layout).setOnClickListener(this);

        car_source_follow_time_text = findViewById(R.id.car_source_follow_time_text);
        car_source_follow_time_img = findViewById(R.id.car_source_follow_time_img);
        car_source_follow_arrow_img = findViewById(R.id.car_source_follow_arrow_img);

        findViewById(R.id.car_source_update_time_layout).setOnClickListener(this);
        car_source_update_time_text = findViewById(R.id.car_source_update_time_text);
        car_source_update_time_img = findViewById(R.id.car_source_update_time_img);
        car_source_update_arrow_img = findViewById(R.id.car_source_update_arrow_img);

        // Paints the update-time header as active with a down arrow, matching the default
        // mUpdateTimePosition of 1 before the user opens that popup.
        car_source_update_arrow_img.setVisibility(View.VISIBLE);
        car_source_update_arrow_img.setImageResource(R.mipmap.down_arrow_blue);
        car_source_update_time_img.setImageResource(R.mipmap.down_triangle_blue);
        car_source_update_time_text.setTextColor(Color.parseColor("#FF0076FF"));

        ListView mListView = findViewById(R.id.transfer_list);

        // The list is created once and shared with the adapter; later code clears and refills it
        // but never replaces it, which keeps the adapter in sync.
        mCarSourceManagerList = new ArrayList<>();
        mCarSourceManagerAdapter = new CarSourceManagerAdapter(this, mCarSourceManagerList);
        mListView.setAdapter(mCarSourceManagerAdapter);

        transfer_status_sure_text = findViewById(R.id.transfer_status_sure_text);
        transfer_status_not_sure_text = findViewById(R.id.transfer_status_not_sure_text);
        transfer_status_stop_text = findViewById(R.id.transfer_status_stop_text);

        transfer_status_sure_text.setOnClickListener(this);
        transfer_status_not_sure_text.setOnClickListener(this);
        transfer_status_stop_text.setOnClickListener(this);

        car_source_type1 = findViewById(R.id.car_source_type1);
        car_source_type2 = findViewById(R.id.car_source_type2);
        car_source_type3 = findViewById(R.id.car_source_type3);
        car_source_type4 = findViewById(R.id.car_source_type4);
        car_source_type5 = findViewById(R.id.car_source_type5);

        car_source_type1.setOnClickListener(this);
        car_source_type2.setOnClickListener(this);
        car_source_type3.setOnClickListener(this);
        car_source_type4.setOnClickListener(this);
        car_source_type5.setOnClickListener(this);


        car_screen_create_time_start = findViewById(R.id.car_screen_create_time_start);
        car_screen_create_time_end = findViewById(R.id.car_screen_create_time_end);
        car_screen_follow_time_start = findViewById(R.id.car_screen_follow_time_start);
        car_screen_follow_time_end = findViewById(R.id.car_screen_follow_time_end);

        car_screen_create_time_start.setOnClickListener(this);
        car_screen_create_time_end.setOnClickListener(this);
        car_screen_follow_time_start.setOnClickListener(this);
        car_screen_follow_time_end.setOnClickListener(this);

        car_screen_update_time_start = findViewById(R.id.car_screen_update_time_start);
        car_screen_update_time_start.setOnClickListener(this);
        car_screen_update_time_end = findViewById(R.id.car_screen_update_time_end);
        car_screen_update_time_end.setOnClickListener(this);

        car_screen_overdue_time_start = findViewById(R.id.car_screen_overdue_time_start);
        car_screen_overdue_time_start.setOnClickListener(this);
        car_screen_overdue_time_end = findViewById(R.id.car_screen_overdue_time_end);
        car_screen_overdue_time_end.setOnClickListener(this);

        site = findViewById(R.id.work_report_site);
        site.setOnClickListener(this);

        transfer_screen_reset_text = findViewById(R.id.transfer_screen_reset_text);
        transfer_screen_complete_text = findViewById(R.id.transfer_screen_complete_text);
        transfer_screen_reset_text.setOnClickListener(this);
        transfer_screen_complete_text.setOnClickListener(this);

        mTransferScreenImg = findViewById(R.id.transfer_screen_img);
        transfer_screen_text = findViewById(R.id.transfer_screen_text);

        title_clean_edit_img = findViewById(R.id.title_clean_edit_img);
        title_clean_edit_img.setOnClickListener(this);

        car_source_create_new = findViewById(R.id.car_source_create_new);
        car_source_create_new.setOnClickListener(this);

        car_source_shop_owner_layout = findViewById(R.id.car_source_shop_owner_layout);
        findViewById(R.id.car_source_distribution_text).setOnClickListener(this);
        findViewById(R.id.car_source_create_new_text).setOnClickListener(this);

        car_source_distribution_layout = findViewById(R.id.car_source_distribution_layout);
        car_source_distribution_all_img = findViewById(R.id.car_source_distribution_all_img);
        findViewById(R.id.car_source_distribution_all_layout).setOnClickListener(this);
        findViewById(R.id.car_source_distribution_sure_text).setOnClickListener(this);

        car_source_is_overdue = findViewById(R.id.car_source_is_overdue);
        car_source_is_overdue.setOnClickListener(this);

        LinearLayout car_source_oneself_layout = findViewById(R.id.car_source_oneself_layout);
        car_source_oneself = findViewById(R.id.car_source_oneself);
        car_source_oneself.setOnClickListener(this);

        // The own-records toggle is shown only to assort users; `initParams` likewise sends ifself
        // "1" only when assort is set.
        if (assort) {
            car_source_oneself_layout.setVisibility(View.VISIBLE);
        } else {
            car_source_oneself_layout.setVisibility(View.GONE);
        }

        // In distribution mode a tap flips that row's selection and redraws. Otherwise it opens
        // seller details with the row id as the "basecarId" string, and a RESULT_OK return from
        // there reloads the list.
        mListView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (mDistribution) {

                    if (mCarSourceManagerList.get(position).isSelect()) {
                        mCarSourceManagerList.get(position).setSelect(false);
                    } else {
                        mCarSourceManagerList.get(position).setSelect(true);
                    }

                    mCarSourceManagerAdapter.notifyDataSetChanged();

                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("basecarId", "" + mCarSourceManagerList.get(position).getId());
                    switchActivityForResult(SellerDetailsActivity.class, SELLER_DETAILS, bundle);
                }
            }
        });

        // assort users get the owner bar, which holds assign and create; other users get only the
        // single create button.
        if (assort) {
            car_source_create_new.setVisibility(View.GONE);
            car_source_shop_owner_layout.setVisibility(View.VISIBLE);
        } else {
            car_source_create_new.setVisibility(View.VISIBLE);
            car_source_shop_owner_layout.setVisibility(View.GONE);
        }

        //页数
        mPageNo = 1;
        // Every endpoint choice in this class follows this pattern: assort users get the variant
        // whose name ends in 1.
        if (assort) {
            mApi = Api.APP_SITE_SHOP_LIST1;
        } else {
            mApi = Api.APP_SITE_SHOP_LIST;
        }
        // First load: mApi is a plain list endpoint and mPageNo is 1, so `initParams` sends page 1
        // with all filters at their defaults.
        loadData(mApi, true);
    }

    /**
     * Wires the title bar: the back button and the search field's three listeners, which together
     * drive the suggestion search and the keyboard search.
     */
    @Override
    protected void initTitle() {

        ImageView imgBack = findViewById(R.id.title_back);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(this);

        titleSearchEdit = findViewById(R.id.title_search_edit);
        titleSearchEdit.setHint("请输入卖家名称/联系人/手机号/城市");
        // Records whether the field has focus; the text watcher uses it to ask for suggestions
        // only while the user is typing.
        titleSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                mSearchTitleEdit = hasFocus;
            }
        });

        titleSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // A non-empty change made while the field is focused requests suggestions from
                // GET_SITE_SHOP or GET_SITE_SHOP1 with the whole text. A change made while it is
                // not focused only sets the flag back to true, so the next change asks again.
                // Clearing to "" has length 0 and asks nothing.
                if (charSequence.length() > 0) {

                    if (mSearchTitleEdit) {

                        if (assort) {
                            mApi = Api.GET_SITE_SHOP1;
                        } else {
                            mApi = Api.GET_SITE_SHOP;
                        }

                        loadData(mApi, false);

                    } else {
                        mSearchTitleEdit = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        titleSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The IME search action starts keyboard search mode from page 1 with an empty list
                // and paging enabled. Returning true consumes the action; any other action returns
                // false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    isSearchClick = true;
                    isSearch = false;

                    mPageNo = 1;
                    mCarSourceManagerList.clear();
                    mCanLoadMore = true;

                    if (assort) {
                        mApi = Api.GET_SEARCH_SITE_SHOP_LIST1;
                    } else {
                        mApi = Api.GET_SEARCH_SITE_SHOP_LIST;
                    }

                    loadData(mApi, true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * One dispatch by view id for every click registered with this: the title, sort headers, popup
     * rows, drawer controls and distribution bar.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.car_source_follow_time_layout) {

            showFollowTime();

        } else if (id == R.id.car_source_update_time_layout) {

            showUpdateTime();

        } else if (id == R.id.follow_time_up_layout) {

            // Up row of the follow-time popup: position 0, which `initParams` sends as order "10".
            // The header triangle is set last here, so it ends as the blue down triangle whatever
            // `showFollowStatus` painted.
            mFollowTimePopWindow.dismiss();
            mFollowTimePosition = 0;
            showFollowStatus(mFollowTimePosition);
            car_source_follow_arrow_img.setVisibility(View.VISIBLE);
            car_source_follow_arrow_img.setImageResource(R.mipmap.up_arrow_blue);
            car_source_follow_time_img.setImageResource(R.mipmap.down_triangle_blue);

            // Leaves both search modes before reloading, so `reloadData` falls back to the plain
            // list endpoint with the new order; setting "" asks for no suggestions.
            titleSearchEdit.setText("");
            isSearch = false;
            isSearchClick = false;
            reloadData();

        } else if (id == R.id.follow_time_down_layout) {

            // Down row of the follow-time popup: position 1, sent as order "11", then the same
            // search reset and reload as the up row.
            mFollowTimePopWindow.dismiss();
            mFollowTimePosition = 1;
            showFollowStatus(mFollowTimePosition);
            car_source_follow_arrow_img.setVisibility(View.VISIBLE);
            car_source_follow_arrow_img.setImageResource(R.mipmap.down_arrow_blue);
            car_source_follow_time_img.setImageResource(R.mipmap.down_triangle_blue);

            titleSearchEdit.setText("");
            isSearch = false;
            isSearchClick = false;
            reloadData();

        } else if (id == R.id.transfer_status_sure_text) {

            // transferStatus is zeroed first and set again only when this button becomes selected.
            // For example, tapping it twice gives 1 and then 0. Nothing reloads here; the value
            // applies when the drawer's complete button is pressed.
            transferStatus = 0;

            transferStatusType2 = false;
            transferStatusType3 = false;

            transfer_status_not_sure_text.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            transfer_status_stop_text.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

            if (transferStatusType1) {
                transferStatusType1 = false;
                transfer_status_sure_text.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            } else {
                transferStatus = 1;
                transferStatusType1 = true;
                transfer_status_sure_text.setBackgroundResource(R.mipmap.select_box);
            }

        } else if (id == R.id.transfer_status_not_sure_text) {

            // Same toggle as the first status button, with value 2, which `initParams` sends as
            // status "0".
            transferStatus = 0;

            transferStatusType1 = false;
            transferStatusType3 = false;

            transfer_status_sure_text.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            transfer_status_stop_text.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

            if (transferStatusType2) {
                transferStatusType2 = false;
                transfer_status_not_sure_text.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            } else {
                transferStatus = 2;
                transferStatusType2 = true;
                transfer_status_not_sure_text.setBackgroundResource(R.mipmap.select_box);
            }

        } else if (id == R.id.transfer_status_stop_text) {

            // Same toggle again, with value 3, which `initParams` sends as status "2".
            transferStatus = 0;

            transferStatusType1 = false;
            transferStatusType2 = false;

            transfer_status_sure_text.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            transfer_status_not_sure_text.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

            if (transferStatusType3) {
                transferStatusType3 = false;
                transfer_status_stop_text.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            } else {
                transferStatus = 3;
                transferStatusType3 = true;
                transfer_status_stop_text.setBackgroundResource(R.mipmap.select_box);
            }

        } else if (id == R.id.transfer_screen_text_layout) {

            // Opens the filter drawer from the end edge; it closes only through complete.
            mDrawerLayout.openDrawer(Gravity.END);

        } else if (id == R.id.title_clean_edit_img) {

            // Clears and reloads only when there is text, so tapping the clear icon on an empty
            // field sends no request.
            if (!titleSearchEdit.getText().toString().isEmpty()) {
                titleSearchEdit.setText("");
                isSearch = false;
                isSearchClick = false;
                reloadData();
            }

        } else if (id == R.id.car_source_type1) {

            // Type buttons use the same pattern as the status buttons: zero the value, grey the
            // others, then select or clear this one. Pressing type 1 on and off gives
            // mCarSourceType 1, then 0.
            mCarSourceType = 0;

            mChooseScreenCarType2 = false;
            mChooseScreenCarType3 = false;
            mChooseScreenCarType4 = false;
            mChooseScreenCarType5 = false;

            car_source_type2.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type3.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type4.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type5.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

            if (mChooseScreenCarType1) {
                mChooseScreenCarType1 = false;
                car_source_type1.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            } else {
                mCarSourceType = 1;
                mChooseScreenCarType1 = true;
                car_source_type1.setBackgroundResource(R.mipmap.select_box);
            }

        } else if (id == R.id.car_source_type2) {


            mCarSourceType = 0;

            mChooseScreenCarType1 = false;
            mChooseScreenCarType3 = false;
            mChooseScreenCarType4 = false;
            mChooseScreenCarType5 = false;

            car_source_type1.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type3.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type4.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type5.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

            if (mChooseScreenCarType2) {
                mChooseScreenCarType2 = false;
                car_source_type2.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            } else {
                mCarSourceType = 2;
                mChooseScreenCarType2 = true;
                car_source_type2.setBackgroundResource(R.mipmap.select_box);
            }

        } else if (id == R.id.car_source_type3) {

            mCarSourceType = 0;

            mChooseScreenCarType1 = false;
            mChooseScreenCarType2 = false;
            mChooseScreenCarType4 = false;
            mChooseScreenCarType5 = false;

            car_source_type1.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type2.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type4.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type5.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

            if (mChooseScreenCarType3) {
                mChooseScreenCarType3 = false;
                car_source_type3.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            } else {
                mCarSourceType = 3;
                mChooseScreenCarType3 = true;
                car_source_type3.setBackgroundResource(R.mipmap.select_box);
            }

        } else if (id == R.id.car_source_type4) {

            mCarSourceType = 0;

            mChooseScreenCarType1 = false;
            mChooseScreenCarType3 = false;
            mChooseScreenCarType2 = false;
            mChooseScreenCarType5 = false;

            car_source_type1.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type3.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type2.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type5.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

            if (mChooseScreenCarType4) {
                mChooseScreenCarType4 = false;
                car_source_type4.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            } else {
                mCarSourceType = 4;
                mChooseScreenCarType4 = true;
                car_source_type4.setBackgroundResource(R.mipmap.select_box);
            }

        } else if (id == R.id.car_source_type5) {

            mCarSourceType = 0;

            mChooseScreenCarType1 = false;
            mChooseScreenCarType3 = false;
            mChooseScreenCarType2 = false;
            mChooseScreenCarType4 = false;

            car_source_type1.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type3.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type2.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type4.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

            if (mChooseScreenCarType5) {
                mChooseScreenCarType5 = false;
                car_source_type5.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            } else {
                mCarSourceType = 5;
                mChooseScreenCarType5 = true;
                car_source_type5.setBackgroundResource(R.mipmap.select_box);
            }

        } else if (id == R.id.car_screen_create_time_start) {

            // Each date field records its target code in textStatus and builds a fresh picker; the
            // picker callback reads textStatus to know where to write.
            textStatus = CREATE_START_TIME;
            initCustomTimePicker();

        } else if (id == R.id.car_screen_create_time_end) {

            textStatus = CREATE_END_TIME;
            initCustomTimePicker();

        } else if (id == R.id.car_screen_follow_time_start) {

            textStatus = FOLLOW_TIME_START;
            initCustomTimePicker();

        } else if (id == R.id.car_screen_follow_time_end) {

            textStatus = FOLLOW_TIME_END;
            initCustomTimePicker();

        } else if (id == R.id.car_screen_update_time_start) {
            textStatus = UPDATE_TIME_START;
            initCustomTimePicker();

        } else if (id == R.id.car_screen_update_time_end) {
            textStatus = UPDATE_TIME_END;
            initCustomTimePicker();

        } else if (id == R.id.car_screen_overdue_time_start) {
            textStatus = OVERDUE_TIME_START;
            initCustomTimePicker();

        } else if (id == R.id.car_screen_overdue_time_end) {
            textStatus = OVERDUE_TIME_END;
            initCustomTimePicker();

        } else if (id == R.id.work_report_site) {
            // Opens the site picker; on RESULT_OK, `onActivityResult` stores its sourceId and
            // shows its sourceArea.
            switchActivityForResult(SimplyListActivity.class, 23, null, 23);

        } else if (id == R.id.transfer_screen_complete_text) {

            // Applies every drawer value already stored in the fields: it leaves both search modes
            // and reloads from page 1 with the plain list endpoint.
            mDrawerLayout.closeDrawers();

            mTransferScreenImg.setImageResource(R.mipmap.screen_blue);
            transfer_screen_text.setTextColor(Color.parseColor("#FF0076FF"));

            titleSearchEdit.setText("");
            isSearch = false;
            isSearchClick = false;
            reloadData();

        } else if (id == R.id.transfer_screen_reset_text) {

            // Reset only clears the fields and visuals and sends no request; the cleared filters
            // take effect on the next reload, such as complete or pull-to-refresh.
            transferStatus = 0;

            transferStatusType1 = false;
            transferStatusType2 = false;
            transferStatusType3 = false;

            transfer_status_sure_text.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            transfer_status_not_sure_text.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            transfer_status_stop_text.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

            mCarSourceType = 0;

            mChooseScreenCarType1 = false;
            mChooseScreenCarType2 = false;
            mChooseScreenCarType3 = false;
            mChooseScreenCarType4 = false;
            mChooseScreenCarType5 = false;

            car_source_type1.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type2.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type3.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type4.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_type5.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

            mStartCreateTime = "";
            car_screen_create_time_start.setText("开始日期");

            mEndCreateTime = "";
            car_screen_create_time_end.setText("结束日期");

            mStartUpdateTime = "";
            car_screen_update_time_start.setText("开始日期");

            mEndUpdateTime = "";
            car_screen_update_time_end.setText("结束日期");

            mStartFollowTime = "";
            car_screen_follow_time_start.setText("开始日期");

            mEndFollowTime = "";
            car_screen_follow_time_end.setText("结束日期");

            overdueTimeStart = "";
            car_screen_overdue_time_start.setText("开始日期");

            overdueTimeEnd = "";
            car_screen_overdue_time_end.setText("结束日期");

            isOverdue = false;
            isOneself = false;
            car_source_oneself.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            car_source_is_overdue.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

            mTransferScreenImg.setImageResource(R.mipmap.screen_grey);
            transfer_screen_text.setTextColor(getResources().getColor(R.color.gray_text_color));

            sourceId = "";

        } else if (id == R.id.car_source_create_new) {

            // Both create entries open the new-seller screen only with the add permission,
            // otherwise they show a no-permission toast; a RESULT_OK return reloads the list.
            if (add) {
                switchActivityForResult(CreateNewSellerActivity.class, CreateNewSeller, null);
            } else {
                showNewToast(R.string.not_have_permission);
            }

        } else if (id == R.id.car_source_create_new_text) {

            if (add) {
                switchActivityForResult(CreateNewSellerActivity.class, CreateNewSeller, null);
            } else {
                showNewToast(R.string.not_have_permission);
            }

        } else if (id == R.id.car_source_distribution_text) {

            // Enters distribution mode once: hides both normal bars, shows the distribution bar
            // and redraws so rows show their checkmarks. The mode ends only after a successful
            // assignment reply.
            if (!mDistribution) {

                mDistribution = true;

                car_source_create_new.setVisibility(View.GONE);
                car_source_shop_owner_layout.setVisibility(View.GONE);
                car_source_distribution_layout.setVisibility(View.VISIBLE);
                mCarSourceManagerAdapter.notifyDataSetChanged();
            }

        } else if (id == R.id.car_source_distribution_all_layout) {

            // Select-all flips every loaded row to match the new toggle state; rows appended by a
            // later page arrive unselected, and the toggle is reset then.
            if (isClickAll) {

                isClickAll = false;
                car_source_distribution_all_img.setImageResource(R.mipmap.no_select_circle);

                for (int i = 0; i < mCarSourceManagerList.size(); i++) {
                    mCarSourceManagerList.get(i).setSelect(false);
                }

            } else {

                isClickAll = true;
                car_source_distribution_all_img.setImageResource(R.mipmap.right_select_circle);

                for (int i = 0; i < mCarSourceManagerList.size(); i++) {
                    mCarSourceManagerList.get(i).setSelect(true);
                }
            }
            mCarSourceManagerAdapter.notifyDataSetChanged();


        } else if (id == R.id.car_source_distribution_sure_text) {

            // Needs at least one selected row before it opens the group picker; its RESULT_OK
            // reply starts the assignment request.
            boolean isSelect = false;

            for (CarSourceManager carSourceManager : mCarSourceManagerList) {
                if (carSourceManager.isSelect()) {
                    isSelect = true;
                    break;
                }
            }

            if (isSelect) {
                switchActivityForResult(TheGroupActivity.class, CAR_DISTRIBUTION, null, CAR_DISTRIBUTION);
            } else {
                showNewToast("请先选择卖家");
            }

        } else if (id == R.id.car_source_is_overdue) {

            // Overdue and own-records are plain on/off toggles that apply when complete or another
            // reload runs.
            if (isOverdue) {
                isOverdue = false;
                car_source_is_overdue.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            } else {
                isOverdue = true;
                car_source_is_overdue.setBackgroundResource(R.mipmap.select_box);
            }

        } else if (id == R.id.car_source_oneself) {

            if (isOneself) {
                isOneself = false;
                car_source_oneself.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
            } else {
                isOneself = true;
                car_source_oneself.setBackgroundResource(R.mipmap.select_box);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_sourcer_manager;
    }

    /**
     * Builds the request for the endpoint in mApi. Every branch first puts a session cookie made
     * from the stored "sessionid"; list branches add page and rows, 10 rows per page.
     */
    @Override
    protected void initParams(DataParams params) {

        switch (mApi) {

            case GET_SITE_SHOP:
            case GET_SITE_SHOP1:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("condition", titleSearchEdit.getText().toString());
                break;

            // Suggestion-picked search: sends the chosen text as shopname, paged.
            case GET_SITE_SHOP_CONDITION_LIST:
            case GET_SITE_SHOP_CONDITION_LIST1:
                params.addParam("page", "" + mPageNo);
                params.addParam("rows", "10");
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("shopname", titleSearchEdit.getText().toString());
                break;

            // Keyboard search: sends the typed text as condition, paged.
            case GET_SEARCH_SITE_SHOP_LIST:
            case GET_SEARCH_SITE_SHOP_LIST1:
                params.addParam("page", "" + mPageNo);
                params.addParam("rows", "10");
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("condition", titleSearchEdit.getText().toString());
                break;

            case APP_SITE_SHOP_LIST:
            case APP_SITE_SHOP_LIST1:

                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));

                // Example: mFollowTimePosition -1 sends order "", 1 sends "11", and any other
                // value (0 in practice) sends "10".
                if (mFollowTimePosition == -1) {
                    params.addParam("order", "");
                } else if (mFollowTimePosition == 1) {
                    params.addParam("order", "11");
                } else {
                    params.addParam("order", "10");
                }

                // Only 0 and 1 add a sort parameter; any other value would send none.
                if (mUpdateTimePosition == 0) {
                    params.addParam("sort", "50");
                } else if (mUpdateTimePosition == 1) {
                    params.addParam("sort", "51");
                }

                // Button value to status code: 0 sends "", 1 sends "1", 2 sends "0", 3 sends "2".
                // These are the codes the adapter labels in each row.
                switch (transferStatus) {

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
                        params.addParam("status", "2");
                        break;
                }

                // type "0" means no type filter; the empty date strings mean no bounds.
                params.addParam("type", "" + mCarSourceType);
                params.addParam("createtimestart", mStartCreateTime);
                params.addParam("createtimeend", mEndCreateTime);
                params.addParam("followuptimestart", mStartFollowTime);
                params.addParam("followuptimeend", mEndFollowTime);
                params.addParam("sourceid", sourceId);

                params.addParam("page", "" + mPageNo);
                params.addParam("rows", "10");

                // ifself can be "1" only for assort users with the toggle on; all other users
                // always send "0".
                if (assort) {
                    if (isOneself) {
                        params.addParam("ifself", "1");
                    } else {
                        params.addParam("ifself", "0");
                    }
                } else {
                    params.addParam("ifself", "0");
                }

                if (isOverdue) {
                    params.addParam("overdueCheck", "1");
                } else {
                    params.addParam("overdueCheck", "0");
                }

                params.addParam("updatetimestart", mStartUpdateTime);
                params.addParam("updatetimeend", mEndUpdateTime);

                params.addParam("nextFollowUpTimeStart", overdueTimeStart);
                params.addParam("nextFollowUpTimeEnd", overdueTimeEnd);
                break;

            // Joins the selected row ids with commas and trims the trailing comma. Rows 5 and 9
            // selected give "5,9," and then "5,9"; no selection gives "".
            case DEAL_SITE_SHOP_MANAGER:

                String mCarsId = "";

                for (CarSourceManager carSourceManager : mCarSourceManagerList) {
                    if (carSourceManager.isSelect()) {
                        mCarsId = mCarsId + carSourceManager.getId() + ",";
                    }
                }

                if (mCarsId.length() > 0) {
                    mCarsId = mCarsId.substring(0, mCarsId.length() - 1);
                }

                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("shopid", mCarsId);
                params.addParam("managerid", mManagerId + "");
                break;
        }
    }

    /**
     * Handles a reply by the endpoint it answers. Every branch first checks for a login redirect,
     * then the success flag, and shows a system-error toast otherwise.
     */
    @Override
    protected void disposeResult(Api api, String response) {

        LogUtil.d(TAG, response);

        switch (api) {

            case GET_SITE_SHOP:
            case GET_SITE_SHOP1:

                // Suggestion reply: the popup opens only when the returned name array has at least
                // one entry.
                VINListResult vinListResult = fromJson(response, VINListResult.class);

                if (vinListResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else {

                    if (vinListResult.isSuccess()) {

                        if (vinListResult.getVinListApiData().getShopnames().length != 0) {
                            showSearchVINPopItem(vinListResult.getVinListApiData().getShopnames());
                        }

                    } else {
                        showToast(R.string.system_anomaly);
                    }
                }

                break;

            case GET_SITE_SHOP_CONDITION_LIST:
            case GET_SITE_SHOP_CONDITION_LIST1:
            case GET_SEARCH_SITE_SHOP_LIST:
            case GET_SEARCH_SITE_SHOP_LIST1:
            case APP_SITE_SHOP_LIST:
            case APP_SITE_SHOP_LIST1:

                // The refresh and load-more indicators are stopped before parsing, so they stop on
                // a login redirect or a failed reply as well.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();

                CarSourceManagerResult carSourceManagerResult = fromJson(response, CarSourceManagerResult.class);

                if (carSourceManagerResult.isToLogin()) {

                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);

                } else {

                    if (carSourceManagerResult.isSuccess()) {

                        // Each successful page resets the select-all indicator, since the newly
                        // appended rows are not selected.
                        isClickAll = false;
                        car_source_distribution_all_img.setImageResource(R.mipmap.no_select_circle);

                        //汽车源集合实体类
                        mCarSourceManagerList.addAll(carSourceManagerResult.getCarSourceManagerApiData().getCarSourceManagerList());
                        mCarSourceManagerAdapter.notifyDataSetChanged();

                        // An empty page past page 1 ends paging and moves mPageNo back. For
                        // example, if page 3 comes back empty after pages 1 and 2, mPageNo returns
                        // to 2 and mCanLoadMore becomes false.
                        if (mPageNo > 1 && carSourceManagerResult.getCarSourceManagerApiData().getCarSourceManagerList().isEmpty()) {
                            mCanLoadMore = false;
                            mPageNo--;
                        }

                        // The empty state is decided from the whole list, not the last page, so an
                        // empty later page keeps the rows already shown.
                        if (mCarSourceManagerList.isEmpty()) {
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

            case DEAL_SITE_SHOP_MANAGER:

                Result result = fromJson(response, Result.class);

                if (result.isToLogin()) {

                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);

                } else {

                    // An error code of "-1" is reported as an assignment failure and ends handling
                    // before the success flag is read.
                    if (result.getErrorcode().equals("-1")) {
                        showNewToast("分配失败");
                        return;
                    }

                    if (result.isSuccess()) {

                        showNewToast("分配成功");

                        // On success, clears all selections, leaves distribution mode, restores
                        // the owner bar and reloads page 1, which also moves mApi off the
                        // assignment endpoint.
                        for (int i = 0; i < mCarSourceManagerList.size(); i++) {
                            mCarSourceManagerList.get(i).setSelect(false);
                        }

                        mDistribution = false;
                        mCarSourceManagerAdapter.notifyDataSetChanged();

                        car_source_shop_owner_layout.setVisibility(View.VISIBLE);
                        car_source_distribution_layout.setVisibility(View.GONE);

                        reloadData();

                    } else {
                        showNewToast(R.string.system_anomaly);
                    }
                }
                break;

        }
    }

    /**
     * On a failed request, stops both indicators. For paged list endpoints it also undoes the
     * load-more increment, so a retry asks for the same page: failing on page 3 leaves mPageNo at
     * 2.
     */
    @Override
    protected void errorResponse() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        if (mPageNo > 1 && (mApi == Api.GET_SITE_SHOP_CONDITION_LIST || mApi == Api.GET_SITE_SHOP_CONDITION_LIST1
                || mApi == Api.GET_SEARCH_SITE_SHOP_LIST || mApi == Api.GET_SEARCH_SITE_SHOP_LIST1
                || mApi == Api.APP_SITE_SHOP_LIST || mApi == Api.APP_SITE_SHOP_LIST1)) {
            mPageNo--;
        }
    }

    /**
     * Only RESULT_OK replies are acted on; the superclass still receives every result afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case CreateNewSeller:
                case SELLER_DETAILS:
                    reloadData();
                    break;

                case CAR_DISTRIBUTION:
                    // Stores the chosen group and sends the assignment right away, using the rows
                    // still selected in the list.
                    mManagerId = data.getIntExtra("groupId", 0);
                    mApi = Api.DEAL_SITE_SHOP_MANAGER;
                    loadData(mApi, true);
                    break;

                case 23:

                    // Stores the site filter and shows its name; nothing reloads until the drawer
                    // is completed.
                    sourceId = data.getStringExtra("sourceId");
                    site.setText(data.getStringExtra("sourceArea"));

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pull-to-refresh restarts from page 1 in the current search mode.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        reloadData();
        mRefreshLayout.endRefreshing();
    }

    /**
     * Returns false with no request once paging is exhausted. Otherwise it moves to the next page
     * and picks the endpoint by mode: suggestion search first, then keyboard search, then the
     * plain list.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();
            return false;
        }
        mPageNo++;

        if (isSearch) {
            if (assort) {
                mApi = Api.GET_SITE_SHOP_CONDITION_LIST1;
            } else {
                mApi = Api.GET_SITE_SHOP_CONDITION_LIST;
            }

        } else if (isSearchClick) {
            if (assort) {
                mApi = Api.GET_SEARCH_SITE_SHOP_LIST1;
            } else {
                mApi = Api.GET_SEARCH_SITE_SHOP_LIST;
            }

        } else {
            if (assort) {
                mApi = Api.APP_SITE_SHOP_LIST1;
            } else {
                mApi = Api.APP_SITE_SHOP_LIST;
            }
        }
        loadData(mApi, true);
        return true;
    }

    /**
     * Restarts the current mode from page 1. The list is cleared and redrawn at once so old rows
     * vanish before the reply, and the same mode order as load-more picks the endpoint.
     */
    private void reloadData() {

        mPageNo = 1;
        mCarSourceManagerList.clear();
        mCarSourceManagerAdapter.notifyDataSetChanged();
        mCanLoadMore = true;
        if (isSearch) {
            if (assort) {
                mApi = Api.GET_SITE_SHOP_CONDITION_LIST1;
            } else {
                mApi = Api.GET_SITE_SHOP_CONDITION_LIST;
            }

        } else if (isSearchClick) {
            if (assort) {
                mApi = Api.GET_SEARCH_SITE_SHOP_LIST1;
            } else {
                mApi = Api.GET_SEARCH_SITE_SHOP_LIST;
            }

        } else {
            if (assort) {
                mApi = Api.APP_SITE_SHOP_LIST1;
            } else {
                mApi = Api.APP_SITE_SHOP_LIST;
            }
        }
        loadData(mApi, true);
    }

    /**
     * Shows the suggestion names in a popup under the title bar, half the screen high, closing any
     * earlier one first. The popup is not focusable, so typing stays in the search field, and an
     * outside touch closes it.
     */
    @SuppressLint("InflateParams")
    private void showSearchVINPopItem(String[] list) {

        View mView = getLayoutInflater().inflate(R.layout.item_transfer_vin_list, null);

        if (mSearchPopWindow != null && mSearchPopWindow.isShowing()) {
            mSearchPopWindow.dismiss();
        }
        final PopupWindow mPopWindow = new PopupWindow(mView, CommonUtils.getScreenWidth(this), CommonUtils.getScreenHeight(this) / 2);
        mSearchPopWindow = mPopWindow;
        mPopWindow.setAnimationStyle(R.style.popup_window_anim);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        mPopWindow.setFocusable(false);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();

        mPopWindow.showAsDropDown(findViewById(R.id.title), 0, 0);

        // Copies the array into a list for the adapter and for the item-click lookup below.
        final List<String> vinList = new ArrayList<>();
        Collections.addAll(vinList, list);

        ListView mVinListView = mView.findViewById(R.id.item_vin_list);
        TransferVINListAdapter transferLongTermParkAdapter = new TransferVINListAdapter(this, vinList);
        mVinListView.setAdapter(transferLongTermParkAdapter);

        mVinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clearing mSearchTitleEdit before setText makes the text watcher skip this
                // change, so picking a name asks for no new suggestions. isSearch then routes
                // paging to the condition list with the picked name.
                mPopWindow.dismiss();

                mSearchTitleEdit = false;
                isSearch = true;
                titleSearchEdit.setText(vinList.get(position));

                mPageNo = 1;
                mCarSourceManagerList.clear();
                mCanLoadMore = true;

                if (assort) {
                    mApi = Api.GET_SITE_SHOP_CONDITION_LIST1;
                } else {
                    mApi = Api.GET_SITE_SHOP_CONDITION_LIST;
                }

                loadData(mApi, true);
            }
        });
    }

    /**
     * Builds a new follow-time popup each time under the status bar, with its rows routed to
     * `onClick`. It looks up the row views again so `showFollowStatus` paints this popup, and
     * dismissing the popup greys the header triangle.
     */
    private void showFollowTime() {

        View mView = getLayoutInflater().inflate(R.layout.item_follow_time_status, null);

        mFollowTimePopWindow = new PopupWindow(mView, CommonUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        mFollowTimePopWindow.setAnimationStyle(R.style.popup_window_anim);
        mFollowTimePopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        mFollowTimePopWindow.setFocusable(true);
        mFollowTimePopWindow.setOutsideTouchable(true);
        mFollowTimePopWindow.update();

        mFollowTimePopWindow.showAsDropDown(findViewById(R.id.transfer_status_layout), 0, 0);

        mFollowTimePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                car_source_follow_time_img.setImageResource(R.mipmap.down_triangle_grey);
            }
        });

        mView.findViewById(R.id.follow_time_up_layout).setOnClickListener(this);
        mView.findViewById(R.id.follow_time_down_layout).setOnClickListener(this);

        follow_time_up_text = mView.findViewById(R.id.follow_time_up_text);
        follow_time_down_text = mView.findViewById(R.id.follow_time_down_text);

        follow_time_up_arrow_img = mView.findViewById(R.id.follow_time_up_arrow_img);
        follow_time_down_arrow_img = mView.findViewById(R.id.follow_time_down_arrow_img);

        follow_time_up_img = mView.findViewById(R.id.follow_time_up_img);
        follow_time_down_img = mView.findViewById(R.id.follow_time_down_img);

        showFollowStatus(mFollowTimePosition);
    }

    /**
     * Resets both popup rows to grey, then highlights the row for position. With -1 both rows stay
     * grey, but the header triangle is still set to blue up, and the header text turns blue only
     * for 0 or 1.
     */
    private void showFollowStatus(int position) {

        follow_time_up_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        follow_time_down_text.setTextColor(Color.parseColor("#FF4A4A4A"));

        follow_time_up_arrow_img.setImageResource(R.mipmap.up_arrow_grey);
        follow_time_down_arrow_img.setImageResource(R.mipmap.down_arrow_gray);

        follow_time_up_img.setVisibility(View.GONE);
        follow_time_down_img.setVisibility(View.GONE);

        car_source_follow_time_img.setImageResource(R.mipmap.up_triangle_blue);

        if (position == 0) {  //升序

            follow_time_up_text.setTextColor(Color.parseColor("#FF0076FF"));
            car_source_follow_time_text.setTextColor(Color.parseColor("#FF0076FF"));

            follow_time_up_arrow_img.setImageResource(R.mipmap.up_arrow_blue);
            follow_time_up_img.setVisibility(View.VISIBLE);

        } else if (position == 1) { //降序

            follow_time_down_text.setTextColor(Color.parseColor("#FF0076FF"));
            car_source_follow_time_text.setTextColor(Color.parseColor("#FF0076FF"));

            follow_time_down_arrow_img.setImageResource(R.mipmap.down_arrow_blue);
            follow_time_down_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the update-time popup from the same layout as the follow-time one. Both rows are
     * relabelled as update date, and its row clicks are handled here rather than in `onClick`,
     * because they set mUpdateTimePosition. It is stored in the same popup field, so these
     * handlers dismiss it through that field.
     */
    private void showUpdateTime() {

        View mUpdateTimeView = getLayoutInflater().inflate(R.layout.item_follow_time_status, null);

        mFollowTimePopWindow = new PopupWindow(mUpdateTimeView, CommonUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        mFollowTimePopWindow.setAnimationStyle(R.style.popup_window_anim);
        mFollowTimePopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        mFollowTimePopWindow.setFocusable(true);
        mFollowTimePopWindow.setOutsideTouchable(true);
        mFollowTimePopWindow.update();

        mFollowTimePopWindow.showAsDropDown(findViewById(R.id.transfer_status_layout), 0, 0);

        mFollowTimePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                car_source_update_time_img.setImageResource(R.mipmap.down_triangle_grey);
            }
        });

        mUpdateTimeView.findViewById(R.id.follow_time_up_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mFollowTimePopWindow.dismiss();
                mUpdateTimePosition = 0;
                showUpdateStatus(mUpdateTimePosition);
                car_source_update_arrow_img.setVisibility(View.VISIBLE);
                car_source_update_arrow_img.setImageResource(R.mipmap.up_arrow_blue);
                car_source_update_time_img.setImageResource(R.mipmap.down_triangle_blue);
                car_source_update_time_text.setTextColor(Color.parseColor("#FF0076FF"));

                // Leaves both search modes and reloads with the new update-time order.
                titleSearchEdit.setText("");
                isSearch = false;
                isSearchClick = false;
                reloadData();
            }
        });

        // Down row: position 1, which `initParams` sends as sort "51", followed by the same search
        // reset and reload as the up row.
        mUpdateTimeView.findViewById(R.id.follow_time_down_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mFollowTimePopWindow.dismiss();
                mUpdateTimePosition = 1;
                showUpdateStatus(mUpdateTimePosition);
                car_source_update_arrow_img.setVisibility(View.VISIBLE);
                car_source_update_arrow_img.setImageResource(R.mipmap.down_arrow_blue);
                car_source_update_time_img.setImageResource(R.mipmap.down_triangle_blue);
                car_source_update_time_text.setTextColor(Color.parseColor("#FF0076FF"));

                titleSearchEdit.setText("");
                isSearch = false;
                isSearchClick = false;
                reloadData();
            }
        });

        follow_time_up_text = mUpdateTimeView.findViewById(R.id.follow_time_up_text);
        follow_time_down_text = mUpdateTimeView.findViewById(R.id.follow_time_down_text);

        // Both rows get the same label text ("update date"); the arrow and highlight show which
        // direction each row means.
        follow_time_up_text.setText("更新日期");
        follow_time_down_text.setText("更新日期");

        follow_time_up_arrow_img = mUpdateTimeView.findViewById(R.id.follow_time_up_arrow_img);
        follow_time_down_arrow_img = mUpdateTimeView.findViewById(R.id.follow_time_down_arrow_img);

        follow_time_up_img = mUpdateTimeView.findViewById(R.id.follow_time_up_img);
        follow_time_down_img = mUpdateTimeView.findViewById(R.id.follow_time_down_img);

        showUpdateStatus(mUpdateTimePosition);
    }

    /**
     * Paints the update-time popup rows like `showFollowStatus`, but leaves the header text colour
     * to the click handlers.
     */
    private void showUpdateStatus(int position) {

        follow_time_up_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        follow_time_down_text.setTextColor(Color.parseColor("#FF4A4A4A"));

        follow_time_up_arrow_img.setImageResource(R.mipmap.up_arrow_grey);
        follow_time_down_arrow_img.setImageResource(R.mipmap.down_arrow_gray);

        follow_time_up_img.setVisibility(View.GONE);
        follow_time_down_img.setVisibility(View.GONE);

        car_source_update_time_img.setImageResource(R.mipmap.up_triangle_blue);

        if (position == 0) {  //升序
            follow_time_up_text.setTextColor(Color.parseColor("#FF0076FF"));
            follow_time_up_arrow_img.setImageResource(R.mipmap.up_arrow_blue);
            follow_time_up_img.setVisibility(View.VISIBLE);
        } else if (position == 1) { //降序
            follow_time_down_text.setTextColor(Color.parseColor("#FF0076FF"));
            follow_time_down_arrow_img.setImageResource(R.mipmap.down_arrow_blue);
            follow_time_down_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds list rows from the activity's shared list. It reads the activity's mDistribution, so
     * a notifyDataSetChanged after a mode change shows or hides every row's checkmark.
     */
    private class CarSourceManagerAdapter extends BaseAdapter {

        private List<CarSourceManager> mExternalCarsList;
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        /**
         * Set by `setImgSize`: on a 1080-pixel-wide screen the width is (int)(1080 / 3.4) = 317
         * and the height is 317 * 3 / 4 = 237 in integer math.
         */
        private int mImgWidth, mImgHeight;
        private int mListType;

        CarSourceManagerAdapter(Context context, List<CarSourceManager> list) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
            mExternalCarsList = list;
            setImgSize();
        }

        private void setImgSize() {
            mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
            mImgHeight = mImgWidth * 3 / 4;
        }

        /**
         * Reads the size of the live list, so rows appear as soon as the list changes and the
         * adapter is notified.
         */
        @Override
        public int getCount() {
            return mExternalCarsList.size();
        }

        /**
         * The activity's item click reads the list by position, so it does not go through
         * `getItem` or `getItemId`.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates and caches the row's views on first use; recycled rows get their holder
            // back from the view tag.
            ViewHolder holder;
            if (convertView == null) {

                convertView = mLayoutInflater.inflate(R.layout.item_car_source_manager_adapter, null);
                holder = new ViewHolder();

                holder.item_car_distribution_layout = convertView.findViewById(R.id.item_car_distribution_layout);
                holder.item_car_distribution_img = convertView.findViewById(R.id.item_car_distribution_img);

                holder.car_source_name = convertView.findViewById(R.id.car_source_name);

                holder.car_source_update_time = convertView.findViewById(R.id.car_source_update_time);
                holder.car_source_update_time_text = convertView.findViewById(R.id.car_source_update_time_text);

                holder.car_source_last_time = convertView.findViewById(R.id.car_source_last_time);
                holder.car_source_last_time_text = convertView.findViewById(R.id.car_source_last_time_text);

                holder.car_source_type = convertView.findViewById(R.id.car_source_type);
                holder.car_source_type_text = convertView.findViewById(R.id.car_source_type_text);

                holder.car_source_develop = convertView.findViewById(R.id.car_source_develop);
                holder.car_source_develop_text = convertView.findViewById(R.id.car_source_develop_text);

                holder.car_source_follow_overdue = convertView.findViewById(R.id.car_source_follow_overdue);
                holder.car_source_follow_overdue_text = convertView.findViewById(R.id.car_source_follow_overdue_text);

                holder.car_source_overdue_date = convertView.findViewById(R.id.car_source_overdue_date);
                holder.car_source_overdue_date_text = convertView.findViewById(R.id.car_source_overdue_date_text);

                holder.car_source_status = convertView.findViewById(R.id.car_source_status);
                holder.car_source_status_text = convertView.findViewById(R.id.car_source_status_text);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // An empty or "0" overdue-day value draws the row in normal black and grey; any other
            // value turns every label red. Both branches set every label, so a recycled row never
            // keeps the other branch's colours.
            if (CommonUtils.isEmpty(mExternalCarsList.get(position).getOverdueDay()) || "0".equals(mExternalCarsList.get(position).getOverdueDay())) {

                holder.car_source_name.setTextColor(getResources().getColor(com.tz.common.R.color.black));
                holder.car_source_update_time.setTextColor(getResources().getColor(R.color.gray_text_color));
                holder.car_source_update_time_text.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));
                holder.car_source_last_time.setTextColor(getResources().getColor(R.color.gray_text_color));
                holder.car_source_last_time_text.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));
                holder.car_source_type.setTextColor(getResources().getColor(R.color.gray_text_color));
                holder.car_source_type_text.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));
                holder.car_source_develop.setTextColor(getResources().getColor(R.color.gray_text_color));
                holder.car_source_develop_text.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));
                holder.car_source_follow_overdue.setTextColor(getResources().getColor(R.color.gray_text_color));
                holder.car_source_follow_overdue_text.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));
                holder.car_source_overdue_date.setTextColor(getResources().getColor(R.color.gray_text_color));
                holder.car_source_overdue_date_text.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));
                holder.car_source_status.setTextColor(getResources().getColor(R.color.gray_text_color));
                holder.car_source_status_text.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));

            } else {

                holder.car_source_name.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_update_time.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_update_time_text.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_last_time.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_last_time_text.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_type.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_type_text.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_develop.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_develop_text.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_follow_overdue.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_follow_overdue_text.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_overdue_date.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_overdue_date_text.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_status.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                holder.car_source_status_text.setTextColor(getResources().getColor(com.tz.common.R.color.red));
            }

            if (mDistribution) {
                holder.item_car_distribution_layout.setVisibility(View.VISIBLE);
            } else {
                holder.item_car_distribution_layout.setVisibility(View.GONE);
            }

            if (mExternalCarsList.get(position).isSelect()) {
                holder.item_car_distribution_img.setImageResource(R.mipmap.right_select_circle);
            } else {
                holder.item_car_distribution_img.setImageResource(R.mipmap.no_select_circle);
            }

            holder.car_source_name.setText("卖家名称：" + mExternalCarsList.get(position).getShopname());

            // Type codes "1" to "5" get their label, in the same numbering the type filter sends;
            // other values set no label.
            if (!CommonUtils.isEmpty(mExternalCarsList.get(position).getType())) {

                switch (mExternalCarsList.get(position).getType()) {

                    case "1":
                        holder.car_source_type.setText("4S店");
                        break;

                    case "2":
                        holder.car_source_type.setText("二手车商户");
                        break;

                    case "3":
                        holder.car_source_type.setText("直客");
                        break;

                    case "4":
                        holder.car_source_type.setText("其他");
                        break;

                    case "5":
                        holder.car_source_type.setText("企事业单位");
                        break;
                }
            }

            holder.car_source_develop.setText(mExternalCarsList.get(position).getAccountuser());

            holder.car_source_update_time.setText(mExternalCarsList.get(position).getUpdatetime());
            // Follow-up time is converted from a seconds pattern to one with minutes and slashes.
            // The next follow-up time is parsed with a fraction-of-second pattern and shown as
            // date only.
            holder.car_source_last_time.setText(DateUtils.changeDate(mExternalCarsList.get(position).getFollowuptime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
            holder.car_source_follow_overdue.setText(DateUtils.changeDate(mExternalCarsList.get(position).getNextFollowUpTime(), "yyyy-MM-dd HH:mm:ss.S", "yyyy/MM/dd"));
            holder.car_source_overdue_date.setText(CommonUtils.showText(mExternalCarsList.get(position).getOverdueDay()));

            // Status codes 0, 1 and 2 get labels meaning not enabled, enabled and stopped; these
            // are the codes the three status filter buttons send.
            switch (mExternalCarsList.get(position).getStatus()) {
                case 0:
                    holder.car_source_status.setText("未启用");
                    break;

                case 1:
                    holder.car_source_status.setText("已启用");
                    break;

                case 2:
                    holder.car_source_status.setText("停用");
                    break;
            }

            return convertView;
        }

        /**
         * Caches each row's view lookups; it is stored as the row's tag.
         */
        private class ViewHolder {

            TextView car_source_name;

            ImageView item_car_distribution_img;
            LinearLayout item_car_distribution_layout;

            TextView car_source_update_time;
            TextView car_source_update_time_text;

            TextView car_source_last_time;

            TextView car_source_last_time_text;

            TextView car_source_type;
            TextView car_source_type_text;

            TextView car_source_develop;
            TextView car_source_develop_text;

            TextView car_source_follow_overdue;
            TextView car_source_follow_overdue_text;

            TextView car_source_overdue_date;
            TextView car_source_overdue_date_text;

            TextView car_source_last_follow_time;
            TextView car_source_last_follow_time_text;

            TextView car_source_status;
            TextView car_source_status_text;
        }
    }

    /**
     * Builds and shows a new date picker on each call. Its range runs from January 1st twenty
     * years before the current year to December 31st twenty years after it (Calendar months 0 and
     * 11), and it opens on today.
     */
    private void initCustomTimePicker() {
        Calendar now = Calendar.getInstance();
        System.out.println("" + now.get(Calendar.YEAR));
        System.out.println("" + now.get(Calendar.MONTH));//0-11
        System.out.println("" + now.get(Calendar.DAY_OF_MONTH));


        Calendar startDate = Calendar.getInstance();
        startDate.set(now.get(Calendar.YEAR) - 20, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(now.get(Calendar.YEAR) + 20, 11, 31);

        //时间选择器
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Writes the picked date, formatted by CommonUtils.getTime, into the filter field
                // chosen by textStatus and shows it on that field's text view.
                switch (textStatus) {

                    case CREATE_START_TIME:
                        mStartCreateTime = CommonUtils.getTime(date);
                        car_screen_create_time_start.setText(mStartCreateTime);
                        break;

                    case CREATE_END_TIME:
                        mEndCreateTime = CommonUtils.getTime(date);
                        car_screen_create_time_end.setText(mEndCreateTime);
                        break;

                    case FOLLOW_TIME_START:
                        mStartFollowTime = CommonUtils.getTime(date);
                        car_screen_follow_time_start.setText(mStartFollowTime);
                        break;

                    case FOLLOW_TIME_END:
                        mEndFollowTime = CommonUtils.getTime(date);
                        car_screen_follow_time_end.setText(mEndFollowTime);
                        break;

                    case UPDATE_TIME_START:
                        mStartUpdateTime = CommonUtils.getTime(date);
                        car_screen_update_time_start.setText(mStartUpdateTime);
                        break;

                    case UPDATE_TIME_END:
                        mEndUpdateTime = CommonUtils.getTime(date);
                        car_screen_update_time_end.setText(mEndUpdateTime);
                        break;

                    case OVERDUE_TIME_START:
                        overdueTimeStart = CommonUtils.getTime(date);
                        car_screen_overdue_time_start.setText(overdueTimeStart);
                        break;

                    case OVERDUE_TIME_END:
                        overdueTimeEnd = CommonUtils.getTime(date);
                        car_screen_overdue_time_end.setText(overdueTimeEnd);
                        break;
                }
            }
        })
                .setDate(now)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    // Fills the custom picker layout: the left text becomes cancel and the middle
                    // one is hidden. Confirm calls returnData, which hands the wheel selection to
                    // the select listener above, then closes the picker.
                    @Override
                    public void customLayout(View v) {

                        final TextView tvCancel = v.findViewById(R.id.no_data_text);
                        final TextView tvFinish = v.findViewById(R.id.out_data_text);
                        final TextView tvSure = v.findViewById(R.id.sure_data_text);

                        tvCancel.setText(getString(R.string.cancel));
                        tvFinish.setVisibility(View.GONE);

                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();

                            }
                        });

                        tvFinish.setOnClickListener(new View.OnClickListener() {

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
