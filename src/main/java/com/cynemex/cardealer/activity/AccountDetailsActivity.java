/*
 * Shows one dealer account, which arrives as the "account_message" extra. Depending on login
 * permissions, it lets the user change that account's password or open the edit screen. init
 * parses the saved login JSON, walks every menu's operation ids to set permission flags, and then
 * fills the views. The password dialog sets mApi and calls loadData. That request takes its
 * parameters from initParams, and its response arrives in disposeResult. When the edit screen
 * returns RESULT_OK, this screen closes through finishActivityForResult so the list screen can
 * react.
 */
package com.cynemex.cardealer.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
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
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.Iterator;

/**
 * 车小二-账户-账号详情
 */

public class AccountDetailsActivity extends DataLoadActivity {

    private static final String TAG = "AccountDetailsActivity";
    /**
     * Request code for the edit screen, matched again in onActivityResult.
     */
    private static final int UP_DATA_ACCOUNT = 1;
    private boolean mCanSearch;
    private boolean mUpdata;
    private boolean mChangePass;
    private boolean mCreateNew;
    /**
     * Null until the password dialog's positive button sets it; initParams switches on it.
     */
    private Api mApi;
    /**
     * Replaced each time the dialog opens; initParams reads the password from whichever instance
     * was created last.
     */
    private EditText editText;
    /**
     * The account being shown, taken from the intent in init and used for display and for the id
     * sent when setting the password.
     */
    private AccountList accountList;

    @Override
    protected void init() {

        BaseApplication.addActivity(this);

        // Every operation id in every menu is checked; ids not listed are ignored, and repeats
        // just set a flag true again. Flags start false, so a user without 10027 never sees the
        // edit button and one without 10044 never sees the password link.
        Iterator<LoginMenuOperas> it = fromJson(PreferencesUtils.getString("per_login_data", ""), LoginResult.class).getLoginApiData().getLoginMenuOperasList().iterator();
        while (it.hasNext()) {
            Iterator<LoginOperas> it1 = it.next().getLoginOperasList().iterator();
            while (it1.hasNext()) {
                switch (it1.next().getOperaId()) {
                    case 10009:
                        mCanSearch = true;
                        break;
                    case 10056:
                        mCreateNew = true;
                        break;
                    case 10027:
                        mUpdata = true;
                        break;
                    case 10044:
                        mChangePass = true;
                        break;
                }
            }
        }

        // The list screen puts an AccountList under this key when an item is tapped.
        accountList = (AccountList) getIntent().getSerializableExtra("account_message");
        //用户头像
        ImageView headImage = (ImageView) findViewById(R.id.account_details_head_img);
        //用户姓名
        TextView headName = (TextView) findViewById(R.id.account_details_head_name);
        //用户状态
        TextView headState = (TextView) findViewById(R.id.account_details_head_status);
        //修改密码
        TextView changePas = (TextView) findViewById(R.id.account_details_change_pas);
        //姓名
        TextView name = (TextView) findViewById(R.id.account_details_name);
        //电话
        TextView phone = (TextView) findViewById(R.id.account_details_phone);
        //保证金金额
        TextView money = (TextView) findViewById(R.id.account_details_money);
        //通讯地址
        TextView address = (TextView) findViewById(R.id.account_details_address);
        //所属
        TextView belong = (TextView) findViewById(R.id.account_details_belong);
        //修改信息
        Button message = (Button) findViewById(R.id.account_details_modify_message);

        if (mUpdata) {
            message.setVisibility(View.VISIBLE);
        } else {
            message.setVisibility(View.GONE);
        }

        if (mChangePass) {
            changePas.setVisibility(View.VISIBLE);
        } else {
            changePas.setVisibility(View.GONE);
        }

        // Listeners are attached even to views hidden by the flags above; a GONE view cannot be
        // clicked.
        changePas.setOnClickListener(this);
        message.setOnClickListener(this);
        //用户姓名
        headName.setText(accountList.getGongsilianxiren());
        //用户状态
        if (accountList.getStatus() == 1) {
            headState.setBackgroundResource(R.drawable.shape_stroke_frame_orange);
            headState.setTextColor(getResources().getColor(R.color.orange_text_color));
            headState.setText("正常");

        } else {
            headState.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
            headState.setTextColor(getResources().getColor(com.tz.common.R.color.gray));
            headState.setText("禁用");
        }
        //姓名
        name.setText(accountList.getGongsilianxiren());
        //电话
        phone.setText(accountList.getLianxirendianhua());
        //保证金金额
        money.setText(accountList.getBaozhengjin() + "元");
        //通讯地址
        address.setText(accountList.getTongxundizhi());
        //所属
        belong.setText(accountList.getSource());

    }

    @Override
    protected void initTitle() {
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText("账号详情");

        ImageView backBtn = (ImageView) findViewById(R.id.title_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_details_change_pas:
                changePasswordDialog();
                break;
            case R.id.account_details_modify_message:
                Bundle bundle =new Bundle();
                // Forwards the same extra this screen received, so the edit screen gets the same
                // account data.
                bundle.putSerializable("account_message",getIntent().getSerializableExtra("account_message"));
                switchActivityForResult(CreateNewAccountActivity.class, UP_DATA_ACCOUNT, bundle, 2);
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            // SET_PASSWORD is the only case handled, so other values of mApi add no parameters.
            case SET_PASSWORD:
                // Writes the saved session id into the shared static header map as a JSESSIONID
                // cookie, so the request carries the login session.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("id", accountList.getId());
                // Trimmed in the same way as in the dialog's length check, so the password sent is
                // the one that was validated.
                params.addParam("password", editText.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String data) {
        LogUtil.d(TAG, data);
        switch (api) {
            case SET_PASSWORD:
                Result result = fromJson(data, Result.class);
                // An expired login is checked before success, so the user is sent to LoginActivity
                // instead of seeing an error.
                if (result.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (result.isSuccess()) {
                    showToast("修改密码成功");
                } else {
                    showToast(R.string.system_anomaly);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits leave this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UP_DATA_ACCOUNT:
                    finishActivityForResult();
                    break;
            }
        }
    }

    /**
     * 修改密码弹窗
     */
    private void changePasswordDialog() {
        editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setSingleLine();
        editText.setHint("不能少于6位");
        new AlertDialog.Builder(this)
                .setTitle("修改密码")
                .setMessage("请输入新密码")
                .setView(editText)
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The length is checked after trimming, e.g. " abc12 " becomes "abc12",
                        // which has 5 characters and is rejected. No request is sent in that case,
                        // and the AlertDialog button still closes the dialog.
                        if (editText.getText().toString().trim().length() < 6) {
                            showToast("新密码不能少于6位");
                        } else {
                            mApi = Api.SET_PASSWORD;
                            loadData(mApi, true);
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

}
