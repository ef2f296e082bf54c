/*
 * Concrete activity built on DataLoadActivity that registers itself with BaseApplication and shows
 * a back arrow and a fixed title. For the LOGIN api it adds the session cookie and stored user
 * fields to the request, then reacts to the parsed Result.
 */
package com.cynemex.cardealer.baseCode.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.ycwcardealer.R;

public class Activity extends DataLoadActivity {

    private static final String TAG = "Activity";

    private Api mApi;

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
    }

    @Override
    protected void initTitle() {
        ImageView backView = (ImageView) findViewById(R.id.title_back);
        backView.setVisibility(View.VISIBLE);
        // The activity is the click listener, so the back arrow reaches onClick below, which
        // finishes the screen.
        backView.setOnClickListener(this);

        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(R.string.title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }


    // 设置请求参数
    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case LOGIN:
                // The Cookie goes into the shared VolleyDataUtils.mHeaders map that every
                // request's getHeaders returns, so it also rides on later requests.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("phone", PreferencesUtils.getString("per_user_phone", ""));
                params.addParam("userId", PreferencesUtils.getString("per_user_id", ""));
                break;
        }
    }

    // 解析数据
    @Override
    protected void disposeResult(Api api, String json) {
        LogUtil.d(TAG, json);
        switch (api) {
            case LOGIN:
                // The body is parsed as Result; a response asking for login sends the user to
                // LoginActivity, and any other failure shows the system-anomaly toast.
                Result result = fromJson(json, Result.class);
                if (result.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (result.isSuccess()) {

                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity;
    }
}
