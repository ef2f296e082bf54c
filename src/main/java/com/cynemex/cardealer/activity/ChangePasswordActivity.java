/*
 * Changes the logged-in user's password. The confirm button validates the three fields locally,
 * then sets mApi and requests MODIFY_PASSWORD; initParams switches on mApi to add the session
 * cookie and the trimmed old, new and repeated passwords. disposeResult turns the server reply
 * into a toast and, on success or an expired session, moves to LoginActivity.
 */
package com.cynemex.cardealer.activity;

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
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.ycwcardealer.R;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends DataLoadActivity implements View.OnClickListener {

    private static final String TAG = "ChangePasswordActivity";
    /**
     * Set before loadData, because initParams switches on it to decide which parameters to send.
     */
    private Api mApi;
    private EditText mChangePasOldEdit;
    private EditText mChangePasNewEdit;
    private EditText mChangePasNewAgainEdit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);

        mChangePasOldEdit = (EditText) findViewById(R.id.change_pas_old_edit);
        mChangePasNewEdit = (EditText) findViewById(R.id.change_pas_new_edit);
        mChangePasNewAgainEdit = (EditText) findViewById(R.id.change_pas_new_again_edit);
        findViewById(R.id.change_pas_sure_btn).setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText(R.string.change_password_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.change_pas_sure_btn:
                // Checks run in order and the first failure shows its toast: old empty, new empty,
                // new shorter than 6 after trimming, confirmation empty, confirmation differs. For
                // example "abc12" fails the length check.
                if (mChangePasOldEdit.getText().toString().trim().isEmpty()) {
                    showToast(R.string.change_password_old_password_hint);
                } else if (mChangePasNewEdit.getText().toString().trim().isEmpty()) {
                    showToast(R.string.change_password_new_password_hint);
                } else if (mChangePasNewEdit.getText().toString().trim().length() < 6) {
                    showToast("请输入6位以上密码");
                } else if (mChangePasNewAgainEdit.getText().toString().trim().isEmpty()) {
                    showToast(R.string.change_password_new_password_again_empty);
                } else if (!mChangePasNewAgainEdit.getText().toString().trim().equals(mChangePasNewEdit.getText().toString().trim())) {
                    showToast(R.string.change_password_dif);
                } else {
                    mApi = Api.MODIFY_PASSWORD;
                    // The false argument is passed through to the base class's loading behaviour.
                    loadData(mApi,false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case MODIFY_PASSWORD:
                // The session cookie is put on the shared request headers before the passwords are
                // added.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("oldpwd", mChangePasOldEdit.getText().toString().trim());
                params.addParam("newpwd", mChangePasNewEdit.getText().toString().trim());
                params.addParam("againpwd", mChangePasNewAgainEdit.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case MODIFY_PASSWORD:
                Result response = fromJson(result, Result.class);
                // The login redirect is checked first; success also returns to login; error codes
                // 40004, 40002 and 40005 get specific messages, and any other failure a generic
                // one.
                if (response.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (response.isSuccess()) {
                    showToast(R.string.change_password_succeed);
                    switchActivity(LoginActivity.class, null);
                } else if (response.getErrorcode().equals("40004")) {
                    showToast("密码长度小于6位");
                } else if (response.getErrorcode().equals("40002")) {
                    showToast("用户名或密码不正确");
                } else if (response.getErrorcode().equals("40005")) {
                    showToast("两次密码输入不一致");
                } else {
                    showToast("修改密码失败，请稍后再试");
                }
                break;
            default:
                break;
        }
    }
}
