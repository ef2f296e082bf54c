/*
 * Shows one buyer record read-only, fetched by the id passed in the launching intent under
 * "basecarId". init reads the stored login data to set two permission flags, wires the views, then
 * sets mApi to DEAL_STAFFER_DETAIL and calls loadData. Both initParams and disposeResult switch on
 * the request type, so mApi must name the right request before each loadData call. A successful
 * detail response stores appDealStafferInfo, chains a GET_AUCTION_SOURCE_TYPE request and fills
 * the views; that second response turns the record's comma-separated auction type codes into
 * names. Clicks open edit and history screens, and their results either close this screen or
 * reload it.
 */
package com.cynemex.cardealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.TakePhotoActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AppDealStafferInfo;
import com.cynemex.cardealer.result.AuctionType;
import com.cynemex.cardealer.result.BuyerDetailsResult;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.DateUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

/**
 * Overrides the TakePhotoActivity hooks for setup, title, layout, request parameters and response
 * handling; the record shown here can be viewed but not edited in place.
 */
public class NewBuyerDetailsActivity extends TakePhotoActivity {

    private static final String TAG = "NewBuyerDetailsActivity";

    private EditText seller_content_name_edit, seller_phone_edit;
    private TextView seller_name_text;//公司全称

    private EditText buyer_start_price_edit, buyer_end_price_edit;

    /**
     * Comma-separated auction type codes copied from the detail record; the
     * GET_AUCTION_SOURCE_TYPE handler reads it to build the names shown in
     * seller_auction_type_text.
     */
    private String auctionSourceType;//拍卖专场type
    /**
     * update gates the edit button and followuphis gates follow-up history; both start false and
     * only init can set them true.
     */
    private boolean update, followuphis;
    /**
     * Request currently being prepared; initParams switches on it, so it must be assigned before
     * every loadData call.
     */
    private Api mApi;
    /**
     * Stays null until a detail response succeeds; the click handlers ignore taps while it is
     * null, and the auction type request reads its managerId.
     */
    private AppDealStafferInfo appDealStafferInfo;

    private TextView seller_car_from_develop_text, seller_car_city_text, seller_car_source_text, seller_auction_type_text;
    private TextView seller_auction_area_text;//拍卖区域
    private TextView seller_car_type1_birthday_text, seller_car_type1_we_chat_text;//生日、微信

