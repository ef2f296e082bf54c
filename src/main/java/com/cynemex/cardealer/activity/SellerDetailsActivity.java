/*
 * Shows one seller's details read-only, and lets the user open related screens or enable and
 * disable the seller's account. init reads the stored login data into permission flags, binds the
 * views and starts the details request. mApi picks the request, and initParams sends the shop id
 * from the launching intent. disposeResult fills the screen from the details response, or reloads
 * the details after a successful enable or disable. The same reload runs in onActivityResult when
 * a child screen returns OK, and backAndRefresh then makes leaving this screen report a result to
 * the caller.
 */
package com.cynemex.cardealer.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.SiteShopInfo;
import com.cynemex.cardealer.result.SiteShopInfoResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.DateUtils;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

/**
 * 卖家详情界面
 */
public class SellerDetailsActivity extends DataLoadActivity {
    /**
     * Its text and visibility are set in disposeResult from the account status and the close/open
     * permission flags; initInitTitle only binds it and attaches the click listener.
     */
    private TextView titleRightText;//标题右侧停用或启用账号
    private TextView seller_type_text;
    private EditText seller_name_text;
    private TextView seller_content_user_text;
    private TextView seller_user_phone_text;
    private TextView seller_car_from_develop_text;
    private LinearLayout seller_car_type1_layout;
    private TextView seller_car_type1_the_group_text;
    private TextView seller_car_type1_brand_text;
    private EditText seller_car_type1_month_change_text;
    private TextView seller_car_type1_city_text;
    private TextView seller_car_type1_birthday_text;
    private EditText seller_car_type1_we_chat_text;
    private LinearLayout seller_car_type2_layout;
    private TextView seller_car_type2_city_text;
    private TextView seller_car_type2_brand_text;
    private LinearLayout seller_car_type2_brand_layout;
    private View seller_car_type2_brand_line;
    private EditText seller_car_type2_month_change_text;
    private TextView seller_car_type2_birthday_text;
    private EditText seller_car_type2_we_chat_text;
    private LinearLayout seller_car_type3_layout;
    private TextView seller_car_type3_city_text;
    private TextView seller_car_type3_birthday_text;
    private EditText seller_car_type3_we_chat_text;
    private TextView seller_auction_status_text;
    private TextView seller_last_update_time_text;
    private TextView seller_other_material_text;
    private ImageView seller_other_material_img;
    private TextView seller_send_car_history_text;//寄送车辆记录
    private TextView seller_back_visit_history_text;
    private TextView seller_car_site;//货源地区
    private LinearLayout create_new_seller_first_layout;
    private LinearLayout create_new_seller_next_bottom_layout;
    private TextView seller_create_time_text;
    private TextView seller_update_time_text;
    private TextView seller_follow_overdue_date_text;
    private TextView seller_overdue_time_text;

    /**
     * Request code for the edit screen; it is also passed as the fourth argument of
     * switchActivityForResult, and an OK result for it closes this screen.
     */
    private static final int CREATE_NEW_SELLER = 4;
    /**
     * Request code for the attachment screen; an OK result for it reloads the details.
     */
    private static final int ENCLOSURE_MATERIAL = 5;//附件资料
    private static final int HasEnclosure = 6;//已上传
    private static final int NoEnclosure = 7;//暂未上传

    /**
     * Stays null until the first successful details response, so every click branch that reads it
     * checks for null first and ignores the tap until then.
     */
    private SiteShopInfo siteShopInfo;
    /**
     * 0 when the response status is empty, otherwise the parsed number; 1 is shown as enabled and
     * blocks editing, and it also decides whether the toggle closes or opens the account.
     */
    private int mSellerStatus;//卖家帐号状态
    private String mSellerType;//卖家帐号类型
    /**
     * Copied from each details response and passed unchanged to the return-visit history screen,
     * so it is null if that row is tapped before the first load.
     */
    private String supplierid;//供应商id
    /**
     * True only when the response's shop id is non-empty; it gates the enable/disable dialog and
     * is forwarded to the attachment screen.
     */
    private boolean mIsHasEnclosure;//是否有附件资料

