/*
 * Shows a searchable, paged list of car sources and opens an add or edit screen depending on
 * rights read from the stored login data. Each request goes through the inherited loadData;
 * initParams fills in page, rows, shopname and a session cookie, and disposeResult appends the
 * returned rows to the shared list. mPageNo, mSearchStr, mCarSourceList and mCanLoadMore are
 * shared by every path. Every reload (search, pull-to-refresh, returning OK from add/edit) sets
 * page 1, clears the list and re-enables load-more before calling loadData, so the new results are
 * not appended to old rows.
 */
package com.cynemex.cardealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.CarSourceAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.CarSource;
import com.cynemex.cardealer.result.CarSourceResult;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车源管理
 */
public class CarSourceActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "CarSourceActivity";

    /**
     * Request codes for switchActivityForResult; onActivityResult treats both the same way.
     */
    private static final int MODIFY_SOURCE = 1;
    private static final int ADD_CAR_SOURCE = 2;

    /**
     * Set only in init from the login data, and only ever to true.
     */
    private boolean mCanAddSite;
    private boolean mCanModifySite;
    /**
     * Cleared when a page comes back with fewer than 20 rows; set back to true on every reload.
     */
    private boolean mCanLoadMore = true;

    private EditText mAccountSearchEdit;
    private TextView mAccountTotalNumText;
    private LinearLayout mNoMessageLayout;

    /**
     * Sent as shopname; starts empty and is kept across refresh and load-more, so later pages stay
     * filtered.
     */
    private String mSearchStr;
    private BGARefreshLayout mRefreshLayout;

    private CarSourceAdapter mCarSourceAdapter;
    /**
     * The adapter was built with this list, and the code only clears and appends to it, never
     * reassigning it.
     */
    private List<CarSource> mCarSourceList;
    /**
     * Read by initParams to choose which parameters to add; set once in init.
     */
    private Api mApi;

    /**
     * One-based page number sent as page.
     */
    private int mPageNo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_source_list;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);

        // Walks every operation of every menu; a single matching operation anywhere is enough to
        // grant the right.
        String loginDataJson = PreferencesUtils.getString("per_login_data", "");
        for (LoginMenuOperas loginMenuOpera : fromJson(loginDataJson, LoginResult.class).getLoginApiData().getLoginMenuOperasList()) {
            for (LoginOperas loginOpera : loginMenuOpera.getLoginOperasList()) {
                // operation ids granting add / modify rights on car sources
                switch (loginOpera.getOperaId()) {
                    case 10006:
                        mCanAddSite = true;
                        break;
                    case 10007:
                        mCanModifySite = true;
                        break;
                }
            }
        }
        // Must run after the loop, because initTitle reads mCanAddSite to decide whether to show
        // the add button.
        initTitle();

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);

        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);

        mAccountSearchEdit = (EditText) findViewById(R.id.account_search_text);
        mAccountSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action is consumed by returning true, but only the search action
                // does anything. A blank query only shows a toast, leaving mSearchStr and the list
                // as they were.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mAccountSearchEdit.getText().toString().trim().isEmpty()) {
                        showToast(R.string.car_source_search_hint);
                    } else {
                        mSearchStr = mAccountSearchEdit.getText().toString().trim();
                        // E.g. searching "abc" while on page 3 resets to page 1, empties the list
                        // and requests page=1 with shopname=abc.
                        mPageNo = 1;
                        mCarSourceList.clear();
                        mCanLoadMore = true;
                        loadData(Api.GET_CAR_SOURCE, true);
                    }
                }
                return true;
            }
        });
        findViewById(R.id.account_clean_edit_img).setOnClickListener(this);

        mAccountTotalNumText = (TextView) findViewById(R.id.account_total_num_text);
        ListView listView = (ListView) findViewById(R.id.list_view);
        mCarSourceList = new ArrayList<>();
        mCarSourceAdapter = new CarSourceAdapter(this, mCarSourceList);
        listView.setAdapter(mCarSourceAdapter);
        listView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without the modify right a tap does nothing; with it, the tapped CarSource is
                // passed to AddCarSourceActivity under "car_source".
                if (mCanModifySite) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("car_source", (Serializable) mCarSourceList.get(position));
                    switchActivityForResult(AddCarSourceActivity.class, MODIFY_SOURCE, bundle, 8);
                }
            }
        });

        // First load: no filter, first page.
        mSearchStr = "";
        mPageNo = 1;
        mApi = Api.GET_CAR_SOURCE;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.car_source_title);

        if (mCanAddSite) {
            TextView titleRightBtn = (TextView) findViewById(R.id.title_right_text);
            titleRightBtn.setVisibility(View.VISIBLE);
            titleRightBtn.setText("添加");
            titleRightBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_text:
                switchActivityForResult(AddCarSourceActivity.class, ADD_CAR_SOURCE, null, 7);
                break;
        }
    }

    @Override
    protected void initParams(DataParams dataParams) {
        switch (mApi) {
            case GET_CAR_SOURCE:
                // Puts the stored session id into the shared mHeaders map before each car-source
                // request.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // E.g. mPageNo 3 sends page=3 and rows=20, meaning records 41 to 60.
                dataParams.addParam("page", mPageNo + "");
                dataParams.addParam("rows", "20");
                dataParams.addParam("shopname", mSearchStr);
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case GET_CAR_SOURCE:
                CarSourceResult carSourceResult = fromJson(result, CarSourceResult.class);
                // Ends the load-more indicator before branching, so it stops on every outcome.
                mRefreshLayout.endLoadingMore();
                // An expired session leaves the list untouched and opens the login screen.
                if (carSourceResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (!carSourceResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                } else {
                    // Shows the server's total count, not the number of rows loaded so far.
                    mAccountTotalNumText.setText("共" + carSourceResult.getCarSourceApiData().getSiteshopsnums() + "条纪录");
                    // Rows are appended after earlier pages. With 45 records the pages hold 20, 20
                    // and 5, and the third page stops load-more; with exactly 40, a third page
                    // with 0 rows is needed to stop it.
                    mCarSourceList.addAll(carSourceResult.getCarSourceApiData().getCarSourcesList());
                    // A page shorter than the 20 rows requested is the last one.
                    if (carSourceResult.getCarSourceApiData().getCarSourcesList().size() < 20) {
                        mCanLoadMore = false;
                    }
                    mCarSourceAdapter.notifyDataSetChanged();
                    // After a successful response the empty layout replaces the list only when no
                    // rows were loaded at all.
                    if (mCarSourceList.isEmpty()) {
                        mRefreshLayout.setVisibility(View.GONE);
                        mNoMessageLayout.setVisibility(View.VISIBLE);
                    } else {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        mNoMessageLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    protected void errorResponse() {
        // Both indicators are ended, since either a refresh or a load-more may have issued the
        // failed request.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // A failed load-more leaves the page number where it was before the request.
        if (mPageNo > 1) {
            // E.g. a failed request for page 3 drops back to 2, so the next load-more asks for
            // page 3 again; a failed page 1 stays at 1.
            mPageNo--;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit keeps the current list and page.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_SOURCE:
                case ADD_CAR_SOURCE:
                    mPageNo = 1;
                    mCarSourceList.clear();
                    mCanLoadMore = true;
                    loadData(Api.GET_CAR_SOURCE, true);
                    break;
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // mSearchStr is not reset, so a refresh reloads the current filtered results from page 1.
        mPageNo = 1;
        mCarSourceList.clear();
        mCanLoadMore = true;
        loadData(Api.GET_CAR_SOURCE, true);
        // The refresh indicator is ended as soon as the request is issued, without waiting for the
        // response.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false reports that no load started, once the last page has been reached.
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();
            return false;
        } else {
            // The page is advanced before the request, and errorResponse undoes this if the
            // request fails.
            mPageNo++;
            loadData(Api.GET_CAR_SOURCE, true);
            return true;
        }
    }
}
