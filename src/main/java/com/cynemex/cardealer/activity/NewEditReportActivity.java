/*
 * Drives a vehicle inspection-entry screen. Five tabbed fragments collect inspection data for the
 * car id passed in the intent, and the title-bar finish button starts a chain of server requests.
 * Each request is named by the shared mApi field, which is set just before each loadData call.
 * initParams switches on mApi to add that request's parameters, and disposeResult handles the
 * reply and, on success, sets mApi to the next step. The chain runs CAN_DETECT, SAVE_DAMAGE_DES,
 * SAVE_DAMAGE, FINISH_REPORT and CREATE_HISTORY_REPORT, then optionally a site lookup and a
 * transfer dialog whose choice saves the car to an auction session.
 */
package com.cynemex.cardealer.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.fragment.ElectromechanicalEditFragment;
import com.cynemex.cardealer.fragment.InsideEditFragment;
import com.cynemex.cardealer.fragment.OutsideEditFragment;
import com.cynemex.cardealer.fragment.ReportEditFragment;
import com.cynemex.cardealer.fragment.SkeletonEditFragment;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.ResultSiteInfo;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

public class NewEditReportActivity extends DataLoadActivity {

    private static final String TAG = "NewReportActivity";

    /**
     * Names the request to build and handle. initParams reads it, so it must be assigned before
     * every loadData call. Each success branch in disposeResult overwrites it to move the chain
     * forward.
     */
    private Api mApi;
    /**
     * Auction date sent with SAVE_CAR_TRANSFER, SAVE_CAR_TRANSFER_BY_SOURCEID and CHECK_AUCTION.
     * It is set only in the transfer dialog, either to the lookup's date or to an empty string
     * when the user picks the no-listing option.
     */
    private String mAuctionDate;
    /**
     * True when the cached login data lists operation 10181 under menu 83. It gates the
     * SAVE_CAR_TRANSFER request used when "assess_from_type" is 0.
     */
    private boolean updatescreen;
    /**
     * True when operation 10187 appears under menu 84. It gates SAVE_CAR_TRANSFER_BY_SOURCEID,
     * used when "assess_from_type" is non-zero.
     */
    private boolean updatescreenAuction;

    //页面显示变量
    private TextView titleRightText;
    /**
     * Car id from the "car_id" extra. It is handed to every tab fragment and sent as baseCarId or
     * vehicleId depending on the request.
     */
    private String mCarId;

    /**
     * Tab titles, where index i titles fragmentList index i. Both lists must therefore be filled
     * in the same order.
     */
    private ArrayList<String> mMyTopicTitleList;
    private List<Fragment> fragmentList;

    //页面组件
    private TabLayout myTopicTab;
    private ViewPager mViewPager;

    /**
     * The remarks tab. onClick validates its four descriptions, and initParams reads them for
     * SAVE_DAMAGE_DES and SAVE_DAMAGE.
     */
    private ReportEditFragment mReportEditFragment;
    private ElectromechanicalEditFragment mElectromechanicalEditFragment;
    private SkeletonEditFragment mSkeletonEditFragment;
    private InsideEditFragment mInsideEditFragment;
    private OutsideEditFragment mOutsideEditFragment;