    private static final String TAG = "SellerDetailsActivity";
    /**
     * Names the request in flight; initParams reads it to build parameters, so every path assigns
     * it before calling loadData.
     */
    private Api mApi;
    /**
     * Permission flags default to false and are only switched on in init, from the operations
     * stored under menu id 80; none is ever reset.
     */
    private boolean update = false;
    private boolean followuphis = false;
    private boolean carhis = false;
    private boolean searchfj = false;//查询附件权限
    private boolean close = false;
    private boolean open = false;
    private boolean uploadfj = false;//上传

    /**
     * Runs the setup in order: permissions first, then view binding and listeners, and the details
     * request last, so the flags are set before any response is handled.
     */
    @Override
    protected void init() {
        BaseApplication.addActivity(this);

        //获取本地JSON
        String json = PreferencesUtils.getString("per_login_data", "");
        //转化成LoginResult对象
        LoginResult loginResult = fromJson(json, LoginResult.class);
        //获取功能权限数据
        List<LoginMenuOperas> menuArr = loginResult.getLoginApiData().getLoginMenuOperasList();
        // Only the menu entry with id 80 is searched, and each operation id that matches sets one
        // flag. A duplicate id just sets the same flag again, and an id that is absent leaves its
        // flag false.
        for (LoginMenuOperas loginMenuOperas : menuArr) {
            if (loginMenuOperas.getMenuId() == 80) {
                for (LoginOperas loginOperas : loginMenuOperas.getLoginOperasList()) {
                    if (loginOperas.getOperaId() == 10165) {
                        update = true;
                    }
                    if (loginOperas.getOperaId() == 10174) {
                        followuphis = true;
                    }
                    if (loginOperas.getOperaId() == 10168) {
                        carhis = true;
                    }
                    if (loginOperas.getOperaId() == 10169) {
                        searchfj = true;
                    }
                    if (loginOperas.getOperaId() == 10171) {
                        close = true;
                    }
                    if (loginOperas.getOperaId() == 10172) {
                        open = true;
                    }
                    if (loginOperas.getOperaId() == 10170) {
                        uploadfj = true;
                    }
                }
            }
        }


        seller_type_text = (TextView) findViewById(R.id.seller_type_text);
        seller_name_text = (EditText) findViewById(R.id.seller_name_text);
        // The EditText fields are made non-focusable so the keyboard never opens and their text
        // cannot be changed on this screen.
        seller_name_text.setFocusable(false);
        seller_content_user_text = (TextView) findViewById(R.id.seller_content_user_text);
        seller_content_user_text.setFocusable(false);
        seller_user_phone_text = (TextView) findViewById(R.id.seller_user_phone_text);
        seller_user_phone_text.setFocusable(false);
        seller_car_from_develop_text = (TextView) findViewById(R.id.seller_car_from_develop_text);
        seller_car_site = (TextView) findViewById(R.id.seller_car_site);

        // The follow-overdue date row and its divider are always hidden here, although
        // disposeResult still fills seller_follow_overdue_date_text.
        LinearLayout seller_car_follow_overdue_date_layout = (LinearLayout) findViewById(R.id.seller_car_follow_overdue_date_layout);
        seller_car_follow_overdue_date_layout.setVisibility(View.GONE);
        View seller_car_follow_overdue_date_view = findViewById(R.id.seller_car_follow_overdue_date_view);
        seller_car_follow_overdue_date_view.setVisibility(View.GONE);

        seller_car_type1_layout = (LinearLayout) findViewById(R.id.seller_car_type1_layout);
        seller_car_type1_the_group_text = (TextView) findViewById(R.id.seller_car_type1_the_group_text);
        seller_car_type1_brand_text = (TextView) findViewById(R.id.seller_car_type1_brand_text);
        seller_car_type1_month_change_text = (EditText) findViewById(R.id.seller_car_type1_month_change_text);
        seller_car_type1_month_change_text.setFocusable(false);
        seller_car_type1_city_text = (TextView) findViewById(R.id.seller_car_type1_city_text);
        seller_car_type1_birthday_text = (TextView) findViewById(R.id.seller_car_type1_birthday_text);
        seller_car_type1_we_chat_text = (EditText) findViewById(R.id.seller_car_type1_we_chat_text);
        seller_car_type1_we_chat_text.setFocusable(false);
        seller_car_type2_layout = (LinearLayout) findViewById(R.id.seller_car_type2_layout);
        seller_car_type2_city_text = (TextView) findViewById(R.id.seller_car_type2_city_text);
        seller_car_type2_brand_text = (TextView) findViewById(R.id.seller_car_type2_brand_text);
        seller_car_type2_brand_layout = (LinearLayout) findViewById(R.id.seller_car_type2_brand_layout);
        seller_car_type2_brand_line = findViewById(R.id.seller_car_type2_brand_line);
        seller_car_type2_month_change_text = (EditText) findViewById(R.id.seller_car_type2_month_change_text);
        seller_car_type2_month_change_text.setFocusable(false);
        seller_car_type2_birthday_text = (TextView) findViewById(R.id.seller_car_type2_birthday_text);
        seller_car_type2_we_chat_text = (EditText) findViewById(R.id.seller_car_type2_we_chat_text);
        seller_car_type2_we_chat_text.setFocusable(false);
        seller_car_type3_layout = (LinearLayout) findViewById(R.id.seller_car_type3_layout);
        seller_car_type3_city_text = (TextView) findViewById(R.id.seller_car_type3_city_text);
        seller_car_type3_birthday_text = (TextView) findViewById(R.id.seller_car_type3_birthday_text);
        seller_car_type3_we_chat_text = (EditText) findViewById(R.id.seller_car_type3_we_chat_text);
        seller_car_type3_we_chat_text.setFocusable(false);
        seller_auction_status_text = (TextView) findViewById(R.id.seller_auction_status_text);
        seller_last_update_time_text = (TextView) findViewById(R.id.seller_last_update_time_text);
        seller_send_car_history_text = (TextView) findViewById(R.id.seller_send_car_history_text);
        seller_other_material_text = (TextView) findViewById(R.id.seller_other_material_text);
        seller_other_material_img = (ImageView) findViewById(R.id.seller_other_material_img);
        seller_create_time_text = (TextView) findViewById(R.id.seller_create_time_text);
        seller_update_time_text = (TextView) findViewById(R.id.seller_update_time_text);
        seller_follow_overdue_date_text = (TextView) findViewById(R.id.seller_follow_overdue_date_text);
        seller_overdue_time_text = (TextView) findViewById(R.id.seller_overdue_time_text);

        seller_back_visit_history_text = (TextView) findViewById(R.id.seller_back_visit_history_text);
        seller_back_visit_history_text.setOnClickListener(this);

        // Edit and continue-follow-up are always clickable; their handlers check permission and
        // whether the details have loaded.
        findViewById(R.id.seller_details_edit_text).setOnClickListener(this);
        findViewById(R.id.seller_details_continue_text).setOnClickListener(this);

        //车源开发
        ImageView seller_car_from_develop_img = (ImageView) findViewById(R.id.seller_car_from_develop_img);
        //4S店-所属集团
        ImageView seller_car_type1_the_group_img = (ImageView) findViewById(R.id.seller_car_type1_the_group_img);
        //4S店-品牌
        ImageView seller_car_type1_brand_img = (ImageView) findViewById(R.id.seller_car_type1_brand_img);
        //4S店-城市
        ImageView seller_car_type1_city_img = (ImageView) findViewById(R.id.seller_car_type1_city_img);
        //4S店-生日
        ImageView seller_car_type1_birthday_img = (ImageView) findViewById(R.id.seller_car_type1_birthday_img);
        // 二手车商户、企事业-城市
        ImageView seller_car_type2_city_img = (ImageView) findViewById(R.id.seller_car_type2_city_img);
        // 二手车商户-品牌
        ImageView seller_car_type2_brand_img = (ImageView) findViewById(R.id.seller_car_type2_brand_img);
        // 二手车商户、企事业-生日
        ImageView seller_car_type2_birthday_img = (ImageView) findViewById(R.id.seller_car_type2_birthday_img);
        // 直客、其他-城市
        ImageView seller_car_type3_city_img = (ImageView) findViewById(R.id.seller_car_type3_city_img);
        // 直客、其他-生日
        ImageView seller_car_type3_birthday_img = (ImageView) findViewById(R.id.seller_car_type3_birthday_img);

        // Every selector arrow is hidden, and none of these rows gets a click listener in this
        // class, so the fields are display-only.
        seller_car_from_develop_img.setVisibility(View.GONE);
        seller_car_type1_the_group_img.setVisibility(View.GONE);
        seller_car_type1_brand_img.setVisibility(View.GONE);
        seller_car_type1_city_img.setVisibility(View.GONE);
        seller_car_type1_birthday_img.setVisibility(View.GONE);
        seller_car_type2_city_img.setVisibility(View.GONE);
        seller_car_type2_brand_img.setVisibility(View.GONE);
        seller_car_type2_birthday_img.setVisibility(View.GONE);
        seller_car_type3_city_img.setVisibility(View.GONE);
        seller_car_type3_birthday_img.setVisibility(View.GONE);

        // The attachment row is not given a listener here; disposeResult attaches it only when the
        // matching permission flag allows.
        seller_send_car_history_text.setOnClickListener(this);
        //加载卖家详情
        mApi = Api.SEARCH_SITE_SHOP_INFO;
        // The first details load; initParams adds the shop id to it.
        loadData(mApi, true);
    }

