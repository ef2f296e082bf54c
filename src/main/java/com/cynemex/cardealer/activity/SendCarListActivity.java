/*
 * Shows the cars sent from one shop at one send time, opened from the send-car history screen with
 * the shopid and sendcartime extras. init puts the send time in the header and makes one request.
 * initParams adds the session cookie and both extras, and disposeResult appends the returned cars
 * and switches between the list and the empty view. There is no paging or refresh, so the list is
 * filled once per screen.
 */
package com.cynemex.cardealer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.SendCarListAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.SiteShopSendCarList;
import com.cynemex.cardealer.result.SiteShopSendCarListResult;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 送车列表
 */
public class SendCarListActivity extends DataLoadActivity {
    private final static String TAG = "SendCarListActivity";
    private ListView send_car_list;
    private LinearLayout mNoMessageLayout;
    private SendCarListAdapter mSendCarListAdapter;
    /**
     * Passed to the adapter in init and filled only by disposeResult.
     */
    private List<SiteShopSendCarList> mSiteShopSendCarListList;

    private TextView send_car_time_text;

    private Api mApi;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_send_car_list;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        send_car_time_text = (TextView) findViewById(R.id.send_car_time_text);
        send_car_list = (ListView) findViewById(R.id.send_car_list);
        mSiteShopSendCarListList = new ArrayList<>();
        mSendCarListAdapter = new SendCarListAdapter(this, mSiteShopSendCarListList);
        send_car_list.setAdapter(mSendCarListAdapter);

        // The same extra is sent as a request parameter, so the header shows the time the list was
        // asked for.
        send_car_time_text.setText(getIntent().getStringExtra("sendcartime"));

        // initParams and disposeResult switch on this value, so it is set before loadData.
        mApi = Api.GET_SITE_SHOP_SEND_CAR_LIST;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("送车列表");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case GET_SITE_SHOP_SEND_CAR_LIST:
                // Sets the saved session id as the cookie in the shared header map before adding
                // parameters, as the history screen does.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("shopid", getIntent().getStringExtra("shopid"));
                params.addParam("sendcartime", getIntent().getStringExtra("sendcartime"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case GET_SITE_SHOP_SEND_CAR_LIST:
                SiteShopSendCarListResult siteShopSendCarListResult = fromJson(result, SiteShopSendCarListResult.class);

                // A login-required reply sends the user to LoginActivity and leaves the list
                // untouched; a failed reply below only shows a toast and changes no views.
                if (siteShopSendCarListResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }

                if (!siteShopSendCarListResult.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }

                mSiteShopSendCarListList.addAll(siteShopSendCarListResult.getSiteShopSendCarListApiData().getSiteShopSendCarLists());
                mSendCarListAdapter.notifyDataSetChanged();

                // An empty reply shows the no-message layout in place of the list.
                if (mSiteShopSendCarListList.isEmpty()) {
                    send_car_list.setVisibility(View.GONE);
                    mNoMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    send_car_list.setVisibility(View.VISIBLE);
                    mNoMessageLayout.setVisibility(View.GONE);
                }

                break;
        }
    }
}
