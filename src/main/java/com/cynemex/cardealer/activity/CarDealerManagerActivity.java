/*
 * Shows a paged list of buyer accounts for a dealer manager, with keyword search and suggestions,
 * a right-hand filter drawer, two sort popups, and a mode for reassigning selected buyers to a
 * group. init reads permission flags from the stored login JSON, wires the views and requests the
 * auction channel types; that result then starts the first list load. Each request sets the mApi
 * field and passes it to loadData. initParams builds parameters by switching on the field, and
 * disposeResult handles responses by switching on its api argument. Filter fields, paging counters
 * and the distribution flag are shared by the click handlers, the request builder and the inner
 * adapter.
 */
package com.cynemex.cardealer.activity;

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
import com.cynemex.cardealer.result.AppDealStafferInfo;
import com.cynemex.cardealer.result.AuctionType;
import com.cynemex.cardealer.result.CarSourceManagerResult;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.Result;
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
 * 车商经理
 */

public class CarDealerManagerActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "CarSourceManagerActivity";
    /**
     * Targets for the date picker, stored in textStatus and read back in the picker callback;
     * values 1 to 8 must stay distinct from each other, though they may overlap the request codes
     * below because the two sets go to different switches.
     */
    private static final int START_TIME = 1;    // 创建时间-开始时间
    private static final int END_TIME = 2;      // 创建时间-结束时间
    private static final int FOLLOW_TIME_START = 3;     //跟进时间-开始时间
    private static final int FOLLOW_TIME_END = 4;     //跟进时间-结束时间
    /**
     * Request codes for switchActivityForResult, matched in onActivityResult together with the
     * literal 23 and 26; they only need to be distinct within this set.
     */
    private static final int CREATE_NEW_BUYER = 3;  // 新建买家
    private static final int CHOOSE_CITY = 4;  // 选择城市
    private static final int NEW_BUYER_DETAILS = 5; // 买家详情
    private static final int CAR_BUYER_DISTRIBUTION = 9;   //分配买家
    private static final int UPDATE_TIME_START = 5;  //更新时间-开始时间
    private static final int UPDATE_TIME_END = 6;  //更新时间-结束时间
    private static final int NEXT_FOLLOW_TIME_START = 7;   //下次跟进时间-开始时间
    private static final int NEXT_FOLLOW_TIME_END = 8;  //下次跟进时间-结束时间

    private ImageView mTransferScreenImg;
    /**
     * The same list instance is handed to the adapter, so the adapter shows whatever is added,
     * cleared or re-flagged here once notifyDataSetChanged runs.
     */
    private List<AppDealStafferInfo> mCarSourceManagerList;
    private BGARefreshLayout mRefreshLayout;
    private CarDealerManagerAdapter mCarDealerManagerAdapter;
    /**
     * Page sent as the page parameter; set to 1 by reloadData and the first load, raised by
     * load-more and lowered again when a later page comes back empty or fails.
     */
    private int mPageNo;  //当前页码
    /**
     * Cleared when a page after the first comes back empty; load-more then ends at once until
     * reloadData sets it back to true.
     */
    private boolean mCanLoadMore = true;   //是否可以加载更多
    /**
     * Which request loadData runs next; initParams switches on this field, so it must be assigned
     * before every loadData call.
     */
    private Api mApi;
    private LinearLayout mNoMessageLayout;

    private EditText titleSearchEdit;
    /**
     * Follow-time sort: -1 means none and sends an empty order, 0 sends order 10, 1 sends order
     * 11.
     */
    private int mFollowTimePosition = -1;  //跟进时间排序弹框选中的位置
    /**
     * Update-time sort: 0 sends sort 70 and 1 sends sort 71; it starts at 1, which matches the
     * down-arrow indicator that init shows first.
     */
    private int mUpdateTimePosition = 1;
    /**
     * Shared by showFollowTime and showUpdateTime; each call replaces it with a newly built popup.
     */
    private PopupWindow mFollowTimePopWindow;
    /**
     * Holds the open suggestion popup, or null, so that dismissSearchPopWindow can close it before
     * a new one is built and in onDestroy.
     */
    private PopupWindow mSearchPopWindow;  //联想搜索弹框
    private ImageView follow_time_up_img;
    private ImageView follow_time_up_arrow_img;
    private TextView follow_time_up_text;
    private ImageView follow_time_down_img;
    private ImageView follow_time_down_arrow_img;
    private TextView follow_time_down_text;
    private DrawerLayout mDrawerLayout;

    private TimePickerView pvCustomTime;

    /**
     * Set by onClick before initCustomTimePicker opens, and read when a date is confirmed to
     * decide which field and label receive it.
     */
    private int textStatus; //选择的时间点
    /**
     * Date bounds are kept as formatted strings; an empty string is sent as an empty parameter, so
     * no bound is applied for that side.
     */
    private String mStartCreateTime = "";
    private String mEndCreateTime = "";
    private String mStartFollowTime = "";
    private String mEndFollowTime = "";
    private ImageView car_source_follow_time_img;
    private TextView car_source_follow_time_text;
    private ImageView car_source_follow_arrow_img;
    private ImageView car_source_update_time_img;
    private TextView car_source_update_time_text;
    private ImageView car_source_update_arrow_img;

    private Button car_dealer_type1_btn;
    private Button car_dealer_type2_btn;
    private Button car_dealer_type3_btn;
    private Button car_dealer_type4_btn;
    private Button car_source_type1;
    private Button car_source_type2;
    private Button car_source_type3;
    private Button car_source_type4;
    private Button car_source_type5;
    private TextView car_screen_create_time_start;
    private TextView car_screen_create_time_end;
    private TextView car_screen_update_time_start;
    private TextView car_screen_update_time_end;
    private TextView car_screen_follow_time_start;
    private TextView car_screen_follow_time_end;
    private TextView car_screen_next_follow_time_start;
    private TextView car_screen_next_follow_time_end;
    private TextView car_dealer_city_text;

    private boolean mChooseCarDealerType1;
    private boolean mChooseCarDealerType2;
    private boolean mChooseCarDealerType3;
    private boolean mChooseCarDealerType4;  //判断是否点击车商类型

    /**
     * Single choice among the four dealer-status buttons; initParams maps 1, 2, 3 and 4 to status
     * values 1, -3, -1 and -2, and 0 to an empty status.
     */
    private int mCarDealerType; //表示所选车商类型 0表示未选择
    private boolean mChooseScreenCarType1;
    private boolean mChooseScreenCarType2;
    private boolean mChooseScreenCarType3;
    private boolean mChooseScreenCarType4;
    private boolean mChooseScreenCarType5;//判断是否点击车源等级
    /**
     * Zero means no level is selected, and an empty level is then sent.
     */
    private int mCarSourceType; //表示车源类型 A=1 B=2 C=3 D=4 无效车源=5
    /**
     * Both flags are sent as 1 or 0, as ifself and overdueCheck, only when the list is loaded with
     * filters rather than with the search keyword.
     */
    private boolean isOneself; //是否显示自己手机
    private boolean isOverdue; //是否显示逾期
    private String updateTimeStart = "";   //更新时间开始
    private String updateTimeEnd = "";   //更新时间结束
    private String nextFollowTimeStart = ""; //下次跟进时间开始
    private String nextFollowTimeEnd = "";   //下次跟进时间结束
    private Button car_source_oneself;
    private Button car_source_is_overdue;
    private TextView transfer_screen_complete_text;
    private TextView transfer_screen_reset_text;
    private TextView transfer_screen_text;
    private LinearLayout car_source_shop_owner_layout; //店长权限
    /**
     * Site ids returned by SimplyListActivity for request codes 23 and 26; they are sent as
     * sourceId and auctionSource, and empty strings mean no site.
     */
    private String sourceId = "";
    private String auctionId = "";
    private TextView reportSite;
    private TextView workAuctionSite;
    /**
     * Set when the login data grants operation 10159 under menu 79; it switches every list and
     * suggestion request to the variants ending in 1 and shows the manager-only controls.
     */
    boolean assort = false;
    /**
     * Set when the login data grants operation 10160 under menu 79; the create-buyer buttons check
     * it before opening CreateNewBuyerActivity.
     */
    boolean add = false;
    // ============= 分配 =========================
    private LinearLayout car_source_distribution_layout;
    private ImageView car_source_distribution_all_img;
    /**
     * State of the select-all toggle in distribution mode; every successful list load resets it to
     * false.
     */
    private boolean isClickAll;
    /**
     * Group id returned by TheGroupActivity and sent as managerid in the reassignment request; it
     * falls back to 0 when the result has no groupId extra.
     */
    private int mManagerId;

    /**
     * Independent multi-select flags for up to three auction channels; each chosen flag
     * contributes its matching car_auction_typeN value to auctionsourcetype.
     */
    private boolean chooseAuctionType1;
    private boolean chooseAuctionType2;
    private boolean chooseAuctionType3;
    private TextView car_auction_type1_btn;
    private TextView car_auction_type2_btn;
    private TextView car_auction_type3_btn;
    /**
     * Channel codes filled from the auction-type response; a code stays null if the response
     * listed fewer channels.
     */
    private String car_auction_type1;
    private String car_auction_type2;
    private String car_auction_type3;
    /**
     * True while rows show selection circles; taps then toggle selection instead of opening buyer
     * details.
     */
    private boolean mDistribution;

    /**
     * Whenever the flag is false, the next non-empty text change only sets it back to true and
     * sends no suggestion request.
     */
    private boolean mSearchTitleEdit;//输入时是否联想搜索
    private ImageView title_clean_edit_img;
    /**
     * When true, the list request sends only the keyword and blanks every drawer filter; when
     * false, the keyword is sent empty and the filters apply.
     */
    private boolean mSearchUseEdit;
    private TextView car_source_create_new;
    /**
     * 初始化数据
     */
    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);
        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        //获取权限
        String str_json = PreferencesUtils.getString("per_login_data", "");
        // Permissions come from the login response saved in preferences under per_login_data,
        // parsed again here on every init.
        LoginResult loginResult = fromJson(str_json, LoginResult.class);
        for (LoginMenuOperas loginMenuOperas : loginResult.getLoginApiData().getLoginMenuOperasList()) {
            // Only menu 79 is inspected, and within it only operation ids 10159 and 10160 set
            // flags; any other entries are ignored.
            if (loginMenuOperas.getMenuId() == 79) {
                for (LoginOperas loginOperas : loginMenuOperas.getLoginOperasList()) {
                    if (loginOperas.getOperaId() == 10159) {
                        assort = true;
                    }
                    if (loginOperas.getOperaId() == 10160) {   //添加买家新建按钮
                        add = true;
                    }
                }
            }
        }
        mDrawerLayout = (DrawerLayout)   findViewById(R.id.drawer_layout);
        //====== 监听 ========
        findViewById(R.id.car_source_follow_time_layout).setOnClickListener(this);
        findViewById(R.id.transfer_screen_text_layout).setOnClickListener(this);
        car_source_follow_time_text = (TextView) findViewById(R.id.car_source_follow_time_text);
        car_source_follow_time_img = (ImageView) findViewById(R.id.car_source_follow_time_img);
        car_source_follow_arrow_img = (ImageView) findViewById(R.id.car_source_follow_arrow_img);

        findViewById(R.id.car_source_update_time_layout).setOnClickListener(this);
        car_source_update_time_text = (TextView) findViewById(R.id.car_source_update_time_text);
        car_source_update_time_img = (ImageView) findViewById(R.id.car_source_update_time_img);
        car_source_update_arrow_img = (ImageView) findViewById(R.id.car_source_update_arrow_img);
        // The update-time sort indicator starts highlighted with a down arrow, matching the
        // initial mUpdateTimePosition of 1.
        car_source_update_arrow_img.setVisibility(View.VISIBLE);
        car_source_update_arrow_img.setImageResource(R.mipmap.down_arrow_blue);
        car_source_update_time_img.setImageResource(R.mipmap.down_triangle_blue);
        car_source_update_time_text.setTextColor(Color.parseColor("#FF0076FF"));

        ListView mListView = (ListView) findViewById(R.id.transfer_list);
        // The adapter keeps a reference to this list rather than its own copy, so all later edits
        // go through mCarSourceManagerList.
        mCarSourceManagerList = new ArrayList<>();
        mCarDealerManagerAdapter = new CarDealerManagerAdapter(this, mCarSourceManagerList);
        mListView.setAdapter(mCarDealerManagerAdapter);

        car_dealer_type1_btn = (Button) findViewById(R.id.car_dealer_type1_btn);
        car_dealer_type2_btn = (Button) findViewById(R.id.car_dealer_type2_btn);
        car_dealer_type3_btn = (Button) findViewById(R.id.car_dealer_type3_btn);
        car_dealer_type4_btn = (Button) findViewById(R.id.car_dealer_type4_btn);
        car_source_type1 = (Button) findViewById(R.id.car_source_type1);
        car_source_type2 = (Button) findViewById(R.id.car_source_type2);
        car_source_type3 = (Button) findViewById(R.id.car_source_type3);
        car_source_type4 = (Button) findViewById(R.id.car_source_type4);
        car_source_type5 = (Button) findViewById(R.id.car_source_type5);
        car_dealer_type1_btn.setOnClickListener(this);
        car_dealer_type2_btn.setOnClickListener(this);
        car_dealer_type3_btn.setOnClickListener(this);
        car_dealer_type4_btn.setOnClickListener(this);
        car_source_type1.setOnClickListener(this);
        car_source_type2.setOnClickListener(this);
        car_source_type3.setOnClickListener(this);
        car_source_type4.setOnClickListener(this);
        car_source_type5.setOnClickListener(this);
        //===========
        car_screen_create_time_start = (TextView) findViewById(R.id.car_screen_create_time_start);
        car_screen_create_time_end = (TextView) findViewById(R.id.car_screen_create_time_end);
        car_screen_update_time_start = (TextView) findViewById(R.id.car_screen_update_time_start);
        car_screen_update_time_end = (TextView) findViewById(R.id.car_screen_update_time_end);
        car_screen_follow_time_start = (TextView) findViewById(R.id.car_screen_follow_time_start);
        car_screen_follow_time_end = (TextView) findViewById(R.id.car_screen_follow_time_end);
        car_screen_next_follow_time_start = (TextView) findViewById(R.id.car_screen_next_follow_time_start);
        car_screen_next_follow_time_end = (TextView) findViewById(R.id.car_screen_next_follow_time_end);
        car_screen_create_time_start.setOnClickListener(this);
        car_screen_create_time_end.setOnClickListener(this);
        car_screen_update_time_start.setOnClickListener(this);
        car_screen_update_time_end.setOnClickListener(this);
        car_screen_follow_time_start.setOnClickListener(this);
        car_screen_follow_time_end.setOnClickListener(this);
        car_screen_next_follow_time_start.setOnClickListener(this);
        car_screen_next_follow_time_end.setOnClickListener(this);
        car_dealer_city_text = (TextView) findViewById(R.id.car_dealer_city_text);
        car_dealer_city_text.setOnClickListener(this);
        car_auction_type1_btn = (TextView) findViewById(R.id.car_auction_type1_btn);
        car_auction_type2_btn = (TextView) findViewById(R.id.car_auction_type2_btn);
        car_auction_type3_btn = (TextView) findViewById(R.id.car_auction_type3_btn);
        car_auction_type1_btn.setOnClickListener(this);
        car_auction_type2_btn.setOnClickListener(this);
        car_auction_type3_btn.setOnClickListener(this);
        reportSite = (TextView) findViewById(R.id.work_report_site);
        reportSite.setOnClickListener(this);
        workAuctionSite = (TextView) findViewById(R.id.work_auction_site);
        workAuctionSite.setOnClickListener(this);

        transfer_screen_reset_text = (TextView) findViewById(R.id.transfer_screen_reset_text);
        transfer_screen_complete_text = (TextView) findViewById(R.id.transfer_screen_complete_text);
        transfer_screen_reset_text.setOnClickListener(this);
        transfer_screen_complete_text.setOnClickListener(this);

        // 监听事件
        LinearLayout transfer_screen_layout = (LinearLayout) findViewById(R.id.transfer_screen_layout);
        transfer_screen_layout.setOnClickListener(this);
        mTransferScreenImg = (ImageView) findViewById(R.id.transfer_screen_img);
        transfer_screen_text = (TextView) findViewById(R.id.transfer_screen_text);
        title_clean_edit_img = (ImageView) findViewById(R.id.title_clean_edit_img);
        title_clean_edit_img.setOnClickListener(this);
        car_source_create_new = (TextView) findViewById(R.id.car_source_create_new);
        car_source_create_new.setOnClickListener(this);
        car_source_shop_owner_layout = (LinearLayout) findViewById(R.id.car_source_shop_owner_layout);
        findViewById(R.id.car_source_distribution_text).setOnClickListener(this);
        findViewById(R.id.car_source_create_new_text).setOnClickListener(this);
        car_source_distribution_layout = (LinearLayout) findViewById(R.id.car_source_distribution_layout);
        car_source_distribution_all_img = (ImageView) findViewById(R.id.car_source_distribution_all_img);
        findViewById(R.id.car_source_distribution_all_layout).setOnClickListener(this);
        findViewById(R.id.car_source_distribution_sure_text).setOnClickListener(this);
        LinearLayout car_source_oneself_layout = (LinearLayout) findViewById(R.id.car_source_oneself_layout);
        car_source_oneself = (Button) findViewById(R.id.car_source_oneself);
        car_source_oneself.setOnClickListener(this);
        car_source_is_overdue = (Button) findViewById(R.id.car_source_is_overdue);
        car_source_is_overdue.setOnClickListener(this);
        //隐藏逾期和只展示自己手机 根据权限判断
        if (assort) {
            car_source_oneself_layout.setVisibility(View.VISIBLE);
        } else {
            car_source_oneself_layout.setVisibility(View.GONE);
        }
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

        // NoDoubleItemClickListener is used so that a quick double tap does not toggle a row twice
        // or open the details screen twice.
        mListView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In distribution mode a tap flips the row's select flag and redraws the list, so
                // the selection circle updates.
                if (mDistribution) {
                    if (mCarSourceManagerList.get(position).isSelect()) {
                        mCarSourceManagerList.get(position).setSelect(false);
                    } else {
                        mCarSourceManagerList.get(position).setSelect(true);
                    }
                    mCarDealerManagerAdapter.notifyDataSetChanged();
                } else {
                    // Outside distribution mode the row id goes to NewBuyerDetailsActivity as
                    // basecarId, and a RESULT_OK return triggers reloadData.
                    Bundle bundle = new Bundle();
                    bundle.putString("basecarId", mCarSourceManagerList.get(position).getId() + "");
                    switchActivityForResult(NewBuyerDetailsActivity.class, NEW_BUYER_DETAILS, bundle);
                }
            }
        });
        // Managers with assort see the shop-owner bar, which holds the distribution entry; others
        // see the plain create button instead.
        if (assort) {
            car_source_create_new.setVisibility(View.GONE);
            car_source_shop_owner_layout.setVisibility(View.VISIBLE);
        } else {
            car_source_create_new.setVisibility(View.VISIBLE);
            car_source_shop_owner_layout.setVisibility(View.GONE);
        }
        // The first request fetches auction channel types; its handler in disposeResult sets
        // mPageNo to 1 and starts the first list load.
        mApi = Api.GET_AUCTION_SOURCE_TYPE;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        // ======= 返回 ========
        ImageView back_img = (ImageView) findViewById(R.id.title_back);
        back_img.setVisibility(View.VISIBLE);
        back_img.setOnClickListener(this);
        // ======== 搜索框 =========
        titleSearchEdit = (EditText) findViewById(R.id.title_search_edit);
        titleSearchEdit.setHint("请输入买家名称/手机号/所属市场");

        // Focus decides whether typing asks for suggestions, so text set while the field is
        // unfocused starts no request.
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

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field to empty never requests suggestions; non-empty text requests
                // them only while the flag is set, using the SEARCH variant that matches assort.
                if (s.length() > 0) {
                    if (mSearchTitleEdit) {
                        if (assort) {
                            mApi = Api.SEARCH_BY_AMEOR_PHONE_OR_MARKET1;
                        } else {
                            mApi = Api.SEARCH_BY_AMEOR_PHONE_OR_MARKET;
                        }
                        loadData(mApi, false);
                    } else {
                        // Re-arms suggestions after a programmatic setText, for example the one
                        // done when a suggestion is picked, so that change does not trigger a new
                        // lookup.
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

                // The keyboard search action runs a fresh keyword search from page 1 and closes
                // any open suggestion popup first.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    dismissSearchPopWindow();
                    mSearchUseEdit = true;
                    mPageNo = 1;
                    // The list is cleared here so the new results replace the old ones;
                    // disposeResult appends the result and refreshes the adapter.
                    mCarSourceManagerList.clear();
                    mCanLoadMore = true;
                    // Suggestions are disarmed after a submitted search, so the next non-empty
                    // text change only re-arms them.
                    mSearchTitleEdit = false;
                    if (assort) {
                        mApi = Api.GET_DEALER_LIST1;
                    } else {
                        mApi = Api.GET_DEALER_LIST;
                    }
                    loadData(mApi, true);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Single click handler for the title bar, sort headers, drawer filters, distribution bar
        // and create buttons; filter buttons only change fields, and nothing reloads until the
        // complete button is tapped.
        switch (v.getId()) {
            case R.id.title_back:  //返回
                finish();
                break;
            case R.id.title_clean_edit_img:  //清空编辑框
                // Clearing an already empty field does nothing; otherwise the list reloads in
                // filter mode.
                if (!titleSearchEdit.getText().toString().isEmpty()) {
                    titleSearchEdit.setText("");
                    mSearchUseEdit = false;
                    reloadData();
                }
                break;
            case R.id.car_source_follow_time_layout:
                showFollowTime();
                break;
            case R.id.car_source_update_time_layout:
                showUpdateTime();
                break;
            case R.id.transfer_screen_text_layout: //打开右边筛选页
                mDrawerLayout.openDrawer(Gravity.END);
                break;
            // The four dealer-type buttons act as one exclusive group that can be toggled off: all
            // four go grey and the type goes to 0, then the tapped one is selected only if it was
            // not already. For example, tapping button 2 twice leaves mCarDealerType at 0.
            case R.id.car_dealer_type1_btn: //正式车商
                mCarDealerType = 0;
                mChooseCarDealerType2 = false;
                mChooseCarDealerType3 = false;
                mChooseCarDealerType4 = false;
                car_dealer_type1_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type2_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type3_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type4_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                // At this point every button is already grey, so deselecting only needs to clear
                // the flag.
                if (mChooseCarDealerType1) {
                    mChooseCarDealerType1 = false;
                } else {
                    mCarDealerType = 1;
                    mChooseCarDealerType1 = true;
                    car_dealer_type1_btn.setBackgroundResource(R.mipmap.select_box);
                }
                break;
            case R.id.car_dealer_type2_btn:
                mCarDealerType = 0;
                mChooseCarDealerType1 = false;
                mChooseCarDealerType3 = false;
                mChooseCarDealerType4 = false;
                car_dealer_type1_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type2_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type3_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type4_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                if (mChooseCarDealerType2) {
                    mChooseCarDealerType2 = false;
                } else {
                    mCarDealerType = 2;
                    mChooseCarDealerType2 = true;
                    car_dealer_type2_btn.setBackgroundResource(R.mipmap.select_box);
                }
                break;
            case R.id.car_dealer_type3_btn:
                mCarDealerType = 0;
                mChooseCarDealerType1 = false;
                mChooseCarDealerType2 = false;
                mChooseCarDealerType4 = false;
                car_dealer_type1_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type2_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type3_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type4_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                if (mChooseCarDealerType3) {
                    mChooseCarDealerType3 = false;
                } else {
                    mCarDealerType = 3;
                    mChooseCarDealerType3 = true;
                    car_dealer_type3_btn.setBackgroundResource(R.mipmap.select_box);
                }
                break;
            case R.id.car_dealer_type4_btn:  //无效车商
                mCarDealerType = 0;
                mChooseCarDealerType1 = false;
                mChooseCarDealerType2 = false;
                mChooseCarDealerType3 = false;
                car_dealer_type1_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type2_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type3_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type4_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                if (mChooseCarDealerType4) {
                    mChooseCarDealerType4 = false;
                } else {
                    mCarDealerType = 4;
                    mChooseCarDealerType4 = true;
                    car_dealer_type4_btn.setBackgroundResource(R.mipmap.select_box);
                }
                break;
            // The five source-level buttons follow the same exclusive toggle rule, but each case
            // greys the other four and then sets the tapped button's own background in both
            // branches.
            case R.id.car_source_type1:   //A类车源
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
                break;
            case R.id.car_source_type2:   // B类车源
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
                break;
            case R.id.car_source_type3:   //C类车源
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
                break;
            case R.id.car_source_type4:   //D类车源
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
                break;
            case R.id.car_source_type5:   //无效车源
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
                break;
            // Each date label records which bound it edits in textStatus and opens a new picker;
            // the confirmed date is written to that bound only.
            case R.id.car_screen_create_time_start:  //创建时间开始日期
                textStatus = START_TIME;
                initCustomTimePicker();
                break;
            case R.id.car_screen_create_time_end:       //创建时间结束日期
                textStatus = END_TIME;
                initCustomTimePicker();
                break;
            case R.id.car_screen_update_time_start:  //更新时间开始日期
                textStatus = UPDATE_TIME_START;
                initCustomTimePicker();
                break;
            case R.id.car_screen_update_time_end:       //更新时间结束日期
                textStatus = UPDATE_TIME_END;
                initCustomTimePicker();
                break;
            case R.id.car_screen_follow_time_start:
                textStatus = FOLLOW_TIME_START;
                initCustomTimePicker();
                break;
            case R.id.car_screen_follow_time_end:
                textStatus = FOLLOW_TIME_END;
                initCustomTimePicker();
                break;
            case R.id.car_screen_next_follow_time_start:  //下次跟进时间开始日期
                textStatus = NEXT_FOLLOW_TIME_START;
                initCustomTimePicker();
                break;
            case R.id.car_screen_next_follow_time_end:       //下次跟进时间结束日期
                textStatus = NEXT_FOLLOW_TIME_END;
                initCustomTimePicker();
                break;
            case R.id.car_dealer_city_text:    //选择城市
                // The chosen city is written to car_dealer_city_text in onActivityResult, and
                // initParams reads the city parameter back from that label.
                switchActivityForResult(ChooseCityActivity.class, CHOOSE_CITY, null, CHOOSE_CITY);
                break;
            case R.id.car_auction_type1_btn:  //拍卖渠道1
                // Channel buttons are independent toggles, so any mix of the three may be selected
                // at once.
                if (chooseAuctionType1) {  //判断是否已选中
                    chooseAuctionType1 = false;
                    car_auction_type1_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                } else {
                    chooseAuctionType1 = true;
                    car_auction_type1_btn.setBackgroundResource(R.mipmap.select_box);
                }
                break;
            case R.id.car_auction_type2_btn:  //拍卖渠道2
                if (chooseAuctionType2) {  //判断是否已选中
                    chooseAuctionType2 = false;
                    car_auction_type2_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                } else {
                    chooseAuctionType2 = true;
                    car_auction_type2_btn.setBackgroundResource(R.mipmap.select_box);
                }
                break;
            case R.id.car_auction_type3_btn:  //拍卖渠道3
                if (chooseAuctionType3) {  //判断是否已选中
                    chooseAuctionType3 = false;
                    car_auction_type3_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                } else {
                    chooseAuctionType3 = true;
                    car_auction_type3_btn.setBackgroundResource(R.mipmap.select_box);
                }
                break;
            // Reset clears every drawer filter, site and toggle in fields and on screen but does
            // not reload and keeps both sort choices; the list changes only after the complete
            // button.
            case R.id.transfer_screen_reset_text: //重置
                mCarDealerType = 0;
                mCarSourceType = 0;
                mChooseCarDealerType1 = false;
                mChooseCarDealerType2 = false;
                mChooseCarDealerType3 = false;
                mChooseCarDealerType4 = false;
                mChooseScreenCarType1 = false;
                mChooseScreenCarType2 = false;
                mChooseScreenCarType3 = false;
                mChooseScreenCarType4 = false;
                mChooseScreenCarType5 = false;
                car_dealer_type1_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type2_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type3_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_dealer_type4_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_source_type1.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_source_type2.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_source_type3.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_source_type4.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_source_type5.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_auction_type1_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_auction_type2_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_auction_type3_btn.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);

                chooseAuctionType1 = false;
                chooseAuctionType2 = false;
                chooseAuctionType3 = false;

                mStartCreateTime = "";
                car_screen_create_time_start.setText("");
                mEndCreateTime = "";
                car_screen_create_time_end.setText("");

                updateTimeStart = "";
                car_screen_update_time_start.setText("");
                updateTimeEnd = "";
                car_screen_update_time_end.setText("");

                mStartFollowTime = "";
                car_screen_follow_time_start.setText("");
                mEndFollowTime = "";
                car_screen_follow_time_end.setText("");

                nextFollowTimeStart = "";
                car_screen_next_follow_time_start.setText("");
                nextFollowTimeEnd = "";
                car_screen_next_follow_time_end.setText("");

                sourceId = "";
                car_dealer_city_text.setText("");
                isOneself = false;
                isOverdue = false;
                car_source_oneself.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                car_source_is_overdue.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                // The grey header icon and text mark that no filter has been applied.
                mTransferScreenImg.setImageResource(R.mipmap.screen_grey);
                transfer_screen_text.setTextColor(getResources().getColor(R.color.gray_text_color));

                auctionId = "";
                sourceId = "";
                reportSite.setText("请选择归属站点");
                workAuctionSite.setText("请选择参拍地区");
                break;
            // Applying the drawer closes it, marks the filter header blue, drops any keyword
            // search and reloads from page 1 with the current filters.
            case R.id.transfer_screen_complete_text:
                mDrawerLayout.closeDrawers();
                mTransferScreenImg.setImageResource(R.mipmap.screen_blue);
                transfer_screen_text.setTextColor(Color.parseColor("#FF0076FF"));
                titleSearchEdit.setText("");
                mSearchUseEdit = false;
                reloadData();
                break;
            case R.id.work_report_site: //报备站点
                // Both site pickers use SimplyListActivity; request code 23 fills the reporting
                // site and 26 fills the auction site, as matched in onActivityResult.
                switchActivityForResult(SimplyListActivity.class, 23, null, 23);
                break;
            case R.id.work_auction_site: //参拍站点
                switchActivityForResult(SimplyListActivity.class, 26, null, 26);
                break;
            case R.id.car_source_is_overdue: //逾期客户
                if (isOverdue) {
                    isOverdue = false;
                    car_source_is_overdue.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                } else {
                    isOverdue = true;
                    car_source_is_overdue.setBackgroundResource(R.mipmap.select_box);
                }
                break;
            case R.id.car_source_oneself: //仅显示自己手机号码
                if (isOneself) {
                    isOneself = false;
                    car_source_oneself.setBackgroundResource(R.drawable.shape_stroke_fill_shallow_gray);
                } else {
                    isOneself = true;
                    car_source_oneself.setBackgroundResource(R.mipmap.select_box);
                }
                break;
            case R.id.car_source_create_new_text:   //新建车商
            case R.id.car_source_create_new: //新建车商
                //判断权限
                if (add) {
                    switchActivityForResult(CreateNewBuyerActivity.class, CREATE_NEW_BUYER, null);
                } else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
            case R.id.car_source_distribution_text: // 分配
                // Entering distribution mode hides the create button and shop-owner bar, shows the
                // distribution bar and redraws rows so each shows its selection circle; a repeat
                // tap does nothing.
                if (!mDistribution) {
                    mDistribution = true;
                    car_source_create_new.setVisibility(View.GONE);
                    car_source_shop_owner_layout.setVisibility(View.GONE);
                    car_source_distribution_layout.setVisibility(View.VISIBLE);
                    mCarDealerManagerAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.car_source_distribution_all_layout: //全选
                // Select-all flips every currently loaded row, and only those; rows added later by
                // load-more arrive after isClickAll has been reset.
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
                mCarDealerManagerAdapter.notifyDataSetChanged();
                break;
            case R.id.car_source_distribution_sure_text:
                // At least one selected row is required before a group can be chosen; the loop
                // stops at the first one found.
                boolean isSelect = false;
                for (AppDealStafferInfo appDealStafferInfo : mCarSourceManagerList) {
                    if (appDealStafferInfo.isSelect()) {
                        isSelect = true;
                        break;
                    }
                }
                if (isSelect) {
                    // The group picked in TheGroupActivity comes back as groupId and starts the
                    // CHANGE_DEAL_STAFFER request in onActivityResult.
                    switchActivityForResult(TheGroupActivity.class, CAR_BUYER_DISTRIBUTION, null, CAR_BUYER_DISTRIBUTION);
                } else {
                     showNewToast("请先选择买家");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 参数的处理
     *
     * @param params 需要组合的参数
     */
    @Override
    protected void initParams(DataParams params) {
        // Builds request parameters for the request named by mApi; every case first puts the
        // stored session id into the shared static header map as a JSESSIONID cookie.
        switch (mApi) {
            case GET_DEALER_LIST:
            case GET_DEALER_LIST1: {
                // 添加会话Cookie
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // Pages are fixed at 10 rows; mPageNo has already been set by reloadData,
                // load-more or a search.
                params.addParam("page", mPageNo + "");
                params.addParam("rows", 10 + "");
                // Chosen channel codes are joined with a trailing comma after each one. For
                // example, with channels 1 and 3 chosen and codes X and Z, this gives "X,Z," and
                // the substring below yields "X,Z".
                String auctionStet = "";
                if (chooseAuctionType1) {  //判断是否选择了拍卖渠道1
                    auctionStet = auctionStet + car_auction_type1 + ",";
                }
                if (chooseAuctionType2) {  //判断是否选择了拍卖渠道2
                    auctionStet = auctionStet + car_auction_type2 + ",";
                }
                if (chooseAuctionType3) {  //判断是否选择了拍卖渠道3
                    auctionStet = auctionStet + car_auction_type3 + ",";
                }
                // With no channel chosen the string is empty and is sent as is; otherwise the last
                // comma is removed. This parameter is sent in both the keyword and the filter
                // branch.
                params.addParam("auctionsourcetype", auctionStet.isEmpty() ? "" : auctionStet.substring(0, auctionStet.length() - 1));
                // Keyword mode sends the search text and blanks every drawer filter and sort, so
                // drawer settings are ignored until mSearchUseEdit is cleared.
                if (mSearchUseEdit) {
                    params.addParam("nameorphoneormarket", titleSearchEdit.getText().toString());
                    params.addParam("city", "");
                    params.addParam("createtimemin", "");
                    params.addParam("createtimemax", "");
                    params.addParam("followuptimemin", "");
                    params.addParam("followuptimemax", "");
                    params.addParam("status", "");
                    params.addParam("level", "");   //车源等级
                    params.addParam("order", "");
                    params.addParam("ifself", "");
                    params.addParam("sourceId", "");
                    params.addParam("updatetimestart", "");
                    params.addParam("updatetimeend", "");
                    params.addParam("followupNextTimestart", "");
                    params.addParam("followupNextTimeEnd", "");
                    params.addParam("auctionSource", "");
                    params.addParam("sort", "");
                    params.addParam("overdueCheck", "");  //逾期
                } else {
                    params.addParam("nameorphoneormarket", "");
                    params.addParam("city", car_dealer_city_text.getText().toString());
                    // Dealer type maps to status values: 1 to 1, 2 to -3, 3 to -1, 4 to -2, and
                    // anything else to an empty status.
                    if (mCarDealerType == 1) {
                        params.addParam("status", "1");  //车商的状态
                    } else if (mCarDealerType == 2) {
                        params.addParam("status", "-3");
                    } else if (mCarDealerType == 3) {
                        params.addParam("status", "-1");
                    } else if (mCarDealerType == 4) {
                        params.addParam("status", "-2");
                    } else {
                        params.addParam("status", "");
                    }
                    params.addParam("createtimemin", mStartCreateTime);
                    params.addParam("createtimemax", mEndCreateTime);

                    params.addParam("updatetimestart", updateTimeStart);   //更新时间开始
                    params.addParam("updatetimeend", updateTimeEnd);    //更新时间结束
                    params.addParam("followupNextTimestart", nextFollowTimeStart);  //下次跟进时间开始
                    params.addParam("followupNextTimeEnd", nextFollowTimeEnd);  //下次跟进时间结束

                    params.addParam("followuptimemin", mStartFollowTime);
                    params.addParam("followuptimemax", mEndFollowTime);
                    params.addParam("sourceId", sourceId);  //报备站点
                    params.addParam("auctionSource", auctionId);  //参拍站点
                    // Source level maps 1 to 4 to the letters A to D, 5 to the invalid label, and
                    // 0 to an empty level.
                    switch (mCarSourceType) {
                        case 1:
                            params.addParam("level", "A");
                            break;
                        case 2:
                            params.addParam("level", "B");
                            break;
                        case 3:
                            params.addParam("level", "C");
                            break;
                        case 4:
                            params.addParam("level", "D");
                            break;
                        case 5:
                            params.addParam("level", "无效");
                            break;
                        default:
                            params.addParam("level", "");
                            break;
                    }
                    // Only 0 and 1 produce an order value; -1, the value before any follow-time
                    // sort is chosen, sends an empty order.
                    if (mFollowTimePosition == -1) {
                        params.addParam("order", "");
                    } else if (mFollowTimePosition == 1) {
                        params.addParam("order", "11");
                    } else if (mFollowTimePosition == 0) {
                        params.addParam("order", "10");
                    } else {
                        params.addParam("order", "");
                    }
                    // mUpdateTimePosition is only ever 0 or 1, so sort is always sent in filter
                    // mode, as 71 until the user picks the other option.
                    if (mUpdateTimePosition == 0) {
                        params.addParam("sort", "70");
                    } else if (mUpdateTimePosition == 1) {
                        params.addParam("sort", "71");
                    }
                    if (isOneself) {
                        params.addParam("ifself", "1");   //1是仅显示自己的手机号码
                    } else {
                        params.addParam("ifself", "0");
                    }
                    if (isOverdue) {
                        params.addParam("overdueCheck", "1");   //逾期
                    } else {
                        params.addParam("overdueCheck", "0");   //不逾期
                    }
                }
                break;
            }
            case SEARCH_BY_AMEOR_PHONE_OR_MARKET:
            case SEARCH_BY_AMEOR_PHONE_OR_MARKET1: {
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // Suggestion lookups send only the current text of the search field.
                params.addParam("nameorphoneormarket", titleSearchEdit.getText().toString());
                break;
            }
            case CHANGE_DEAL_STAFFER: {  //调整客户归属人
                // Ids of selected rows are joined with commas, for example ids 12 and 30 give
                // "12,30" after the trailing comma is removed; if none are selected, an empty
                // accountid is sent.
                String groupIdList = "";
                for (AppDealStafferInfo appDealStafferInfo : mCarSourceManagerList) {
                    if (appDealStafferInfo.isSelect()) {
                        groupIdList = groupIdList + appDealStafferInfo.getId() + ",";
                    }
                }
                if (groupIdList.length() > 0) {
                    groupIdList = groupIdList.substring(0, groupIdList.length() - 1);
                }
                // 添加会话Cookie
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("accountid", groupIdList);
                params.addParam("managerid", mManagerId + "");
                break;
            }
            case GET_AUCTION_SOURCE_TYPE:   //获取拍卖渠道
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // The channel lookup is keyed by the manager id stored under per_manager_id, with
                // 0 sent when none is stored.
                params.addParam("id", PreferencesUtils.getInt("per_manager_id", 0) + "");
                break;
            default:
                break;
        }
    }

    /**
     * 结果的处理
     *
     * @param data 请求返回的数据
     */
    @Override
    protected void disposeResult(Api api, String data) {
        // The raw response body is logged for every request before parsing.
        LogUtil.d(TAG, data);
        switch (api) {
            case GET_DEALER_LIST:
            case GET_DEALER_LIST1: {
                // Both refresh indicators are stopped first, so they end on the login-redirect and
                // error paths as well.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                CarSourceManagerResult result = fromJson(data, CarSourceManagerResult.class);
                // An expired session opens LoginActivity and leaves the list unchanged.
                if (result.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else {
                    if (result.isSuccess()) {
                        // The select-all toggle is reset on each loaded page, so the icon does not
                        // show all-selected next to newly appended rows.
                        isClickAll = false;
                        car_source_distribution_all_img.setImageResource(R.mipmap.no_select_circle);
                        // Results are appended; callers that start over clear the list before
                        // loading, so page 1 replaces and later pages extend.
                        mCarSourceManagerList.addAll(result.getCarSourceManagerApiData().getAppDealStafferInfoList());
                        mCarDealerManagerAdapter.notifyDataSetChanged();
                        // An empty page after the first marks the end: load-more stops and mPageNo
                        // returns to the last page that had rows. For example, if page 4 is empty,
                        // mPageNo becomes 3.
                        if (mPageNo > 1 && result.getCarSourceManagerApiData().getAppDealStafferInfoList().isEmpty()) { //判断是否到底部了
                            mCanLoadMore = false;
                            mPageNo--;
                        }
                        // An empty result on the first page swaps the list area for the no-message
                        // layout; any non-empty list shows the list again.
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
            }
            case SEARCH_BY_AMEOR_PHONE_OR_MARKET:
            case SEARCH_BY_AMEOR_PHONE_OR_MARKET1: {
                // Suggestions are built from each returned row's gongsilianxiren value and shown
                // in a popup under the title bar; the displayed list is not changed.
                CarSourceManagerResult result = fromJson(data, CarSourceManagerResult.class);
                if (result.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else {
                    if (result.isSuccess()) {
                        // An empty suggestion result leaves any existing popup as it is rather
                        // than opening an empty one.
                        if (!result.getCarSourceManagerApiData().getAppDealStafferInfoList().isEmpty()) {
                            String[] strings = new String[result.getCarSourceManagerApiData().getAppDealStafferInfoList().size()];
                            for (int i = 0; i < result.getCarSourceManagerApiData().getAppDealStafferInfoList().size(); i++) {
                                strings[i] = result.getCarSourceManagerApiData().getAppDealStafferInfoList().get(i).getGongsilianxiren();
                            }
                            showSearchVINPopItem(strings);
                        }
                    } else {
                        showToast(R.string.system_anomaly);
                    }
                }
                break;
            }
            case CHANGE_DEAL_STAFFER: {  //调整客户归属人
                Result result = fromJson(data, Result.class);
                if (result.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else {
                    // Error code -1 is checked before isSuccess and always reports a failed
                    // assignment.
                    if (result.getErrorcode().equals("-1")){
                        showNewToast("分配失败");
                    }else if (result.isSuccess()) {
                        showNewToast("分配成功");
                        // On success the selection is cleared and distribution mode is left before
                        // reloading, so the reloaded rows appear without selection circles.
                        for (int i = 0; i < mCarSourceManagerList.size(); i++) {
                            mCarSourceManagerList.get(i).setSelect(false);
                        }
                        mDistribution = false;
                        mCarDealerManagerAdapter.notifyDataSetChanged();
                        car_source_shop_owner_layout.setVisibility(View.VISIBLE);
                        car_source_distribution_layout.setVisibility(View.GONE);
                        reloadData();
                    } else {
                        showNewToast(R.string.system_anomaly);
                    }
                }
                break;
            }
            case GET_AUCTION_SOURCE_TYPE: {  //获取拍卖渠道
                // The channel response always starts the first list load, even before it is
                // parsed, so the list request goes out whether the channel lookup succeeded or
                // not.
                mPageNo = 1;
                if (assort) {
                    mApi = Api.GET_DEALER_LIST1;
                } else {
                    mApi = Api.GET_DEALER_LIST;
                }
                loadData(mApi, true);
                AuctionType auctionType = fromJson(data, AuctionType.class);
                // Error code 10002 sends the user to login, and 0 means the channel list is valid;
                // any other code shows the system-error toast.
                if (auctionType.getErrorcode().equals("10002")) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (auctionType.getErrorcode().equals("0")) {
                    List<AuctionType.ApiDataBean.AuctionSourceTypeBean> list = new ArrayList<>();
                    list.addAll(auctionType.getApiData().getAuctionSourceType());
                    // With no channels, the whole channel row in the drawer is hidden, and the
                    // flags stay false, so auctionsourcetype is sent empty.
                    if (list.isEmpty()) {
                        findViewById(R.id.car_auction_type_layout).setVisibility(View.GONE);
                    } else {
                        // One or two channels fill the first buttons and make the unused buttons
                        // invisible, keeping their layout space; their codes stay null.
                        switch (list.size()) {
                            case 1:
                                car_auction_type1 = list.get(0).getSourcetype();
                                car_auction_type1_btn.setText(list.get(0).getSourcetypename());
                                car_auction_type2_btn.setVisibility(View.INVISIBLE);
                                car_auction_type3_btn.setVisibility(View.INVISIBLE);
                                break;
                            case 2:
                                car_auction_type1 = list.get(0).getSourcetype();
                                car_auction_type2 = list.get(1).getSourcetype();
                                car_auction_type1_btn.setText(list.get(0).getSourcetypename());
                                car_auction_type2_btn.setText(list.get(1).getSourcetypename());
                                car_auction_type3_btn.setVisibility(View.INVISIBLE);
                                break;
                            // default sits before case 3 and falls into it, so more than three
                            // channels still fill only the first three buttons and the rest are
                            // dropped.
                            default:
                            case 3:
                                car_auction_type1 = list.get(0).getSourcetype();
                                car_auction_type2 = list.get(1).getSourcetype();
                                car_auction_type3 = list.get(2).getSourcetype();
                                car_auction_type1_btn.setText(list.get(0).getSourcetypename());
                                car_auction_type2_btn.setText(list.get(1).getSourcetypename());
                                car_auction_type3_btn.setText(list.get(2).getSourcetypename());
                                break;
                        }
                    }

                } else {
                    showNewToast(R.string.system_anomaly);
                }
            }
            break;
        }
    }

    @Override
    protected void errorResponse() {
        // On a failed request both indicators stop, so the refresh layout does not stay stuck in a
        // loading state.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // A failed load-more rolls the page number back, so the next load-more asks for the same
        // page again; failures of other requests leave the page alone.
        if (mPageNo > 1 && (mApi == Api.GET_DEALER_LIST || mApi == Api.GET_DEALER_LIST1)) {
            mPageNo--;
        }
    }

    @Override
    protected void onDestroy() {
        // The suggestion popup is closed before the activity is destroyed, so no window is left
        // attached to the ended activity.
        dismissSearchPopWindow();
        super.onDestroy();
    }

    /**
     * Dismisses the suggestion popup only when it is showing, then always drops the reference so a
     * new popup can be built.
     */
    private void dismissSearchPopWindow() {
        if (mSearchPopWindow != null && mSearchPopWindow.isShowing()) {
            mSearchPopWindow.dismiss();
        }
        mSearchPopWindow = null;
    }

    /**
     * 获取返回的布局文件
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_dealer_manager;
    }



    /**
     * 接收返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK returns are handled; a cancelled picker or details screen leaves filters
        // and list as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CREATE_NEW_BUYER:    //新建买家
                    reloadData();
                    break;
                case CAR_BUYER_DISTRIBUTION:  //分配买家
                    // A RESULT_OK return from the group picker is expected to carry groupId; the
                    // reassignment request is then sent immediately.
                    mManagerId = data.getIntExtra("groupId", 0);
                    mApi = Api.CHANGE_DEAL_STAFFER;
                    loadData(mApi, true);
                    break;
                case NEW_BUYER_DETAILS: //买家详情
                    reloadData();
                    break;
                case CHOOSE_CITY:   //选择所属城市
                    data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    // Only the city name is kept; it is sent as the city parameter on the next
                    // filtered load.
                    car_dealer_city_text.setText(city);
                    break;
                case 23:   //报备站点
                    // The same sourceId and sourceArea extras feed both site pickers; request code
                    // 23 stores the reporting site and 26 stores the auction site.
                    sourceId = data.getStringExtra("sourceId");
                    reportSite.setText(data.getStringExtra("sourceArea"));
                    break;
                case 26:   //参拍地区
                    auctionId = data.getStringExtra("sourceId");
                    workAuctionSite.setText(data.getStringExtra("sourceArea"));
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-to-refresh restarts from page 1 and hides the indicator at once instead of waiting
        // for the response.
        reloadData();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the refresh layout not to start its load-more state once the last
        // page has been reached.
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();
            return false;
        }
        // The page is raised before the request, and disposeResult or errorResponse lowers it
        // again if that page is empty or fails.
        mPageNo++;
        if (assort) {
            mApi = Api.GET_DEALER_LIST1;
        } else {
            mApi = Api.GET_DEALER_LIST;
        }
        loadData(mApi, true);
        return true;
    }

    /**
     * 重新加载数据
     */
    private void reloadData() {
        // Restarts the list from page 1 with the current mode, keyword or filters, and re-enables
        // load-more.
        mPageNo = 1;
        mCarSourceManagerList.clear();
        // The adapter is refreshed right after clearing, so old rows disappear while the new
        // request is pending.
        mCarDealerManagerAdapter.notifyDataSetChanged();
        mCanLoadMore = true;
        if (assort) {
            mApi = Api.GET_DEALER_LIST1;
        } else {
            mApi = Api.GET_DEALER_LIST;
        }
        loadData(mApi, true);
    }

    /**
     * 搜索联想弹框
     *
     * @param strings 联想出的买家联系人
     */
    private void showSearchVINPopItem(String[] strings) {
        // Builds the suggestion popup, closing any earlier one first so only one is open at a
        // time.
        View contentView = getLayoutInflater().inflate(R.layout.item_transfer_vin_list, null);
        dismissSearchPopWindow();
        // The popup spans the screen width and half the screen height.
        final PopupWindow mPopWindow = new PopupWindow(contentView, CommonUtils.getScreenWidth(this), CommonUtils.getScreenHeight(this) / 2);
        mSearchPopWindow = mPopWindow;
        mPopWindow.setAnimationStyle(R.style.popup_window_anim);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));//设置背景色
        // The popup does not take focus, so the search field keeps the keyboard while suggestions
        // are shown.
        mPopWindow.setFocusable(false);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        // 在标题栏下方显示
        View title = findViewById(R.id.title);
        // Anchored directly below the title bar with no offset.
        mPopWindow.showAsDropDown(title, 0, 0);
        final List<String> shopSiteList = new ArrayList<>();
        Collections.addAll(shopSiteList, strings);
        // 设置listView
        ListView vinList = (ListView) contentView.findViewById(R.id.item_vin_list);
        TransferVINListAdapter transferShopSiteAdapter;
        transferShopSiteAdapter = new TransferVINListAdapter(this, shopSiteList);
        vinList.setAdapter(transferShopSiteAdapter);
        // 设置监听事件
        vinList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion runs a keyword search for that exact text from page 1.
                mPopWindow.dismiss();
                // Disarmed before setText so the text change below re-arms suggestions instead of
                // requesting new ones.
                mSearchTitleEdit = false;
                mSearchUseEdit = true;
                titleSearchEdit.setText(shopSiteList.get(position));
                mPageNo = 1;
                mCarSourceManagerList.clear();
                mCanLoadMore = true;
                if (assort) {
                    mApi = Api.GET_DEALER_LIST1;
                } else {
                    mApi = Api.GET_DEALER_LIST;
                }
                loadData(mApi, true);
            }
        });
    }

    /**
     * 展示跟进时间选择界面
     */
    private void showFollowTime() {
        // Opens the follow-time sort popup below the status bar; option up is position 0 and
        // option down is position 1, and picking either reloads the list.
        View mContentView = getLayoutInflater().inflate(R.layout.item_follow_time_status, null);

        // The popup field is shared with showUpdateTime, so only the popup opened last is held
        // here.
        mFollowTimePopWindow = new PopupWindow(mContentView, CommonUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);

        mFollowTimePopWindow.setAnimationStyle(R.style.popup_window_anim);//设置动画
        mFollowTimePopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));//设置背景色
        mFollowTimePopWindow.setFocusable(true);
        mFollowTimePopWindow.setOutsideTouchable(true);
        mFollowTimePopWindow.update();

        View statusLayout = findViewById(R.id.transfer_status_layout);
        mFollowTimePopWindow.showAsDropDown(statusLayout, 0, 0);
        // Closing the popup greys the header triangle; the click handlers below call dismiss first
        // and then set it blue, so a chosen sort stays highlighted.
        mFollowTimePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                car_source_follow_time_img.setImageResource(R.mipmap.down_triangle_grey);
            }
        });

        // 设置点击事件
        View follow_time_up_layout = mContentView.findViewById(R.id.follow_time_up_layout);
        follow_time_up_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFollowTimePopWindow.dismiss();
                mFollowTimePosition = 0;
                showFollowStatus(mFollowTimePosition);
                car_source_follow_arrow_img.setVisibility(View.VISIBLE);
                car_source_follow_arrow_img.setImageResource(R.mipmap.up_arrow_blue);
                car_source_follow_time_img.setImageResource(R.mipmap.down_triangle_blue);
                car_source_follow_time_text.setTextColor(Color.parseColor("#FF0076FF"));
                // Choosing a sort drops any keyword search, because keyword mode would send an
                // empty order anyway.
                titleSearchEdit.setText("");
                mSearchUseEdit = false;
                reloadData();
            }
        });

        View follow_time_down_layout = mContentView.findViewById(R.id.follow_time_down_layout);
        follow_time_down_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFollowTimePopWindow.dismiss();
                mFollowTimePosition = 1;
                showFollowStatus(mFollowTimePosition);
                car_source_follow_arrow_img.setVisibility(View.VISIBLE);
                car_source_follow_arrow_img.setImageResource(R.mipmap.down_arrow_blue);
                car_source_follow_time_img.setImageResource(R.mipmap.down_triangle_blue);
                car_source_follow_time_text.setTextColor(Color.parseColor("#FF0076FF"));
                titleSearchEdit.setText("");
                mSearchUseEdit = false;
                reloadData();
            }
        });
        // These shared fields are rebound to the views of this popup before showFollowStatus runs,
        // since showUpdateTime binds them to its own popup.
        follow_time_up_text = (TextView) mContentView.findViewById(R.id.follow_time_up_text);
        follow_time_down_text = (TextView) mContentView.findViewById(R.id.follow_time_down_text);
        follow_time_up_text.setText("上次跟进日期");
        follow_time_down_text.setText("上次跟进日期");
        follow_time_up_arrow_img = (ImageView) mContentView.findViewById(R.id.follow_time_up_arrow_img);
        follow_time_down_arrow_img = (ImageView) mContentView.findViewById(R.id.follow_time_down_arrow_img);
        follow_time_up_img = (ImageView) mContentView.findViewById(R.id.follow_time_up_img);
        follow_time_down_img = (ImageView) mContentView.findViewById(R.id.follow_time_down_img);
        showFollowStatus(mFollowTimePosition);
    }

    /**
     * 展示跟进状态样式
     *
     * @param mFollowTimePosition 选择的位置
     */
    private void showFollowStatus(int mFollowTimePosition) {
        // 无选中状态
        follow_time_up_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        // Puts both options into the unselected style first and then highlights the one matching
        // the position; any other value, such as -1, leaves both unselected.
        follow_time_down_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        follow_time_up_arrow_img.setImageResource(R.mipmap.up_arrow_grey);
        follow_time_down_arrow_img.setImageResource(R.mipmap.down_arrow_gray);
        follow_time_up_img.setVisibility(View.GONE);
        follow_time_down_img.setVisibility(View.GONE);
        // While the popup is open, the header triangle points up in blue.
        car_source_follow_time_img.setImageResource(R.mipmap.up_triangle_blue);

        if (mFollowTimePosition == 0) {
            follow_time_up_text.setTextColor(Color.parseColor("#FF0076FF"));
            follow_time_up_arrow_img.setImageResource(R.mipmap.up_arrow_blue);
            follow_time_up_img.setVisibility(View.VISIBLE);
        } else if (mFollowTimePosition == 1) {
            follow_time_down_text.setTextColor(Color.parseColor("#FF0076FF"));
            follow_time_down_arrow_img.setImageResource(R.mipmap.down_arrow_blue);
            follow_time_down_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示更新时间选择界面
     */
    private void showUpdateTime() {
        // Same popup layout as showFollowTime, with the labels set to update date; picks set
        // mUpdateTimePosition, which initParams sends as sort.
        View mContentView = getLayoutInflater().inflate(R.layout.item_follow_time_status, null);

        mFollowTimePopWindow = new PopupWindow(mContentView, CommonUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);

        mFollowTimePopWindow.setAnimationStyle(R.style.popup_window_anim);//设置动画
        mFollowTimePopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));//设置背景色
        mFollowTimePopWindow.setFocusable(true);
        mFollowTimePopWindow.setOutsideTouchable(true);
        mFollowTimePopWindow.update();

        View statusLayout = findViewById(R.id.transfer_status_layout);
        mFollowTimePopWindow.showAsDropDown(statusLayout, 0, 0);
        mFollowTimePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                car_source_update_time_img.setImageResource(R.mipmap.down_triangle_grey);
            }
        });

        // 设置点击事件
        View follow_time_up_layout = mContentView.findViewById(R.id.follow_time_up_layout);
        follow_time_up_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFollowTimePopWindow.dismiss();
                // Position 0 sends sort 70; the update sort is kept separately from the
                // follow-time order, so both can be active at once.
                mUpdateTimePosition = 0;
                showUpdateStatus(mUpdateTimePosition);
                car_source_update_arrow_img.setVisibility(View.VISIBLE);
                car_source_update_arrow_img.setImageResource(R.mipmap.up_arrow_blue);
                car_source_update_time_img.setImageResource(R.mipmap.down_triangle_blue);
                car_source_update_time_text.setTextColor(Color.parseColor("#FF0076FF"));
                titleSearchEdit.setText("");
                mSearchUseEdit = false;
                reloadData();
            }
        });

        View follow_time_down_layout = mContentView.findViewById(R.id.follow_time_down_layout);
        follow_time_down_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFollowTimePopWindow.dismiss();
                mUpdateTimePosition = 1;
                showUpdateStatus(mUpdateTimePosition);
                car_source_update_arrow_img.setVisibility(View.VISIBLE);
                car_source_update_arrow_img.setImageResource(R.mipmap.down_arrow_blue);
                car_source_update_time_img.setImageResource(R.mipmap.down_triangle_blue);
                car_source_update_time_text.setTextColor(Color.parseColor("#FF0076FF"));
                titleSearchEdit.setText("");
                mSearchUseEdit = false;
                reloadData();
            }
        });
        // Rebinds the shared option views to this popup before showUpdateStatus styles them.
        follow_time_up_text = (TextView) mContentView.findViewById(R.id.follow_time_up_text);
        follow_time_down_text = (TextView) mContentView.findViewById(R.id.follow_time_down_text);
        follow_time_up_text.setText("更新日期");
        follow_time_down_text.setText("更新日期");
        follow_time_up_arrow_img = (ImageView) mContentView.findViewById(R.id.follow_time_up_arrow_img);
        follow_time_down_arrow_img = (ImageView) mContentView.findViewById(R.id.follow_time_down_arrow_img);
        follow_time_up_img = (ImageView) mContentView.findViewById(R.id.follow_time_up_img);
        follow_time_down_img = (ImageView) mContentView.findViewById(R.id.follow_time_down_img);
        showUpdateStatus(mUpdateTimePosition);
    }

    /**
     * 展示更新状态样式
     *
     * @param mFollowTimePosition 选择的位置
     */
    private void showUpdateStatus(int mFollowTimePosition) {
        // 无选中状态
        follow_time_up_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        // Same reset-then-highlight styling as showFollowStatus, but applied to the update-time
        // header triangle.
        follow_time_down_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        follow_time_up_arrow_img.setImageResource(R.mipmap.up_arrow_grey);
        follow_time_down_arrow_img.setImageResource(R.mipmap.down_arrow_gray);
        follow_time_up_img.setVisibility(View.GONE);
        follow_time_down_img.setVisibility(View.GONE);
        car_source_update_time_img.setImageResource(R.mipmap.up_triangle_blue);

        if (mFollowTimePosition == 0) {
            follow_time_up_text.setTextColor(Color.parseColor("#FF0076FF"));
            follow_time_up_arrow_img.setImageResource(R.mipmap.up_arrow_blue);
            follow_time_up_img.setVisibility(View.VISIBLE);
        } else if (mFollowTimePosition == 1) {
            follow_time_down_text.setTextColor(Color.parseColor("#FF0076FF"));
            follow_time_down_arrow_img.setImageResource(R.mipmap.down_arrow_blue);
            follow_time_down_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 自定义时间选择
     */
    private void initCustomTimePicker() {
        // Builds a new year-month-day picker on every call; which bound gets the chosen date
        // depends on textStatus at the moment of confirmation.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        System.out.println("" + selectedDate.get(Calendar.YEAR));
        System.out.println("" + selectedDate.get(Calendar.MONTH));
        System.out.println("" + selectedDate.get(Calendar.DATE));
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so the range runs from January 1 twenty years before the
        // current year to December 31 twenty years after it.
        startDate.set(selectedDate.get(Calendar.YEAR) - 20, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 20, 11, 31);

        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picker callback formats the date with CommonUtils.getTime and stores it in
                // both the field and its label; an unknown textStatus is ignored.
                switch (textStatus) {
                    case START_TIME:
                        mStartCreateTime = CommonUtils.getTime(date);
                        car_screen_create_time_start.setText(mStartCreateTime);
                        break;
                    case END_TIME:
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
                        updateTimeStart = CommonUtils.getTime(date);
                        car_screen_update_time_start.setText(updateTimeStart);
                        break;
                    case UPDATE_TIME_END:
                        updateTimeEnd = CommonUtils.getTime(date);
                        car_screen_update_time_end.setText(updateTimeEnd);
                        break;
                    case NEXT_FOLLOW_TIME_START:  //下次跟进时间开始
                        nextFollowTimeStart = CommonUtils.getTime(date);
                        car_screen_next_follow_time_start.setText(nextFollowTimeStart);
                        break;
                    case NEXT_FOLLOW_TIME_END:   //下次跟进时间结束
                        nextFollowTimeEnd = CommonUtils.getTime(date);
                        car_screen_next_follow_time_end.setText(nextFollowTimeEnd);
                        break;
                    default:
                        break;
                }
            }
        })

                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout provides its own buttons, so confirming and cancelling
                        // are wired up here.
                        final TextView tvNoData = (TextView) v.findViewById(R.id.no_data_text);
                        final TextView tvOutData = (TextView) v.findViewById(R.id.out_data_text);
                        TextView tvSubmit = (TextView) v.findViewById(R.id.sure_data_text);
                        tvNoData.setText(getString(R.string.cancel));
                        // The third button is hidden, leaving only cancel and confirm visible.
                        tvOutData.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current wheel value to onTimeSelect, and
                                // then the picker is closed.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvNoData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        tvOutData.setOnClickListener(new View.OnClickListener() {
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

    /**
     * 车商显示适配器
     */
    public class CarDealerManagerAdapter extends BaseAdapter {
        /**
         * Inner adapter that draws one row per buyer; being non-static, it reads the activity's
         * mDistribution to decide whether selection circles are shown.
         */
        private LayoutInflater mLayoutInflater;
        private Context mContext;

        private List<AppDealStafferInfo> mExternalCarsList;
        private int mListType;
        private int mImgWidth;
        private int mImgHeight;

        public CarDealerManagerAdapter(Context context, List<AppDealStafferInfo> mList) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
            // Keeps the caller's list reference, which is the activity's mCarSourceManagerList,
            // instead of copying it.
            mExternalCarsList = mList;
            setImgSize();
        }

        /**
         * 设置图片的长宽大小
         */
        private void setImgSize() {
            // 计算图片的宽度和高度
            mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / (3.4));
            mImgHeight = mImgWidth * 3 / 4;
        }

        @Override
        public int getCount() {
            return mExternalCarsList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders, so callers such as the item click
            // listener index mCarSourceManagerList directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //  ----- 记载ViewHolder -------
            ViewHolder mViewHolder;
            // -------  首先加载布局 ---------
            if (convertView == null) {
                // Row views are inflated only when there is no recycled view; their lookups are
                // cached in a ViewHolder stored as the view tag.
                convertView = mLayoutInflater.inflate(R.layout.item_car_dealer_manager_adapter, null);

                mViewHolder = new ViewHolder();

                mViewHolder.item_car_distribution_layout = (LinearLayout) convertView.findViewById(R.id.item_car_distribution_layout);
                mViewHolder.item_car_distribution_img = (ImageView) convertView.findViewById(R.id.item_car_distribution_img);
                mViewHolder.car_source_name = (TextView) convertView.findViewById(R.id.car_source_name);
                mViewHolder.car_source_market_layout = (LinearLayout) convertView.findViewById(R.id.car_source_market_layout);
                mViewHolder.car_source_market_belong = (TextView) convertView.findViewById(R.id.car_source_market_belong);
                mViewHolder.car_source_market = (TextView) convertView.findViewById(R.id.car_source_market);
                mViewHolder.car_source_update_time = (TextView) convertView.findViewById(R.id.car_source_update_time);
                mViewHolder.car_source_update_time_text = (TextView) convertView.findViewById(R.id.car_source_update_time_text);
                mViewHolder.car_source_last_time = (TextView) convertView.findViewById(R.id.car_source_last_time);
                mViewHolder.car_source_last_time_text = (TextView) convertView.findViewById(R.id.car_source_last_time_text);
                mViewHolder.car_source_city = (TextView) convertView.findViewById(R.id.car_source_city);
                mViewHolder.car_source_city_text = (TextView) convertView.findViewById(R.id.car_source_city_text);
                mViewHolder.car_source_develop = (TextView) convertView.findViewById(R.id.car_source_develop);
                mViewHolder.car_source_develop_text = (TextView) convertView.findViewById(R.id.car_source_develop_text);
                mViewHolder.car_source_next_follow_time = (TextView) convertView.findViewById(R.id.car_source_next_follow_time);
                mViewHolder.car_source_next_follow_time_text = (TextView) convertView.findViewById(R.id.car_source_next_follow_time_text);
                mViewHolder.car_source_overdue_times = (TextView) convertView.findViewById(R.id.car_source_overdue_times);
                mViewHolder.car_source_overdue_times_text = (TextView) convertView.findViewById(R.id.car_source_overdue_times_text);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            // A row is overdue when overdueDay is non-empty and not the string 0; every label and
            // value in it is then drawn red.
            if (!CommonUtils.isEmpty(mExternalCarsList.get(position).getOverdueDay()) && !"0".equals(mExternalCarsList.get(position).getOverdueDay())) {
                mViewHolder.car_source_name.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_market_belong.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_market.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_update_time_text.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_update_time.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_last_time_text.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_last_time.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_city_text.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_city.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_develop_text.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_develop.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_next_follow_time_text.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_next_follow_time.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_overdue_times_text.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                mViewHolder.car_source_overdue_times.setTextColor(getResources().getColor(com.tz.common.R.color.red));
            } else {
                // Normal colors are set explicitly because a recycled row may still carry red from
                // an overdue buyer.
                mViewHolder.car_source_name.setTextColor(getResources().getColor(com.tz.common.R.color.black));
                mViewHolder.car_source_market_belong.setTextColor(getResources().getColor(R.color.gray_text_color));
                mViewHolder.car_source_market.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));
                mViewHolder.car_source_update_time_text.setTextColor(getResources().getColor(R.color.gray_text_color));
                mViewHolder.car_source_update_time.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));
                mViewHolder.car_source_last_time_text.setTextColor(getResources().getColor(R.color.gray_text_color));
                mViewHolder.car_source_last_time.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));
                mViewHolder.car_source_city_text.setTextColor(getResources().getColor(R.color.gray_text_color));
                mViewHolder.car_source_city.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));
                mViewHolder.car_source_develop_text.setTextColor(getResources().getColor(R.color.gray_text_color));
                mViewHolder.car_source_develop.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));
                mViewHolder.car_source_next_follow_time_text.setTextColor(getResources().getColor(R.color.gray_text_color));
                mViewHolder.car_source_next_follow_time.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));
                mViewHolder.car_source_overdue_times_text.setTextColor(getResources().getColor(R.color.gray_text_color));
                mViewHolder.car_source_overdue_times.setTextColor(getResources().getColor(R.color.gray_shallow_text_color));
            }

            // The selection column follows the activity-wide distribution flag, so a
            // notifyDataSetChanged is needed whenever that flag changes.
            if (mDistribution) {    // 展示分配样式
                mViewHolder.item_car_distribution_layout.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.item_car_distribution_layout.setVisibility(View.GONE);
            }
            // The circle reflects each buyer's own select flag, which item clicks, select-all and
            // a successful assignment change.
            if (mExternalCarsList.get(position).isSelect()) {   // 展示选中状态
                mViewHolder.item_car_distribution_img.setImageResource(R.mipmap.right_select_circle);
            } else {
                mViewHolder.item_car_distribution_img.setImageResource(R.mipmap.no_select_circle);
            }


            // 设置车商信息
            mViewHolder.car_source_name.setText("买家名称：" + mExternalCarsList.get(position).getGongsiquanchen());
            //市场为空时隐藏
            if (CommonUtils.isEmpty(mExternalCarsList.get(position).getMarket())) {
                // An empty market hides the whole market line rather than showing a blank value.
                mViewHolder.car_source_market_layout.setVisibility(View.GONE);
            } else {
                mViewHolder.car_source_market_layout.setVisibility(View.VISIBLE);
                mViewHolder.car_source_market.setText(mExternalCarsList.get(position).getMarket());
            }
            //更新时间
            mViewHolder.car_source_update_time.setText(CommonUtils.showText(mExternalCarsList.get(position).getUpdatetime()));
            // Update time, last follow time, city and owner pass through CommonUtils.showText,
            // while the next follow time below is reformatted by DateUtils.changeDate to the
            // yyyy/MM/dd pattern.
            mViewHolder.car_source_last_time.setText(CommonUtils.showText(mExternalCarsList.get(position).getFollowuptime()));
            mViewHolder.car_source_city.setText(CommonUtils.showText(mExternalCarsList.get(position).getSuozaichengshi()));
            mViewHolder.car_source_develop.setText(CommonUtils.showText(mExternalCarsList.get(position).getAccountuser()));
            //下次跟进时间
            mViewHolder.car_source_next_follow_time.setText(DateUtils.changeDate(mExternalCarsList.get(position).getNextfollowtime(), "yyyy/MM/dd"));
            //逾期天数
            mViewHolder.car_source_overdue_times.setText(CommonUtils.showText(mExternalCarsList.get(position).getOverdueDay()));

            // The same view is returned whether it was inflated or recycled; all of its contents
            // have been set again for this position.
            return convertView;
        }

        /**
         * Caches row view lookups so a recycled row does not repeat findViewById; each value view
         * has a label view with the matching _text name.
         */
        private class ViewHolder {
            TextView car_source_city; //所属城市
            TextView car_source_city_text;
            TextView car_source_develop;//车商归属人
            TextView car_source_develop_text;
            TextView car_source_last_time;//上次跟进时间
            TextView car_source_last_time_text;
            TextView car_source_market;//所属市场
            TextView car_source_market_belong;
            TextView car_source_name;
            TextView car_source_update_time;//更新时间
            TextView car_source_update_time_text;
            LinearLayout car_source_market_layout;
            ImageView item_car_distribution_img;  //选择
            LinearLayout item_car_distribution_layout;  //选择
            TextView car_source_next_follow_time;   //下次跟进时间
            TextView car_source_next_follow_time_text;
            TextView car_source_overdue_times;
            TextView car_source_overdue_times_text;
        }
    }
}
