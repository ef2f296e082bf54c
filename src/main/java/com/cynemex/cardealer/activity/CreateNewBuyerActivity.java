/*
 * Runs the form that creates a new buyer record or edits an existing one, with edit mode chosen
 * whenever the launching intent's flags equal 4. In edit mode the fields are prefilled from a
 * serialized AppDealStafferInfo extra. In create mode a fresh UUID is used and defaults come from
 * stored preferences. Each server call sets the shared mApi field before calling loadData;
 * initParams switches on that field to build the request, and disposeResult switches on the
 * returned api to handle the reply. Picker screens report back through onActivityResult into the
 * text views and id fields. A business-card photo from the camera, the album or the cropper ends
 * up in uCropPicPath, is uploaded to Qiniu after a token request, and its URL is sent with the
 * save.
 */
package com.cynemex.cardealer.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.kevin.crop.UCrop;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.activity.ucrop.CropActivity;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.activity.TakePhotoActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.baseCode.util.TackPhotoHelper;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AppDealStafferInfo;
import com.cynemex.cardealer.result.AuctionType;
import com.cynemex.cardealer.result.ManagerResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.ResultUpLoadPic;
import com.cynemex.cardealer.result.TokenResult;
import com.cynemex.cardealer.util.Base64Bitmap;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.DateUtils;
import com.cynemex.cardealer.util.IdentityCard;
import com.cynemex.cardealer.view.DecimalTextWatcher;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.view.SharePopWindow;
import com.cynemex.cardealer.ycwcardealer.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Album picks arrive through the TakePhotoActivity take callbacks overridden below. Every
 * clickable view in the form, the title bar and the level rows registers this activity as its
 * listener, so all clicks route through the one onClick switch.
 */
