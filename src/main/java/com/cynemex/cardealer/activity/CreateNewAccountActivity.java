/*
 * Collects a dealer company account in twelve text fields and sends it to the server, either as a
 * new account or as an update of an existing one. An intent flags value of exactly 2 selects edit
 * mode. In that mode init fills the fields from the serialized "account_message" extra and locks
 * two of them, initTitle shows the edit title, and saving uses UPDATE_CAR_DEALER_ACCOUNT instead
 * of CREATE_CAR_DEALER_ACCOUNT. A save tap copies every field into the string fields, checks six
 * of them for emptiness, sets mApi and calls loadData. initParams builds the request from those
 * strings, and disposeResult shows the outcome and finishes with a result on success.
 */
package com.cynemex.cardealer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AccountList;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.ycwcardealer.R;

import org.simple.eventbus.EventBus;

/**
 * 创建新账号
 */

public class CreateNewAccountActivity extends DataLoadActivity {
    private static final String TAG = "WorkBenchFragment";

    /**
     * Input views bound in init. Each has a matching string field below that holds its text as of
     * the last save tap.
     */
    private EditText mAccountCompanyAccount;
    private EditText mAccountCompanyFullName;
    private EditText mAccountCompanyNickName;
    private EditText mAccountCompanyType;
    private EditText mAccountCompanyConnectPeople;
    private EditText mAccountCompanyConnectPhone;
    private EditText mAccountCompanyIdentity;
    private EditText mAccountCompanyCity;
    private EditText mAccountPassword;
    private EditText mAccountSendCode;
    private EditText mAccountConnectAddress;
    private EditText mAccountBankAccount;


    /**
     * Filled only by onClick on a save tap; initParams reads these strings, not the views.
     */
    private String mAccountCompanyAccountStr;//公司编码（账号）
    private String mAccountCompanyFullNameStr;//公司全称
    private String mAccountCompanyNickNameStr;//公司简称
    private String mAccountCompanyTypeStr;//公司类型
    private String mAccountCompanyConnectPeopleStr;//联系人
    private String mAccountCompanyConnectPhoneStr;//联系人电话
    private String mAccountCompanyIdentityStr;//公司身份
    private String mAccountCompanyCityStr;//所在城市
    private String mAccountPasswordStr;//密码
    private String mAccountSendCodeStr;//邮编编码
    private String mAccountConnectAddressStr;//通讯地址
    private String mAccountBankAccountStr;//银行账户

    /**
     * Set only in edit mode. Its id is the one sent with update requests, so the update path
     * depends on flag 2 having been present when init ran.
     */
    private AccountList accountList;

