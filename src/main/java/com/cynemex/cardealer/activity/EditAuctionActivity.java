/*
 * Collects an auction number and prices for a vehicle and sends them in one of four requests, with
 * the starting intent's flags acting as the mode. MODIFY_AUCTION reads an existing MainAuction and
 * prefills the form; ADD_CAR reads base car info plus an AuctionTime; AUCTION_TOGETHER hides the
 * auction number, commission and service fee rows; any other flag only reads the AuctionTime. On
 * save, onClick checks the fields the mode requires, stores the matching Api in mApi and calls
 * loadData. initParams builds parameters from mApi and the objects init read, and disposeResult
 * shows a mode-specific toast and finishes with a result on success. The same flags value is read
 * in init, initTitle, onClick and disposeResult, so all four agree on the mode.
 */
package com.cynemex.cardealer.activity;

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
import com.cynemex.cardealer.result.AuctionTime;
import com.cynemex.cardealer.result.MainAuction;
import com.cynemex.cardealer.result.MainAuctionBaseInfos;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.ycwcardealer.R;

/**
 * 填写拍卖信息页面
 */
public class EditAuctionActivity extends DataLoadActivity{
    /**
     * 打印EditAuctionActivity.java日志
     */
    private static final String TAG = "EditAuctionActivity";
    /**
     * These values are compared against getIntent().getFlags(); EDIT_AUCTION has no branch of its
     * own in init, so it falls into the else branch and also reads auction_time.
     */
    private static final int MODIFY_AUCTION = 1;
    private static final int ADD_CAR = 2;
    private static final int EDIT_AUCTION = 6;
    private static final int AUCTION_TOGETHER = 7;
    /**
     * Input fields; which of them must be filled depends on the mode checked in onClick.
     */
    private EditText mAuctionNumEdit;
    private EditText mAuctionStartPriceEdit;
    private EditText mAuctionSavePriceEdit;
    private EditText mAuctionCommissionEdit;
    private EditText mAuctionServicePriceEdit;
    private EditText mAuctionOrderNumEdit;
    /**
     * init sets these from intent extras according to the mode: mMainAuction for MODIFY_AUCTION,
     * mMainAuctionBaseInfos and mAuctionTime for ADD_CAR, and mAuctionTime alone for flags other
     * than those two and AUCTION_TOGETHER, which sets none of them.
     */
    private MainAuction mMainAuction;
    private MainAuctionBaseInfos mMainAuctionBaseInfos;
    private AuctionTime mAuctionTime;
    /**
     * 记录Api类型
     */
    private Api mApi;
    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        LinearLayout auctionNumLayout = (LinearLayout)findViewById(R.id.auction_num_layout);
        LinearLayout auctionCommissionLayout = (LinearLayout)findViewById(R.id.auction_commission_layout);
        LinearLayout auctionServicePriceLayout = (LinearLayout)findViewById(R.id.auction_service_price_layout);
        if (getIntent().getFlags() == MODIFY_AUCTION) {
            mMainAuction = (MainAuction) getIntent().getSerializableExtra("car_message");
        } else if (getIntent().getFlags() == ADD_CAR) {
            mMainAuctionBaseInfos = (MainAuctionBaseInfos) getIntent().getSerializableExtra("car_message");
            mAuctionTime = (AuctionTime) getIntent().getSerializableExtra("auction_time");
        } else if (getIntent().getFlags() == AUCTION_TOGETHER){
            // Merged-auction mode hides the number, commission and service fee rows, and onClick
            // skips checking those fields in that mode.
            auctionNumLayout.setVisibility(View.GONE);
            auctionCommissionLayout.setVisibility(View.GONE);
            auctionServicePriceLayout.setVisibility(View.GONE);
        } else {
            mAuctionTime = (AuctionTime) getIntent().getSerializableExtra("auction_time");
        }
        // The edit fields are looked up after the mode branch in every mode, because onClick and
        // initParams read them.
        mAuctionNumEdit = (EditText)findViewById(R.id.auction_num_edit);
        mAuctionStartPriceEdit = (EditText)findViewById(R.id.auction_start_price_edit);
        mAuctionSavePriceEdit = (EditText)findViewById(R.id.auction_save_price_edit);
        mAuctionCommissionEdit = (EditText)findViewById(R.id.auction_commission_edit);
        mAuctionServicePriceEdit = (EditText)findViewById(R.id.auction_service_price_edit);

        findViewById(R.id.edit_auction_save).setOnClickListener(this);

        LinearLayout auctionOrderNumLayout = (LinearLayout) findViewById(R.id.auction_order_num_layout);
        mAuctionOrderNumEdit = (EditText)findViewById(R.id.auction_order_num_edit);

        LinearLayout auctionDataLayout = (LinearLayout)findViewById(R.id.auction_data_layout);
        TextView auctionDataEdit = (TextView)findViewById(R.id.auction_data_edit);