public class CreateNewBuyerActivity extends TakePhotoActivity {
    private static final String TAG = "CreateNewBuyerActivity";
    /**
     * Request codes passed to switchActivityForResult and matched again in onActivityResult. The
     * other pickers use the literal codes 27 and 30, and the camera flow uses 10.
     */
    private static final int CHOOSE_CITY = 3; // 城市
    private static final int UPDATE_NEW_SELLER = 4; // 修改买家资料
    private static final int CHOOSE_DEVELOP = 5; // 选择开发
    private EditText seller_content_name_edit,// 联系人
            seller_phone_edit, // 手机号
            buyer_start_price_edit, // 开始价格
            buyer_end_price_edit,//结束价格
            create_new_buyer_market_text,// 所属市场
            create_new_buyer_id_text;// 身份证
    private TextView seller_name_text, // 公司名称
    seller_car_from_develop_text, // 开发渠道
    seller_car_city_text, // 城市
    seller_auction_site_text,// 参拍地区
    seller_car_type1_birthday_text, // 生日
    seller_auction_type_text,//参拍类型
    seller_car_type1_we_chat_text,
    seller_auction_follow_overdue_date_text,// 下次跟进日期
    seller_car_source_text;// 归属站点
    private ImageView buyer_level1_img,
            buyer_level2_img,
            buyer_level3_img,
            buyer_level4_img,
            buyer_level5_img;
    /**
     * Holds "A", "B", "C", "D" or "无效", or empty when nothing is chosen. An empty value blocks
     * submission.
     */
    private String mBuyerLevel = "";
    private ImageView buyer_business_card;// 编辑买家信息   名片
    private SharePopWindow sharePopWindow;
    private Api mApi;
    /**
     * Local path of the image waiting for upload. It is written by the crop listener, by the album
     * path in showImg and by the compression callback, and upLoadPic reads it once the token
     * arrives.
     */
    private String uCropPicPath = "";
    /**
     * Public URL of the uploaded business card, or empty. It is sent as the businesscard parameter
     * on save and reset clears it.
     */
    private String mImageUrl = "";
    /**
     * Record id sent with a save. It also forms part of the Qiniu object key, so uploads for one
     * record share a folder.
     */
    private String mUUid = "";
    /**
     * Kept as a String even though the create-mode default comes from an int preference. The
     * develop-channel picker replaces it with the chosen groupId.
     */
    private String mManagerId = "";
    /**
     * Only the city picker sets this, so an edit that does not re-pick the city sends an empty
     * province.
     */
    private String mProvince = "";
    private String sourceId = "";
    private String source = "";
    /**
     * Built by setCompressImage at the end of init. compressImage depends on it existing before
     * any camera result comes back.
     */
    private Compressor compressedImage;
    /**
     * Id of the chosen auction area. It is kept apart from the displayed area text, and submission
     * checks both.
     */
    private String auctionSourceId = "";
    /**
     * Comma-separated list of auction type codes, for example "1,3". The area picker receives it,
     * and GET_AUCTION_SOURCE_TYPE results are mapped against it.
     */
    private String auctionSourceType = "";
    @Override
    @SuppressLint("WrongConstant")
    protected void init() {
        BaseApplication.addActivity(this);
        seller_content_name_edit = (EditText) findViewById(R.id.seller_content_name_edit);// 联系人
        seller_phone_edit = (EditText) findViewById(R.id.seller_phone_edit); // 手机号
        findViewById(R.id.create_new_seller_reset_text).setOnClickListener(this);
        findViewById(R.id.create_new_seller_complete_text).setOnClickListener(this);
        seller_name_text = (TextView) findViewById(R.id.seller_name_text);
        // Company name takes initial focus. Edit mode makes it unfocusable again further down so
        // it cannot be changed.
        seller_name_text.setFocusable(true);
        seller_name_text.setFocusableInTouchMode(true);
        seller_name_text.requestFocus();
        seller_car_from_develop_text = (TextView) findViewById(R.id.seller_car_from_develop_text);
        seller_car_from_develop_text.setOnClickListener(this);
        seller_car_city_text = (TextView) findViewById(R.id.seller_car_city_text);
        seller_car_city_text.setOnClickListener(this);
        seller_car_source_text = (TextView) findViewById(R.id.seller_car_source_text);
        seller_car_source_text.setOnClickListener(this);
        seller_auction_type_text = (TextView) findViewById(R.id.seller_auction_type_text);
        seller_auction_type_text.setOnClickListener(this);
        seller_auction_site_text = (TextView) findViewById(R.id.seller_auction_site_text);
        seller_auction_site_text.setOnClickListener(this);
        seller_auction_follow_overdue_date_text = (TextView) findViewById(R.id.seller_auction_follow_overdue_date_text);
        //买家等级选择相关--------------------
        findViewById(R.id.buyer_level1_layout).setOnClickListener(this);
        findViewById(R.id.buyer_level2_layout).setOnClickListener(this);
        findViewById(R.id.buyer_level3_layout).setOnClickListener(this);
        findViewById(R.id.buyer_level4_layout).setOnClickListener(this);
        findViewById(R.id.buyer_level5_layout).setOnClickListener(this);
        buyer_level1_img = (ImageView) findViewById(R.id.buyer_level1_img);
        buyer_level2_img = (ImageView) findViewById(R.id.buyer_level2_img);
        buyer_level3_img = (ImageView) findViewById(R.id.buyer_level3_img);
        buyer_level4_img = (ImageView) findViewById(R.id.buyer_level4_img);
        buyer_level5_img = (ImageView) findViewById(R.id.buyer_level5_img);
        buyer_start_price_edit = (EditText) findViewById(R.id.buyer_start_price_edit);
        buyer_end_price_edit = (EditText) findViewById(R.id.buyer_end_price_edit);
        create_new_buyer_market_text = (EditText) findViewById(R.id.create_new_buyer_market_text);
        create_new_buyer_id_text = (EditText) findViewById(R.id.create_new_buyer_id_text);
        seller_car_type1_birthday_text = (TextView) findViewById(R.id.seller_car_type1_birthday_text);
        seller_car_type1_birthday_text.setOnClickListener(this);
        seller_car_type1_we_chat_text = (TextView) findViewById(R.id.seller_car_type1_we_chat_text);
        buyer_business_card = (ImageView) findViewById(R.id.buyer_business_card);
        buyer_business_card.setOnClickListener(this);
        // Both price fields get their own DecimalTextWatcher(2, 2). Their text is later parsed
        // with Double.parseDouble during submit validation.
        buyer_start_price_edit.addTextChangedListener(new DecimalTextWatcher(2, 2));
        buyer_end_price_edit.addTextChangedListener(new DecimalTextWatcher(2, 2));
        // Registers the crop listener up front. Without it, handleCropResult finds no listener and
        // shows the cannot-crop toast instead of uploading.
        uCropPic();
        // Generated for a new record. The edit branch below overwrites it with the existing
        // record's id.
        mUUid = CommonUtils.getUUID();
        // Leaving the phone field starts a server-side duplicate check. A reply with errorcode
        // 40007 puts focus back on this field.
        seller_phone_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The edit variant also sends the record id read from the intent extra, not
                    // just the phone number.
                    if (getIntent().getFlags() == 4) {
                        mApi = Api.CHECK_PHONE_ONLY1;
                        loadData(mApi, false);
                    } else {
                        mApi = Api.CHECK_PHONE_ONLY;
                        loadData(mApi, false);
                    }
                }
            }
        });
        // The extra is cast and used without a null check, so any caller passing flag 4 must
        // supply "SiteShopInfo".
        if (getIntent().getFlags() == 4) { // 编辑买家信息
            AppDealStafferInfo appDealStafferInfo = (AppDealStafferInfo) getIntent().getSerializableExtra("SiteShopInfo");
            mUUid = appDealStafferInfo.getId();
            mManagerId = appDealStafferInfo.getManagerId() + "";
            seller_name_text.setText(appDealStafferInfo.getGongsiquanchen()); //公司名称
            // Locks the company name in edit mode by undoing the focusability granted a few lines
            // above.
            seller_name_text.setFocusable(false);
            seller_name_text.setFocusableInTouchMode(false);
            // setOnClickListener makes a view clickable, so these setClickable(false) calls must
            // come after the listeners registered above. Done the other way round, the two pickers
            // would stay open in edit mode.
            seller_car_from_develop_text.setClickable(false);
            seller_car_source_text.setClickable(false);
            seller_content_name_edit.setText(appDealStafferInfo.getGongsilianxiren());// 联系人
            seller_phone_edit.setText(appDealStafferInfo.getLianxirendianhua());// 手机号
            seller_car_from_develop_text.setText(appDealStafferInfo.getAccountuser());// 开发渠道
            seller_car_city_text.setText(appDealStafferInfo.getSuozaichengshi()); // 城市
            seller_car_source_text.setText(appDealStafferInfo.getSource());// 归属站点
            auctionSourceId = appDealStafferInfo.getAuctionSource();
            seller_auction_site_text.setText(appDealStafferInfo.getAuctionSourceStr());// 参拍地区
            // When the stored area reads "不限", the area row stops responding to taps while the
            // type row stays usable.
            if (seller_auction_site_text.getText().toString().equals("不限")) {
                seller_auction_site_text.setClickable(false);
                seller_auction_type_text.setClickable(true);
            } else {
                seller_auction_site_text.setClickable(true);
                seller_auction_type_text.setClickable(true);
            }
            // Fetches the type catalogue so disposeResult can turn the stored type codes into
            // display names.
            mApi = Api.GET_AUCTION_SOURCE_TYPE;
            loadData(mApi, true);
            auctionSourceType = appDealStafferInfo.getAuctionSourceType();
            //--------------------------选择等级
            mBuyerLevel = appDealStafferInfo.getLevel(); //买家等级选择
            // Marks the stored level's circle. A level outside these five leaves every circle
            // unmarked, but mBuyerLevel keeps the value and is still submitted.
            switch (mBuyerLevel) {
                case "A":
                    buyer_level1_img.setImageResource(R.mipmap.right_select_circle);
                    break;
                case "B":
                    buyer_level2_img.setImageResource(R.mipmap.right_select_circle);
                    break;
                case "C":
                    buyer_level3_img.setImageResource(R.mipmap.right_select_circle);
                    break;
                case "D":
                    buyer_level4_img.setImageResource(R.mipmap.right_select_circle);
                    break;
                case "无效":
                    buyer_level5_img.setImageResource(R.mipmap.right_select_circle);
                    break;
                default:
                    break;
            }
            //-------------------------------
            buyer_start_price_edit.setText(appDealStafferInfo.getPricemin() + "");
            buyer_end_price_edit.setText(appDealStafferInfo.getPricemax() + "");
            create_new_buyer_market_text.setText(appDealStafferInfo.getMarket());
            create_new_buyer_id_text.setText(appDealStafferInfo.getShenfenzheng());// 身份证号码
            seller_car_type1_birthday_text.setText(appDealStafferInfo.getBirthday());// 生日
            seller_car_type1_we_chat_text.setText(appDealStafferInfo.getWechat());// 微信
            // Only the first business card in the list is shown and kept. With none, a placeholder
            // image is shown and mImageUrl stays empty.
            if (appDealStafferInfo.getBusinesscardlist().length > 0) { // 照片
                mImageUrl = appDealStafferInfo.getBusinesscardlist()[0];
                ImageLoader.getInstance().displayImage(mImageUrl, buyer_business_card, CommonUtils.optionsList());
            } else {
                buyer_business_card.setImageResource(R.mipmap.no_business_card_box);
            }
            seller_auction_follow_overdue_date_text.setText(
                    appDealStafferInfo.getNextfollowtime());// 下次跟进时间
        } else {
            // Create mode proposes a follow-up date from DateUtils.nextDay(date, 7), formatted as
            // yyyy/MM/dd.
            Date date = new Date();
            seller_auction_follow_overdue_date_text.setText(DateUtils.date2String(DateUtils.nextDay(date, 7), "yyyy/MM/dd"));
            // With no stored manager id this becomes "0". That passes the later empty check, and
            // initParams sends it as "".
            mManagerId = PreferencesUtils.getInt("per_manager_id", 0) + "";
            seller_car_from_develop_text.setText(PreferencesUtils.getString("pre_login_accountuser", ""));
            seller_car_source_text.setText(PreferencesUtils.getString("per_sourcearea", ""));
        }
        // Runs last in both modes. Photos only start from clicks after init, so the compressor is
        // ready in time.
        setCompressImage();
    }
    @Override
    @SuppressLint("WrongConstant")
    protected void initTitle() {
        // The back arrow goes through onClick to the discard-confirmation dialog instead of
        // closing the screen directly.
        ImageView backIv = (ImageView) findViewById(R.id.title_back);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        TextView titleTv = (TextView) findViewById(R.id.title_text);
        // The title follows the same flag-4 test that init uses to choose edit mode.
        if (getIntent().getFlags() == 4) {
            titleTv.setText("修改买家信息");
        } else {
            titleTv.setText("新建买家信息");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_new_buyer;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back://返回
                // Back asks before discarding. The hardware back key goes through the same dialog
                // via onBackPressed.
                showGiveUpDialog();
                break;
            case R.id.buyer_business_card: // 买家名片
                sharePop();
                break;
            // Each level row first clears all five circles and then marks its own, so exactly one
            // circle shows as selected afterwards.
            case R.id.buyer_level1_layout: // A
                mBuyerLevel = "";
                buyer_level1_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level2_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level3_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level4_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level5_img.setImageResource(R.mipmap.no_select_circle);
                mBuyerLevel = "A";
                buyer_level1_img.setImageResource(R.mipmap.right_select_circle);
                break;
            case R.id.buyer_level2_layout: // B
                mBuyerLevel = "";
                buyer_level1_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level2_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level3_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level4_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level5_img.setImageResource(R.mipmap.no_select_circle);
                mBuyerLevel = "B";
                buyer_level2_img.setImageResource(R.mipmap.right_select_circle);
                break;
            case R.id.buyer_level3_layout: // C
                mBuyerLevel = "";
                buyer_level1_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level2_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level3_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level4_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level5_img.setImageResource(R.mipmap.no_select_circle);
                mBuyerLevel = "C";
                buyer_level3_img.setImageResource(R.mipmap.right_select_circle);
                break;
            case R.id.buyer_level4_layout: // D
                mBuyerLevel = "";
                buyer_level1_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level2_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level3_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level4_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level5_img.setImageResource(R.mipmap.no_select_circle);
                mBuyerLevel = "D";
                buyer_level4_img.setImageResource(R.mipmap.right_select_circle);
                break;
            case R.id.buyer_level5_layout: // 无效
                mBuyerLevel = "";
                buyer_level1_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level2_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level3_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level4_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level5_img.setImageResource(R.mipmap.no_select_circle);
                mBuyerLevel = "无效";
                buyer_level5_img.setImageResource(R.mipmap.right_select_circle);
                break;
            case R.id.seller_car_city_text: // 城市
                // The picker returns "province" and "city" extras under CHOOSE_CITY.
                switchActivityForResult(ChooseCityActivity.class, CHOOSE_CITY, null, CHOOSE_CITY);
                break;
            case R.id.seller_car_from_develop_text: // 开发渠道
                // The picker returns groupName, groupId, source and sourceId. That choice replaces
                // mManagerId and the displayed source.
                switchActivityForResult(TheGroupActivity.class, CHOOSE_DEVELOP, null, CHOOSE_DEVELOP);
                break;
            case R.id.seller_auction_site_text: // 参拍地区
                // Area choices depend on the chosen type, because auctionSourceType is passed to
                // the list screen, so a type must be picked first.
                if (CommonUtils.isEmpty(auctionSourceType)) {
                    showNewToast("请先选择参拍类型~");
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("managerId", mManagerId);
                bundle2.putString("auctionSourceType", auctionSourceType);
                // 27 is both the request code passed along and the code matched in
                // onActivityResult.
                switchActivityForResult(SimplyListActivity.class, 27, bundle2, 27);
                break;
            case R.id.seller_auction_type_text: // 参拍类型
                Bundle bundle3 = new Bundle();
                bundle3.putString("managerId", mManagerId);
                bundle3.putString("auctionSourceType", auctionSourceType);
                // The current type codes go to the chooser so it can start from the existing
                // selection. The result comes back under code 30.
                switchActivityForResult(CommonChooseActivity.class, 30, bundle3, 30);
                break;
            case R.id.create_new_seller_complete_text: //  完成
                // Validation stops at the first failed check, so the user sees one message at a
                // time in this order.
                if (TextUtils.isEmpty(seller_name_text.getText().toString())) {
                    showNewToast("请填写公司名称");
                    return;
                }
                if (seller_content_name_edit.getText().toString().isEmpty()) {
                    showNewToast("请填写联系人");
                    return;
                }
                if (seller_phone_edit.getText().toString().isEmpty()) {
                    showNewToast("请输入手机号");
                    seller_phone_edit.setFocusable(true); //设置输入框可聚集
                    seller_phone_edit.setFocusableInTouchMode(true);//设置触摸聚焦
                    seller_phone_edit.requestFocus();//请求焦点
                    return;
                }
                // Only the length is checked here: the phone must be exactly 11 characters.
                if (seller_phone_edit.getText().toString().length() != 11) {
                    showNewToast("请输入正确手机号");
                    seller_phone_edit.setFocusable(true); //设置输入框可聚集
                    seller_phone_edit.setFocusableInTouchMode(true);//设置触摸聚焦
                    seller_phone_edit.requestFocus();//请求焦点
                    return;
                }
                if (TextUtils.isEmpty(seller_car_city_text.getText().toString())) {
                    showNewToast("请选择城市");
                    return;
                }
                if (TextUtils.isEmpty(seller_car_source_text.getText().toString())) {
                    showNewToast("请选择归属站点");
                    return;
                }
                if (TextUtils.isEmpty(seller_auction_type_text.getText().toString())) {
                    showNewToast("请选择参拍类型");
                    return;
                }
                if (TextUtils.isEmpty(seller_auction_site_text.getText().toString())) {
                    showNewToast("请选择参拍地区");
                    return;
                }
                // In create mode this is at least "0" from the preference default, so the check
                // only fails for an empty value set elsewhere.
                if (TextUtils.isEmpty(mManagerId)) {
                    showNewToast("请选择车商开发");
                    return;
                }
                // Choosing a new type clears both the area text and this id, so both checks catch
                // a stale area.
                if (CommonUtils.isEmpty(auctionSourceId)) {
                    showNewToast("请选择参拍地区");
                    return;
                }
                if (TextUtils.isEmpty(mBuyerLevel)) {
                    showNewToast("请选择商户等级");
                    return;
                }
                if (TextUtils.isEmpty(buyer_start_price_edit.getText().toString()) ||
                        TextUtils.isEmpty(buyer_end_price_edit.getText().toString())) {
                    showNewToast("请输入常态拿车价格区间");
                    return;
                }
                // Equal bounds pass and only a reversed range fails. For example, a start of 8.5
                // against an end of 6 shows the range error, while 6 and 6 is accepted.
                if (Double.parseDouble(buyer_start_price_edit.getText().toString()) >
                        Double.parseDouble(buyer_end_price_edit.getText().toString())) {
                    showNewToast("请输入正确常态拿车价格区间");
                    return;
                }
                // The ID number is optional, and IdentityCard.checkIDCard validates it only when
                // something was typed.
                if (!TextUtils.isEmpty(create_new_buyer_id_text.getText().toString()) &&
                        !IdentityCard.checkIDCard(create_new_buyer_id_text.getText().toString())) {
                    showNewToast("请输入正确身份号");
                    return;
                }
                // Edit mode sends an update and create mode a save. Both share the same parameter
                // list in initParams.
                if (getIntent().getFlags() == 4) {
                    mApi = Api.UPDATE_DEAL_STAFFER;
                } else {
                    mApi = Api.SAVE_DEAL_STAFFER;
                }
                // Nothing is posted when any check above fails, because each failed check returns
                // first.
                loadData(mApi, true);
                break;
            case R.id.create_new_seller_reset_text: //  重置
                // Clears only the optional and level fields. Company, contact, phone, develop
                // channel, source, auction type, auction area and follow-up date keep their
                // values.
                seller_car_city_text.setText("");
                mBuyerLevel = "";
                buyer_level1_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level2_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level3_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level4_img.setImageResource(R.mipmap.no_select_circle);
                buyer_level5_img.setImageResource(R.mipmap.no_select_circle);
                buyer_start_price_edit.setText("");
                buyer_end_price_edit.setText("");
                create_new_buyer_market_text.setText("");
                create_new_buyer_id_text.setText("");
                seller_car_type1_birthday_text.setText("");
                seller_car_type1_we_chat_text.setText("");
                mImageUrl = "";
                buyer_business_card.setImageResource(R.mipmap.sellers_dev_photo_box);
                break;
            case R.id.seller_car_type1_birthday_text: // 选择生日
                initCustomTimePicker();
                break;
            default:
                break;
        }
    }
    /**
     * Reads the mApi field rather than a parameter, so mApi must already name the request being
     * built when this runs.
     */
    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case GET_QINIU_TOKEN:
                params.addParam("type", "images");
                break;
            case SAVE_DEAL_STAFFER: // 保存买家信息
            case UPDATE_DEAL_STAFFER: // 修改买家信息
                // The session cookie is written into the header map held on the VolleyDataUtils
                // class, not into the request parameters.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("id", mUUid);
                params.addParam("gongsiquanchen", seller_name_text.getText().toString());
                params.addParam("gongsilianxiren", seller_content_name_edit.getText().toString());
                params.addParam("lianxirendianhua", seller_phone_edit.getText().toString());
                // 不能为0 没有也要传空
                params.addParam("managerId",mManagerId.equals("0")? "":mManagerId);
                params.addParam("suozaichengshi", seller_car_city_text.getText().toString());
                params.addParam("province", mProvince);
                params.addParam("level", mBuyerLevel);
                params.addParam("pricemin", buyer_start_price_edit.getText().toString());
                params.addParam("pricemax", buyer_end_price_edit.getText().toString());
                params.addParam("market", create_new_buyer_market_text.getText().toString());
                params.addParam("shenfenzheng", create_new_buyer_id_text.getText().toString());
                params.addParam("birthday", seller_car_type1_birthday_text.getText().toString());
                params.addParam("wechat", seller_car_type1_we_chat_text.getText().toString());
                // Empty when no card was uploaded or after a reset.
                params.addParam("businesscard", mImageUrl);
                params.addParam("auctionSource", auctionSourceId);
                params.addParam("auctionSourceType", auctionSourceType);
                break;
            case GET_AUCTION_SOURCE_TYPE:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("id", mManagerId);
                break;
            case CHECK_PHONE_ONLY:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("lianxirendianhua", seller_phone_edit.getText().toString());
                break;
            case CHECK_PHONE_ONLY1:
                // Re-reads the intent extra for the record id. This case is only chosen in edit
                // mode, where init already required that extra.
                AppDealStafferInfo info = (AppDealStafferInfo) getIntent().getSerializableExtra("SiteShopInfo");
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("id", info.getId());
                params.addParam("lianxirendianhua", seller_phone_edit.getText().toString());
                break;
            default:
                break;
        }
    }
    @Override
    @SuppressLint("WrongConstant")
    protected void disposeResult(Api api, String json) {
        LogUtil.d(TAG, json);
        switch (api) {
            case SAVE_DEAL_STAFFER:
            case UPDATE_DEAL_STAFFER:
                Result result = fromJson(json, Result.class);
                // A reply asking for login sends the user to LoginActivity and skips every later
                // check.
                if (result.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // Error codes are tested before isSuccess. That way -1 gives a mode-specific
                // failure message and 40007 gives the duplicate-phone message instead of the
                // generic anomaly text.
                if (result.getErrorcode().equals("-1")) {
                    if (getIntent().getFlags() == 4) {
                        showNewToast("买家信息修改失败\n请稍后再试");
                    } else {
                        showNewToast("买家信息保存失败\n请稍后再试");
                    }
                    return;
                }
                if (result.getErrorcode().equals("40007")) {
                    showNewToast("手机号已存在");
                    return;
                }
                if (!result.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                if (getIntent().getFlags() == 4) {
                    showNewToast("您的买家信息\n已修改成功！");
                } else {
                    showNewToast("您的买家信息\n已保存成功！");
                }
                // Only a successful save or update closes the screen with a result. Every failure
                // branch leaves the form open for another try.
                finishActivityForResult();
                break;
            case CHECK_PHONE_ONLY:
            case CHECK_PHONE_ONLY1:
                ManagerResult managerResult = fromJson(json, ManagerResult.class);
                if (managerResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // A duplicate found on focus loss returns focus to the phone field. Other
                // successful replies do nothing.
                if (managerResult.getErrorcode().equals("40007")) {
                    showNewToast("手机号已存在");
                    seller_phone_edit.setFocusable(true); //设置输入框可聚集
                    seller_phone_edit.setFocusableInTouchMode(true);//设置触摸聚焦
                    seller_phone_edit.requestFocus();//请求焦点
                    return;
                }
                if (!managerResult.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                break;
            case GET_QINIU_TOKEN:
                TokenResult tokenResult = fromJson(json, TokenResult.class);
                if (tokenResult.isToLogin()) {
                    showNewToast(getString(R.string.login_goto));
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!tokenResult.isSuccess()) {
                    showNewToast(getString(R.string.system_anomaly));
                    return;
                }
                // The token is used right away for the upload of whatever file uCropPicPath names
                // at that moment.
                upLoadPic(tokenResult.getTokenApiData().getToken());
                break;
            case GET_AUCTION_SOURCE_TYPE:  // 参拍类型获取
                AuctionType auctionType = fromJson(json, AuctionType.class);
                // This reply is judged by raw error codes instead of isToLogin or isSuccess: 10002
                // means log in again, and anything other than 0 is an error.
                if (auctionType.getErrorcode().equals("10002")) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!auctionType.getErrorcode().equals("0")) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                String auctionSourceTypeStr = "";
                // 编辑
                if (!CommonUtils.isEmpty(auctionSourceType)) {
                    String[] auctionSourceTypes = auctionSourceType.split(",");
                    for (String sourceType : auctionSourceTypes) {
                        for (AuctionType.ApiDataBean.AuctionSourceTypeBean bean : auctionType.getApiData().getAuctionSourceType()) {
                            if (bean.getSourcetype().equals(sourceType)) {
                                auctionSourceTypeStr += bean.getSourcetypename() + ",";
                            }
                        }
                    }
                }
                // Drops the trailing comma. With no match the type text keeps its old value.
                if (!auctionSourceTypeStr.isEmpty())
                    seller_auction_type_text.setText(auctionSourceTypeStr.substring(0, auctionSourceTypeStr.length() - 1));
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing here, but the result still goes to super below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_CITY:
                    // City and province arrive together. The province is stored only for the save
                    // request.
                    mProvince = data.getStringExtra("province");
                    seller_car_city_text.setText(data.getStringExtra("city"));
                    break;
                case CHOOSE_DEVELOP:
                    seller_car_from_develop_text.setText(data.getStringExtra("groupName"));
                    // The new manager id also changes what the type and area pickers receive,
                    // because both bundles carry mManagerId.
                    mManagerId = data.getStringExtra("groupId");
                    source = data.getStringExtra("source");
                    seller_car_source_text.setText(source);
                    sourceId = data.getStringExtra("sourceId");
                    break;
                case 96: // ucrop 裁剪图片错误回调
                    handleCropError(data);
                    break;
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case 10:// 拍照
                    // The camera screen returns a file name, which compressImage resolves inside
                    // the app's private files directory.
                    compressImage(data.getStringExtra("filename"));
                    break;
                // Codes 26 and 27 share one branch, and both store the area id separately from its
                // display name.
                case 26: // 经销商参拍地区
                case 27:
                    auctionSourceId = data.getStringExtra("sourceId");
                    seller_auction_site_text.setText(data.getStringExtra("sourceArea"));
                    break;
                case 30: // 经销商参拍类型
                    auctionSourceType = data.getStringExtra("auctionSourceType");
                    seller_auction_type_text.setText(data.getStringExtra("auctionSourceTypeStr"));
                    // A new type clears the area unless it reads "不限", because the old area was
                    // picked under the previous type.
                    if (!seller_auction_site_text.getText().toString().equals("不限")) {
                        auctionSourceId = "";
                        seller_auction_site_text.setText("");
                    }
                    break;
            }
        }
        // Called for every request code and result, so the base class also receives results
        // already handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Kept in a field so the custom layout's button listeners can reach the picker after build
     * returns.
     */
    private TimePickerView pvCustomTime;
    /**
     * 日期选择器
     */
    private void initCustomTimePicker() {
        // Example: if the current year is Y, the picker runs from January 1 of Y-100 to December
        // 31 of Y. Calendar months start at 0, so 0 is January and 11 is December.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR) - 100, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), 11, 31);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted by CommonUtils.getTime before it is shown.
                seller_car_type1_birthday_text.setText(CommonUtils.getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvNoData = (TextView) v.findViewById(R.id.no_data_text);
                        final TextView outsideData = (TextView) v.findViewById(R.id.out_data_text);
                        final TextView chooseData = (TextView) v.findViewById(R.id.sure_data_text);
                        tvNoData.setText(getString(R.string.cancel));
                        outsideData.setVisibility(View.GONE);
                        chooseData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm hands the wheel's date to onTimeSelect through
                                // returnData and then closes the picker. Cancel only closes it.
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
                        outsideData.setOnClickListener(new View.OnClickListener() {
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
    private void compressImage(String imagePath) {
        // getFileStreamPath maps the bare file name to the absolute path of a file in the app's
        // private files directory.
        String path = this.getFileStreamPath(imagePath).getAbsolutePath();
        if (!path.isEmpty()) {
            // Compression runs on the io scheduler, and the result is delivered on the main
            // thread, where loadData is then called.
            compressedImage.compressToFileAsObservable(new File(path))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            // The compressed copy, not the original photo, becomes the upload
                            // source.
                            uCropPicPath = file.getPath();
                            mApi = Api.GET_QINIU_TOKEN;
                            loadData(mApi, true);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed compression is logged and reported, and no upload starts.
                            LogUtil.e(TAG, throwable.getMessage());
                            showNewToast("图片压缩失败");
                        }
                    });
        }
    }
    private void setCompressImage() {
        // Scales images to at most 1000 px wide and keeps JPEG quality at 100. Output goes to the
        // public Pictures directory.
        compressedImage = new Compressor.Builder(this)
                .setMaxWidth(1000)
                .setQuality(100)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build();
    }
    /**
     * 拍照 或者相册
     */
    private void sharePop() {
        sharePopWindow = new SharePopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before either choice starts another screen.
                sharePopWindow.dismiss();
                switch (v.getId()) {
                    case R.id.share_pop_camera: //拍照
                        // Code 10 is the request code that onActivityResult later matches to read
                        // the "filename" extra.
                        switchActivityForResult(PermissionActivity.class, 10, null, 0);
                        break;
                    case R.id.share_pop_local:  //相册获取
                        // The album result comes back through takeSuccess and then showImg.
                        TackPhotoHelper.tackPhoto(getTakePhoto(), 1);
                        break;
                    default:
                        break;
                }
            }
        });
        // Anchored at the bottom centre of the root form layout.
        sharePopWindow.showAtLocation((View) findViewById(R.id.create_new_buyer_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Set once, by uCropPic during init. handleCropResult only forwards a crop when this is
     * non-null.
     */
    private OnPictureSelectedListener mOnPictureSelectedListener;
    public void setOnPictureSelectedListener(OnPictureSelectedListener onPictureSelectedListener) {
        mOnPictureSelectedListener = onPictureSelectedListener;
    }
    /**
     * Callback receiving the cropped image's Uri and the bitmap decoded from it. The bitmap may be
     * null.
     */
    interface OnPictureSelectedListener {
        void onPictureSelected(Uri imageUri, Bitmap bitmapResult);
    }
    private void uCropPic() {
        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri imageUri, Bitmap bitmapResult) {
                // The Uri's encoded path is stored in uCropPicPath and is what upLoadPic opens.
                // The decoded form is only printed.
                uCropPicPath = imageUri.getEncodedPath();
                String filePath = Uri.decode(uCropPicPath);
                System.out.println("filePath==:" + uCropPicPath);
                System.out.println("imagePath==:" + filePath);
                mApi = Api.GET_QINIU_TOKEN;
                loadData(mApi, true);
            }
        });
    }
    /**
     * 检查是否横拍图片，是则获取七牛上传token
     *
     * @param list
     */
    private void showImg(ArrayList<TImage> list) {
        // An empty pick does nothing.
        if (list.isEmpty()) {
            return;
        }
        // 首先判断是否是横拍图片
        Bitmap originalBitmap = Base64Bitmap.readBitmap(list.get(0).getOriginalPath());
        // Portrait images are refused. Example: 800x600 is uploaded, 600x800 shows the toast, and
        // a square image passes.
        if (originalBitmap.getHeight() > originalBitmap.getWidth()) {
            showToast("请上传横拍图片");
        } else {
            // Album images are uploaded from their original path, with no crop and no compression
            // step.
            uCropPicPath = list.get(0).getOriginalPath();
            mApi = Api.GET_QINIU_TOKEN;
            loadData(mApi, true);
        }
    }
    public void startCropActivity(Uri uri) {
        // Requests a 3:2 crop capped at 1024x1024, shown in CropActivity. The same Uri is both
        // source and destination.
        UCrop.of(uri, uri)
                .withAspectRatio(3, 2)
                .withMaxResultSize(1024, 1024)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }
    @Override
    public void takeCancel() {
        super.takeCancel();
    }
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }
    @Override
    public void takeSuccess(TResult result) {
        // The base class runs first, then the first picked image is checked and uploaded.
        super.takeSuccess(result);
        showImg(result.getImages());
    }
    private void handleCropResult(Intent result) {
        // A missing output Uri, or no registered listener, ends in the cannot-crop toast.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            try {
                // After an IOException the bitmap stays null, but the listener is still called
                // because it only uses the Uri.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            showNewToast("无法剪切选择图片");
        }
    }
    private void handleCropError(Intent result) {
        // Shows the crop error's own message when there is one, otherwise a generic cannot-crop
        // toast.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError);
            showNewToast(cropError.getMessage());
        } else {
            showNewToast("无法剪切选择图片");
        }
    }
    private void upLoadPic(String token) {
        // Example: record id abc uploaded at millisecond 1700 gives the key
        // "upload/dealstaffer/abc/1700.jpg". The timestamp keeps repeat uploads from reusing a
        // key.
        String key = "upload/dealstaffer/" + mUUid + "/" + System.currentTimeMillis() + ".jpg";
        UploadManager uploadManager = new UploadManager();
        // A new UploadManager is created for each upload, and the final null passes no extra
        // upload options.
        uploadManager.put(new File(uCropPicPath), key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject jsonObject) {
                if (info.isOK()) {
                    ResultUpLoadPic resultUpLoadPic = DataLoadActivity.fromJson(jsonObject.toString(), ResultUpLoadPic.class);
                    // The stored URL is the bucket domain plus the key echoed in the response. It
                    // is only sent to the server on the next save or update.
                    mImageUrl = Globals.imagesBucketDomain + resultUpLoadPic.getKey();
                    ImageLoader.getInstance().displayImage(mImageUrl, buyer_business_card,
                            CommonUtils.optionsList());
                } else {
                    // The failure toast shows the response body when there is one, otherwise the
                    // ResponseInfo error text.
                    showNewToast("图片上传失败" + (jsonObject != null ? jsonObject.toString() : info.error));
                }
            }
        }, null);
    }
    @Override
    public void onBackPressed() {
        showGiveUpDialog();
    }
    @SuppressLint("WrongConstant")
    private void showGiveUpDialog() {
        IosDialog.Builder builder = new IosDialog.Builder(CreateNewBuyerActivity.this);
        // The prompt's wording follows the same flag-4 edit test used across the screen.
        if (getIntent().getFlags() == 4) {
            builder.setMessage("是否放弃本次编辑？");
        } else {
            builder.setMessage("是否放弃本次新建？");
        }
        // Cancel has no listener, so it only dismisses the dialog and keeps the form.
        builder.setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming discards the form with plain finish, without the result that
                        // a successful save returns through finishActivityForResult.
                        finish();
                    }
                })
                .create().show();
    }
}
