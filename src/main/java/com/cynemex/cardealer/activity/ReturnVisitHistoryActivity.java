/*
 * Lists the return-visit history of the customer whose id arrives in the "id" extra. init binds an
 * empty list to the adapter and starts one SELECT_VISIT_HISTORY load. initParams adds the session
 * cookie and customer id for that request. disposeResult appends the returned entries and switches
 * between the list and an empty-message layout.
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
import com.cynemex.cardealer.adapter.ReturnVisitHistoryAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.ReturnVisitHistoryResult;
import com.cynemex.cardealer.result.VisitHistory;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

public class ReturnVisitHistoryActivity extends DataLoadActivity {

    private static final String TAG = "ReturnVisitHistoryActivity";

    /**
     * Backing list shared with the adapter. It is filled in place, so notifyDataSetChanged is
     * enough to show new rows.
     */
    private List<VisitHistory> visitHistoryList;

    private ListView send_car_history_list;

    private boolean mCanLoadMore = true;

    private ReturnVisitHistoryAdapter mReturnVisitHistoryAdapter;

    private Api mApi;

    /**
     * Shown instead of the list when there are no history entries.
     */
    private LinearLayout mNoMessageLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_return_visit_history;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        visitHistoryList = new ArrayList<>();
        send_car_history_list = (ListView) findViewById(R.id.send_car_history_list);
        mReturnVisitHistoryAdapter = new ReturnVisitHistoryAdapter(ReturnVisitHistoryActivity.this, visitHistoryList);
        send_car_history_list.setAdapter(mReturnVisitHistoryAdapter);
        // mApi must be set before loadData so that initParams adds the visit-history parameters.
        mApi = Api.SELECT_VISIT_HISTORY;
        loadData(mApi, true);
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitle() {
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("回访历史");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case SELECT_VISIT_HISTORY:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // The customer id comes from the "id" extra of the opening intent.
                params.addParam("customerId", getIntent().getStringExtra("id"));
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case SELECT_VISIT_HISTORY:
                ReturnVisitHistoryResult parse = fromJson(result, ReturnVisitHistoryResult.class);

                // A re-login reply is checked before success and leaves the list untouched.
                if (parse.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }

                if (!parse.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }

                // Entries are appended to whatever the list already holds rather than replacing
                // it. The adapter reads the same list.
                visitHistoryList.addAll(parse.getReturnVisitHistoryApiData().getVisitHistoryList());
                mReturnVisitHistoryAdapter.notifyDataSetChanged();
                // The empty check runs on the combined list. With zero entries the list is hidden
                // and the no-message layout is shown, and the reverse otherwise.
                if (visitHistoryList.isEmpty()) {
                    send_car_history_list.setVisibility(View.GONE);
                    mNoMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    send_car_history_list.setVisibility(View.VISIBLE);
                    mNoMessageLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

}
