/*
 * Loads per-seller car-source and deal counts in one request and shows them in server order under
 * a summary line. initParams only adds the session cookie. disposeResult redirects to login when
 * the session has lapsed. Otherwise it refills the adapter's list, sums both counts across all
 * rows and switches between the list and an empty-state view.
 */
package com.cynemex.cardealer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.MyCarSourceAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.MyCarSource;
import com.cynemex.cardealer.result.MyCarSourceResult;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 车源统计：我的各卖家的车源数和成交数排行（名次按服务器返回的顺序），顶部为合计
 */
public class MyCarSourceActivity extends DataLoadActivity {
    private static final String TAG = "MyCarSourceActivity";
    private List<MyCarSource> mMyCarSourceList;
    private MyCarSourceAdapter mMyCarSourceAdapter;
    private ListView my_car_source_list;
    private TextView my_car_source_total_text;
    private View mNoMessageLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_car_source;
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("车源统计");
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        my_car_source_total_text = (TextView) findViewById(R.id.my_car_source_total_text);
        mNoMessageLayout = findViewById(R.id.no_message_layout);
        mMyCarSourceList = new ArrayList<>();
        my_car_source_list = (ListView) findViewById(R.id.my_car_source_list);
        // The adapter keeps a reference to mMyCarSourceList, which is why the list is refilled in
        // place below rather than reassigned.
        mMyCarSourceAdapter = new MyCarSourceAdapter(this, mMyCarSourceList);
        my_car_source_list.setAdapter(mMyCarSourceAdapter);
        loadData(Api.GET_CAR_SITES, true);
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
        switch (params.getApi()) {
            case GET_CAR_SITES:
                // Only the cookie is set; no parameter narrows the query.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                break;
        }
    }

    @Override
    protected void disposeResult(Api fromApi, String result) {
        LogUtil.d(TAG, result);
        switch (fromApi) {
            case GET_CAR_SITES:
                MyCarSourceResult myCarSourceResult = fromJson(result, MyCarSourceResult.class);
                // The login check runs first, so an expired session goes to the login screen
                // instead of showing the generic error.
                if (myCarSourceResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (myCarSourceResult.isSuccess()) {
                    mMyCarSourceList.clear();
                    // Cleared and refilled rather than reassigned, so the adapter keeps reading
                    // the same instance.
                    mMyCarSourceList.addAll(myCarSourceResult.getMyCarSourceApiData().getMyCarSourceList());
                    mMyCarSourceAdapter.notifyDataSetChanged();
                    // The sums cover only the rows just loaded; rows with 3 and 5 cars and 1 and 2
                    // deals give 8 cars and 3 deals.
                    int cars = 0, pats = 0;
                    for (MyCarSource myCarSource : mMyCarSourceList) {
                        cars += myCarSource.getSiteshops();
                        pats += myCarSource.getPats();
                    }
                    // The seller figure is the row count, so an empty result shows 0 for all three
                    // figures.
                    my_car_source_total_text.setText("卖家 " + mMyCarSourceList.size() + "    车源 " + cars + "    成交 " + pats);
                    my_car_source_list.setVisibility(mMyCarSourceList.isEmpty() ? View.GONE : View.VISIBLE);
                    mNoMessageLayout.setVisibility(mMyCarSourceList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
        }
    }
}