        LinearLayout auctionBelongAreaLayout = (LinearLayout)findViewById(R.id.auction_belong_area_layout);
        TextView auctionBelongAreaEdit = (TextView) findViewById(R.id.auction_belong_area_edit);
        // Only modify mode reveals the order number, date and area rows and fills every field from
        // mMainAuction; the date shown here is sent back unchanged from mMainAuction in initParams
        // rather than read from the view.
        if (getIntent().getFlags() == MODIFY_AUCTION) {
            auctionOrderNumLayout.setVisibility(View.VISIBLE);
            auctionDataLayout.setVisibility(View.VISIBLE);
            auctionBelongAreaLayout.setVisibility(View.VISIBLE);
            auctionDataEdit.setText(mMainAuction.getAuctionDate());
            // Concatenating with "" yields a String, so setText receives text; an int passed on
            // its own would be read as a string resource id.
            mAuctionOrderNumEdit.setText(mMainAuction.getAuctionIndex() + "");
            auctionBelongAreaEdit.setText(mMainAuction.getMainAuctionSiteInfo().getSourceArea());
            mAuctionNumEdit.setText(mMainAuction.getAuctionNum());
            mAuctionStartPriceEdit.setText(mMainAuction.getStartPrice() + "");
            mAuctionSavePriceEdit.setText(mMainAuction.getReservePrice() + "");
            mAuctionCommissionEdit.setText(mMainAuction.getFeePrice() + "");
            mAuctionServicePriceEdit.setText(mMainAuction.getServicePrice() + "");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_auction;
    }

