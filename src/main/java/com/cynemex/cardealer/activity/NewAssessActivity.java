/*
 * Runs the screen for creating, editing or viewing a used-car assessment, choosing its mode from
 * the launching intent's flags. Flag 17 creates a new record and 19 edits one; any other value (18
 * is titled as details) shows a record read-only with change and check buttons. Each network step
 * sets mApi and then calls loadData; initParams builds the request for that Api and disposeResult
 * handles the reply for the same Api, so the two switches must stay in step. Create mode first
 * asks for a new id, while the other modes fetch the stored car, and either reply builds three tab
 * fragments for auction, registration and paperwork details. Photos come back from
 * AddImageActivity through onActivityResult into three lists. Saving calls sendData on the
 * fragments, whose callbacks store their AssessList values before the paperwork callback validates
 * and posts everything.
 */
package com.cynemex.cardealer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.fragment.AuctionMessageFragment;
import com.cynemex.cardealer.fragment.ProceduresMessageFragment;
import com.cynemex.cardealer.fragment.RegisterMessageFragment;
import com.cynemex.cardealer.result.AssessList;
import com.cynemex.cardealer.result.CarBaseInfoResult;
import com.cynemex.cardealer.result.GetUuidResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.CustomViewPager;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.view.stickyscrollview.StickyScrollView;
import com.cynemex.cardealer.view.stickyscrollview.StickyScrollViewCallbacks;
import com.cynemex.cardealer.view.stickyscrollview.StickyScrollViewGlobalLayoutListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建评估
 */
public class NewAssessActivity extends DataLoadActivity {

    private final static String TAG = "NewAssessActivity";

    /**
     * Number of fixed car photo slots. The save request sends exactly this many image_* keys from
     * mAssessCarImgList, indices 0 to 22, and the photo viewer uses it as the offset where licence
     * photos begin in mAllCarImgList.
     */
    private static final int CAR_IMG = 23;

    /**
     * Tab pages in the order auction, registration, paperwork; MyAdapter reads this list live, and
     * its indices must match mMyTopicTitleList.
     */
    private List<Fragment> fragmentList;

    private CustomViewPager mViewPager;

    private ArrayList<String> mMyTopicTitleList;

    private TabLayout myTopicTab;

    /**
     * Which request is under way. It is set just before every loadData call in this class and read
     * by initParams to pick the fields, so the value must not change between the call and the
     * request being built.
     */
    private Api mApi;

    /**
     * Reply of GET_CAR_BASE_INFO. It stays null in create mode, and the non-create branches of
     * initParams dereference it, so those requests need that load to have succeeded first.
     */
    private CarBaseInfoResult carBaseInfoResult;

    private StickyScrollView mAssessSkeletonView;

    private ImageView mNewAssessImg1;

    private ImageView mNewAssessImg2;

    private ImageView mNewAssessImg3;

    private TextView mAssessCarImgText;

    private TextView mAssessDriveCardImgText;

    private TextView mAssessOtherImgText;

    /**
     * Car photo slots, one per image_* key. Create mode pre-fills 23 empty strings so the save
     * request can read every index before any photo is picked; a picker result with request code
     * 14 replaces the whole list.
     */
    private List<String> mAssessCarImgList;

    /**
     * Licence photo paths; empty strings mark unfilled slots after padding for the picker. Every
     * entry, empty or not, is sent as one indexed ba.drivingLicensePicture parameter.
     */
    private List<String> mAssessDriveCardList;

    private List<String> mAssessOtherImgList;

    /**
     * Flat list for the read-only photo viewer: the car slots first, then licence photos, then
     * other photos. Example: 23 car slots, 2 licence and 3 other photos give 28 entries, with
     * licence photos at 23 and 24 and the others from 25.
     */
    private List<String> mAllCarImgList;

    /**
     * Non-empty car slots from the last picker result. Only create mode's save check reads it, and
     * it stays 0 until the picker returns.
     */
    private int mAssessCarImgCount = 0;

    /**
     * Licence and other photo counts from the loaded car data. They feed the labels and give the
     * section sizes for the photo viewer, and picker results do not update them.
     */
    private int mCarCardCount, mCarOtherCount;

    private AssessList mAssessList;

    /**
     * Id returned by CREATE_CAR_ID. In create mode, requests and bundles send it where the other
     * modes send the intent's baseCarId.
     */
    private String mUuid;

    private AuctionMessageFragment mAuctionMessageFragment;

    private RegisterMessageFragment mRegisterMessageFragment;

    private ProceduresMessageFragment mProceduresMessageFragment;

    /**
     * Filled by the three fragment callbacks at the end of the class. SAVE_CAR_BASE_INFO and
     * UP_DATA_CAR_BASE_INFO read all three, and create mode's SAVE_VEHICLE_INFO reads the
     * registration one.
     */
    private AssessList mAuctionMessageAssess;

    private AssessList mRegisterMessageAssess;

