/*
 * Shows the number of new shop messages and the time of the last refresh. The count is fetched
 * with GET_SITE_SHOP_NEWS_NUM when the EventBus message "even_updata_message" arrives, or when
 * VisitFollowActivity returns RESULT_OK. Tapping the message area opens VisitFollowActivity for a
 * result. init starts no request itself, and mApi must be set before each loadData because
 * initParams switches on it.
 */
package com.cynemex.cardealer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.activity.VisitFollowActivity;
import com.cynemex.cardealer.baseCode.fragment.DataLoadFragment;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.baseCode.model.EventBusSendMessage;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.MessageNumber;
import com.cynemex.cardealer.util.TimeUtils;
import com.cynemex.cardealer.view.NumImageView;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 消息中心
 */

public class MessageFragment extends DataLoadFragment {
    private static final String TAG = "MessageFragment";
    private LinearLayout noMessage;
    private NumImageView message_count;
    private TextView message_time;
    private LinearLayout messageContent;
    private Api mApi;
    private List<Integer> powerTypeList;
    /**
     * Request code for VisitFollowActivity, matched in onActivityResult.
     */
    private static final int VISIT_FOLLOW = 1;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void init(View view) {
        EventBus.getDefault().register(this);
        powerTypeList = new ArrayList<>();
        messageContent = (LinearLayout) view.findViewById(R.id.message_content);
        noMessage = (LinearLayout) view.findViewById(R.id.no_message);
        messageContent.setOnClickListener(this);
        message_count = (NumImageView) view.findViewById(R.id.message_count);
        message_time = (TextView) view.findViewById(R.id.message_time);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle(View view) {
        TextView tv_tittle_text = (TextView) view.findViewById(R.id.title_text);
        tv_tittle_text.setText("消息");
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case GET_SITE_SHOP_NEWS_NUM:
                // Sends the stored session id, or an empty string when none is saved, as the
                // JSESSIONID cookie in the shared header map.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String json) {
        LogUtil.d(TAG, json);
        switch (api) {
            case GET_SITE_SHOP_NEWS_NUM:
                MessageNumber result = fromJson(json, MessageNumber.class);
                if (result.isSuccess()) {
                    // The badge shows the server count, and the time label is set to the moment
                    // the response was handled.
                    int num = result.getApiData().getNewsnum();
                    message_count.setNum(num);
                    message_time.setText(TimeUtils.nowTime());
                } else {
                    showToast(R.string.system_anomaly);
                }
                break;
        }
    }

    @Override
    protected void errorResponse() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from VisitFollowActivity refreshes the count; cancelling leaves it as
        // it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == VISIT_FOLLOW) {
                mApi = Api.GET_SITE_SHOP_NEWS_NUM;
                loadData(mApi, true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_content:
                switchActivityForResult(VisitFollowActivity.class, VISIT_FOLLOW, null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the register in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber
    private void updateUser(EventBusSendMessage animateSend) {
        // Only the exact string "even_updata_message" triggers a reload; any other message is
        // ignored.
        switch (animateSend.message) {
            case "even_updata_message":
                mApi = Api.GET_SITE_SHOP_NEWS_NUM;
                loadData(mApi, true);
                break;
        }
    }
}