    @Override
    protected void initTitle() {
        ImageView backView = (ImageView)findViewById(R.id.title_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        TextView titleText = (TextView)findViewById(R.id.title_text);
        if (getIntent().getFlags() == MODIFY_AUCTION) {
            titleText.setText("修改拍卖信息");
        } else {
            titleText.setText("填写拍卖信息");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.edit_auction_save:
                // Validation stops at the first field that is empty after trimming and shows its
                // toast, and nothing is sent until every required field has text. Modify mode is
                // the only mode that also requires the order number.
                if (getIntent().getFlags() == MODIFY_AUCTION) {
                    if (mAuctionOrderNumEdit.getText().toString().trim().isEmpty()) {
                        showToast("请填写车辆顺序号");
                    } else if (mAuctionNumEdit.getText().toString().trim().isEmpty()) {
                        showToast("请填写拍卖编号");
                    } else if (mAuctionStartPriceEdit.getText().toString().trim().isEmpty()) {
                        showToast("请填写起拍价");
                    } else if (mAuctionSavePriceEdit.getText().toString().trim().isEmpty()) {
                        showToast("请填写保留价");
                    } else if (mAuctionCommissionEdit.getText().toString().trim().isEmpty()) {
                        showToast("请填写佣金");
                    } else if (mAuctionServicePriceEdit.getText().toString().trim().isEmpty()) {
                        showToast("请填写服务费");
                    } else {
                        mApi = Api.MODIFY_AUCTION_DATA;
                        loadData(mApi, true);
                    }
                } else if(getIntent().getFlags() == AUCTION_TOGETHER){
                    // Merged mode requires only the two prices, matching the rows left visible in
                    // init.
                    if (mAuctionStartPriceEdit.getText().toString().trim().isEmpty()) {
                        showToast("请填写起拍价");
                    } else if (mAuctionSavePriceEdit.getText().toString().trim().isEmpty()) {
                        showToast("请填写保留价");
                    } else{
                        mApi = Api.NEW_AUCTION_TOGETHER;
                        loadData(mApi,true);
                    }
                }else {
                    if (mAuctionNumEdit.getText().toString().trim().isEmpty()) {
                        showToast("请填写拍卖编号");
                    } else if (mAuctionStartPriceEdit.getText().toString().trim().isEmpty()) {
                        showToast("请填写起拍价");
                    } else if (mAuctionSavePriceEdit.getText().toString().trim().isEmpty()) {
                        showToast("请填写保留价");
                    } else if (mAuctionCommissionEdit.getText().toString().trim().isEmpty()) {
                        showToast("请填写佣金");
                    } else if (mAuctionServicePriceEdit.getText().toString().trim().isEmpty()) {
                        showToast("请填写服务费");
                    } else {
                        // Among the remaining flags, EDIT_AUCTION sends the AUCTION_TOGETHER
                        // request and every other flag sends ADD_CAR, whose parameters use the
                        // mMainAuctionBaseInfos that init reads for the ADD_CAR flag.
                        if (getIntent().getFlags() == EDIT_AUCTION) {
                            mApi = Api.AUCTION_TOGETHER;
                        } else {
                            mApi = Api.ADD_CAR;
                        }
                        loadData(mApi, true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case MODIFY_AUCTION_DATA:
                // Each request case first puts a Cookie header into the static
                // VolleyDataUtils.mHeaders map, carrying the sessionid saved in preferences with
                // an empty string as the default.
                VolleyDataUtils.mHeaders.put("Cookie","JSESSIONID=" + PreferencesUtils.getString("sessionid",""));
                params.addParam("auctionNum",mAuctionNumEdit.getText().toString().trim());
                params.addParam("feePrice",mAuctionCommissionEdit.getText().toString().trim());
                params.addParam("servicePrice",mAuctionServicePriceEdit.getText().toString().trim());
                params.addParam("reservePrice",mAuctionSavePriceEdit.getText().toString().trim());
                params.addParam("startPrice",mAuctionStartPriceEdit.getText().toString().trim());
                // The auction date and auctionCarId come from the MainAuction passed in, not from
                // the form, while auctionIndex is the order number the user may have edited.
                params.addParam("auctionDate", mMainAuction.getAuctionDate());
                params.addParam("auctionIndex",mAuctionOrderNumEdit.getText().toString().trim());
                params.addParam("auctionCarId",mMainAuction.getAuctionCarId());
                break;
            case ADD_CAR:
                VolleyDataUtils.mHeaders.put("Cookie","JSESSIONID=" + PreferencesUtils.getString("sessionid",""));
                params.addParam("basecarid",mMainAuctionBaseInfos.getBaseCarId());
                params.addParam("auctionNum",mAuctionNumEdit.getText().toString().trim());
                params.addParam("feePrice",mAuctionCommissionEdit.getText().toString().trim());
                params.addParam("servicePrice",mAuctionServicePriceEdit.getText().toString().trim());
                params.addParam("reservePrice",mAuctionSavePriceEdit.getText().toString().trim());
                params.addParam("startPrice",mAuctionStartPriceEdit.getText().toString().trim());
                // ADD_CAR ties the request to the base car and to the auction date and source of
                // the AuctionTime extra.
                params.addParam("auctionDate", mAuctionTime.getAuctionDate());
                params.addParam("sourceId",mAuctionTime.getSourceId());
                break;
            case AUCTION_TOGETHER:
                VolleyDataUtils.mHeaders.put("Cookie","JSESSIONID=" + PreferencesUtils.getString("sessionid",""));
                params.addParam("auctionNum",mAuctionNumEdit.getText().toString().trim());
                params.addParam("feePrice",mAuctionCommissionEdit.getText().toString().trim());
                params.addParam("servicePrice",mAuctionServicePriceEdit.getText().toString().trim());
                params.addParam("reservePrice",mAuctionSavePriceEdit.getText().toString().trim());
                params.addParam("startPrice",mAuctionStartPriceEdit.getText().toString().trim());
                params.addParam("auctionDate", mAuctionTime.getAuctionDate());
                params.addParam("sourceId",mAuctionTime.getSourceId());
                // AUCTION_TOGETHER sends the same fields as ADD_CAR without basecarid, plus the
                // auction_id extra as auctionids.
                params.addParam("auctionids",getIntent().getStringExtra("auction_id"));
                break;
            case NEW_AUCTION_TOGETHER:
                VolleyDataUtils.mHeaders.put("Cookie","JSESSIONID=" + PreferencesUtils.getString("sessionid",""));
                // The merged request sends only the auction ids and the two prices validated for
                // this mode.
                params.addParam("auctionids",getIntent().getStringExtra("auction_id"));
                params.addParam("reservePrice",mAuctionSavePriceEdit.getText().toString().trim());
                params.addParam("startPrice",mAuctionStartPriceEdit.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG,result);
        switch (api) {
            case MODIFY_AUCTION_DATA:
            case ADD_CAR:
            case AUCTION_TOGETHER:
            case NEW_AUCTION_TOGETHER:
                // All four requests share one Result parse and one handling path.
                Result resultOk = fromJson(result,Result.class);
                if (resultOk.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class,null);
                    return;
                }
                // Error code "-6" is checked before isSuccess and gets its own toast saying the
                // vehicle is being auctioned and cannot be merged; the screen stays open.
                if (resultOk.getErrorcode().equals("-6")) {
                    showToast("车辆正在拍卖无法合拍");
                    return;
                }
                if (!resultOk.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // The success toast follows the flags: a modify message, a re-auction message for
                // ADD_CAR, and the merged-auction message for AUCTION_TOGETHER and every other
                // flag.
                if (getIntent().getFlags() == MODIFY_AUCTION) {
                    showToast("修改拍卖信息成功");
                } else if(getIntent().getFlags() == ADD_CAR) {
                    showToast("车辆重拍成功");
                } else if(getIntent().getFlags() == AUCTION_TOGETHER) {
                    showToast("车辆合拍成功");
                } else {
                    showToast("车辆合拍成功");
                }
                // finishActivityForResult runs only after a successful response; every failure
                // branch above returns and keeps the form open for another try.
                finishActivityForResult();
                break;
            default:
                break;
        }
    }
}