    private AssessList mProceduresMessageAssess;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_assess;
    }

    /**
     * RequiresApi M matches View.setOnScrollChangeListener, which exists only from API 23. The
     * mode, the visible buttons and the first request are all chosen here from the intent flags,
     * and the method ends by starting that request.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void init() {
        BaseApplication.addActivity(this);
        mMyTopicTitleList = new ArrayList<String>();
        fragmentList = new ArrayList<Fragment>();
        mViewPager = (CustomViewPager) findViewById(R.id.my_topic_view_pager);
        myTopicTab = (TabLayout) findViewById(R.id.my_topic_tab);
        mAssessSkeletonView = (StickyScrollView) findViewById(R.id.assess_skeleton_view);
        final View placeholder = findViewById(R.id.placeholder);
        // The tab bar, a placeholder view and the scroll view go into one callbacks object, which
        // is registered both for scroll events and for global layout passes.
        StickyScrollViewCallbacks stickyUserCallbacks = new StickyScrollViewCallbacks(myTopicTab,
                placeholder, mAssessSkeletonView);
        mAssessSkeletonView.addCallbacks(stickyUserCallbacks);

        mAssessSkeletonView.getViewTreeObserver().addOnGlobalLayoutListener(
                new StickyScrollViewGlobalLayoutListener(stickyUserCallbacks));

        mAssessSkeletonView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                switch (mViewPager.getCurrentItem()) {
                    default:
                        break;
                }
            }
        });
        mNewAssessImg1 = (ImageView) findViewById(R.id.new_assess_img1);
        mNewAssessImg2 = (ImageView) findViewById(R.id.new_assess_img2);
        mNewAssessImg3 = (ImageView) findViewById(R.id.new_assess_img3);
        mNewAssessImg1.setOnClickListener(this);
        mNewAssessImg2.setOnClickListener(this);
        mNewAssessImg3.setOnClickListener(this);
        mAssessCarImgText = (TextView) findViewById(R.id.assess_car_img_text);
        mAssessDriveCardImgText = (TextView) findViewById(R.id.assess_drive_card_img_text);
        mAssessOtherImgText = (TextView) findViewById(R.id.assess_other_img_text);
        // The three photo tiles share the screen width after four margin_10 gaps are removed, and
        // each tile is two thirds as tall as it is wide. Example: a 1080 px screen with a 30 px
        // margin gives (1080 - 120) / 3 = 320 px wide and 320 * 2 / 3 = 213 px high, with integer
        // division dropping the remainder.
        int itemWidth = (CommonUtils.getScreenWidth(this) - (getResources().getDimensionPixelOffset(R.dimen.margin_10) * 4)) / 3;
        int itemHeight = itemWidth * 2 / 3;
        LinearLayout.LayoutParams imgLayoutParams1 = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        LinearLayout.LayoutParams imgLayoutParams2 = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        LinearLayout.LayoutParams imgLayoutParams3 = new LinearLayout.LayoutParams(itemWidth, itemHeight);

        mNewAssessImg1.setLayoutParams(imgLayoutParams1);
        mNewAssessImg3.setLayoutParams(imgLayoutParams3);
        // Only the middle tile gets left and right margins, so one margin separates it from each
        // of its neighbours.
        imgLayoutParams2.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_10), 0,
                getResources().getDimensionPixelOffset(R.dimen.margin_10), 0);
        mNewAssessImg2.setLayoutParams(imgLayoutParams2);

        LinearLayout carMessageLayout = (LinearLayout) findViewById(R.id.car_message_layout);
        TextView carNameText = (TextView) findViewById(R.id.assess_car_name_text);
        TextView carFromText = (TextView) findViewById(R.id.assess_car_from_text);
        TextView carUpdateTimeText = (TextView) findViewById(R.id.assess_car_update_time_and_user_text);
        TextView carTestStatusText = (TextView) findViewById(R.id.auction_car_test_status);
        Button saveBtn = (Button) findViewById(R.id.new_assess_save_btn);
        saveBtn.setOnClickListener(this);
        LinearLayout changeLayout = (LinearLayout) findViewById(R.id.new_assess_change_layout);
        Button changeBtn = (Button) findViewById(R.id.new_assess_change_btn);
        Button checkBtn = (Button) findViewById(R.id.new_assess_check_btn);
        changeBtn.setOnClickListener(this);
        checkBtn.setOnClickListener(this);

        mAssessCarImgList = new ArrayList<String>();
        mAssessDriveCardList = new ArrayList<String>();
        mAssessOtherImgList = new ArrayList<String>();
        mAllCarImgList = new ArrayList<String>();


        // Flag 17 is create mode. There is no stored car, so the info header stays hidden, only
        // the save button shows, and the first request asks the server for a new id.
        if (getIntent().getFlags() == 17) {
            saveBtn.setVisibility(View.VISIBLE);
            for (int i = 0; i < CAR_IMG; i++) {
                mAssessCarImgList.add("");
            }
            // CREATE_CAR_ID makes initParams send only the session cookie, with no body fields.
            mApi = Api.CREATE_CAR_ID;
        } else {
            // Flag 19 (edit) shows the save button, and any other flag gets the change and check
            // buttons instead. Both paths load the stored car and fill the header from intent
            // extras.
            if (getIntent().getFlags() == 19) {
                saveBtn.setVisibility(View.VISIBLE);
            } else {
                changeLayout.setVisibility(View.VISIBLE);
            }
            carMessageLayout.setVisibility(View.VISIBLE);
            carNameText.setText(getIntent().getStringExtra("chexing"));
            carFromText.setText("车辆来源：" + getIntent().getStringExtra("shopName"));
            carUpdateTimeText.setText("创建时间：" + getIntent().getStringExtra("createTime") + "    评估师：" +
                    getIntent().getStringExtra("accountUser"));
            // The status extra must be present, since equals is called on it. "1" marks the car as
            // already checked, and any other value marks it as not checked.
            if (getIntent().getStringExtra("status").equals("1")) {
                carTestStatusText.setTextColor(getResources().getColor(R.color.blue_main_color));
                carTestStatusText.setText("已检测");
            } else {
                carTestStatusText.setTextColor(getResources().getColor(com.tz.common.R.color.red));
                carTestStatusText.setText("未检测");
            }

            mApi = Api.GET_CAR_BASE_INFO;
        }
        loadData(mApi, true);
    }

    /**
     * Adds the request fields for the Api held in mApi. The create branches use mUuid and the
     * fragment data, and the other branches use the intent's baseCarId and the loaded car data.
     * Several cases write the stored session id into the shared static header map as a JSESSIONID
     * cookie before the request goes out.
     */
    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case CREATE_CAR_ID:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                break;
            case GET_CAR_BASE_INFO:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("baseCarId", getIntent().getStringExtra("baseCarId"));
                break;
            case SAVE_VEHICLE_INFO:
                // Create mode has no loaded car, so mileage and registration date come from the
                // registration tab's data, which the earlier save stored. The other modes take
                // them from carBaseInfoResult.
                if (getIntent().getFlags() == 17) {
                    params.addParam("vehicleId", mUuid);
                    params.addParam("biaoXianLiCheng", mRegisterMessageAssess.getBiaoxianlicheng());
                    params.addParam("cheLiangZhuCheRiQi", mRegisterMessageAssess.getCheliangzhucheriqi());
                } else {
                    params.addParam("vehicleId", getIntent().getStringExtra("baseCarId"));
                    params.addParam("biaoXianLiCheng", carBaseInfoResult.getCarBaseInfoApiData().
                            getCarBaseInfo().getBiaoxianlicheng());
                    params.addParam("cheLiangZhuCheRiQi", carBaseInfoResult.getCarBaseInfoApiData().
                            getCarBaseInfo().getCheliangzhucheriqi());
                }
                break;
            // Saving a new assessment and updating one share every field; only the id fields
            // differ. Create mode sends mUuid, and the other modes send baseCarId plus the auction
            // car id from the loaded data.
            case SAVE_CAR_BASE_INFO:
            case UP_DATA_CAR_BASE_INFO:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                if (getIntent().getFlags() == 17) {
                    params.addParam("uuid", mUuid);
                } else {
                    params.addParam("baseCarId", getIntent().getStringExtra("baseCarId"));
                    params.addParam("auctionCarId", carBaseInfoResult.getCarBaseInfoApiData().
                            getCarAuctionInfo().getAuctionCarId());
                }
                // Numeric getters are turned into strings by appending "", so a zero value goes
                // out as "0" rather than being left out.
                params.addParam("managerId", mAuctionMessageAssess.getManagerId() + "");
                params.addParam("username", mAuctionMessageAssess.getUsername());
                params.addParam("au.auctionNum", mAuctionMessageAssess.getAuctionNum());
                params.addParam("au.auctionIndex", mAuctionMessageAssess.getAuctionIndex() + "");
                params.addParam("au.reservePrice", mAuctionMessageAssess.getReservePrice() + "");
                params.addParam("au.startPrice", mAuctionMessageAssess.getStartPrice() + "");
                params.addParam("au.auctionDate", mAuctionMessageAssess.getAuctionDate());
                params.addParam("au.sourceId", mAuctionMessageAssess.getSourceId());
                params.addParam("ba.baseSourceId", mAuctionMessageAssess.getBaseSourceId() + "");
                params.addParam("ba.xszImage", mRegisterMessageAssess.getXszImage());
                params.addParam("ba.modelId", mRegisterMessageAssess.getModelId() + "");
                params.addParam("ba.chexing", mRegisterMessageAssess.getChexing());
                params.addParam("ba.chepaihaoma", mRegisterMessageAssess.getChepaihaoma());
                params.addParam("ba.cheliangVINhao", mRegisterMessageAssess.getCheliangVINhao());
                params.addParam("ba.keyId", mRegisterMessageAssess.getKeyId());
                params.addParam("ba.pailiang", mRegisterMessageAssess.getPailiang());
                params.addParam("ba.fadongjihao", mRegisterMessageAssess.getFadongjihao());
                params.addParam("ba.cheliangxinxi", mRegisterMessageAssess.getCheliangxinxi());
                params.addParam("ba.pinpai", mRegisterMessageAssess.getPinpai());
                params.addParam("ba.xinchezhibao", mRegisterMessageAssess.getXinchezhibao());
                params.addParam("ba.shiyongxingzhi", mRegisterMessageAssess.getShiyongxingzhi());
                params.addParam("ba.shifouyishouche", mRegisterMessageAssess.getShifouyishouche());
                params.addParam("ba.cheliangbiaozhunpeizhi", mRegisterMessageAssess.getCheliangbiaozhunpeizhi());
                params.addParam("ba.peizhi", mRegisterMessageAssess.getPeizhi());
                params.addParam("ba.dengjibuchong", mRegisterMessageAssess.getDengjibuchong());
                params.addParam("ba.cheliangkucundi", mRegisterMessageAssess.getCheliangkucundi());
                params.addParam("ba.cheliangyuanse", mRegisterMessageAssess.getCheliangyuanse());
                params.addParam("ba.ranyouleixing", mRegisterMessageAssess.getRanyouleixing());
                params.addParam("ba.cheliangzhucheriqi", mRegisterMessageAssess.getCheliangzhucheriqi());
                params.addParam("ba.cheliangchuchangriqi", mRegisterMessageAssess.getCheliangchuchangriqi());
                params.addParam("ba.shangyexian", mRegisterMessageAssess.getShangyexian());
                params.addParam("ba.jiaoqiangxiandaoqiri", mRegisterMessageAssess.getJiaoqiangxiandaoqiri());
                params.addParam("ba.nianshenyouxiaoqi", mRegisterMessageAssess.getNianshenyouxiaoqi());
                params.addParam("ba.chechuanshuidaoqiri", mRegisterMessageAssess.getChechuanshuidaoqiri());
                params.addParam("ba.biaoxianlicheng", mRegisterMessageAssess.getBiaoxianlicheng());
                params.addParam("ba.cheliangshifouyuanzhuang", mRegisterMessageAssess.getCheliangshifouyuanzhuang());
                params.addParam("ba.cheliangsuoyourenxingzhi", mRegisterMessageAssess.getCheliangsuoyourenxingzhi());
                params.addParam("ba.baoyangshouchejilu", mRegisterMessageAssess.getBaoyangshouchejilu());
                params.addParam("ba.chezhugexinghuapeizhi", mRegisterMessageAssess.getChezhugexinghuapeizhi());
                params.addParam("ba.dengjizheng", mProceduresMessageAssess.getDengjizheng());
                params.addParam("ba.yuanshifapiao", mProceduresMessageAssess.getYuanshifapiao());
                params.addParam("ba.cheyaoshi", mProceduresMessageAssess.getCheyaoshi());
                params.addParam("ba.xingshiben", mProceduresMessageAssess.getXingshiben());
                params.addParam("ba.gouzhishui", mProceduresMessageAssess.getGouzhishui());
                params.addParam("ba.shuomingshu", mProceduresMessageAssess.getShuomingshu());
                params.addParam("ba.buchongshuoming", mProceduresMessageAssess.getBuchongshuoming());
                // These 23 reads need mAssessCarImgList to hold at least 23 entries. The key order
                // here must match the slot order used when the car's pictures are loaded in
                // disposeResult.
                params.addParam("ba.carBasePicture.image_zq", mAssessCarImgList.get(0));
                params.addParam("ba.carBasePicture.image_yh", mAssessCarImgList.get(1));
                params.addParam("ba.carBasePicture.image_zqmns", mAssessCarImgList.get(2));
                params.addParam("ba.carBasePicture.image_zqmgnj", mAssessCarImgList.get(3));
                params.addParam("ba.carBasePicture.image_qp", mAssessCarImgList.get(4));
                params.addParam("ba.carBasePicture.image_scym", mAssessCarImgList.get(5));
                params.addParam("ba.carBasePicture.image_zjzyys", mAssessCarImgList.get(6));
                params.addParam("ba.carBasePicture.image_yb", mAssessCarImgList.get(7));
                params.addParam("ba.carBasePicture.image_aqd", mAssessCarImgList.get(8));
                params.addParam("ba.carBasePicture.image_tc", mAssessCarImgList.get(9));
                params.addParam("ba.carBasePicture.image_hp", mAssessCarImgList.get(10));
                params.addParam("ba.carBasePicture.image_ybqj", mAssessCarImgList.get(11));
                params.addParam("ba.carBasePicture.image_cpybmbyjqd", mAssessCarImgList.get(12));
                params.addParam("ba.carBasePicture.image_ybmb", mAssessCarImgList.get(13));
                params.addParam("ba.carBasePicture.image_dwg", mAssessCarImgList.get(14));
                params.addParam("ba.carBasePicture.image_dgnfxp", mAssessCarImgList.get(15));
                params.addParam("ba.carBasePicture.image_mbs", mAssessCarImgList.get(16));
                params.addParam("ba.carBasePicture.image_fdjc", mAssessCarImgList.get(17));
                params.addParam("ba.carBasePicture.image_hbx", mAssessCarImgList.get(18));
                params.addParam("ba.carBasePicture.image_btc", mAssessCarImgList.get(19));
                params.addParam("ba.carBasePicture.image_gqlt", mAssessCarImgList.get(20));
                params.addParam("ba.carBasePicture.image_ltxh", mAssessCarImgList.get(21));
                params.addParam("ba.carBasePicture.image_mp", mAssessCarImgList.get(22));
                // Licence and other photos are sent as indexed parameters, one per list entry; a
                // list of 3 produces indices 0, 1 and 2.
                for (int i = 0; i < mAssessDriveCardList.size(); i++) {
                    params.addParam("ba.drivingLicensePicture[" + i + "]", mAssessDriveCardList.get(i));
                }
                for (int i = 0; i < mAssessOtherImgList.size(); i++) {
                    params.addParam("ba.carOtherPic[" + i + "]", mAssessOtherImgList.get(i));
                }
                break;
        }
    }

    /**
     * Handles the reply for the request named by api. Every branch parses the JSON first and, if
     * the server asks for a login, sends the user to LoginActivity before any other check. Most
     * other failures show a generic error toast and leave the screen as it is.
     */
    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        Result data;
        switch (api) {
            case CREATE_CAR_ID:
                GetUuidResult getUuidResult = fromJson(result, GetUuidResult.class);
                if (getUuidResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!getUuidResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // The new id is kept for later requests and passed to each fragment, which
                // receives null where the other modes pass the loaded car data.
                mUuid = getUuidResult.getGetUuid().getUuid();
                mMyTopicTitleList.add("拍卖信息");
                mMyTopicTitleList.add("登记信息");
                mMyTopicTitleList.add("手续信息");

                mAuctionMessageFragment = AuctionMessageFragment.newInstance(null, mAssessList, getIntent().getFlags(), mUuid);
                mRegisterMessageFragment = RegisterMessageFragment.newInstance(null, mAssessList, getIntent().getFlags(), mUuid);
                mProceduresMessageFragment = ProceduresMessageFragment.newInstance(null, mAssessList, getIntent().getFlags(), mUuid);
                fragmentList.add(mAuctionMessageFragment);
                fragmentList.add(mRegisterMessageFragment);
                fragmentList.add(mProceduresMessageFragment);

                MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
                // A limit of 3 with three pages keeps every page's fragment attached, whichever
                // tab is shown.
                mViewPager.setOffscreenPageLimit(3);
                mViewPager.setAdapter(myAdapter);
                myTopicTab.setTabMode(TabLayout.MODE_FIXED);
                myTopicTab.setTabTextColors(Color.GRAY, getResources().getColor(R.color.blue_main_color));
                myTopicTab.setupWithViewPager(mViewPager);
                myTopicTab.setTabsFromPagerAdapter(myAdapter);
                break;
            case GET_CAR_BASE_INFO:
                carBaseInfoResult = fromJson(result, CarBaseInfoResult.class);
                if (carBaseInfoResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!carBaseInfoResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // Titles and fragments are cleared before being rebuilt, so a repeated load does
                // not append a second set of tabs.
                mMyTopicTitleList.clear();
                mMyTopicTitleList.add("拍卖信息");
                mMyTopicTitleList.add("登记信息");
                mMyTopicTitleList.add("手续信息");
                mAuctionMessageFragment = AuctionMessageFragment.newInstance(carBaseInfoResult.getCarBaseInfoApiData(),
                        null, getIntent().getFlags(), getIntent().getStringExtra("baseCarId"));
                mRegisterMessageFragment = RegisterMessageFragment.newInstance(carBaseInfoResult.getCarBaseInfoApiData(),
                        null, getIntent().getFlags(), getIntent().getStringExtra("baseCarId"));
                mProceduresMessageFragment = ProceduresMessageFragment.newInstance(carBaseInfoResult.getCarBaseInfoApiData(),
                        null, getIntent().getFlags(), getIntent().getStringExtra("baseCarId"));

                fragmentList.clear();
                fragmentList.add(mAuctionMessageFragment);
                fragmentList.add(mRegisterMessageFragment);
                fragmentList.add(mProceduresMessageFragment);

                MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
                mViewPager.setOffscreenPageLimit(3);
                mViewPager.setAdapter(adapter);
                myTopicTab.setTabMode(TabLayout.MODE_FIXED);
                myTopicTab.setTabTextColors(Color.GRAY, getResources().getColor(R.color.blue_main_color));
                myTopicTab.setupWithViewPager(mViewPager);
                myTopicTab.setTabsFromPagerAdapter(adapter);

                mAllCarImgList.clear();
                // Car slots are copied in the same order as the image_* keys sent on save. Without
                // a stored picture object, the car slots are left out of mAllCarImgList entirely.
                if (carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture() != null) {
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_zq());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_yh());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_zqmns());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_zqmgnj());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_qp());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_scym());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_zjzyys());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_yb());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_aqd());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_tc());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_hp());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_ybqj());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_cpybmbyjqd());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_ybmb());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_dwg());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_dgnfxp());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_mbs());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_fdjc());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_hbx());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_btc());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_gqlt());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_ltxh());
                    mAllCarImgList.add(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture().getImage_mp());
                }
                // This copy must happen before the licence and other photos are appended to
                // mAllCarImgList below, so mAssessCarImgList receives only the fixed car slots and
                // its indices 0 to 22 line up with the image_* keys sent on save.
                mAssessCarImgList.addAll(mAllCarImgList);
                // Licence list elements are typed as Object, so each one is turned into a string
                // by concatenation before being stored.
                for (Object p : carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getDrivingLicensePictureList()) mAssessDriveCardList.add("" + p);
                mAllCarImgList.addAll(mAssessDriveCardList);
                mAssessOtherImgList.addAll(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarOtherPicList());
                mAllCarImgList.addAll(carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarOtherPicList());
                // These counts size the licence and other sections of mAllCarImgList for the photo
                // viewer and fill the labels below.
                mCarCardCount = carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getDrivingLicensePictureList().size();
                mCarOtherCount = carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarOtherPicList().size();
                // Each tile shows the first photo of its section, prefixed with the picture
                // domain; a section with no photos leaves its tile as it was.
                if (carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getCarBasePicture() != null) {
                    ImageLoader.getInstance().displayImage(Globals.mPicDomain + carBaseInfoResult.getCarBaseInfoApiData()
                            .getCarBaseInfo().getCarBasePicture().getImage_zq(), mNewAssessImg1, CommonUtils.optionsList());
                }
                if (mCarCardCount > 0) {
                    ImageLoader.getInstance().displayImage(Globals.mPicDomain + carBaseInfoResult.getCarBaseInfoApiData()
                            .getCarBaseInfo().getDrivingLicensePictureList().get(0), mNewAssessImg2, CommonUtils.optionsList());
                }
                if (mCarOtherCount > 0) {
                    ImageLoader.getInstance().displayImage(Globals.mPicDomain + carBaseInfoResult.getCarBaseInfoApiData()
                            .getCarBaseInfo().getCarOtherPicList().get(0), mNewAssessImg3, CommonUtils.optionsList());
                }

                // The car label always shows the fixed slot count of 23, while the other two
                // labels show the counts just read.
                mAssessCarImgText.setText("车辆照片（23张）");
                mAssessDriveCardImgText.setText("行驶证照片（" + mCarCardCount + "张）");
                mAssessOtherImgText.setText("其他照片（" + mCarOtherCount + "张）");
                break;
            case SAVE_VEHICLE_INFO:
                data = fromJson(result, Result.class);
                if (data.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!data.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // On success the screen moves on to NewEditReportActivity and finishes. car_id is
                // mUuid in create mode and the intent's baseCarId otherwise, the same choice
                // onClick makes.
                Bundle bundle = new Bundle();
                bundle.putString("chexing", getIntent().getStringExtra("chexing"));
                if (getIntent().getFlags() == 17) {
                    bundle.putString("car_id", mUuid);
                } else {
                    bundle.putString("car_id", getIntent().getStringExtra("baseCarId"));
                }
                // 新建评估时未加载车辆信息
                if (carBaseInfoResult != null) {
                    bundle.putString("accountUser", carBaseInfoResult.getCarBaseInfoApiData().getCarBaseInfo().getAccountUser());
                    // 选择拍卖场次所需：来源、场次地点（拍卖管理传入city，评估管理取车辆所在站点）、站点id、拍卖车辆id
                    bundle.putInt("assess_from_type", getIntent().getIntExtra("assess_from_type", 0));
                    bundle.putString("sourceArea", getIntent().getIntExtra("assess_from_type", 0) == 0
                            ? carBaseInfoResult.getCarBaseInfoApiData().getSiteInfo().getSourceArea() : getIntent().getStringExtra("city"));
                    bundle.putString("sourceId", getIntent().getStringExtra("sourceId"));
                    bundle.putString("auction_car_id", carBaseInfoResult.getCarBaseInfoApiData().getCarAuctionInfo().getAuctionCarId());
                }
                switchActivityAndFinish(NewEditReportActivity.class, bundle);
                break;
            case SAVE_CAR_BASE_INFO:
            case UP_DATA_CAR_BASE_INFO:
                data = fromJson(result, Result.class);
                if (data.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // The -6 and -3 error codes are checked before isSuccess so that their specific
                // messages take precedence over the generic one. The error code must not be null
                // here, since equals is called on it.
                if (data.getErrorcode().equals("-6")) {
                    showToast("车辆正在拍卖无法修改评估");
                    return;
                }
                if (data.getErrorcode().equals("-3")) {
                    showToast("车辆已存在无法修改评估");
                    return;
                }
                if (!data.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // Edit mode returns to the screen that opened it, and create mode asks whether to
                // start the vehicle check.
                if (getIntent().getFlags() == 19) {
                    showToast("修改评估成功");
                    finishActivityForResult();
                } else {
                    showToast("新建评估成功");
                    commonDialog();
                }
        }
    }

    /**
     * Titles the screen by mode: 18 vehicle details, 17 new assessment, 19 edit. Any other flag
     * leaves the layout's title text unchanged.
     */
    @Override
    protected void initTitle() {
        ImageView backView = (ImageView) findViewById(R.id.title_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);

        TextView titleText = (TextView) findViewById(R.id.title_text);
        if (getIntent().getFlags() == 18) {
            titleText.setText("车辆详情");
        } else if (getIntent().getFlags() == 17) {
            titleText.setText("新建评估");
        } else if (getIntent().getFlags() == 19) {
            titleText.setText("编辑信息");
        }
    }

    /** The photos in a picker's slot list: its non-empty entries. */
    private static int photoCount(List<String> slots) {
        // Entries must not be null, since equals is called on each one. Example: ["a", "", "b"]
        // counts 2.
        int count = 0;
        for (String s : slots) {
            if (!s.equals("")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Takes photo lists back from AddImageActivity by request code: 14 for car, 15 for licence and
     * 16 for other photos. Each result replaces its list wholesale, updates the label and shows
     * the first entry on its tile. A result other than RESULT_OK is ignored, so cancelling the
     * picker keeps the previous lists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 14:
                    mAssessCarImgList.clear();
                    // From here the list holds whatever the picker returned, and the save request
                    // later reads indices 0 to 22 from it.
                    mAssessCarImgList.addAll(data.getStringArrayListExtra("img_list"));
                    mAssessCarImgCount = photoCount(mAssessCarImgList);
                    mAssessCarImgText.setText("(" + mAssessCarImgCount + "张)");
                    if (!mAssessCarImgList.isEmpty()) {
                        ImageLoader.getInstance().displayImage(Globals.mPicDomain + mAssessCarImgList.get(0),
                                mNewAssessImg1, CommonUtils.optionsUpLoadPic());
                    }
                    break;
                case 15:
                    mAssessDriveCardList.clear();
                    mAssessDriveCardList.addAll(data.getStringArrayListExtra("img_list"));
                    // The picker hands back its 7 slots with "" marking a missing photo.
                    mAssessDriveCardImgText.setText("(" + photoCount(mAssessDriveCardList) + "张)");
                    if (!mAssessDriveCardList.isEmpty()) {
                        ImageLoader.getInstance().displayImage(Globals.mPicDomain + mAssessDriveCardList.get(0),
                                mNewAssessImg2, CommonUtils.optionsUpLoadPic());
                    }
                    break;
                case 16:
                    mAssessOtherImgList.clear();
                    mAssessOtherImgList.addAll(data.getStringArrayListExtra("img_list"));
                    // The other-photo label counts every returned entry, unlike the two slot lists
                    // above, which skip empty strings.
                    mAssessOtherImgText.setText("(" + mAssessOtherImgList.size() + "张)");
                    if (!mAssessOtherImgList.isEmpty()) {
                        ImageLoader.getInstance().displayImage(Globals.mPicDomain + mAssessOtherImgList.get(0),
                                mNewAssessImg3, CommonUtils.optionsUpLoadPic());
                    }
                    break;
                case 18:
                // Request 19 is the edit copy of this screen opened by the change button. When it
                // or request 18 returns OK, this screen finishes too and passes a result on.
                case 19:
                    finishActivityForResult();
                    break;
            }
        }
    }

    /**
     * Every click first builds a bundle carrying the car id under both uuid and car_id, taken from
     * mUuid in create mode and from the intent's baseCarId otherwise. In create and edit modes the
     * tiles open the photo picker; in the other modes they open the read-only photo viewer.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        if (getIntent().getFlags() == 17) {
            bundle.putString("uuid", mUuid);
        } else {
            bundle.putString("uuid", getIntent().getStringExtra("baseCarId"));
        }
        bundle.putString("car_id", bundle.getString("uuid"));
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.new_assess_img1:

                if (getIntent().getFlags() == 17 || getIntent().getFlags() == 19) {
                    // The cast holds because init creates these list fields as ArrayList.
                    bundle.putStringArrayList("img_list", (ArrayList<String>) mAssessCarImgList);
                    switchActivityForResult(AddImageActivity.class, 14, bundle, 14);
                } else {
                    // The viewer gets the combined list, the three section sizes and a start
                    // index. The index is 0 for the car photos here, CAR_IMG for licence photos
                    // and CAR_IMG + mCarCardCount for the other photos.
                    bundle.putStringArrayList("image_details_list", (ArrayList<String>) mAllCarImgList);
                    bundle.putInt("OutsideImgCount", CAR_IMG);
                    bundle.putInt("InsideImgCount", mCarCardCount);
                    bundle.putInt("SkeletonImgCount", mCarOtherCount);
                    bundle.putInt("image_details_position", 0);
                    switchActivity(TogetherImageDetailsActivity.class, bundle);
                }
                break;
            case R.id.new_assess_img2:
                if (getIntent().getFlags() == 17 || getIntent().getFlags() == 19) {
                    // The picker's mode 15 shows 7 fixed document slots (行驶证正本 first) and needs both lists.
                    while (mAssessDriveCardList.size() < 7) mAssessDriveCardList.add("");
                    bundle.putStringArrayList("img_list", (ArrayList<String>) mAssessDriveCardList);
                    bundle.putStringArrayList("img_local_list", (ArrayList<String>) mAssessDriveCardList);
                    switchActivityForResult(AddImageActivity.class, 15, bundle, 15);
                } else {
                    bundle.putStringArrayList("image_details_list", (ArrayList<String>) mAllCarImgList);
                    bundle.putInt("OutsideImgCount", CAR_IMG);
                    bundle.putInt("InsideImgCount", mCarCardCount);
                    bundle.putInt("SkeletonImgCount", mCarOtherCount);
                    bundle.putInt("image_details_position", CAR_IMG);
                    switchActivity(TogetherImageDetailsActivity.class, bundle, 1);
                }
                break;
            case R.id.new_assess_img3:
                if (getIntent().getFlags() == 17 || getIntent().getFlags() == 19) {
                    bundle.putStringArrayList("img_list", (ArrayList<String>) mAssessOtherImgList);
                    switchActivityForResult(AddImageActivity.class, 16, bundle, 16);
                } else {
                    bundle.putStringArrayList("image_details_list", (ArrayList<String>) mAllCarImgList);
                    bundle.putInt("OutsideImgCount", CAR_IMG);
                    bundle.putInt("InsideImgCount", mCarCardCount);
                    bundle.putInt("SkeletonImgCount", mCarOtherCount);
                    // Example: with 2 licence photos, the first other photo is at index 23 + 2 =
                    // 25.
                    bundle.putInt("image_details_position", CAR_IMG + mCarCardCount);
                    switchActivity(TogetherImageDetailsActivity.class, bundle, 2);
                }
                break;
            case R.id.new_assess_change_btn:
                // The change button reopens this screen in edit mode with the same extras under
                // request code 19, so a successful edit also finishes this screen.
                bundle.putString("baseCarId", getIntent().getStringExtra("baseCarId"));
                bundle.putString("chexing", getIntent().getStringExtra("chexing"));
                bundle.putString("shopName", getIntent().getStringExtra("shopName"));
                bundle.putString("createTime", getIntent().getStringExtra("createTime"));
                bundle.putString("accountUser", getIntent().getStringExtra("accountUser"));
                bundle.putString("status", getIntent().getStringExtra("status"));
                switchActivityForResult(NewAssessActivity.class, 19, bundle, 19);
                break;
            case R.id.new_assess_check_btn:
                // Check goes straight to SAVE_VEHICLE_INFO, which in these modes uses the loaded
                // car data.
                mApi = Api.SAVE_VEHICLE_INFO;
                loadData(mApi, true);
                break;
            case R.id.new_assess_save_btn:
                //判断是否有全部车辆图片数据
                if (getIntent().getFlags() == 17) {
                    // Create mode needs the picker's 10 car slots non-empty (it shows no more).
                    // Other modes check list size instead.
                    if (mAssessCarImgCount < 10) {
                        showToast("请将车辆照片上传完整");
                    } else if (mAssessDriveCardList.isEmpty() || mAssessDriveCardList.get(0).isEmpty()) {
                        showToast("请上传行驶证照片");
                    } else {
                        // The three fragments are asked to send their data in this order. The last
                        // callback, getProceduresMessageData, reads the data of the other two, so
                        // theirs must already be stored by then.
                        mAuctionMessageFragment.sendData();
                        mRegisterMessageFragment.sendData();
                        mProceduresMessageFragment.sendData();
                    }
                } else {
                    // Outside create mode, the list reaches 23 entries only after the stored car
                    // photos load or the picker returns that many.
                    if (mAssessCarImgList.size() < 23) {
                        showToast("请将车辆照片上传完整");
                    } else if (mAssessDriveCardList.isEmpty() || mAssessDriveCardList.get(0).isEmpty()) {
                        showToast("请上传行驶证照片");
                    } else {
                        mAuctionMessageFragment.sendData();
                        mRegisterMessageFragment.sendData();
                        mProceduresMessageFragment.sendData();
                    }
                }
                break;
        }
    }

    /**
     * Serves pages straight from fragmentList and titles from mMyTopicTitleList, so the two lists
     * must be the same length and in the same order. A new adapter is set each time they are
     * rebuilt.
     */
    private class MyAdapter extends FragmentPagerAdapter {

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

    /**
     * Shown after a successful create to ask whether to start the vehicle check. Confirming sends
     * SAVE_VEHICLE_INFO, whose success opens the report screen, and declining closes this screen
     * with a result.
     */
    private void commonDialog() {
        IosDialog.Builder builder = new IosDialog.Builder(this);
        builder.setTitle(getString(R.string.system_prompt));
        builder.setMessage("是否开始检测车辆");
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mApi = Api.SAVE_VEHICLE_INFO;
                loadData(mApi, true);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finishActivityForResult();
            }
        });
        builder.create().show();
    }

    //回调结果
    public void getAuctionMessageData(AssessList data) {
        // Stores the auction tab's data for the next save request and does nothing else.
        mAuctionMessageAssess = data;
    }

    public void getRegisterMessageData(AssessList data) {
        mRegisterMessageAssess = data;
    }

    /**
     * Stores the paperwork data, then checks the fields in a fixed order, shows the first missing
     * one and stops there. A zero price or site id counts as missing, and the VIN must be exactly
     * 17 characters. Only when every check passes does it pick the request and send it.
     */
    public void getProceduresMessageData(AssessList data) {
        mProceduresMessageAssess = data;
        // mAuctionMessageAssess and mRegisterMessageAssess must already be set, or these reads
        // throw NullPointerException.
        if (CommonUtils.isEmpty(mAuctionMessageAssess.getAuctionNum())) {
            showToast("请填写拍卖编号");
        } else if (mAuctionMessageAssess.getReservePrice() == 0) {
            showToast("请填写保留价");
        } else if (mAuctionMessageAssess.getStartPrice() == 0) {
            showToast("请填写起拍价");
        } else if (mAuctionMessageAssess.getBaseSourceId() == 0) {
            showToast("请选择站点");
        } else if (CommonUtils.isEmpty(mRegisterMessageAssess.getChexing())) {
            showToast("请选择车型");
        } else if (CommonUtils.isEmpty(mRegisterMessageAssess.getChepaihaoma())) {
            showToast("请填写车牌号码");
        } else if (CommonUtils.isEmpty(mRegisterMessageAssess.getCheliangVINhao())) {
            showToast("请填写车辆VIN号");
        } else if (mRegisterMessageAssess.getCheliangVINhao().length() != 17) {
            showToast("请输入17位车辆VIN号");
        } else if (CommonUtils.isEmpty(mRegisterMessageAssess.getBiaoxianlicheng())) {
            showToast("请填写表显里程");
        } else if (CommonUtils.isEmpty(mRegisterMessageAssess.getCheliangzhucheriqi())) {
            showToast("请填写车辆注册日期");
        } else {
            // Edit mode updates the existing record, and create mode or any other mode saves a new
            // one.
            if (getIntent().getFlags() == 19) {
                mApi = Api.UP_DATA_CAR_BASE_INFO;
            } else {
                mApi = Api.SAVE_CAR_BASE_INFO;
            }
            loadData(mApi, true);
        }
    }
}
