/*
 * Creates a new seller record or edits an existing one, depending on whether the launching
 * Intent's flags equal CREATE_NEW_SELLER (4). init reads a permission flag from the stored login
 * JSON and binds the views; in edit mode it also fills them from a SiteShopInfo extra. The
 * selected seller type in mSellerType decides which of three field groups is shown and which
 * group's values are sent. Leaving the name field starts a duplicate-name check. The complete
 * button validates the form and then sends a save or update request: initParams builds the body
 * from mApi, and disposeResult handles the reply, closing the screen on success. Picker screens
 * return group, brand, city and developer values through onActivityResult into the shared fields.
 */
package com.cynemex.cardealer.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.CheckSiteShopResult;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.SiteShopInfo;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.DateUtils;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 新建/修改卖家信息
 */
public class CreateNewSellerActivity extends DataLoadActivity {

    /**
     * Tag used when disposeResult logs each raw response.
     */
    private static final String TAG = "CreateNewSellerActivity";
    /**
     * Holds the API of the request about to be made. initParams switches on it to choose the
     * parameters, so every call site assigns it just before calling loadData.
     */
    private Api mApi;
    // 省份信息
    private String mProvince;
    // 市信息
    private String mCity;
    // 卖家类型
    private int mSellerType = 0;
    // 跟进人Id
    private int mManagerId = 0;
    // 生日
    private String mBirthday = "";
    // 卖家Id
    private String mSellerId = "";
    // 集团Id
    private String mGroupId = "0";
    // 集团
    private static final int THE_GROUP = 1;
    // 品牌
    private static final int TYPE1_BRAND = 2;
    // 城市
    private static final int TYPE1_CITY = 3;
    // 生日选择器
    private TimePickerView pvCustomTime;
    // 修改卖家信息时的启动标记
    private static final int CREATE_NEW_SELLER = 4;
    // 车源开发
    private static final int CAR_SOURCE = 7;
    // 是否有修改车源开发的权限
    private boolean assort;