    /**
     * Supplies the layout for the base class to inflate.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seller_details;
    }

    //初始化标题栏
    @Override
    protected void initTitle() {
        // The back arrow is hidden by default in the shared title bar, so it is shown here and
        // routed to onClick.
        ImageView titleBackImg = (ImageView) findViewById(R.id.title_back);
        titleBackImg.setVisibility(View.VISIBLE);
        titleBackImg.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("卖家详情信息");
        // Kept as a field because each details response relabels it and shows or hides it.
        titleRightText = (TextView) findViewById(R.id.title_right_text);
        titleRightText.setOnClickListener(this);
    }

    /**
     * Set to true once anything here has changed the seller (a toggle, an attachment change or a
     * follow-up), so both the back arrow and the system back key finish through
     * finishActivityForResult instead of plain finish.
     */
    private boolean backAndRefresh;

    //处理返回事件
    @Override
    public void onBackPressed() {
        // Same decision as the title back arrow in onClick, so both exits behave alike.
        if (backAndRefresh) {
            finishActivityForResult();
        } else {
            finish();
        }
    }

    /**
     * Dispatches every view whose listener was set to this activity; each action that needs the
     * seller data returns quietly while siteShopInfo is still null.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back://标题返回
                if (backAndRefresh) {
                    finishActivityForResult();
                } else {
                    finish();
                }
                break;
            case R.id.seller_back_visit_history_text://回访历史
                Bundle bund = new Bundle();
                // Passes supplierid with no null check, unlike the other branches, which use
                // siteShopInfo.getId().
                bund.putString("id", supplierid);
                switchActivity(ReturnVisitHistoryActivity.class, bund);
                break;
            case R.id.seller_other_material_text://附件资料-查看
                if (siteShopInfo == null) {
                    break;
                }
                // Reaching this branch with a tap needs the listener, which is attached for either
                // uploadfj or searchfj. The screen itself opens only with searchfj, so a user who
                // has only uploadfj sees the no-permission message.
                if (searchfj) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopid", siteShopInfo.getId());
                    bundle.putBoolean("HasEnclosure", mIsHasEnclosure);
                    bundle.putString("SellerType", mSellerType);
                    switchActivityForResult(EnclosureMaterialActivity.class, ENCLOSURE_MATERIAL, bundle);
                } else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
            case R.id.seller_details_continue_text://继续跟进
                if (siteShopInfo == null) {
                    break;
                }
                if (followuphis) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id", siteShopInfo.getId());
                    bundle1.putInt("managerId", siteShopInfo.getManagerid());
                    bundle1.putInt("flag_user_type", 1);
                    // Request code 1 matches the follow-up case in onActivityResult, which reloads
                    // the details when that screen returns OK.
                    switchActivityForResult(FollowHistoryActivity.class, 1, bundle1, 1);
                } else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
            case R.id.seller_details_edit_text://编辑
                if (siteShopInfo == null) {
                    break;
                }
                // Editing needs three things in turn: the update permission, the stored
                // per_manager_id (0 if none is stored) equal to the seller's manager id, and a
                // status other than 1. For example, manager ids that match with status 2 open the
                // editor, and status 1 shows the already-enabled message.
                if (update) {
                    if (siteShopInfo.getManagerid() == PreferencesUtils.getInt("per_manager_id", 0)) {
                        if (mSellerStatus != 1) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("SiteShopInfo", siteShopInfo);
                            switchActivityForResult(CreateNewSellerActivity.class, CREATE_NEW_SELLER, bundle, CREATE_NEW_SELLER);
                        } else {
                            showNewToast("账号已启用，您不能修改");
                        }
                    } else {
                        showNewToast("车源开发不是您本人，您不能修改");
                    }
                } else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
            case R.id.title_right_text://停启用
                // There is no permission or null check here, because the title text is hidden
                // without close/open, and mIsHasEnclosure stays false until a response shows an
                // attachment, so the dialog cannot open before the details load.
                if (mIsHasEnclosure) {
                    showGiveUpDialog();
                } else {
                    showNewToast("您的附件资料\n尚未上传！");
                }
                break;
            case R.id.seller_send_car_history_text://寄送车辆记录
                if (siteShopInfo == null) {
                    break;
                }
                if (carhis) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopid", siteShopInfo.getId());
                    switchActivity(SendCarHistoryActivity.class, bundle);
                } else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
            default:
                break;
        }
    }

    /**
     * All three requests send the same two things: a JSESSIONID cookie built from the stored
     * session id, and the shop id from the intent extra "basecarId". The cookie goes into
     * VolleyDataUtils' static header map, which is shared rather than set per request.
     */
    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case SEARCH_SITE_SHOP_INFO:
            case CLOSE_SITE_SHOP_ACCOUNT:
            case OPEN_SITE_SHOP_ACCOUNT:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("shopid", getIntent().getStringExtra("basecarId"));
                break;
        }
    }

    /**
     * Handles responses by the api argument rather than mApi; it logs the raw JSON, then either
     * redraws the whole screen or triggers a reload.
     */
    @Override
    protected void disposeResult(Api api, String json) {
        LogUtil.d(TAG, json);
        switch (api) {
            case SEARCH_SITE_SHOP_INFO://卖家详情
                SiteShopInfoResult siteShopInfoResult = fromJson(json, SiteShopInfoResult.class);
                // An expired login sends the user to the login screen and returns before any field
                // changes; any other failure only shows the generic error message.
                if (siteShopInfoResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                } else if (!siteShopInfoResult.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                //卖家详情
                siteShopInfo = siteShopInfoResult.getSiteShopInfoApiData().getSiteShopInfo();
                supplierid = siteShopInfo.getSupplierid();

                mSellerType = siteShopInfo.getType();
                // Picks one variant layout: "1" shows type1, "2" shows type2, and "5" shows type2
                // without its brand row and line. Both "3" and "4" show type3. Any other value
                // shows no variant layout and leaves the type label unchanged.
                switch (siteShopInfo.getType()) {//卖家类型
                    case "1"://4S店
                        seller_type_text.setText("4S店");
                        seller_car_type1_layout.setVisibility(View.VISIBLE);
                        break;
                    case "2"://二手车商户
                        seller_type_text.setText("二手车商户");
                        seller_car_type2_layout.setVisibility(View.VISIBLE);
                        break;
                    case "3"://直客
                        seller_type_text.setText("直客");
                        seller_car_type3_layout.setVisibility(View.VISIBLE);
                        break;
                    case "4"://其他
                        seller_type_text.setText("其他");
                        seller_car_type3_layout.setVisibility(View.VISIBLE);
                        break;
                    case "5"://企事业
                        seller_type_text.setText("企事业");
                        seller_car_type2_layout.setVisibility(View.VISIBLE);
                        seller_car_type2_brand_layout.setVisibility(View.GONE);
                        seller_car_type2_brand_line.setVisibility(View.GONE);
                        break;
                }

                // Every variant's fields are filled whatever the type, so whichever layout is
                // visible already has its data.
                seller_name_text.setText(siteShopInfo.getShopName());//店名
                seller_content_user_text.setText(siteShopInfo.getOwner());//店主
                seller_user_phone_text.setText(siteShopInfo.getPhone());//电话
                // A leading space is added before the developer name; none of the other fields get
                // one.
                seller_car_from_develop_text.setText(" " + siteShopInfo.getAccountuser());//车源开发人员
                seller_car_type1_the_group_text.setText(siteShopInfo.getGroupname());//所属大集团
                seller_car_type1_brand_text.setText(siteShopInfo.getBrand());//管理品牌
                seller_car_type2_brand_text.setText(siteShopInfo.getBrand());//管理品牌

                // Concatenating with "" turns the value into a String, so a number is shown as
                // text and never taken as a resource id by setText.
                seller_car_type1_month_change_text.setText(siteShopInfo.getMonthdisplace() + "");//月置换量
                seller_car_type2_month_change_text.setText(siteShopInfo.getMonthdisplace() + "");//月置换量

                seller_car_type1_city_text.setText(siteShopInfo.getCity());//城市
                seller_car_type2_city_text.setText(siteShopInfo.getCity());//城市
                seller_car_type3_city_text.setText(siteShopInfo.getCity());//城市

                seller_car_type1_birthday_text.setText(CommonUtils.showText(siteShopInfo.getBirthday()));//生日
                seller_car_type2_birthday_text.setText(CommonUtils.showText(siteShopInfo.getBirthday()));//生日
                seller_car_type3_birthday_text.setText(CommonUtils.showText(siteShopInfo.getBirthday()));//生日

                seller_car_type1_we_chat_text.setText(CommonUtils.showText(siteShopInfo.getWechat()));//微信
                seller_car_type2_we_chat_text.setText(CommonUtils.showText(siteShopInfo.getWechat()));//微信
                seller_car_type3_we_chat_text.setText(CommonUtils.showText(siteShopInfo.getWechat()));//微信
                // An empty status counts as 0. Otherwise the string is parsed, so a non-numeric
                // status would throw NumberFormatException. For example "2" becomes 2, the status
                // reads disabled and the button offers to enable.
                if (CommonUtils.isEmpty(siteShopInfo.getStatus())) {
                    mSellerStatus = 0;
                } else {
                    mSellerStatus = Integer.parseInt(siteShopInfo.getStatus());
                }
                // Only 0, 1 and 2 are handled; any other number leaves the status label and the
                // title button text as they were.
                switch (mSellerStatus) {//卖家账号状态
                    case 0:
                        seller_auction_status_text.setText("未启用");
                        titleRightText.setText("启用账号");
                        break;
                    case 1:
                        seller_auction_status_text.setText("已启用");
                        titleRightText.setText("停用账号");
                        break;
                    case 2:
                        seller_auction_status_text.setText("停用");
                        titleRightText.setText("启用账号");
                        break;
                }
                // The toggle is shown only when the user may perform the action it offers: close
                // when the status is 1, and open for every other status.
                if (mSellerStatus == 1) {
                    if (close) {
                        titleRightText.setVisibility(View.VISIBLE);
                    } else {
                        titleRightText.setVisibility(View.GONE);
                    }
                } else {
                    if (open) {
                        titleRightText.setVisibility(View.VISIBLE);
                    } else {
                        titleRightText.setVisibility(View.GONE);
                    }
                }
                // Converts the follow-up time from "yyyy-MM-dd HH:mm:ss" to slashes and drops the
                // seconds; the create and update times below use the same conversion.
                seller_last_update_time_text.setText(DateUtils.changeDate(siteShopInfo.getFollowuptime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));//最后跟进时间
                // An empty shop id means no attachment. The row then reads "none yet" and becomes
                // tappable only with uploadfj; otherwise it reads "uploaded" and is tappable only
                // with searchfj. The tappable style uses one colour and shows the arrow, and the
                // other style hides it.
                if (CommonUtils.isEmpty(siteShopInfo.getShopid())) {
                    mIsHasEnclosure = false;
                    seller_other_material_text.setText("暂无");
                    if (uploadfj) {
                        seller_other_material_text.setTextColor(Color.parseColor("#FF0076FF"));
                        seller_other_material_img.setVisibility(View.VISIBLE);
                        seller_other_material_text.setOnClickListener(this);
                    } else {
                        seller_other_material_text.setTextColor(Color.parseColor("#C74D4D4D"));
                        seller_other_material_img.setVisibility(View.GONE);
                    }
                } else {
                    mIsHasEnclosure = true;
                    seller_other_material_text.setText("已上传");
                    if (searchfj) {
                        seller_other_material_text.setTextColor(Color.parseColor("#FF0076FF"));
                        seller_other_material_img.setVisibility(View.VISIBLE);
                        seller_other_material_text.setOnClickListener(this);
                    } else {
                        seller_other_material_text.setTextColor(Color.parseColor("#C74D4D4D"));
                        seller_other_material_img.setVisibility(View.GONE);
                    }

                }

                seller_car_site.setText(CommonUtils.showText(siteShopInfo.getSourcearea()));

                seller_create_time_text.setText(DateUtils.changeDate(siteShopInfo.getCreatetime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
                seller_update_time_text.setText(DateUtils.changeDate(siteShopInfo.getUpdatetime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
                // This field is parsed with a fractional-second pattern ("ss.S") and shown as a
                // date only, unlike the other times.
                seller_follow_overdue_date_text.setText(DateUtils.changeDate(siteShopInfo.getNextfollowuptime(), "yyyy-MM-dd HH:mm:ss.S", "yyyy/MM/dd"));
                seller_overdue_time_text.setText(CommonUtils.showText(siteShopInfo.getOverdueDay()));
                break;
            case CLOSE_SITE_SHOP_ACCOUNT://停用账号
            case OPEN_SITE_SHOP_ACCOUNT://启用账号
                // Error code "8001" gets its own message ahead of the general success check, so it
                // never falls through to the generic error text.
                Result result = fromJson(json, Result.class);
                if (result.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                } else if (result.getErrorcode().equals("8001")) {
                    showNewToast("卖家账号未启用，无法停用该账号");
                    return;
                } else if (!result.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                // After a successful enable or disable, the details are fetched again so the
                // status label and toggle match the server, and the caller is told to refresh when
                // this screen closes.
                mApi = Api.SEARCH_SITE_SHOP_INFO;
                loadData(mApi, true);
                backAndRefresh = true;
                break;
        }
    }

    /**
     * Ignores any result that is not RESULT_OK. A saved edit closes this screen with a result; an
     * attachment change or follow-up (request code 1) reloads the details and sets backAndRefresh.
     * The base implementation is still called afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CREATE_NEW_SELLER:
                    finishActivityForResult();
                    break;
                case ENCLOSURE_MATERIAL:
                    mApi = Api.SEARCH_SITE_SHOP_INFO;
                    loadData(mApi, true);
                    backAndRefresh = true;
                    break;
                case 1:
                    mApi = Api.SEARCH_SITE_SHOP_INFO;
                    loadData(mApi, true);
                    backAndRefresh = true;
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for confirmation before the toggle. Status 1 leads to the close request, and every
     * other status (0 or 2) leads to the open request. The choice is read again when the user
     * confirms, so it follows the status held at that moment.
     */
    private void showGiveUpDialog() {
        IosDialog.Builder builder = new IosDialog.Builder(this);
        if (mSellerStatus == 1) {
            builder.setMessage("是否停用账号？");
        } else {
            builder.setMessage("是否启用账号？");
        }
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mSellerStatus == 1) {
                    mApi = Api.CLOSE_SITE_SHOP_ACCOUNT;
                } else {
                    mApi = Api.OPEN_SITE_SHOP_ACCOUNT;
                }
                // loadData runs before the dialog is dismissed; its response comes back through
                // disposeResult, which reloads the details on success.
                loadData(mApi, true);
                dialog.dismiss();
            }
        });
        // A null listener on the negative button just closes the dialog, with no request sent.
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

}
