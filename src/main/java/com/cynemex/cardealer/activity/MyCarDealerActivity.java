/*
 * Shows statistics for one mode chosen by the intent flags: a total count, today's count and a
 * distribution list. The two requests are chained. init requests the totals, and only a successful
 * totals response starts the distribution request, so a failed or login-expired first call leaves
 * the list empty. Both requests send the same session cookie and the raw flags value as the flag
 * parameter. The distribution results refill a list the adapter holds and switch between the list
 * and an empty-state view.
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
import com.cynemex.cardealer.adapter.CarDistributionAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AccountListResult;
import com.cynemex.cardealer.result.RaiserBean;
import com.cynemex.cardealer.result.RaiserResult;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的统计：模式（intent flags）32 为车商统计，26 为过户统计。
 * 先取总数和今日新增（GET_TODAY_NEW_AND_ADD），再取今日新增的分布（TODAY_NEW_ADD）
 */
public class MyCarDealerActivity extends DataLoadActivity {
    private static final String TAG = "MyCarDealerActivity";
    private TextView my_car_dealer_total_text, my_car_dealer_today_text;
    private ListView my_car_dealer_list;
    private View mNoMessageLayout;
    private List<RaiserBean> mRaiserList;
    private CarDistributionAdapter mCarDistributionAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_car_dealer;
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        // Only 26 selects the transfer title; 32 or any other value gets the dealer title, while
        // the flags value itself is still sent to the server unchanged.
        title_text.setText(getIntent().getFlags() == 26 ? "过户统计" : "车商统计");
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        my_car_dealer_total_text = (TextView) findViewById(R.id.my_car_dealer_total_text);
        my_car_dealer_today_text = (TextView) findViewById(R.id.my_car_dealer_today_text);
        mNoMessageLayout = findViewById(R.id.no_message_layout);
        mRaiserList = new ArrayList<>();
        my_car_dealer_list = (ListView) findViewById(R.id.my_car_dealer_list);
        mCarDistributionAdapter = new CarDistributionAdapter(this, mRaiserList);
        my_car_dealer_list.setAdapter(mCarDistributionAdapter);
        loadData(Api.GET_TODAY_NEW_AND_ADD, true);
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
            case GET_TODAY_NEW_AND_ADD:
            case TODAY_NEW_ADD:
                // The cookie is written into a map held on VolleyDataUtils rather than on params,
                // so both chained requests carry it.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // The flags become a decimal string, so 32 is sent as flag=32.
                params.addParam("flag", String.valueOf(getIntent().getFlags()));
                break;
        }
    }

    @Override
    protected void disposeResult(Api fromApi, String result) {
        LogUtil.d(TAG, result);
        switch (fromApi) {
            case GET_TODAY_NEW_AND_ADD:
                AccountListResult accountListResult = fromJson(result, AccountListResult.class);
                if (accountListResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (accountListResult.isSuccess()) {
                    // The total comes from the server's count field, while today's figure below is
                    // the size of the returned list, so the two numbers come from different
                    // sources.
                    my_car_dealer_total_text.setText("总数：" + accountListResult.getAccountListApiData().getAccountsnum());
                    my_car_dealer_today_text.setText("今日新增：" + accountListResult.getAccountListApiData().getAccountListList().size());
                    // Started only here, after the totals succeed, so the distribution request
                    // never runs on its own.
                    loadData(Api.TODAY_NEW_ADD, true);
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
            case TODAY_NEW_ADD:
                RaiserResult raiserResult = fromJson(result, RaiserResult.class);
                // Each response checks login separately, since the session can lapse between the
                // two calls.
                if (raiserResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (raiserResult.isSuccess()) {
                    mRaiserList.clear();
                    // Refilled in place so the adapter built in init keeps reading the same list.
                    mRaiserList.addAll(raiserResult.getApiData().getRaiser());
                    mCarDistributionAdapter.notifyDataSetChanged();
                    // The list and the empty-state view are switched together, so exactly one of
                    // them is visible after each successful load.
                    my_car_dealer_list.setVisibility(mRaiserList.isEmpty() ? View.GONE : View.VISIBLE);
                    mNoMessageLayout.setVisibility(mRaiserList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
        }
    }
}
