/*
 * Loads the bid records of one auction into a list and switches to an empty-state view when there
 * are none. init builds the adapter over a list that the activity keeps, then requests the
 * bid-detail API. initParams attaches the session cookie and the auction id. disposeResult then
 * does one of three things: redirects to login, refills the shared list and refreshes the adapter,
 * or shows an error toast. The auctionStatus extra (default 0) is handed to the adapter unchanged.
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
import com.cynemex.cardealer.adapter.CarOfferHistoryAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.BidDetails;
import com.cynemex.cardealer.result.BidDetailsResult;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价历史：一场拍卖（extra "auctionid"）的出价记录，拍卖中（"auctionStatus" 为 1）隐藏出价人信息
 */
public class CarOfferHistoryActivity extends DataLoadActivity {
    private static final String TAG = "CarOfferHistoryActivity";
    private List<BidDetails> mBidDetailsList;
    private ListView car_offer_history_list;
    private CarOfferHistoryAdapter mCarOfferHistoryAdapter;
    private View mNoMessageLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_offer_history;
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("报价历史");
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mNoMessageLayout = findViewById(R.id.no_message_layout);
        mBidDetailsList = new ArrayList<>();
        car_offer_history_list = (ListView) findViewById(R.id.car_offer_history_list);
        // The adapter reads mBidDetailsList directly, so the list is later cleared and refilled in
        // place rather than replaced; the trailing 1 is passed through as given.
        mCarOfferHistoryAdapter = new CarOfferHistoryAdapter(this, mBidDetailsList, getIntent().getIntExtra("auctionStatus", 0), 1);
        car_offer_history_list.setAdapter(mCarOfferHistoryAdapter);
        loadData(Api.STORE_MANAGER_AUCTION_BID_DETAIL, true);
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
            case STORE_MANAGER_AUCTION_BID_DETAIL:
                // The cookie is written into a map held on VolleyDataUtils, not on params, so it
                // stays there after this request.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // getStringExtra yields null when the caller did not supply auctionid.
                params.addParam("auctionid", getIntent().getStringExtra("auctionid"));
                break;
        }
    }

    @Override
    protected void disposeResult(Api fromApi, String result) {
        LogUtil.d(TAG, result);
        switch (fromApi) {
            case STORE_MANAGER_AUCTION_BID_DETAIL:
                BidDetailsResult bidDetailsResult = fromJson(result, BidDetailsResult.class);
                // The login check runs before the success check, so an expired session goes to the
                // login screen instead of showing the generic error.
                if (bidDetailsResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (bidDetailsResult.isSuccess()) {
                    mBidDetailsList.clear();
                    // clear followed by addAll keeps the same list instance the adapter was built
                    // with; the empty-state toggle below runs on every successful response,
                    // including a reload.
                    mBidDetailsList.addAll(bidDetailsResult.getBidDetailsApiData().getBidDetailsList());
                    mCarOfferHistoryAdapter.notifyDataSetChanged();
                    // 没有出价记录时显示暂无数据
                    car_offer_history_list.setVisibility(mBidDetailsList.isEmpty() ? View.GONE : View.VISIBLE);
                    mNoMessageLayout.setVisibility(mBidDetailsList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
        }
    }
}
