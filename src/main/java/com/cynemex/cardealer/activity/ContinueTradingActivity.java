/*
 * Lets a manager set the outcome of an auction to offline deal, seller default or buyer default,
 * with an optional remark. init wires the views and requests which outcomes are allowed, and
 * disposeResult disables each radio button the server does not allow. Choosing the offline outcome
 * shows fields for a price and a merchant. The merchant is picked in TheGroupActivity and returned
 * through onActivityResult. Submitting validates the choice, switches mApi to CONTINUE_OFF_LINE
 * and loads. initParams then reads the shared fields mApi, mTradingStatus, mIsOffLine and mGroupId
 * to build the request, and the response is turned into toasts or a finished activity result.
 */
package com.cynemex.cardealer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.ContinueOffLineAllowResult;
import com.cynemex.cardealer.result.ResultMessageResult;
import com.cynemex.cardealer.ycwcardealer.R;

/**
 * 继续交易
 */
public class ContinueTradingActivity extends DataLoadActivity {
    private static final String TAG = "ContinueTradingActivity";
    /**
     * Passed twice in the call that opens TheGroupActivity, and checked as the request code in
     * onActivityResult.
     */
    private static final int CONTINUE_TRADING_MERCHANT=6;
    private RadioGroup continue_trading_status;             //交易状态
    /**
     * Status code sent to the server; empty means nothing is chosen and blocks submission. The
     * values set below, 102, 103 and 106, are the codes auctionStatus names.
     */
    private String mTradingStatus="";                            //交易状态id
    private RadioButton continue_trading_offline;           //线下成交
    private RadioButton continue_trading_seller;            //卖家违约
    private RadioButton continue_trading_buyer;             //买家违约
    /**
     * When true, initParams sends the price and merchant id, and submission requires both.
     */
    private boolean mIsOffLine;                                 //是否是线下成交状态
    private LinearLayout continue_trading_offline_layout;   //线下成交布局
    private EditText continue_trading_offline_price;        //线下成交价
    private TextView continue_trading_merchant;             //成交商户
    /**
     * Set only from TheGroupActivity's result, and cleared on reset or whenever offline is chosen
     * again.
     */
    private String mGroupId="";                                  //商户id
    private EditText continue_trading_remark;               //备注
    private TextView continue_trading_reset;                //重置
    private TextView continue_trading_complete;             //提交
    /**
     * Selects the request initParams builds. It is set to CONTINUE_OFF_LINE_ALLOW in init and to
     * CONTINUE_OFF_LINE on submit.
     */
    private Api mApi;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_continue_trading;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        continue_trading_status = (RadioGroup) findViewById(R.id.continue_trading_status);
        continue_trading_offline = (RadioButton) findViewById(R.id.continue_trading_offline);
        continue_trading_seller = (RadioButton) findViewById(R.id.continue_trading_seller);
        continue_trading_buyer = (RadioButton) findViewById(R.id.continue_trading_buyer);
        continue_trading_offline_layout = (LinearLayout) findViewById(R.id.continue_trading_offline_layout);
        continue_trading_offline_price = (EditText) findViewById(R.id.continue_trading_offline_price);
        continue_trading_merchant = (TextView) findViewById(R.id.continue_trading_merchant);
        continue_trading_remark = (EditText) findViewById(R.id.continue_trading_remark);
        continue_trading_reset = (TextView) findViewById(R.id.continue_trading_reset);
        continue_trading_complete = (TextView) findViewById(R.id.continue_trading_complete);
        continue_trading_merchant.setOnClickListener(this);
        continue_trading_reset.setOnClickListener(this);
        continue_trading_complete.setOnClickListener(this);


