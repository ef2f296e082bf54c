/*
 * Shows a paged list of auctions that can be filtered by date, with pull-to-refresh and load-more
 * through a BGARefreshLayout. init reads permission flags from the login data saved in
 * preferences, and every fetch is skipped unless the search permission is present. Refresh,
 * clearing the filter, picking a date and load-more all change the shared fields mPageNo,
 * mCanLoadMore, mSearchStr and mAuctionList, then call loadData with GET_AUCTION_DATA. initParams
 * turns those fields into the request, and disposeResult or errorResponse ends both refresh
 * indicators and repairs the paging state.
 */
package com.cynemex.cardealer.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.AuctionAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.Auction;
import com.cynemex.cardealer.result.AuctionResult;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AuctionActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "AuctionActivity";
    private BGARefreshLayout mRefreshLayout;
    private AuctionAdapter mAuctionAdapter;
    private List<Auction> mAuctionList;
    private Api mApi;
    /**
     * One-based page number sent as "page". Load-more increments it first, and it is decremented
     * again when a later page is empty or fails, so it keeps naming the last page that delivered
     * rows.
     */
    private int mPageNo;
    /**
     * Set to false only when a page after the first returns no rows. Refresh, clearing the filter
     * and picking a date set it back to true.
     */
    private boolean mCanLoadMore = true;
    private TextView mAccountTotalNumText;
    private TextView mAccountSearchText;
    /**
     * Date filter sent as "auctiondatecondition", either empty or in the form yyyy-MM-dd built by
     * the date listener.
     */
    private String mSearchStr;
    private LinearLayout mNoMessageLayout;
    //权限
    private boolean mCanSearch;
    private boolean mCanUpData;
    private boolean mCanCheck;

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        // Walks every operation of every menu in the stored login result and turns on a flag for
        // the ids 10024, 10026 and 10025. The flags only ever go from false to true.
        List<LoginMenuOperas> loginMenuOperasList = fromJson(PreferencesUtils.getString("per_login_data", ""), LoginResult.class).getLoginApiData().getLoginMenuOperasList();
        for (LoginMenuOperas loginMenuOpera : loginMenuOperasList) {
            List<LoginOperas> loginOperasList = loginMenuOpera.getLoginOperasList();
            for (LoginOperas loginOpera : loginOperasList) {
                switch (loginOpera.getOperaId()) {
                    case 10024:
                        mCanSearch = true;
                        break;
                    case 10026:
                        mCanCheck = true;
                        break;
                    case 10025:
                        mCanUpData = true;
                        break;
                    default:
                }
            }
        }

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);
        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        mAccountSearchText = (TextView) findViewById(R.id.account_search_text);
        mAccountSearchText.setOnClickListener(this);
        findViewById(R.id.account_clean_edit_img).setOnClickListener(this);
        mAccountTotalNumText = (TextView) findViewById(R.id.account_total_num_text);

        ListView listView = (ListView) findViewById(R.id.list_view);
        mAuctionList = new ArrayList<>();
        mAuctionAdapter = new AuctionAdapter(this, mAuctionList);
        listView.setAdapter(mAuctionAdapter);
        listView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The next screen gets the clicked row's auction date under the key
                // "auctioncarid".
                bundle.putString("auctioncarid", mAuctionList.get(position).getAuctiondate());
                switchActivity(AuctionCarActivity.class, bundle);
            }
        });
        // Starts from page 1 with no filter. Without the search permission no request is sent and
        // the empty list stays on screen.
        mSearchStr = "";
        mPageNo = 1;
        mAuctionList.clear();
        if (mCanSearch) {
            mApi = Api.GET_AUCTION_DATA;
            loadData(mApi, true);
        }
    }

    @Override
    protected void initTitle() {
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(R.string.auction_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_search_text:
                showDateDialog();
                break;
            case R.id.account_clean_edit_img:
                // Restores the hint text, drops the filter and reloads from page 1, just as a
                // refresh does.
                mAccountSearchText.setText(getString(R.string.auction_edit_hint));
                mSearchStr = "";
                mCanLoadMore = true;
                mPageNo = 1;
                mAuctionList.clear();
                if (mCanSearch) {
                    mApi = Api.GET_AUCTION_DATA;
                    loadData(mApi, true);
                }
                break;
            case R.id.title_back:
                finish();
                break;
            default:
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auction;
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case GET_AUCTION_DATA:
                // The stored session id is written as a JSESSIONID cookie into the static
                // VolleyDataUtils header map before each auction request. The page size is fixed
                // at 10 rows.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("page", mPageNo + "");
                params.addParam("rows", "10");
                params.addParam("auctiondatecondition", mSearchStr);
                break;
            default:
        }
    }

    @Override
    protected void disposeResult(Api api, String obj) {
        LogUtil.d(TAG, obj);
        switch (api) {
            case GET_AUCTION_DATA:
                // Both indicators are stopped because the same result handler serves refresh and
                // load-more.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                AuctionResult auctionResult = fromJson(obj, AuctionResult.class);
                // A response that asks for login opens the login screen and leaves the list
                // untouched. Any other unsuccessful result only shows a toast.
                if (auctionResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!auctionResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // The total comes from the server's count, not from the size of the loaded list.
                mAccountTotalNumText.setText("共" + auctionResult.getAuctionApiData().getAuctionDateCounts() + "条纪录");
                // Rows are appended. Every path that loads page 1 clears the list first, so page 1
                // replaces the contents and later pages extend them.
                mAuctionList.addAll(auctionResult.getAuctionApiData().getAuctionList());
                mAuctionAdapter.notifyDataSetChanged();
                if (mAuctionList.isEmpty()) {
                    mRefreshLayout.setVisibility(View.GONE);
                    mNoMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mNoMessageLayout.setVisibility(View.GONE);
                }
                // For example, when page 3 comes back empty, mPageNo falls back to 2 and load-more
                // is refused until a refresh, a filter change or a clear. An empty page 1 only
                // shows the no-message layout.
                if (mPageNo > 1 && auctionResult.getAuctionApiData().getAuctionList().isEmpty()) {
                    mCanLoadMore = false;
                    mPageNo--;
                }
                break;
            default:

        }
    }

    @Override
    protected void errorResponse() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // Undoes the increment done by load-more so the same page is asked for next time. Page 1
        // is never decremented.
        if (mPageNo > 1) {
            mPageNo--;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        mPageNo = 1;
        mAuctionList.clear();
        // A pull-to-refresh or a date filter change re-enables paging after the end was reached.
        mCanLoadMore = true;
        if (mCanSearch) {
            mApi = Api.GET_AUCTION_DATA;
            loadData(mApi, true);
        }
        // The indicator is stopped right after the request is issued, and disposeResult or
        // errorResponse stops it again when the response arrives.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Returns false once the end is reached so the layout stops loading. Otherwise it returns
        // true even when the search permission is missing, in which case mPageNo still advances.
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();
            return false;
        }
        mPageNo++;
        if (mCanSearch) {
            mApi = Api.GET_AUCTION_DATA;
            loadData(mApi, true);
        }
        return true;
    }

    private void showDateDialog() {
        // The picker opens on the current date.
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(this, mdateListener, mYear, mMonth, mDay).show();
    }

    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // Calendar months start at 0, so 1 is added and one-digit parts are zero-padded. For
            // example, year Y, month 2, day 5 gives "Y-03-05".
            String monthStr = (month + 1 < 10) ? ("0" + (month + 1)) : ("" + (month + 1));
            String dayStr = (day < 10) ? ("0" + day) : ("" + day);
            mSearchStr = year + "-" + monthStr + "-" + dayStr;
            System.out.println(mSearchStr);
            mAccountSearchText.setText(mSearchStr);
            // A new date restarts paging from page 1 on an emptied list before reloading.
            mPageNo = 1;
            mCanLoadMore = true;
            mAuctionList.clear();
            if (mCanSearch) {
                mApi = Api.GET_AUCTION_DATA;
                loadData(mApi, true);
            }
        }
    };
}