    @Override
    protected void init() {
        BaseApplication.addActivity(this);

        // Permissions come from the login response cached as JSON under "per_login_data". Every
        // menu entry is scanned, and a flag is set when the matching operation id appears in it.
        // Both flags start false and are only ever set to true here, so a missing menu leaves that
        // transfer disallowed.
        String menu = PreferencesUtils.getString("per_login_data", "");
        LoginResult loginDate = fromJson(menu, LoginResult.class);

        List<LoginMenuOperas> mLoginMenuOperasList = loginDate.getLoginApiData().getLoginMenuOperasList();
        for (LoginMenuOperas bean : mLoginMenuOperasList) {
            if (bean.getMenuId() == 83) {
                for (LoginOperas bean1 : bean.getLoginOperasList()) {
                    if (bean1.getOperaId() == 10181)
                        updatescreen = true;
                }
            }
            if (bean.getMenuId() == 84) {
                for (LoginOperas bean1 : bean.getLoginOperasList()) {
                    if (bean1.getOperaId() == 10187)
                        updatescreenAuction = true;
                }
            }
        }
        // Read before the fragments are created below, since each newInstance receives the car id.
        mCarId = getIntent().getStringExtra("car_id");

        TextView verify_car_name = findViewById(R.id.car_name);
        verify_car_name.setText(getIntent().getStringExtra("chexing"));
        mMyTopicTitleList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        //页面组件
        mViewPager = findViewById(R.id.my_topic_view_pager);
        myTopicTab = findViewById(R.id.my_topic_tab);

        // Titles are added in the same order as the fragments below: exterior, interior, skeleton,
        // electromechanical, remarks.
        mMyTopicTitleList.add("外观");
        mMyTopicTitleList.add("内饰");
        mMyTopicTitleList.add("骨架");
        mMyTopicTitleList.add("机电");
        mMyTopicTitleList.add("备注");

        mOutsideEditFragment = OutsideEditFragment.newInstance(mCarId);
        mInsideEditFragment = InsideEditFragment.newInstance(mCarId);
        mSkeletonEditFragment = SkeletonEditFragment.newInstance(mCarId);
        mElectromechanicalEditFragment = ElectromechanicalEditFragment.newInstance(mCarId);
        mReportEditFragment = ReportEditFragment.newInstance(mCarId);

        fragmentList.add(mOutsideEditFragment);
        fragmentList.add(mInsideEditFragment);
        fragmentList.add(mSkeletonEditFragment);
        fragmentList.add(mElectromechanicalEditFragment);
        fragmentList.add(mReportEditFragment);


        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        // With five pages, a limit of 5 keeps every page's fragment attached once created. The
        // remarks typed on the last tab therefore stay readable by onClick even while another tab
        // is showing.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(myAdapter);
        // Fixed mode spreads the five tabs across the width. The adapter's page titles supply the
        // tab labels.
        myTopicTab.setTabMode(TabLayout.MODE_FIXED);
        myTopicTab.setTabTextColors(Color.BLACK, Color.WHITE);
        myTopicTab.setupWithViewPager(mViewPager);
        myTopicTab.setTabsFromPagerAdapter(myAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initTitle() {
        ImageView title_back = findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        // The back arrow and the right-hand finish text both route to onClick below, which tells
        // them apart by view id.
        title_back.setOnClickListener(this);
        TextView title_text = findViewById(R.id.title_text);
        title_text.setText("检测录入");
        titleRightText = findViewById(R.id.title_right_text);
        titleRightText.setText("完成检测");
        titleRightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.title_right_text) {
            // The four descriptions are checked in the order exterior, interior, skeleton,
            // electromechanical. The first empty one shows its prompt and nothing is sent. Only
            // when all four are filled does the confirmation dialog appear.
            if (mReportEditFragment.getOutsideRemarks().isEmpty()) {
                showNewToast("请填写外观描述");
            } else if (mReportEditFragment.getInsideRemarks().isEmpty()) {
                showNewToast("请填写内饰描述");
            } else if (mReportEditFragment.getSkeletonRemarks().isEmpty()) {
                showNewToast("请填写骨架描述");
            } else if (mReportEditFragment.getElectromechanicalRemarks().isEmpty()) {
                showNewToast("请填写机电描述");
            } else {
                new IosDialog.Builder(NewEditReportActivity.this)
                        .setTitle(getString(R.string.system_prompt))
                        .setMessage("您确定完成检测并开始选择拍卖场次吗？")
                        .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Confirming starts the chain with CAN_DETECT; every later step is
                                // started from disposeResult.
                                mApi = Api.CAN_DETECT;
                                loadData(mApi, false);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), null)
                        .create().show();

            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_edit_report;
    }

    @Override
    protected void initParams(DataParams params) {
        // All cases except SAVE_DAMAGE write the JSESSIONID cookie, built from the stored
        // "sessionid" preference, into the static VolleyDataUtils header map before adding form
        // fields.
        switch (mApi) {
            case FINISH_REPORT:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("baseCarId", mCarId);
                break;
            case CREATE_HISTORY_REPORT:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("vehicleId", mCarId);
                break;
            case GET_SITE_TIME_ID:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // Both site lookups send the "sourceArea" intent extra as sourcearea and differ
                // only in the Api endpoint.
                params.addParam("sourcearea", getIntent().getStringExtra("sourceArea"));
                break;
            case GET_SITE_INFO_BY_AREA:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("sourcearea", getIntent().getStringExtra("sourceArea"));
                break;
            case SAVE_CAR_TRANSFER:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("auctionCarId", getIntent().getStringExtra("auction_car_id"));
                params.addParam("baseCarId", mCarId);
                // mAuctionDate is an empty string here when the dialog's no-listing option was
                // chosen.
                params.addParam("auctionDate", mAuctionDate);
                break;
            case SAVE_CAR_TRANSFER_BY_SOURCEID:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("auctionCarId", getIntent().getStringExtra("auction_car_id"));
                params.addParam("baseCarId", mCarId);
                params.addParam("auctionDate", mAuctionDate);
                params.addParam("sourceId", getIntent().getStringExtra("sourceId"));
                break;
            case CAN_DETECT:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("vehicleId", mCarId);
                break;
            case CHECK_AUCTION:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("auctionDate", mAuctionDate);
                break;
            // The four remark strings from the remarks tab go out under these keys: GJ for
            // skeleton, WG for exterior, NS for interior and JD for electromechanical.
            case SAVE_DAMAGE_DES:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("vehicleId", mCarId);
                params.addParam("vehicleDesGJ", mReportEditFragment.getSkeletonRemarks());
                params.addParam("vehicleDesWG", mReportEditFragment.getOutsideRemarks());
                params.addParam("vehicleDesNS", mReportEditFragment.getInsideRemarks());
                params.addParam("vehicleDesJD", mReportEditFragment.getElectromechanicalRemarks());
                break;
            case SAVE_DAMAGE:
                // Sends a fixed damageType of "bz" together with the supplementary note and damage
                // type taken from the remarks tab.
                params.addParam("damageType", "bz");
                params.addParam("vehicleId", mCarId);
                params.addParam("buChongShuoMing", mReportEditFragment.getBuChongShuoMing());
                params.addParam("vehicleDamageType", mReportEditFragment.getVehicleDamageType());
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String responseJson) {
        LogUtil.d(TAG, responseJson);
        // Every case parses the reply and checks isToLogin first. An expired session therefore
        // goes to LoginActivity before any error code or success flag is looked at.
        switch (api) {
            case FINISH_REPORT:
                Result finishReportResult = fromJson(responseJson, Result.class);
                if (finishReportResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if ("-6".equals(finishReportResult.getErrorcode())) {
                    showToast("车辆拍卖中，无法完成检测");
                } else if (finishReportResult.isSuccess()) {
                    showToast("完成检测成功");

                    // A finished inspection moves on to creating the history report.
                    mApi = Api.CREATE_HISTORY_REPORT;
                    loadData(mApi, true);

                } else {
                    showToast(R.string.system_anomaly);
                }
                break;

            case CREATE_HISTORY_REPORT:
                Result historyReportResult = fromJson(responseJson, Result.class);
                if (historyReportResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (historyReportResult.isSuccess()) {
                    //是否存在登录用户
                    if (CommonUtils.isEmpty(getIntent().getStringExtra("accountUser"))) {
                        finishActivityForResult();
                    } else {
                        //拍卖场次中选
                        if (getIntent().getIntExtra("assess_from_type", 0) == 0)
                            mApi = Api.GET_SITE_TIME_ID;
                            //直接拍卖地点中选
                        else
                            mApi = Api.GET_SITE_INFO_BY_AREA;
                        loadData(mApi, false);
                    }
                } else {
                    showToast(R.string.system_anomaly);
                }
                break;

            case GET_SITE_TIME_ID:
            case GET_SITE_INFO_BY_AREA:
                // Both lookups share one reply type. A site whose sourceType is 2 is a sealed-bid
                // car and is not listed here: a toast shows and the activity finishes. When the
                // site info is null that test is skipped, and the transfer dialog opens with the
                // returned date and source area.
                ResultSiteInfo getSitTimeResult = fromJson(responseJson, ResultSiteInfo.class);
                if (getSitTimeResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (getSitTimeResult.isSuccess()) {
                    // 暗拍车辆不在此选择场次
                    if (getSitTimeResult.getApiDataSiteInfo().getSiteInfo() != null && 2 == getSitTimeResult.getApiDataSiteInfo().getSiteInfo().getSourceType()) {
                        showToast("该车为暗拍车辆，请到拍卖管理中上拍");
                        finishActivityForResult();
                    } else {
                        showTransferDialog(getSitTimeResult.getApiDataSiteInfo().getDate(), getSitTimeResult.getApiDataSiteInfo().getSourceArea());
                    }
                } else {
                    showToast(R.string.system_anomaly);
                }
                break;

            case SAVE_CAR_TRANSFER:
            case SAVE_CAR_TRANSFER_BY_SOURCEID:
                Result saveCarTransferResult = fromJson(responseJson, Result.class);
                if (saveCarTransferResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (saveCarTransferResult.getErrorcode().equals("-3")) {
                    showToast("车辆已存在无法选择拍卖场次");
                } else if (saveCarTransferResult.getErrorcode().equals("-6")) {
                    showToast("车辆正在拍卖中无法选择拍卖场次");
                } else if (saveCarTransferResult.getErrorcode().equals("-7")) {
                    showToast("该车辆已拍卖无法选择拍卖场次");
                } else if (saveCarTransferResult.getErrorcode().equals("-8")) {
                    showToast("车辆已成交无法选择拍卖场次");
                } else if (saveCarTransferResult.isSuccess()) {
                    showToast("选择拍卖场次成功");
                    finishActivityForResult();
                } else {
                    showToast(R.string.system_anomaly);
                }
                break;
            case CAN_DETECT:
                Result canDetectResult = fromJson(responseJson, Result.class);
                if (canDetectResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (canDetectResult.getErrorcode().equals("-1")) {
                    showToast("您不能修改其他人得车辆");
                } else if (canDetectResult.isSuccess()) {
                    mApi = Api.SAVE_DAMAGE_DES;
                    loadData(mApi, false);
                } else {
                    showToast(R.string.system_anomaly);
                }
                break;

            case CHECK_AUCTION:
                Result check_auction = fromJson(responseJson, Result.class);
                if (check_auction.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (check_auction.isSuccess()) {
                    if (getIntent().getIntExtra("assess_from_type", 0) == 0)
                        if (updatescreen) {
                            mApi = Api.SAVE_CAR_TRANSFER;
                            loadData(mApi, true);
                        } else
                            showNewToast(R.string.not_have_permission);
                    else if (updatescreenAuction) {
                        mApi = Api.SAVE_CAR_TRANSFER_BY_SOURCEID;
                        loadData(mApi, true);
                    } else
                        showNewToast(R.string.not_have_permission);
                } else {
                    showToast("当前时间无法上拍车辆");
                }
                break;
            case SAVE_DAMAGE_DES:
                Result save_damage_des = fromJson(responseJson, Result.class);
                if (save_damage_des.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (save_damage_des.isSuccess()) {
                    // Once the descriptions are saved, the supplementary damage note is saved
                    // next.
                    mApi = Api.SAVE_DAMAGE;
                    loadData(mApi, false);
                } else {
                    showToast(R.string.system_anomaly);
                }
                break;
            case SAVE_DAMAGE:
                Result save_damage = fromJson(responseJson, Result.class);
                if (save_damage.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (save_damage.isSuccess()) {
                    showToast("添加车辆相关备注信息成功");
                    // After the notes are saved, FINISH_REPORT marks the inspection complete.
                    mApi = Api.FINISH_REPORT;
                    loadData(mApi, true);
                } else {
                    showToast(R.string.system_anomaly);
                }
                break;
        }
    }

    /**
     * Only shows a prompt when buChongShuoMing is empty; nothing is stored or sent.
     */
    public void getReportEditData(String buChongShuoMing, String vehicleDamageType) {
        if (CommonUtils.isEmpty(buChongShuoMing)) {
            showToast("请输入车辆相关备注信息");
        }
    }

    /**
     * Builds the session-choice dialog from item_car_transfer. Its date and place come from the
     * site lookup reply.
     */
    private void showTransferDialog(final String date, final String place) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_car_transfer, null);
        dialogBuilder.setView(view);
        final AlertDialog dialog = dialogBuilder.show();
        final TextView item_transfer_no_transfer_text = view.findViewById(R.id.item_transfer_no_transfer_text);
        LinearLayout item_transfer_time_layout = view.findViewById(R.id.item_transfer_time_layout);
        final TextView item_transfer_time_text = view.findViewById(R.id.item_transfer_time_text);
        final TextView item_transfer_place_text = view.findViewById(R.id.item_transfer_place_text);
        TextView item_transfer_cancel = view.findViewById(R.id.item_transfer_cancel);
        TextView item_transfer_sure = view.findViewById(R.id.item_transfer_sure);
        // 0: 未选择, 1: 暂不上拍, 2: 选择场次
        final int[] transferType = {0};
        // A one-element array holds the choice because the anonymous listeners can capture only
        // effectively final locals, yet each must write or read the same value.
        item_transfer_no_transfer_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferType[0] = 1;
                // The picked option turns blue and the other option turns black, so the highlight
                // always matches transferType.
                item_transfer_no_transfer_text.setTextColor(getResources().getColor(R.color.blue_main_color));
                item_transfer_time_text.setTextColor(NewEditReportActivity.this.getResources().getColor(com.tz.common.R.color.black));
                item_transfer_place_text.setTextColor(NewEditReportActivity.this.getResources().getColor(com.tz.common.R.color.black));
            }
        });
        item_transfer_time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferType[0] = 2;
                item_transfer_no_transfer_text.setTextColor(NewEditReportActivity.this.getResources().getColor(com.tz.common.R.color.black));
                item_transfer_time_text.setTextColor(getResources().getColor(R.color.blue_main_color));
                item_transfer_place_text.setTextColor(getResources().getColor(R.color.blue_main_color));
            }
        });
        item_transfer_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        item_transfer_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option 1 clears mAuctionDate and sends the transfer straight away, with no
                // CHECK_AUCTION step. The dialog closes whether or not the permission flag lets
                // the request go.
                if (transferType[0] == 1) {
                    mAuctionDate = "";
                    if (getIntent().getIntExtra("assess_from_type", 0) == 0)
                        if (updatescreen) {
                            mApi = Api.SAVE_CAR_TRANSFER;
                            loadData(mApi, true);
                        } else
                            showNewToast(R.string.not_have_permission);
                    else if (updatescreenAuction) {
                        mApi = Api.SAVE_CAR_TRANSFER_BY_SOURCEID;
                        loadData(mApi, true);
                    } else
                        showNewToast(R.string.not_have_permission);
                    dialog.dismiss();
                } else if (transferType[0] == 2) {
                    // Option 2 uses the lookup's date. When Globals.isDevelopmentBoard is true the
                    // transfer is sent directly; otherwise CHECK_AUCTION runs first and
                    // disposeResult sends the transfer on success.
                    mAuctionDate = date;
                    if (Globals.isDevelopmentBoard) {
                        if (getIntent().getIntExtra("assess_from_type", 0) == 0)
                            if (updatescreen) {
                                mApi = Api.SAVE_CAR_TRANSFER;
                                loadData(mApi, true);
                            } else
                                showNewToast(R.string.not_have_permission);
                        else if (updatescreenAuction) {
                            mApi = Api.SAVE_CAR_TRANSFER_BY_SOURCEID;
                            loadData(mApi, true);
                        } else
                            showNewToast(R.string.not_have_permission);
                    } else {
                        mApi = Api.CHECK_AUCTION;
                        loadData(mApi, true);
                    }
                    dialog.dismiss();
                } else {
                    // With nothing picked (type 0), a prompt shows and the dialog stays open.
                    showToast("请选择拍卖场次");
                }
            }
        });


        // The session row shows date and place separated by two spaces, for example "D  P" for
        // date D and place P. The separate place view is blanked.
        item_transfer_time_text.setText(date + "  " + place);
        item_transfer_place_text.setText("");
    }

    //Adapter
    private class MyAdapter extends FragmentPagerAdapter {

        /**
         * Serves pages from fragmentList and titles from mMyTopicTitleList by the same index.
         * Because getCount uses fragmentList's size, the title list must be at least that long.
         */
        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mMyTopicTitleList.get(position);
        }
    }
}
