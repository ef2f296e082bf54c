/*
 * Login screen that posts the entered user name and password to the LOGIN API and, on success,
 * stores session and account data in preferences before opening MainActivity. A successful login
 * also fires a CD_DEVICE request carrying the device id. mApi selects which parameters initParams
 * builds, so it is set before each loadData. Opening this screen wipes the stored preferences
 * except a few user settings.
 */
package com.cynemex.cardealer.activity;

import android.view.View;
import android.widget.EditText;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.util.DeviceUtils;
import com.cynemex.cardealer.ycwcardealer.R;

/**
 * 登录
 */
public class LoginActivity extends DataLoadActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";

    private EditText loginUserName;
    private EditText loginPassword;

    private Api mApi;
    private String mUserName;

    private static final int MY_SET = 1;

    @Override
    protected void init() {
        // These four values are read before clearPre and written back afterwards, so the last user
        // name, the location and the show-all setting survive while session and login data are
        // dropped. The defaults apply when nothing was stored yet.
        mUserName = PreferencesUtils.getString("per_user_name", "");
        String location_province = PreferencesUtils.getString("pre_location_province", "江苏省");
        String location_city = PreferencesUtils.getString("pre_location_city", "常州市");
        boolean isShowAllCarMessage = PreferencesUtils.getBoolean("show_all_car_message", true);

        BaseApplication.clearActivity();
        PreferencesUtils.clearPre();

        PreferencesUtils.putString("per_user_name", mUserName);
        PreferencesUtils.putString("pre_location_province", location_province);
        PreferencesUtils.putString("pre_location_city", location_city);
        PreferencesUtils.putBoolean("show_all_car_message", isShowAllCarMessage);

        loginUserName = (EditText) findViewById(R.id.login_user_name);
        loginUserName.setText(mUserName);
        loginPassword = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                // Both fields are checked after trimming, so input made only of spaces counts as
                // empty and no request is sent.
                if (loginUserName.getText().toString().trim().isEmpty()) {
                    showToast("请填写" + getString(R.string.login_name_hint));
                } else if (loginPassword.getText().toString().trim().isEmpty()) {
                    showToast("请填写" + getString(R.string.login_password_hint));
                } else {
                    mApi = Api.LOGIN;
                    loadData(mApi, true);
                }
                break;

            case R.id.register:
                    break;
            default:
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case LOGIN:
                // Values are trimmed here as well, so leading or trailing spaces in the password
                // are not sent.
                params.addParam("password", loginPassword.getText().toString().trim());
                params.addParam("username", loginUserName.getText().toString().trim());
                break;
            case CD_DEVICE:
                // Pairs the device id from DeviceUtils with the same trimmed user name used for
                // the login.
                params.addParam("deviceNum", DeviceUtils.getUniqueId(this));
                params.addParam("username", loginUserName.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String response) {
        // the login response carries the session id, so it is not logged
        if (api != Api.LOGIN) {
            LogUtil.d(TAG, response);
        }

        switch (api) {
            case LOGIN:
                LoginResult result = fromJson(response, LoginResult.class);
                if (result.isSuccess()) {
                    // mApi is switched before loadData so that initParams builds the device
                    // parameters; this request is fired before loginSucceed switches to
                    // MainActivity.
                    mApi = Api.CD_DEVICE;
                    loadData(mApi, false);
                    showToast(R.string.login_succeed);
                    loginSucceed(result);
                    // The raw response is saved after loginSucceed, and FollowHistoryActivity
                    // later parses its menu permissions from "per_login_data".
                    PreferencesUtils.putString("per_login_data", response);
                } else {
                    // Error codes are compared as strings; any code other than the two handled
                    // here falls back to the generic system toast.
                    if (result.getErrorcode().equals("40002")) {
                        showToast(R.string.login_wrong);
                    } else if (result.getErrorcode().equals("40006")) {
                        showToast("您的账号被禁用！");
                    } else {
                        showToast(R.string.system_anomaly);
                    }
                }
                break;

            case CD_DEVICE:
                // Only this one error code produces a toast; any other result of the device
                // request is ignored.
                if (fromJson(response, Result.class).getErrorcode().equals("8002")) {
                    showToast("未获取到设备号");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores what later screens read: "per_sourcearea" for display, "per_manager_id" for matching
     * managers and "sessionid" for the JSESSIONID cookie, then opens MainActivity.
     */
    private void loginSucceed(LoginResult result) {
        PreferencesUtils.putBoolean("per_login", true);
        String sourcearea = result.getLoginApiData().getSourcearea();
        // The unmodified area is kept under this key, while the display form, with its suffix
        // rule, is written below.
        PreferencesUtils.putString("per_sourcearea_new", sourcearea);
        PreferencesUtils.putString("sourceid", result.getLoginApiData().getSourceid());
        //如果总部不加店， 否则车源区域后面加上 "店" 字
        if (sourcearea.equals("总部")) {
            PreferencesUtils.putString("per_sourcearea", result.getLoginApiData().getSourcearea());
        } else {
            PreferencesUtils.putString("per_sourcearea", result.getLoginApiData().getSourcearea() + "店");
        }

        PreferencesUtils.putInt("per_manager_id", result.getLoginApiData().getManagerId());
        PreferencesUtils.putString("pre_login_accountuser", result.getLoginApiData().getAccountuser());
        PreferencesUtils.putString("per_user_name", loginUserName.getText().toString().trim());
        PreferencesUtils.putString("sessionid", result.getLoginApiData().getSessionid());
        switchActivityAndFinish(MainActivity.class, null);
    }

    @Override
    public void onBackPressed() {
        finishActivityForResult();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

}