    /**
     * Supplies the layout whose view ids init looks up. Every findViewById below depends on ids in
     * this layout.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_new_seller;
    }

    /**
     * Does all screen setup in this order: permission scan, view binding and click wiring,
     * mode-dependent prefill, then the name-field focus listener. The final showSellerType call
     * applies mSellerType. That value is 0 for a new seller, or the index mapped from the record's
     * type when editing.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        // The saved login response is parsed back into a LoginResult so its menu and operation
        // lists can be scanned for the permission below.
        String stringValue = PreferencesUtils.getString("per_login_data", "");
        LoginResult loginResult = fromJson(stringValue, LoginResult.class);
        // assort becomes true only if the menu with id 80 contains the operation with id 10173.
        // Nothing here sets it back to false, so a single matching entry is enough. It later
        // decides whether the developer field stays clickable in edit mode and whether resetData
        // clears it.
        for (LoginMenuOperas loginMenuOperas : loginResult.getLoginApiData().getLoginMenuOperasList()) {
            if (loginMenuOperas.getMenuId() == 80) {
                for (LoginOperas loginOperas : loginMenuOperas.getLoginOperasList()) {
                    if (loginOperas.getOperaId() == 10173) {
                        assort = true;
                    }
                }
            }
        }
        // The five type images act as radio marks. showSellerType swaps their icons so that one of
        // them shows the selected icon.
        seller_type1_img = (ImageView) findViewById(R.id.seller_type1_img);
        seller_type2_img = (ImageView) findViewById(R.id.seller_type2_img);
        seller_type3_img = (ImageView) findViewById(R.id.seller_type3_img);
        seller_type4_img = (ImageView) findViewById(R.id.seller_type4_img);
        seller_type5_img = (ImageView) findViewById(R.id.seller_type5_img);

        // Each type row and the reset and complete buttons are routed to this activity's onClick,
        // which dispatches on the view id.
        findViewById(R.id.seller_type1_layout).setOnClickListener(this);
        findViewById(R.id.seller_type2_layout).setOnClickListener(this);
        findViewById(R.id.seller_type3_layout).setOnClickListener(this);
        findViewById(R.id.seller_type4_layout).setOnClickListener(this);
        findViewById(R.id.seller_type5_layout).setOnClickListener(this);
        findViewById(R.id.create_new_seller_reset_text).setOnClickListener(this);
        findViewById(R.id.create_new_seller_complete_text).setOnClickListener(this);

        // Binds the form views. They fall into three type-specific groups (type1, type2, type3)
        // plus the fields shared by all types.
        seller_type_text = (TextView) findViewById(R.id.seller_type_text);
        seller_type_layout = (LinearLayout) findViewById(R.id.seller_type_layout);
        seller_name_text = (EditText) findViewById(R.id.seller_name_text);
        // 获取焦点
        seller_name_text.setFocusable(true);
        seller_name_text.setFocusableInTouchMode(true);
        // The name field starts with focus. When the user later leaves it, the focus listener
        // attached at the end of init fires and checks the name.
        seller_name_text.requestFocus();
        seller_content_user_text = (EditText) findViewById(R.id.seller_content_user_text);
        seller_user_phone_text = (EditText) findViewById(R.id.seller_user_phone_text);
        seller_car_from_develop_text = (TextView) findViewById(R.id.seller_car_from_develop_text);
        seller_car_site = (TextView) findViewById(R.id.seller_car_site);
        seller_car_follow_overdue_date = (TextView) findViewById(R.id.seller_car_follow_overdue_date);
        seller_car_type1_layout = (LinearLayout) findViewById(R.id.seller_car_type1_layout);
        seller_car_type1_the_group_text = (TextView) findViewById(R.id.seller_car_type1_the_group_text);
        seller_car_type1_brand_text = (TextView) findViewById(R.id.seller_car_type1_brand_text);
        seller_car_type1_month_change_text = (EditText) findViewById(R.id.seller_car_type1_month_change_text);
        seller_car_type1_city_text = (TextView) findViewById(R.id.seller_car_type1_city_text);
        seller_car_type1_birthday_text = (TextView) findViewById(R.id.seller_car_type1_birthday_text);
        seller_car_type1_we_chat_text = (EditText) findViewById(R.id.seller_car_type1_we_chat_text);
        seller_car_type2_layout = (LinearLayout) findViewById(R.id.seller_car_type2_layout);
        seller_car_type2_city_text = (TextView) findViewById(R.id.seller_car_type2_city_text);
        seller_car_type2_brand_text = (TextView) findViewById(R.id.seller_car_type2_brand_text);
        seller_car_type2_brand_layout = (LinearLayout) findViewById(R.id.seller_car_type2_brand_layout);
        seller_car_type2_brand_line = findViewById(R.id.seller_car_type2_brand_line);
        seller_car_type2_month_change_text = (EditText) findViewById(R.id.seller_car_type2_month_change_text);
        seller_car_type2_birthday_text = (TextView) findViewById(R.id.seller_car_type2_birthday_text);
        seller_car_type2_we_chat_text = (EditText) findViewById(R.id.seller_car_type2_we_chat_text);
        seller_car_type3_layout = (LinearLayout) findViewById(R.id.seller_car_type3_layout);
        seller_car_type3_city_text = (TextView) findViewById(R.id.seller_car_type3_city_text);
        seller_car_type3_birthday_text = (TextView) findViewById(R.id.seller_car_type3_birthday_text);
        seller_car_type3_we_chat_text = (EditText) findViewById(R.id.seller_car_type3_we_chat_text);
        // These text views behave as buttons: each one opens a picker screen or the date picker
        // instead of taking typed input.
        seller_car_from_develop_text.setOnClickListener(this);
        seller_car_type1_the_group_text.setOnClickListener(this);
        seller_car_type1_brand_text.setOnClickListener(this);
        seller_car_type2_brand_text.setOnClickListener(this);
        seller_car_type1_city_text.setOnClickListener(this);
        seller_car_type2_city_text.setOnClickListener(this);
        seller_car_type3_city_text.setOnClickListener(this);
        seller_car_type1_birthday_text.setOnClickListener(this);
        seller_car_type2_birthday_text.setOnClickListener(this);
        seller_car_type3_birthday_text.setOnClickListener(this);
        // 若是修改卖家信息，携带数据
        if (getIntent().getFlags() == CREATE_NEW_SELLER) {
            // Edit mode: the caller passes the record as a Serializable extra named
            // "SiteShopInfo". Ids, location and birthday are copied into the fields, so saving
            // without touching the pickers resends the stored values.
            SiteShopInfo siteShopInfo = (SiteShopInfo) getIntent().getSerializableExtra("SiteShopInfo");
            mManagerId = siteShopInfo.getManagerid();
            mGroupId = siteShopInfo.getGroupid();
            mSellerId = siteShopInfo.getId();
            mProvince = siteShopInfo.getProvince();
            mCity = siteShopInfo.getCity();
            mBirthday = siteShopInfo.getBirthday();
            // The record's type codes "1" to "5" map to indexes 0 to 4. initParams sends
            // mSellerType + 1, so code "3" becomes index 2 and is sent back as "3". An unmatched
            // code leaves mSellerType at its initial 0 and only the default layout is shown.
            switch (siteShopInfo.getType()) {
                case "1":
                    seller_type_text.setText("4S店");
                    mSellerType = 0;
                    showSellerType(mSellerType);
                    break;
                case "2":
                    seller_type_text.setText("二手车商户");
                    mSellerType = 1;
                    showSellerType(mSellerType);
                    break;
                case "3":
                    seller_type_text.setText("直客");
                    mSellerType = 2;
                    showSellerType(mSellerType);
                    break;
                case "4":
                    seller_type_text.setText("其他");
                    mSellerType = 3;
                    showSellerType(mSellerType);
                    break;
                case "5":
                    seller_type_text.setText("企事业");
                    mSellerType = 4;
                    showSellerType(mSellerType);
                    break;
                default:
                    break;
            }
            seller_name_text.setText(siteShopInfo.getShopName());
            // The seller name cannot be changed when editing. The field is made unfocusable here,
            // before the focus listener is attached further down.
            seller_name_text.setFocusable(false);
            seller_name_text.setFocusableInTouchMode(false);
            seller_content_user_text.setText(siteShopInfo.getOwner());
            seller_user_phone_text.setText(siteShopInfo.getPhone());
            seller_car_from_develop_text.setText(siteShopInfo.getAccountuser());
            // Without the permission the developer field stops reacting to taps, so its picker
            // cannot be opened while editing.
            if (!assort) {
                seller_car_from_develop_text.setClickable(false);
            }
            // Values shared between types are written into every group's matching view. Switching
            // the type therefore keeps showing them.
            seller_car_type1_the_group_text.setText(siteShopInfo.getGroupname());
            seller_car_type1_brand_text.setText(siteShopInfo.getBrand());
            seller_car_type2_brand_text.setText(siteShopInfo.getBrand());
            // Appending "" turns the monthly volume into text, whatever type the getter returns.
            seller_car_type1_month_change_text.setText(siteShopInfo.getMonthdisplace() + "");
            seller_car_type2_month_change_text.setText(siteShopInfo.getMonthdisplace() + "");
            seller_car_type1_city_text.setText(siteShopInfo.getCity());
            seller_car_type2_city_text.setText(siteShopInfo.getCity());
            seller_car_type3_city_text.setText(siteShopInfo.getCity());
            seller_car_type1_birthday_text.setText(siteShopInfo.getBirthday());
            seller_car_type2_birthday_text.setText(siteShopInfo.getBirthday());
            seller_car_type3_birthday_text.setText(siteShopInfo.getBirthday());
            seller_car_type1_we_chat_text.setText(siteShopInfo.getWechat());
            seller_car_type2_we_chat_text.setText(siteShopInfo.getWechat());
            seller_car_type3_we_chat_text.setText(siteShopInfo.getWechat());
            seller_car_site.setText(siteShopInfo.getSourcearea());
            // The next follow-up time is converted from the record's "yyyy-MM-dd HH:mm:ss.S" form
            // to "yyyy/MM/dd" for display.
            seller_car_follow_overdue_date.setText(DateUtils.changeDate(
                    siteShopInfo.getNextfollowuptime(), "yyyy-MM-dd HH:mm:ss.S", "yyyy/MM/dd"));
        } else {
            // New mode: the developer defaults to the logged-in account, and mManagerId defaults
            // to the stored manager id, or 0 if none is stored. The follow-up date shown is today
            // plus 7 days.
            seller_car_from_develop_text.setText(PreferencesUtils.getString("pre_login_accountuser", ""));
            mManagerId = PreferencesUtils.getInt("per_manager_id", 0);
            seller_car_site.setText(PreferencesUtils.getString("per_sourcearea", ""));
            seller_car_follow_overdue_date.setText(DateUtils.date2String(DateUtils.nextDay(new Date(), 7),
                    "yyyy/MM/dd"));
        }
        // When the name field loses focus, the typed name is checked on the server. Edit mode uses
        // APP_CHECK_SITE_SHOPS, which also sends the seller id, and new mode uses
        // APP_CHECK_SITE_SHOP. This call passes false to loadData, while the save and update calls
        // pass true.
        seller_name_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (getIntent().getFlags() == CREATE_NEW_SELLER) {
                        mApi = Api.APP_CHECK_SITE_SHOPS;
                    } else {
                        mApi = Api.APP_CHECK_SITE_SHOP;
                    }
                    loadData(mApi, false);
                }
            }
        });
        // Applies the type chosen above, or the default 0, to the radio images and field groups.
        showSellerType(mSellerType);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initTitle() {
        // The back arrow goes through onClick to the same give-up dialog as the hardware back key.
        // The title text depends on the launch mode.
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        if (getIntent().getFlags() == CREATE_NEW_SELLER) {
            titleText.setText("修改卖家信息");
        } else {
            titleText.setText("新建卖家信息");
        }
    }

    /**
     * Builds the request body for the API stored in mApi. Each branch first puts the saved session
     * id into the Cookie entry of VolleyDataUtils.mHeaders. That map is reached through the class,
     * so all requests share it.
     */
    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case APP_CHECK_SITE_SHOP:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" +
                        PreferencesUtils.getString("sessionid", ""));
                // The name sent is whatever is in the field at request time, which is the value
                // the user just left.
                params.addParam("shopname", seller_name_text.getText().toString());
                break;
            case APP_CHECK_SITE_SHOPS:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" +
                        PreferencesUtils.getString("sessionid", ""));
                params.addParam("shopname", seller_name_text.getText().toString());
                // The edit-mode check adds the seller's id to the typed name.
                params.addParam("id", mSellerId);
                break;
            case SAVE_SITE_SHOP_INFO:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" +
                        PreferencesUtils.getString("sessionid", ""));
                // A save sends the shared fields first, then the type-dependent ones.
                params.addParam("owner", seller_content_user_text.getText().toString());
                params.addParam("phone", seller_user_phone_text.getText().toString());
                params.addParam("shopName", seller_name_text.getText().toString());
                params.addParam("groupId", mGroupId);
                params.addParam("managerId", mManagerId + "");
                // The server type is the index plus one; for example, index 4 (企事业) is sent as
                // "5".
                params.addParam("type", (mSellerType + 1) + "");
                // For index 0, brand and monthly volume come from the type1 views; every other
                // index reads the type2 views. Both brand views are filled together by
                // onActivityResult and in edit mode. An empty volume field is sent as "0".
                if (mSellerType == 0) {
                    params.addParam("brand", seller_car_type1_brand_text.getText().toString());
                    params.addParam("monthdisplace", seller_car_type1_month_change_text.getText().toString().
                            isEmpty() ? "0" : seller_car_type1_month_change_text.getText().toString());
                } else {
                    params.addParam("brand", seller_car_type2_brand_text.getText().toString());
                    params.addParam("monthdisplace", seller_car_type2_month_change_text.getText().toString().
                            isEmpty() ? "0" : seller_car_type2_month_change_text.getText().toString());
                }
                // Province, city and birthday come from the fields set by the pickers or the
                // edited record, not from the text views.
                params.addParam("province", mProvince);
                params.addParam("city", mCity);
                // mBirthday keeps the CommonUtils.getNewTime form produced by the date picker,
                // which can differ from the CommonUtils.getTime text shown in the birthday views.
                params.addParam("birthday", mBirthday);
                // WeChat comes from the type1 group for index 0 and the type2 group for indexes 1 and 4.
                // All other indexes use the type3 group.
                if (mSellerType == 0) {
                    params.addParam("wechat", seller_car_type1_we_chat_text.getText().toString());
                } else if (mSellerType == 1 || mSellerType == 4) {
                    params.addParam("wechat", seller_car_type2_we_chat_text.getText().toString());
                } else {
                    params.addParam("wechat", seller_car_type3_we_chat_text.getText().toString());
                }
                break;
            // An update sends the same fields as a save, plus the seller id that identifies the
            // record.
            case UPDATE_SITE_SHOP_INFO:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" +
                        PreferencesUtils.getString("sessionid", ""));
                params.addParam("id", mSellerId);
                params.addParam("owner", seller_content_user_text.getText().toString());
                params.addParam("phone", seller_user_phone_text.getText().toString());
                params.addParam("shopName", seller_name_text.getText().toString());
                params.addParam("groupId", mGroupId);
                params.addParam("managerId", mManagerId + "");
                params.addParam("type", (mSellerType + 1) + "");
                // The brand and volume selection works the same way as for a save: index 0 reads
                // type1, all other indexes read type2, and an empty volume becomes "0".
                if (mSellerType == 0) {
                    params.addParam("brand", seller_car_type1_brand_text.getText().toString());
                    params.addParam("monthdisplace", seller_car_type1_month_change_text.getText().toString().
                            isEmpty() ? "0" : seller_car_type1_month_change_text.getText().toString());
                } else {
                    params.addParam("brand", seller_car_type2_brand_text.getText().toString());
                    params.addParam("monthdisplace", seller_car_type2_month_change_text.getText().toString().
                            isEmpty() ? "0" : seller_car_type2_month_change_text.getText().toString());
                }
                params.addParam("province", mProvince);
                params.addParam("city", mCity);
                params.addParam("birthday", mBirthday);
                // WeChat follows the same group rule as for a save: type1 for 0, type2 for 1 and
                // 4, type3 otherwise.
                if (mSellerType == 0) {
                    params.addParam("wechat", seller_car_type1_we_chat_text.getText().toString());
                } else if (mSellerType == 1 || mSellerType == 4) {
                    params.addParam("wechat", seller_car_type2_we_chat_text.getText().toString());
                } else {
                    params.addParam("wechat", seller_car_type3_we_chat_text.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses the reply according to the API that produced it. The name checks parse a
     * CheckSiteShopResult; save and update parse a Result. In both cases the login-required check
     * comes first, then the specific error code, then general failure.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void disposeResult(Api api, String s) {
        LogUtil.d(TAG, s);
        switch (api) {
            case APP_CHECK_SITE_SHOP:
            case APP_CHECK_SITE_SHOPS:
                CheckSiteShopResult checkSiteShopResult = fromJson(s, CheckSiteShopResult.class);
                // When the server asks for a new login, a message is shown, LoginActivity is
                // opened, and nothing else in the reply is handled.
                if (checkSiteShopResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // Error code "-1" is shown as a duplicate name. The field is made focusable and
                // focused again, which also undoes the edit-mode lock, so the user can type a new
                // name; leaving the field again repeats the check.
                if (checkSiteShopResult.getErrorcode().equals("-1")) {
                    showNewToast("卖家名称已存在");
                    seller_name_text.setFocusable(true);
                    seller_name_text.setFocusableInTouchMode(true);
                    seller_name_text.requestFocus();
                    return;
                }
                if (!checkSiteShopResult.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                // A successful name check only lets the user continue; no state changes.
                break;
            case SAVE_SITE_SHOP_INFO:
            case UPDATE_SITE_SHOP_INFO:
                Result result = fromJson(s, Result.class);
                if (result.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // Error code "10001" is also reported as a duplicate name, and the screen stays
                // open so the form can be corrected.
                if (result.getErrorcode().equals("10001")) {
                    showNewToast("卖家名称已存在");
                    return;
                }
                if (!result.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                // 判断是新建卖家还是编辑卖家
                if (getIntent().getFlags() == CREATE_NEW_SELLER) {
                    // The message matches the mode, and the screen is closed only after a
                    // successful save or update.
                    showNewToast("您的卖家信息\n已修改成功！");
                } else {
                    showNewToast("您的卖家信息\n已保存成功！");
                }
                // Closing goes through finishActivityForResult, so the calling screen is told of
                // the result instead of the activity simply finishing.
                finishActivityForResult();
                break;
            default:
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Dispatches every click registered in init and initTitle, using the view id.
        switch (v.getId()) {
            // 返回键
            case R.id.title_back:
                showGiveUpDialog();
                break;
            // 重置
            case R.id.create_new_seller_reset_text:
                resetData();
                break;
            // 完成
            case R.id.create_new_seller_complete_text:
                checkEditData();
                break;
            // Choosing a type changes only the index and the visible group. Values already typed
            // into other groups stay in their views.
            case R.id.seller_type1_layout:
                mSellerType = 0;
                showSellerType(mSellerType);
                break;
            case R.id.seller_type2_layout:
                mSellerType = 1;
                showSellerType(mSellerType);
                break;
            case R.id.seller_type3_layout:
                mSellerType = 2;
                showSellerType(mSellerType);
                break;
            case R.id.seller_type4_layout:
                mSellerType = 3;
                showSellerType(mSellerType);
                break;
            case R.id.seller_type5_layout:
                mSellerType = 4;
                showSellerType(mSellerType);
                break;
            // 车源开发
            case R.id.seller_car_from_develop_text:
                // TheGroupActivity serves as the picker for the developer, brand and group alike.
                // Each use passes its own constant twice, also as the request code, and
                // onActivityResult tells the replies apart by that code.
                switchActivityForResult(TheGroupActivity.class, CAR_SOURCE, null, CAR_SOURCE);
                break;
            // 品牌
            case R.id.seller_car_type1_brand_text:
            case R.id.seller_car_type2_brand_text:
                // Both brand views open the same brand picker. The result fills both views, so
                // whichever group is visible shows it.
                switchActivityForResult(TheGroupActivity.class, TYPE1_BRAND, null, TYPE1_BRAND);
                break;
            // 集团
            case R.id.seller_car_type1_the_group_text:
                switchActivityForResult(TheGroupActivity.class, THE_GROUP, null, THE_GROUP);
                break;
            case R.id.seller_car_type1_birthday_text:
            case R.id.seller_car_type2_birthday_text:
            case R.id.seller_car_type3_birthday_text:
                // Each tap builds and shows a new date picker. The chosen date fills all three
                // birthday views at once.
                initCustomTimePicker();
                break;
            case R.id.seller_car_type1_city_text:
            case R.id.seller_car_type2_city_text:
            case R.id.seller_car_type3_city_text:
                // All three city views share a single city picker and request code. The reply
                // updates every group's city view.
                switchActivityForResult(ChooseCityActivity.class, TYPE1_CITY, null, TYPE1_CITY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are applied; a cancelled picker leaves every field unchanged.
        // super is called in every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 所属集团
                case THE_GROUP:
                    // The group picker returns an int "groupId", defaulting to 0. It is kept as
                    // text because initParams sends it as a string.
                    mGroupId = "" + data.getIntExtra("groupId", 0);
                    seller_car_type1_the_group_text.setText(data.getStringExtra("groupName"));
                    break;
                // 品牌
                case TYPE1_BRAND:
                    // The brand picker returns its name under the "groupName" key. Both brand
                    // views are updated so both stay in step.
                    seller_car_type1_brand_text.setText(data.getStringExtra("groupName"));
                    seller_car_type2_brand_text.setText(data.getStringExtra("groupName"));
                    break;
                // 城市
                case TYPE1_CITY:
                    // Province and city are kept for the request, but only the city is shown, in
                    // all three groups.
                    mProvince = data.getStringExtra("province");
                    mCity = data.getStringExtra("city");
                    seller_car_type1_city_text.setText(mCity);
                    seller_car_type2_city_text.setText(mCity);
                    seller_car_type3_city_text.setText(mCity);
                    break;
                // 车源开发
                case CAR_SOURCE:
                    // The developer picker returns its id under "groupId". It becomes mManagerId,
                    // which checkEditData requires to be non-zero.
                    mManagerId = data.getIntExtra("groupId", 0);
                    seller_car_from_develop_text.setText(data.getStringExtra("groupName"));
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bound in init. type1 views are used for index 0, type2 views for indexes 1 and 4, and type3
     * views for indexes 2 and 3.
     */
    private TextView seller_type_text;
    private LinearLayout seller_type_layout;
    private ImageView seller_type1_img, seller_type2_img, seller_type3_img, seller_type4_img, seller_type5_img;
    private EditText seller_name_text;
    private EditText seller_content_user_text;
    private EditText seller_user_phone_text;
    private TextView seller_car_from_develop_text;
    private TextView seller_car_site;
    private TextView seller_car_follow_overdue_date;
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
    private EditText seller_car_type2_month_change_text;
    private TextView seller_car_type2_birthday_text;
    private EditText seller_car_type2_we_chat_text;
    private LinearLayout seller_car_type3_layout;
    private TextView seller_car_type3_city_text;
    private TextView seller_car_type3_birthday_text;
    private EditText seller_car_type3_we_chat_text;
    /**
     * The brand row and its divider inside the type2 group are shown for index 1 and hidden for
     * index 4.
     */
    private LinearLayout seller_car_type2_brand_layout;
    private View seller_car_type2_brand_line;

    /**
     * 根据客户类型显示界面
     *
     * @param type 客户类型
     */
    private void showSellerType(int type) {
        // All five images are unmarked and all groups hidden before the selected one is shown. So
        // indexes 0 to 4 end with exactly one mark, and any other value leaves everything unmarked
        // and hidden.
        seller_type1_img.setImageResource(R.mipmap.no_select_circle);
        seller_type2_img.setImageResource(R.mipmap.no_select_circle);
        seller_type3_img.setImageResource(R.mipmap.no_select_circle);
        seller_type4_img.setImageResource(R.mipmap.no_select_circle);
        seller_type5_img.setImageResource(R.mipmap.no_select_circle);
        seller_car_type1_layout.setVisibility(View.GONE);
        seller_car_type2_layout.setVisibility(View.GONE);
        seller_car_type3_layout.setVisibility(View.GONE);
        switch (type) {
            case 0:
                seller_type1_img.setImageResource(R.mipmap.right_select_circle);
                seller_car_type1_layout.setVisibility(View.VISIBLE);
                break;
            case 1:
                seller_type2_img.setImageResource(R.mipmap.right_select_circle);
                seller_car_type2_layout.setVisibility(View.VISIBLE);
                // The type2 group is shared by indexes 1 and 4. The brand row must be set visible
                // again here, because selecting index 4 hides it.
                seller_car_type2_brand_layout.setVisibility(View.VISIBLE);
                seller_car_type2_brand_line.setVisibility(View.VISIBLE);
                break;
            case 2:
                seller_type3_img.setImageResource(R.mipmap.right_select_circle);
                seller_car_type3_layout.setVisibility(View.VISIBLE);
                break;
            case 3:
                seller_type4_img.setImageResource(R.mipmap.right_select_circle);
                seller_car_type3_layout.setVisibility(View.VISIBLE);
                break;
            case 4:
                seller_type5_img.setImageResource(R.mipmap.right_select_circle);
                // Index 4 reuses the type2 group without its brand row. Its brand view keeps any
                // value it holds, and initParams still sends that value.
                seller_car_type2_layout.setVisibility(View.VISIBLE);
                seller_car_type2_brand_layout.setVisibility(View.GONE);
                seller_car_type2_brand_line.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 重置
     */
    @SuppressLint("WrongConstant")
    private void resetData() {
        // In edit mode the name is kept, because it cannot be changed there.
        if (getIntent().getFlags() != CREATE_NEW_SELLER) {
            seller_name_text.setText("");
        }
        // A developer field locked in edit mode keeps its value.
        if (getIntent().getFlags() != CREATE_NEW_SELLER || assort) {
            // The developer is cleared for a new seller, or when editing with the permission.
            // mManagerId becomes -1, which is non-zero, but the emptied text still makes
            // checkEditData ask for a developer, so one must be picked again.
            seller_car_from_develop_text.setText("");
            mManagerId = -1;
        }
        // Only the field group of the current type is cleared. Fields of other types, mProvince
        // and mCity keep their values. The birthday is one value shown in all three groups.
        mBirthday = "";
        seller_car_type1_birthday_text.setText("");
        seller_car_type2_birthday_text.setText("");
        seller_car_type3_birthday_text.setText("");
        switch (mSellerType) {
            case 0:
                seller_car_type1_the_group_text.setText("");
                // The group id is reset to "0" together with its text.
                mGroupId = "0";
                seller_car_type1_brand_text.setText("");
                seller_car_type1_month_change_text.setText("");
                seller_car_type1_city_text.setText("");
                seller_car_type1_birthday_text.setText("");
                seller_car_type1_we_chat_text.setText("");
                break;
            case 1:
            // Index 4 shares the type2 group with index 1, so both clear the same views.
            case 4:
            case 5:
                seller_car_type2_city_text.setText("");
                seller_car_type2_city_text.setText("");
                seller_car_type2_brand_text.setText("");
                seller_car_type2_month_change_text.setText("");
                seller_car_type2_birthday_text.setText("");
                seller_car_type2_we_chat_text.setText("");
                break;
            case 2:
            case 3:
                // Indexes 2 and 3 share the type3 group, which has no brand or volume fields.
                seller_car_type3_city_text.setText("");
                seller_car_type3_birthday_text.setText("");
                seller_car_type3_we_chat_text.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 判断编辑信息
     */
    @SuppressLint("WrongConstant")
    private void checkEditData() {
        // Checks the form in a fixed order and reports only the first problem. The phone must be
        // exactly 11 characters long; only the length is checked, so a 10-character entry gets
        // "请输入正确手机号".
        if (seller_name_text.getText().toString().isEmpty()) {
            showNewToast("请输入卖家名称");
        } else if (seller_content_user_text.getText().toString().isEmpty()) {
            showNewToast("请输入联系人");
        } else if (seller_user_phone_text.getText().toString().isEmpty()) {
            showNewToast("请输入手机号");
        } else if (seller_user_phone_text.getText().toString().length() != 11) {
            showNewToast("请输入正确手机号");
        } else if (mManagerId != 0 && !seller_car_from_develop_text.getText().toString().isEmpty()) {
            switch (mSellerType) {
                case 0:
                    if (seller_car_type1_the_group_text.getText().toString().isEmpty()) {
                        showNewToast("请选择所属集团");
                    } else if (seller_car_type1_brand_text.getText().toString().isEmpty()) {
                        showNewToast("请选择经营品牌");
                    } else if (seller_car_type1_month_change_text.getText().toString().isEmpty()) {
                        showNewToast("请输入月置换量");
                    } else if (seller_car_type1_city_text.getText().toString().isEmpty()) {
                        showNewToast("请选择城市");
                    } else {
                        // 判断新建还是编辑卖家
                        if (getIntent().getFlags() == CREATE_NEW_SELLER) {
                            // Edit mode sends UPDATE_SITE_SHOP_INFO and new mode sends
                            // SAVE_SITE_SHOP_INFO. initParams builds the body from mApi.
                            mApi = Api.UPDATE_SITE_SHOP_INFO;
                        } else {
                            mApi = Api.SAVE_SITE_SHOP_INFO;
                        }
                        loadData(mApi, true);
                    }
                    break;
                case 1:
                case 4:
                    // Indexes 1 and 4 check the city in the type2 group, which both of them show.
                    if (seller_car_type2_city_text.getText().toString().isEmpty()) {
                        showNewToast("请选择城市");
                    } else {
                        // 判断新建还是编辑卖家
                        if (getIntent().getFlags() == CREATE_NEW_SELLER) {
                            mApi = Api.UPDATE_SITE_SHOP_INFO;
                        } else {
                            mApi = Api.SAVE_SITE_SHOP_INFO;
                        }
                        loadData(mApi, true);
                    }
                    break;
                case 2:
                case 3:
                    // Indexes 2 and 3 check the city in the type3 group.
                    if (seller_car_type3_city_text.getText().toString().isEmpty()) {
                        showNewToast("请选择城市");
                    } else {
                        // 判断新建还是编辑卖家
                        if (getIntent().getFlags() == CREATE_NEW_SELLER) {
                            mApi = Api.UPDATE_SITE_SHOP_INFO;
                        } else {
                            mApi = Api.SAVE_SITE_SHOP_INFO;
                        }
                        loadData(mApi, true);
                    }
                    break;
                default:
                    break;
            }
        } else {
            showNewToast("请选择车源开发");
        }
    }

    /**
     * 返回键拦截
     */
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so leaving the screen always goes through the
        // confirmation dialog first.
        showGiveUpDialog();
    }

    /**
     * 弹出是否放弃录入的提示框
     */
    @SuppressLint("WrongConstant")
    private void showGiveUpDialog() {
        // The message names the mode. Confirming dismisses the dialog and finishes the screen
        // without saving; the cancel button has no listener and only closes the dialog.
        IosDialog.Builder builder = new IosDialog.Builder(this);
        if (getIntent().getFlags() == CREATE_NEW_SELLER) {
            builder.setMessage("是否放弃本次编辑？");
        } else {
            builder.setMessage("是否放弃本次新建？");
        }
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * 初始化自定义时间控件
     */
    private void initCustomTimePicker() {
        // Calendar 的月份范围是0-11
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // The selectable range runs from January 1, one hundred years before the current year, to
        // December 31 of the current year. The wheel starts on today.
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR) - 100, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), 11, 31);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // mBirthday takes the CommonUtils.getNewTime form that is sent to the server,
                // while the views show the CommonUtils.getTime form.
                mBirthday = CommonUtils.getNewTime(date);
                seller_car_type1_birthday_text.setText(CommonUtils.getTime(date));
                seller_car_type2_birthday_text.setText(CommonUtils.getTime(date));
                seller_car_type3_birthday_text.setText(CommonUtils.getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // In the custom layout, no_data_text is relabelled as cancel and
                        // out_data_text is hidden. sure_data_text confirms the choice.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.no_data_text);
                        TextView tvCancel = (TextView) v.findViewById(R.id.out_data_text);
                        TextView sure_data_text = (TextView) v.findViewById(R.id.sure_data_text);
                        tvSubmit.setText(getString(R.string.cancel));
                        tvCancel.setVisibility(View.GONE);
                        sure_data_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm calls returnData, which passes the chosen date to the
                                // selection listener above, and then closes the picker. Cancel
                                // only dismisses, so mBirthday keeps its value.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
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
                .setDividerColor(0xff24AD9D)
                .build();
        // The picker is shown as soon as it is built, because it is rebuilt on every birthday tap.
        pvCustomTime.show();
    }
}
