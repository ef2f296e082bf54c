/*
 * Shows a shop's send-car history as a paged list with pull-to-refresh and load-more, and opens
 * the per-date car list when a row is tapped. init wires the list and refresh layout and asks for
 * page 1. Every request goes through loadData with mApi set first: initParams adds the session
 * cookie, shop id, page number and a page size of 10, and disposeResult appends the returned rows.
 * The refresh, load-more and response callbacks share mPageNo, mCanLoadMore and the row list. The
 * page number goes up before a load-more request and back down when that page fails or comes back
 * empty.
 */
package com.cynemex.cardealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.SendCarHistoryAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.SiteShopSendCars;
import com.cynemex.cardealer.result.SiteShopSendCarsResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 送车历史
 */
public class SendCarHistoryActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    private final static String TAG = "SendCarHistoryActivity";
    private BGARefreshLayout mRefreshLayout;
    private LinearLayout mNoMessageLayout;
    private SendCarHistoryAdapter mSendCarHistoryAdapter;
    /**
     * Passed to the adapter in init; rows are appended only in disposeResult and cleared in place
     * only in reloadData.
     */
    private List<SiteShopSendCars> mSiteShopSendCarsList;
    /**
     * Page being requested, starting at 1; raised before a load-more request and lowered again
     * when that page fails or is empty, so it ends up naming the last page that held data.
     */
    private int mPageNo;
    /**
     * Cleared when a page past the first comes back empty, which stops further load-more requests
     * until reloadData sets it back.
     */
    private boolean mCanLoadMore = true;

    /**
     * Selects which request initParams and disposeResult handle; set before each loadData call.
     */
    private Api mApi;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_send_car_history;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);

        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);

        mSiteShopSendCarsList = new ArrayList<>();
        ListView listView = (ListView) findViewById(R.id.send_car_history_list);
        mSendCarHistoryAdapter = new SendCarHistoryAdapter(this, mSiteShopSendCarsList);
        listView.setAdapter(mSendCarHistoryAdapter);
        listView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes on the shop id this screen was opened with, plus the tapped row's send
                // time; SendCarListActivity reads both as extras.
                Bundle bundle = new Bundle();
                bundle.putString("shopid", getIntent().getStringExtra("shopid"));
                bundle.putString("sendcartime", mSiteShopSendCarsList.get(position).getSendcartime());
                switchActivity(SendCarListActivity.class, bundle);
            }
        });

        mPageNo = 1;
        mApi = Api.GET_SITE_SHOP_SEND_CAR;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("送车历史");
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
            case GET_SITE_SHOP_SEND_CAR:
                // Puts the saved session id as a cookie into the shared static header map; with no
                // saved id the cookie value is empty.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("shopid", getIntent().getStringExtra("shopid"));
                params.addParam("page", mPageNo + "");
                // Page size; a page shorter than this does not stop loading, only an empty one
                // does.
                params.addParam("rows", "10");
                break;
            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case GET_SITE_SHOP_SEND_CAR:
                // Both indicators are stopped first so they end on every outcome, including the
                // login and failure returns below.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                SiteShopSendCarsResult siteShopSendCarsResult = fromJson(result, SiteShopSendCarsResult.class);

                // A login-required reply is checked before success and leaves the page number as
                // it was.
                if (siteShopSendCarsResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }

                if (!siteShopSendCarsResult.isSuccess()) {
                    // Steps back from a failed load-more so the next attempt asks for the same
                    // page again.
                    if (mPageNo > 1) {
                        mPageNo--;
                    }
                    showNewToast(R.string.system_anomaly);
                    return;
                }

                mSiteShopSendCarsList.addAll(siteShopSendCarsResult.getSiteShopSendCarsApiData().getSiteShopSendCarsList());
                mSendCarHistoryAdapter.notifyDataSetChanged();

                // Example: with pages 1 and 2 shown, loading more asks for page 3; if it is empty,
                // loading stops and mPageNo returns to 2. An empty page 1 is handled by the empty
                // view below instead.
                if (mPageNo > 1 && siteShopSendCarsResult.getSiteShopSendCarsApiData().getSiteShopSendCarsList().isEmpty()) {
                    mCanLoadMore = false;
                    mPageNo--;
                }

                // Shows the no-message layout in place of the list whenever nothing has been
                // loaded.
                if (mSiteShopSendCarsList.isEmpty()) {
                    mRefreshLayout.setVisibility(View.GONE);
                    mNoMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mNoMessageLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void errorResponse() {
        // A network error undoes a load-more increment the same way as a failed reply and leaves
        // mCanLoadMore as it was, so the user can try again.
        if (mPageNo > 1) {
            mPageNo--;
        }
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        reloadData();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once the end has been reached, the indicator is stopped and false is returned, so no
        // request is made.
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();
            return false;
        }

        mPageNo++;
        mApi = Api.GET_SITE_SHOP_SEND_CAR;
        loadData(mApi, true);
        return true;
    }

    /**
     * Starts again from page 1: empties the list and refreshes the adapter before requesting, and
     * lets load-more run again.
     */
    private void reloadData() {
        mPageNo = 1;
        mSiteShopSendCarsList.clear();
        mSendCarHistoryAdapter.notifyDataSetChanged();
        mCanLoadMore = true;
        mApi = Api.GET_SITE_SHOP_SEND_CAR;
        loadData(mApi, true);
    }
}