    private EditText create_new_buyer_market_text, create_new_buyer_id_text;
    private TextView buyer_details_level_text;
    private ImageView buyer_business_card;
    private TextView new_buyer_auction_status_text, new_buyer_last_follow_time_text, new_buyer_create_time_text, new_buyer_update_time_text, new_buyer_follow_overdue_date_text, new_buyer_follow_overdue_times_text, new_buyer_last_join_text, new_buyer_last_deal_text, new_buyer_deal_num_text;
    @Override
    protected void init() {
        BaseApplication.addActivity(this);

        // Parses the login JSON stored under "per_login_data" and scans its menu list for the
        // permissions this screen needs.
        List<LoginMenuOperas> loginMenuOperasList = fromJson(PreferencesUtils.getString("per_login_data", ""), LoginResult.class).getLoginApiData().getLoginMenuOperasList();
        for (LoginMenuOperas loginMenuOperas : loginMenuOperasList) {
            // Only menu 79 is examined; inside it, operation 10161 enables editing and 10166
            // enables follow-up history, and a repeated entry just sets the same flag again.
            if (loginMenuOperas.getMenuId() == 79) {
                for (LoginOperas loginOpera : loginMenuOperas.getLoginOperasList()) {
                    if (loginOpera.getOperaId() == 10161) {
                        update = true;
                    }
                    if (loginOpera.getOperaId() == 10166) {
                        followuphis = true;
                    }
                }
            }
        }

        seller_content_name_edit = (EditText) findViewById(R.id.seller_content_name_edit);
        seller_phone_edit = (EditText) findViewById(R.id.seller_phone_edit);
        // A null key listener blocks typing but still lets the fields display text.
        seller_content_name_edit.setKeyListener(null);
        seller_phone_edit.setKeyListener(null);

        seller_name_text = (TextView) findViewById(R.id.seller_name_text);
        seller_name_text.setFocusable(false);//公司全称

        seller_car_from_develop_text = (TextView) findViewById(R.id.seller_car_from_develop_text);//来源开发
        seller_car_city_text = (TextView) findViewById(R.id.seller_car_city_text);//所属城市
        seller_car_city_text.setOnClickListener(this);

        seller_car_source_text = (TextView) findViewById(R.id.seller_car_source_text);//车源类型
        seller_car_source_text.setOnClickListener(this);

        seller_auction_type_text = (TextView) findViewById(R.id.seller_auction_type_text);//拍卖专场
        seller_auction_area_text = (TextView) findViewById(R.id.seller_auction_area_text);//拍卖区域
        seller_auction_area_text.setOnClickListener(this);

        buyer_details_level_text = (TextView) findViewById(R.id.buyer_details_level_text);
        buyer_start_price_edit = (EditText) findViewById(R.id.buyer_start_price_edit);
        buyer_end_price_edit = (EditText) findViewById(R.id.buyer_end_price_edit);
        buyer_start_price_edit.setFocusable(false);
        buyer_end_price_edit.setFocusable(false);

        create_new_buyer_market_text = (EditText) findViewById(R.id.create_new_buyer_market_text);
        create_new_buyer_market_text.setFocusable(false);

        create_new_buyer_id_text = (EditText) findViewById(R.id.create_new_buyer_id_text);
        create_new_buyer_id_text.setFocusable(false);

        seller_car_type1_birthday_text = (TextView) findViewById(R.id.seller_car_type1_birthday_text);//生日
        seller_car_type1_birthday_text.setOnClickListener(this);
        seller_car_type1_we_chat_text = (TextView) findViewById(R.id.seller_car_type1_we_chat_text);//微信
        seller_car_type1_we_chat_text.setFocusable(false);

        buyer_business_card = (ImageView) findViewById(R.id.buyer_business_card);
        buyer_business_card.setOnClickListener(this);

        findViewById(R.id.seller_details_edit_text).setOnClickListener(this);
        findViewById(R.id.seller_details_continue_text).setOnClickListener(this);

        new_buyer_auction_status_text = (TextView) findViewById(R.id.new_buyer_auction_status_text);
        new_buyer_create_time_text = (TextView) findViewById(R.id.new_buyer_create_time_text);
        new_buyer_update_time_text = (TextView) findViewById(R.id.new_buyer_update_time_text);
        new_buyer_last_follow_time_text = (TextView) findViewById(R.id.new_buyer_last_follow_time_text);
        new_buyer_follow_overdue_date_text = (TextView) findViewById(R.id.new_buyer_follow_overdue_date_text);
        new_buyer_follow_overdue_times_text = (TextView) findViewById(R.id.new_buyer_follow_overdue_times_text);
        new_buyer_last_join_text = (TextView) findViewById(R.id.new_buyer_last_join_text);
        new_buyer_last_deal_text = (TextView) findViewById(R.id.new_buyer_last_deal_text);
        new_buyer_deal_num_text = (TextView) findViewById(R.id.new_buyer_deal_num_text);

        TextView create_new_buyer_business_card_text = (TextView) findViewById(R.id.create_new_buyer_business_card_text);
        // INVISIBLE hides the business card label but keeps its space in the layout.
        create_new_buyer_business_card_text.setVisibility(View.INVISIBLE);

        findViewById(R.id.new_buyer_back_history_layout).setOnClickListener(this);

        // First request of the chain; the auction type request is issued only from the detail
        // response handler.
        mApi = Api.DEAL_STAFFER_DETAIL;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);

        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("买家信息详情");
    }

    private String mBuyerLevel;//级别
    private String mImageUrl = "";
    private String uCropPicPath = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_buyer_details;
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same exit path as the title back arrow.
        finishActivityForResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finishActivityForResult();
                break;
            case R.id.seller_details_edit_text:
                if (appDealStafferInfo == null) break;
                if (update) {
                    // Editing is allowed only when the record's managerId equals the stored
                    // "per_manager_id" (default 0); for example, stored 12 and record 12 opens the
                    // editor, while record 15 shows the refusal toast.
                    if (appDealStafferInfo.getManagerId() == PreferencesUtils.getInt("per_manager_id", 0)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SiteShopInfo", appDealStafferInfo);
                        // The record goes to CreateNewBuyerActivity under "SiteShopInfo", with
                        // request code UPDATE_NEW_SELLER, so a RESULT_OK from the editor closes
                        // this screen.
                        switchActivityForResult(CreateNewBuyerActivity.class, UPDATE_NEW_SELLER, bundle, UPDATE_NEW_SELLER);
                    } else {
                        showNewToast("车商开发不是您本人，您不能修改");
                    }
                } else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
            case R.id.seller_details_continue_text:
                if (appDealStafferInfo == null) break;
                if (followuphis) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id", appDealStafferInfo.getId());
                    bundle1.putInt("managerId", appDealStafferInfo.getManagerId());
                    bundle1.putInt("flag_user_type", 0);
                    // Request code 0 means onActivityResult reloads the details when follow-up
                    // history returns RESULT_OK.
                    switchActivityForResult(FollowHistoryActivity.class, 0, bundle1, 0);
                } else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
            case R.id.new_buyer_back_history_layout:
                if (appDealStafferInfo == null) break;
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", appDealStafferInfo.getId());
                // Opened without a request code, so returning from return-visit history does not
                // refresh this screen.
                switchActivity(ReturnVisitHistoryActivity.class, bundle1);
                break;
        }
    }

    private final static int CHOOSE_CITY = 3;
    /**
     * Request code of the edit screen; onActivityResult matches on this value.
     */
    private final static int UPDATE_NEW_SELLER = 4;

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case DEAL_STAFFER_DETAIL:
                // Overwrites the Cookie entry in VolleyDataUtils' static header map with the
                // stored session id; the auction type request sets it again.
                VolleyDataUtils.mHeaders.put("Cookie",
                        "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // Record id comes from the "basecarId" intent extra; getStringExtra yields null
                // when the extra is absent.
                params.addParam("id", getIntent().getStringExtra("basecarId"));
                break;
            case GET_AUCTION_SOURCE_TYPE:
                VolleyDataUtils.mHeaders.put("Cookie",
                        "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // String concatenation turns the int managerId into the parameter;
                // appDealStafferInfo is already set because this request is only started after a
                // successful detail response.
                params.addParam("id", appDealStafferInfo.getManagerId() + "");
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String jsonString) {
        // Logs the raw response before any parsing.
        LogUtil.d(TAG, jsonString);
        switch (api) {
            case DEAL_STAFFER_DETAIL:
                final BuyerDetailsResult buyerDetailsResult = fromJson(jsonString, BuyerDetailsResult.class);
                // A login-required result is checked before success; it opens LoginActivity
                // without finishing this screen.
                if (buyerDetailsResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (buyerDetailsResult.isSuccess()) {

                    appDealStafferInfo = buyerDetailsResult.getBuyerDetailsApiData().getAppDealStafferInfo();

                    // The second request is started before the views are filled, and mApi is
                    // switched first so initParams builds its parameters.
                    mApi = Api.GET_AUCTION_SOURCE_TYPE;
                    loadData(mApi, true);
                    auctionSourceType = appDealStafferInfo.getAuctionSourceType();

                    seller_name_text.setText(appDealStafferInfo.getGongsiquanchen());//公司全称
                    seller_content_name_edit.setText(appDealStafferInfo.getGongsilianxiren());//联系人姓名
                    seller_phone_edit.setText(appDealStafferInfo.getLianxirendianhua());//手机号码
                    seller_phone_edit.setText(appDealStafferInfo.getLianxirendianhua());//手机号码
                    seller_car_from_develop_text.setText(appDealStafferInfo.getAccountuser());//来源开发
                    seller_car_city_text.setText(appDealStafferInfo.getSuozaichengshi());//所属城市
                    seller_car_source_text.setText(appDealStafferInfo.getSource());//车源类型
                    seller_auction_area_text.setText(appDealStafferInfo.getAuctionSourceStr());//拍卖区域

                    String level = appDealStafferInfo.getLevel();
                    buyer_details_level_text.setText(level);//级别
                    // Appending "" turns the numeric price bounds into text.
                    buyer_start_price_edit.setText(appDealStafferInfo.getPricemin() + "");//金额区间
                    buyer_end_price_edit.setText(appDealStafferInfo.getPricemax() + "");//金额区间

                    create_new_buyer_market_text.setText(CommonUtils.showText(appDealStafferInfo.getMarket()));//市场
                    create_new_buyer_id_text.setText(CommonUtils.showText(appDealStafferInfo.getShenfenzheng()));//身份证号码
                    seller_car_type1_birthday_text.setText(CommonUtils.showText(appDealStafferInfo.getBirthday()));//生日
                    seller_car_type1_we_chat_text.setText(CommonUtils.showText(appDealStafferInfo.getWechat()));//微信

                    // Only the first business card image is shown; an empty array falls back to
                    // the placeholder, and the same placeholder is given to the loader options.
                    if (appDealStafferInfo.getBusinesscardlist().length > 0) {
                        ImageLoader.getInstance().displayImage(appDealStafferInfo.getBusinesscardlist()[0], buyer_business_card, CommonUtils.optionsUpLoadPic(R.mipmap.no_business_card_box));// 名片
                    } else {
                        buyer_business_card.setImageResource(R.mipmap.no_business_card_box);
                    }

                    // Status 1 shows "normal", -1 "account not opened", -2 "disabled for
                    // violations" and -3 "account withdrawn"; any other value goes through
                    // showText with an empty string.
                    if (appDealStafferInfo.getStatus() == 1) {
                        new_buyer_auction_status_text.setText("正常");
                    } else if (appDealStafferInfo.getStatus() == -1) {
                        new_buyer_auction_status_text.setText("未开户");
                    } else if (appDealStafferInfo.getStatus() == -2) {
                        new_buyer_auction_status_text.setText("违规禁用");
                    } else if (appDealStafferInfo.getStatus() == -3) {
                        new_buyer_auction_status_text.setText("退户");
                    } else {
                        new_buyer_auction_status_text.setText(CommonUtils.showText(""));
                    }

                    new_buyer_last_follow_time_text.setText(CommonUtils.showText(appDealStafferInfo.getFollowuptime()));//最后回访
                    // DateUtils.changeDate rewrites the create date from "yyyy-MM-dd HH:mm:ss.S"
                    // into "yyyy/MM/dd HH:mm".
                    new_buyer_create_time_text.setText(DateUtils.changeDate(appDealStafferInfo.getCreatedate(), "yyyy-MM-dd HH:mm:ss.S", "yyyy/MM/dd HH:mm"));//创建时间
                    new_buyer_update_time_text.setText(CommonUtils.showText(appDealStafferInfo.getUpdatetime()));//更新时间
                    // The next follow-up date uses the same input pattern but keeps only
                    // "yyyy/MM/dd", dropping the time.
                    new_buyer_follow_overdue_date_text.setText(DateUtils.changeDate(appDealStafferInfo.getNextfollowtime(), "yyyy-MM-dd HH:mm:ss.S", "yyyy/MM/dd"));//下次跟进时间
                    new_buyer_follow_overdue_times_text.setText(CommonUtils.showText(appDealStafferInfo.getOverdueDay()));//跟进超期天数
                    new_buyer_last_join_text.setText(CommonUtils.showText(appDealStafferInfo.getLastAuctionDate()));// 最后参拍时间
                    new_buyer_last_deal_text.setText(CommonUtils.showText(appDealStafferInfo.getLastSuccessAuctionDate()));// 最后拍成时间
                    // The count is concatenated into a string before showText, so a zero count
                    // appears as "0".
                    new_buyer_deal_num_text.setText(CommonUtils.showText(appDealStafferInfo.getLastSuccessNumber() + ""));// 成交数量

                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
            case GET_AUCTION_SOURCE_TYPE:
                // This local variable shadows the field of the same name, so the stored codes are
                // read through this.auctionSourceType below.
                AuctionType auctionSourceType = fromJson(jsonString, AuctionType.class);
                // Error code "10002" sends the user to login, "0" means success, and any other
                // code shows a system error toast.
                if (auctionSourceType.getErrorcode().equals("10002")) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (auctionSourceType.getErrorcode().equals("0")) {
                    String auction = "";
                    // Worked example: stored codes "2,5" with a list mapping 2 to A, 5 to B and 7
                    // to C builds "A,B,". Output follows the stored order, an unmatched code adds
                    // nothing, and a repeated code adds its name twice.
                    if (!CommonUtils.isEmpty(this.auctionSourceType)) {
                        String[] sourceTypeSplit = this.auctionSourceType.split(",");
                        for (String s : sourceTypeSplit) {
                            List<AuctionType.ApiDataBean.AuctionSourceTypeBean> auctionSourceTypeList = auctionSourceType.getApiData().getAuctionSourceType();
                            for (AuctionType.ApiDataBean.AuctionSourceTypeBean auctionSourceTypeBean : auctionSourceTypeList) {
                                if (auctionSourceTypeBean.getSourcetype().equals(s)) {
                                    auction += auctionSourceTypeBean.getSourcetypename() + ",";
                                }
                            }
                        }
                    }
                    // Strips the trailing comma; when nothing matched, the text view keeps
                    // whatever it already shows.
                    if (!auction.isEmpty())
                        seller_auction_type_text.setText(auction.substring(0, auction.length() - 1));//拍卖专场
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled: code 4 (edit) closes this screen and code 0
        // (follow-up history) reloads it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPDATE_NEW_SELLER:
                    finishActivityForResult();
                    break;
                case 0:
                    // mApi is reset because the earlier chain left it at GET_AUCTION_SOURCE_TYPE;
                    // the reload runs both requests again.
                    mApi = Api.DEAL_STAFFER_DETAIL;
                    loadData(mApi, true);
                    break;

            }
        }

        // Calls super after local handling so TakePhotoActivity still receives every result,
        // including ones this switch ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