    /**
     * Chosen in onClick just before loadData and read by initParams; a switch on it while it is
     * still null would throw NullPointerException.
     */
    private Api mApi;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_new_account;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        // This EventBus registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mAccountCompanyAccount = findViewById(R.id.account_company_account);
        mAccountCompanyFullName = findViewById(R.id.account_company_full_name);
        mAccountCompanyNickName = findViewById(R.id.account_company_nick_name);
        mAccountCompanyType = findViewById(R.id.account_company_type);
        mAccountCompanyConnectPeople = findViewById(R.id.account_company_connect_people);
        mAccountCompanyConnectPhone = findViewById(R.id.account_company_connect_phone);
        mAccountCompanyIdentity = findViewById(R.id.account_company_identity);
        mAccountCompanyCity = findViewById(R.id.account_company_city);
        mAccountPassword = findViewById(R.id.account_password);
        mAccountSendCode = findViewById(R.id.account_send_code);
        mAccountConnectAddress = findViewById(R.id.account_connect_address);
        mAccountBankAccount = findViewById(R.id.account_bank_account);
        findViewById(R.id.account_save).setOnClickListener(this);
        // 修改账号时带入原有信息
        if (getIntent().getFlags() == 2) {
            // In edit mode the extra must be present, because accountList is dereferenced on every
            // following line and again in initParams.
            accountList = (AccountList) getIntent().getSerializableExtra("account_message");
            mAccountCompanyAccount.setText(accountList.getGongsibianma());
            mAccountCompanyFullName.setText(accountList.getGongsiquanchen());
            mAccountCompanyNickName.setText(accountList.getGongsijianchen());
            mAccountCompanyType.setText(accountList.getGongsileixing());
            mAccountCompanyConnectPeople.setText(accountList.getGongsilianxiren());
            mAccountCompanyConnectPhone.setText(accountList.getLianxirendianhua());
            mAccountCompanyIdentity.setText(accountList.getGongsishenfen());
            mAccountCompanyCity.setText(accountList.getSuozaichengshi());
            mAccountPassword.setText(accountList.getPassword());
            mAccountSendCode.setText(accountList.getYouzhenbianma());
            mAccountConnectAddress.setText(accountList.getTongxundizhi());
            mAccountBankAccount.setText(accountList.getBankAccount());
            // In edit mode the company code and bank account fields refuse focus so they cannot be
            // edited, but their prefilled text is still read and sent on save.
            mAccountCompanyAccount.setFocusable(false);
            mAccountCompanyAccount.setFocusableInTouchMode(false);

            mAccountBankAccount.setFocusable(false);
            mAccountBankAccount.setFocusableInTouchMode(false);
        }

    }

    @Override
    protected void initTitle() {
        TextView titleText = findViewById(R.id.title_text);
        // Uses the same flag test as init, so the title and the form mode always agree.
        if(getIntent().getFlags()==2){
            titleText.setText("修改账号");
        }else{
            titleText.setText("新建账号");
        }

        ImageView titleBack = findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
    }

    @Override
    protected void initParams(DataParams params) {
        // Only the update request adds "id"; otherwise create and update send the same thirteen
        // parameters below.
        switch (mApi) {
            case UPDATE_CAR_DEALER_ACCOUNT:
                params.addParam("id",accountList.getId());
                break;
        }

        // Writes the saved session id into the shared static header map as a Cookie, replacing any
        // earlier value, so this and later requests that use that map carry the session.
        VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));

        // The "userid" parameter is taken from the "menuid" preference, with an empty string when
        // it is absent.
        params.addParam("userid",PreferencesUtils.getString("menuid",""));// 用户代码
        params.addParam("gongsibianma",mAccountCompanyAccountStr);// 公司编码
        params.addParam("gongsiquanchen",mAccountCompanyFullNameStr);//公司全称
        params.addParam("gongsijianchen",mAccountCompanyNickNameStr);//公司简称
        params.addParam("gongsileixing",mAccountCompanyTypeStr);//公司类型
        params.addParam("gongsilianxiren",mAccountCompanyConnectPeopleStr);//公司联系人
        params.addParam("lianxirendianhua",mAccountCompanyConnectPhoneStr);//联系人电话
        params.addParam("suozaichengshi",mAccountCompanyCityStr);//所在城市
        params.addParam("gongsishenfen",mAccountCompanyIdentityStr);//公司身份
        params.addParam("youzhenbianma",mAccountSendCodeStr);//邮政编码
        params.addParam("tongxundizhi",mAccountConnectAddressStr);//通讯地址
        params.addParam("password",mAccountPasswordStr);//密码
        params.addParam("bankAccount",mAccountBankAccountStr);//银行账户


    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        Result accountResult;
        switch (api) {
            case CREATE_CAR_DEALER_ACCOUNT:
                // Create results are keyed on errorcode: "0" succeeds, "40007" and "40003" show
                // their own toasts, and any other code shows nothing and leaves the form open for
                // another try.
                accountResult = fromJson(result, Result.class);
                // A login-required reply takes precedence: it opens LoginActivity and returns
                // before the error code is read.
                if (accountResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (accountResult.getErrorcode().equals("0")) {
                    showToast("新建账号成功");
                    // Ends this screen through finishActivityForResult, unlike the back button,
                    // which uses plain finish.
                    finishActivityForResult();
                }else if(accountResult.getErrorcode().equals("40007")){
                    showToast("公司账号已存在");
                }else if(accountResult.getErrorcode().equals("40003")) {
                    showToast(R.string.system_anomaly);
                }
                break;
            case UPDATE_CAR_DEALER_ACCOUNT:
                // Updates test isSuccess rather than the error code, so every failed update shows
                // the same generic system-anomaly message.
                accountResult = fromJson(result, Result.class);
                if (accountResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (accountResult.isSuccess()) {
                    showToast("更新账号信息成功");
                    finishActivityForResult();
                } else {
                    showToast(R.string.system_anomaly);

                }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_save:

                // Clears the errors from the previous tap first, so only the fields still failing
                // this time are marked.
                mAccountCompanyAccount.setError(null);
                mAccountCompanyFullName.setError(null);
                mAccountCompanyNickName.setError(null);
                mAccountCompanyType.setError(null);
                mAccountCompanyConnectPeople.setError(null);
                mAccountCompanyConnectPhone.setError(null);
                mAccountCompanyIdentity.setError(null);
                mAccountCompanyCity.setError(null);
                mAccountPassword.setError(null);
                mAccountSendCode.setError(null);
                mAccountConnectAddress.setError(null);
                mAccountBankAccount.setError(null);

                // Snapshots all twelve fields, including those that are not validated, because
                // initParams sends every one.
                mAccountCompanyAccountStr = mAccountCompanyAccount.getText().toString();
                mAccountCompanyFullNameStr = mAccountCompanyFullName.getText().toString();
                mAccountCompanyNickNameStr = mAccountCompanyNickName.getText().toString();
                mAccountCompanyTypeStr = mAccountCompanyType.getText().toString();
                mAccountCompanyConnectPeopleStr = mAccountCompanyConnectPeople.getText().toString();
                mAccountCompanyConnectPhoneStr = mAccountCompanyConnectPhone.getText().toString();
                mAccountCompanyIdentityStr = mAccountCompanyIdentity.getText().toString();
                mAccountCompanyCityStr = mAccountCompanyCity.getText().toString();
                mAccountPasswordStr = mAccountPassword.getText().toString();
                mAccountSendCodeStr = mAccountSendCode.getText().toString();
                mAccountConnectAddressStr = mAccountConnectAddress.getText().toString();
                mAccountBankAccountStr = mAccountBankAccount.getText().toString();

                boolean cancel = false;


                // Only the company code, short name, contact, phone, city and password are
                // required. Each failing check calls requestFocus, so the last empty field in this
                // order keeps the focus: with code and password both empty, both show errors and
                // the cursor lands on password.
                if (TextUtils.isEmpty(mAccountCompanyAccountStr)) {
                    mAccountCompanyAccount.setError("请输入公司编码（账号）");
                    mAccountCompanyAccount.requestFocus();
                    cancel = true;
                }

                if (TextUtils.isEmpty(mAccountCompanyNickNameStr)) {
                    mAccountCompanyNickName.setError("请输入公司简称");
                    mAccountCompanyNickName.requestFocus();
                    cancel = true;
                }

                if (TextUtils.isEmpty(mAccountCompanyConnectPeopleStr)) {
                    mAccountCompanyConnectPeople.setError("请输入公司联系人");
                    mAccountCompanyConnectPeople.requestFocus();
                    cancel = true;
                }

                if (TextUtils.isEmpty(mAccountCompanyConnectPhoneStr)) {
                    mAccountCompanyConnectPhone.setError("请输入联系人电话");
                    mAccountCompanyConnectPhone.requestFocus();
                    cancel = true;
                }
                if (TextUtils.isEmpty(mAccountCompanyCityStr)) {
                    mAccountCompanyCity.setError("请输入所在城市");
                    mAccountCompanyCity.requestFocus();
                    cancel = true;
                }
                if (TextUtils.isEmpty(mAccountPasswordStr)) {
                    mAccountPassword.setError("请输入密码");
                    mAccountPassword.requestFocus();
                    cancel = true;
                }

                // Nothing is sent while any required field is empty; otherwise the same flag-2
                // test as init decides between update and create.
                if (cancel) {
                    showToast("信息不完整，请继续输入！");
                } else {
                    if(getIntent().getFlags()==2){
                           mApi=Api.UPDATE_CAR_DEALER_ACCOUNT;
                    }else{
                        mApi = Api.CREATE_CAR_DEALER_ACCOUNT;
                    }
                    loadData(mApi,true);

                }
                break;
            case R.id.title_back:
                // Leaves with plain finish, not the finishActivityForResult used after a
                // successful save.
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void errorResponse() {}

}