        // Each choice sets mIsOffLine and mTradingStatus together, so both follow the checked
        // button.
        continue_trading_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.continue_trading_buyer:
                        mIsOffLine = false;
                        mTradingStatus = "103";
                        // Hiding the layout does not clear price or merchant. initParams sends
                        // their current contents only for the offline status.
                        continue_trading_offline_layout.setVisibility(View.GONE);
                        break;
                    case R.id.continue_trading_offline:
                        mIsOffLine = true;
                        mTradingStatus = "102";
                        continue_trading_offline_layout.setVisibility(View.VISIBLE);
                        // Choosing offline again clears any earlier price and merchant, so
                        // submission needs a fresh entry of both.
                        continue_trading_offline_price.setText("");
                        continue_trading_merchant.setText("");
                        mGroupId = "";
                        break;
                    case R.id.continue_trading_seller:
                        mIsOffLine = false;
                        mTradingStatus = "106";
                        continue_trading_offline_layout.setVisibility(View.GONE);
                        break;
                }
            }
        });
        mApi = Api.CONTINUE_OFF_LINE_ALLOW;
        // The allowed-outcome request is made once on open, and all three buttons stay enabled
        // until its response arrives.
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("继续交易");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.continue_trading_merchant:
                switchActivityForResult(TheGroupActivity.class, CONTINUE_TRADING_MERCHANT, null, CONTINUE_TRADING_MERCHANT);
                break;
            case R.id.continue_trading_reset:
                // clearCheck calls the listener with no checked id, which matches no case, so the
                // fields are cleared here by hand. mIsOffLine keeps its old value, but the empty
                // status blocks submission until a new choice sets both again.
                continue_trading_status.clearCheck();
                continue_trading_offline_layout.setVisibility(View.GONE);
                continue_trading_offline_price.setText("");
                continue_trading_merchant.setText("");
                mTradingStatus="";
                mGroupId="";
                continue_trading_remark.setText("");
                break;
            case R.id.continue_trading_complete:
                // A status must be chosen first. For offline, the price must be non-empty and then
                // a merchant must be picked. Buyer or seller default submits with no further
                // checks.
                if (mTradingStatus.isEmpty()){
                    showNewToast("请选择交易状态");
                }else{
                    if (mIsOffLine){
                        if (continue_trading_offline_price.getText().toString().isEmpty()){
                            showNewToast("请填写线下成交价");
                        }else if (mGroupId.isEmpty()){
                            showNewToast("请选择成交商户");
                        }else{
                            mApi=Api.CONTINUE_OFF_LINE;
                            loadData(mApi,true);
                        }
                    }else{
                        mApi=Api.CONTINUE_OFF_LINE;
                        loadData(mApi,true);
                    }
                }
                break;
        }
    }

    @Override
    protected void initParams(DataParams dataParams) {
        switch (mApi) {
            case CONTINUE_OFF_LINE_ALLOW:
                // Both requests put the session cookie into the static header map on
                // VolleyDataUtils before sending.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                dataParams.addParam("auctionid", getIntent().getStringExtra("auctionid"));
                break;
            case CONTINUE_OFF_LINE:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // The stored manager id defaults to 0 when absent and is sent as text.
                dataParams.addParam("managerid", PreferencesUtils.getInt("per_manager_id", 0) + "");
                dataParams.addParam("auctionid", getIntent().getStringExtra("auctionid"));
                dataParams.addParam("status", mTradingStatus);
                // Outcomes other than offline send empty strings for price and account id.
                dataParams.addParam("price", mIsOffLine ? continue_trading_offline_price.getText().toString() : "");
                dataParams.addParam("accountid", mIsOffLine ? mGroupId : "");
                dataParams.addParam("remark", continue_trading_remark.getText().toString());
                break;
            default:
                break;
        }
    }


    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case CONTINUE_OFF_LINE_ALLOW:
                ContinueOffLineAllowResult continueOffLineAllowResult = fromJson(result, ContinueOffLineAllowResult.class);
                if (continueOffLineAllowResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else {
                    // A button stays enabled only when its flag equals 1; any other value disables
                    // it and greys its text. offlinesucces governs the offline button,
                    // offlineseller the seller button and offlinebuyer the buyer button.
                    if (continueOffLineAllowResult.getContinueOffLineAllowApiData().getOfflinesucces() != 1) {
                        continue_trading_offline.setEnabled(false);
                        continue_trading_offline.setTextColor(Color.parseColor("#4a4a4a"));
                    }
                    if (continueOffLineAllowResult.getContinueOffLineAllowApiData().getOfflineseller() != 1) {
                        continue_trading_seller.setEnabled(false);
                        continue_trading_seller.setTextColor(Color.parseColor("#4a4a4a"));
                    }
                    if (continueOffLineAllowResult.getContinueOffLineAllowApiData().getOfflinebuyer() != 1) {
                        continue_trading_buyer.setEnabled(false);
                        continue_trading_buyer.setTextColor(Color.parseColor("#4a4a4a"));
                    }
                }
                break;
            case CONTINUE_OFF_LINE:
                ResultMessageResult continueOffLineResult = fromJson(result, ResultMessageResult.class);
                if (continueOffLineResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else {
                    // These error codes are checked before isSuccess, so a response carrying one
                    // of them shows its own toast and never reaches the success branch.
                    if (continueOffLineResult.getErrorcode().equals("80009")) {
                        showNewToast("保证金不足");
                    } else if (continueOffLineResult.getErrorcode().equals("80010")) {
                        showNewToast("该车辆已被历史成交！");
                    } else if (continueOffLineResult.getErrorcode().equals("-51")) {
                        showNewToast("没有三方确认，不可违约");
                    } else if (continueOffLineResult.getErrorcode().equals("-1")) {
                        // The message is read as two comma-separated status codes, from and to.
                        // For example, "2,103" names 中拍 and 买家违约 in the toast. A message with no
                        // comma shows nothing.
                        String message = continueOffLineResult.getResultMessageApiData().getMsg();
                        if (message.length() > 0) {
                            String[] messageList = message.split(",");
                            if (messageList.length > 1) {
                                showNewToast("无法从" + auctionStatus(messageList[0]) + "状态改为" + auctionStatus(messageList[1]) + "状态");
                            }
                        }
                    } else if (continueOffLineResult.isSuccess()) {
                        showNewToast("继续交易成功");
                        // Closes the screen and reports a result to the caller.
                        finishActivityForResult();
                    } else {
                        showNewToast(R.string.system_anomaly);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the merchant picker is used. It supplies the id for the
        // request and the name for display.
        if (resultCode==RESULT_OK&& requestCode==CONTINUE_TRADING_MERCHANT){
            mGroupId=data.getStringExtra("groupId");
            continue_trading_merchant.setText(data.getStringExtra("groupName"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 将状态码转换为状态名
     */
    private String auctionStatus(String auctionStatuscode) {
        // Integer.parseInt throws NumberFormatException for text that is not an integer, so
        // callers must pass numeric status codes.
        int code = Integer.parseInt(auctionStatuscode);
        String satus = "";
        // Codes not listed, for example 4, return the empty string.
        switch (code) {
            case -1:
                satus = "撤销拍卖";
                break;
            case 0:
                satus = "未拍卖";
                break;
            case 2:
                satus = "中拍";
                break;
            case 1:
                satus = "正拍卖";
                break;
            case 3:
                satus = "流拍";
                break;
            case 108:
                satus = "卖家违约待确认";
                break;
            case 107:
                satus = "买家违约待确认";
                break;
            case 106:
                satus = "卖家违约";
                break;
            case 105:
                satus = "零售";
                break;
            case 104:
                satus = "重拍";
                break;
            case 103:
                satus = "买家违约";
                break;
            case 102:
                satus = "线下成交";
                break;
        }
        return satus;
    }
}
