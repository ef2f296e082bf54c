/*
 * Shows a paged, searchable list of dealer accounts with pull-to-refresh and load-more. State is
 * shared through mPageNo, mSearchStr, mCanLoadMore and mAccountListList. Every reset path (search,
 * clear, refresh, or a RESULT_OK from details or create) sets page 1, clears the list and calls
 * loadData. disposeResult appends each returned page and switches between the list and the empty
 * view. Load-more increments the page, and an empty later page or an error steps it back. Requests
 * are sent only when the login permissions include 10009, and the add button appears only with
 * 10056.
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
import com.cynemex.cardealer.adapter.AccountListAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AccountList;
import com.cynemex.cardealer.result.AccountListResult;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 车小二-账户-账号列表
 */

public class AccountListActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "AccountListActivity";
    private static final int ACCOUNT_DETAILS = 1;
    private static final int CREATE_NEW_ACCOUNT = 2;
    private boolean mCanSearch;
    private boolean mUpdata;
    private boolean mChangePass;
    private boolean mCreateNew;
    /**
     * Turns false when a page after the first comes back empty; every reset path sets it true
     * again.
     */
    private boolean mCanLoadMore = true;
    /**
     * 账户列表
     */
    private AccountListAdapter mAccountListAdapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place and
     * never replaced.
     */
    private List<AccountList> mAccountListList;
    //账户搜索
    private EditText mAccountSearchEdit;
    /**
     * 1-based page number sent as the "page" parameter.
     */
    private int mPageNo;
    /**
     * Sent as phoneOrName; an empty string asks for the list without a filter.
     */
    private String mSearchStr;
    private Api mApi;
    private BGARefreshLayout mRefreshLayout;
    private LinearLayout mNoMessageLayout;
    private TextView mAccountTotalNumText;

    @Override
    protected void init() {

        BaseApplication.addActivity(this);

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);
        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        // The same permission scan as in the details screen; mCanSearch gates every loadData call
        // in this class.
        Iterator<LoginMenuOperas> it = fromJson(PreferencesUtils.getString("per_login_data", ""), LoginResult.class).getLoginApiData().getLoginMenuOperasList().iterator();
        while (it.hasNext()) {
            Iterator<LoginOperas> it1 = it.next().getLoginOperasList().iterator();
            while (it1.hasNext()) {
                switch (it1.next().getOperaId()) {
                    case 10009:
                        mCanSearch = true;
                        break;
                    case 10056:
                        mCreateNew = true;
                        break;
                    case 10027:
                        mUpdata = true;
                        break;
                    case 10044:
                        mChangePass = true;
                        break;
                }
            }
        }
        // Called after the permission loop because it reads mCreateNew to decide whether to show
        // the add button.
        initTitle();
        //账户列表搜索
        mAccountSearchEdit = (EditText) findViewById(R.id.account_search_text);
        mAccountSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // A blank search only shows the hint toast and sends no request, so the
                        // current list stays.
                        if (mAccountSearchEdit.getText().toString().trim().isEmpty()) {
                            showToast(R.string.account_list_edit_hint);
                        } else {
                            mSearchStr = mAccountSearchEdit.getText().toString().trim();
                            mPageNo = 1;
                            mCanLoadMore = true;
                            // Cleared before the request, so the new query's first page replaces
                            // the old results instead of being appended to them.
                            mAccountListList.clear();
                            if (mCanSearch) {
                                loadData(Api.GET_CAR_DEALER_ACCOUNT, true);
                            }
                        }
                        break;
                }
                // Returns true for every editor action, so each action is consumed here.
                return true;
            }
        });
        //清除搜索栏内容
        findViewById(R.id.account_clean_edit_img).setOnClickListener(this);
        //账户总数
        mAccountTotalNumText = (TextView) findViewById(R.id.account_total_num_text);
        //账户列表
        ListView mAccountListView = (ListView) findViewById(R.id.list_view);
        // Created after the search listener is registered, which is fine because that listener
        // reads the field only when a search is run.
        mAccountListList = new ArrayList<>();
        mAccountListAdapter = new AccountListAdapter(this, mAccountListList);
        mAccountListView.setAdapter(mAccountListAdapter);
        mAccountListView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The click position is used directly as the index into the backing list.
                bundle.putSerializable("account_message", (Serializable) mAccountListList.get(position));
                switchActivityForResult(AccountDetailsActivity.class, ACCOUNT_DETAILS, bundle);
            }
        });
        // The first load uses no filter and page 1.
        mSearchStr = "";
        mPageNo = 1;
        mAccountListList.clear();
        if (mCanSearch) {
            loadData(Api.GET_CAR_DEALER_ACCOUNT, true);
        }

    }


    @Override
    protected void initTitle() {
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText("账号列表");

        if (mCreateNew) {
            TextView addMaterial = (TextView) findViewById(R.id.title_right_text);
            addMaterial.setVisibility(View.VISIBLE);
            addMaterial.setText("添加");
            addMaterial.setOnClickListener(this);
        }

        ImageView backBtn = (ImageView) findViewById(R.id.title_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_list;
    }


    @Override
    protected void initParams(DataParams params) {
        VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
        // With 20 rows per page, page 3 asks for accounts 41 to 60.
        params.addParam("page", mPageNo + "");
        params.addParam("rows", "20");
        params.addParam("phoneOrName", mSearchStr);
    }

    @Override
    protected void disposeResult(Api api, String data) {
        LogUtil.d(TAG, data);
        switch (api) {
            case GET_CAR_DEALER_ACCOUNT:
                // Both indicators are stopped, because the same request serves both refresh and
                // load-more.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                AccountListResult accountListResult = fromJson(data, AccountListResult.class);
                if (accountListResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (accountListResult.isSuccess()) {
                    //账号总数
                    mAccountTotalNumText.setText("共"+ accountListResult.getAccountListApiData().getAccountsnum() + "个账号");
                    //账户列表
                    mAccountListList.addAll(accountListResult.getAccountListApiData().getAccountListList());
                    mAccountListAdapter.notifyDataSetChanged();
                    // An empty list after appending means the server returned no accounts at all,
                    // so the empty view replaces the list.
                    if (mAccountListList.isEmpty()) {
                        mRefreshLayout.setVisibility(View.GONE);
                        mNoMessageLayout.setVisibility(View.VISIBLE);
                    } else {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        mNoMessageLayout.setVisibility(View.GONE);
                    }
                    // For example, if page 3 returns nothing, loading more stops and mPageNo goes
                    // back to 2, the last page that had data. An empty first page does not disable
                    // load-more.
                    if (mPageNo > 1 && accountListResult.getAccountListApiData().getAccountListList().isEmpty()) {
                        mCanLoadMore = false;
                        mPageNo--;
                    }
                } else {
                    showToast(R.string.system_anomaly);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing the search box also reloads the unfiltered list from page 1.
            case R.id.account_clean_edit_img:
                mAccountSearchEdit.setText("");
                mSearchStr = "";
                mPageNo = 1;
                mCanLoadMore = true;
                mAccountListList.clear();
                if (mCanSearch) {
                    loadData(Api.GET_CAR_DEALER_ACCOUNT, true);
                }
                break;
            case R.id.title_right_text:
                switchActivityForResult(CreateNewAccountActivity.class, CREATE_NEW_ACCOUNT, null);
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void errorResponse() {
        // Undoes the increment made by load-more, so the failed page is requested again next time;
        // page 1 stays 1.
        if (mPageNo > 1) {
            mPageNo--;
        }
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACCOUNT_DETAILS:
                // Both request codes fall through to the same full reload.
                case CREATE_NEW_ACCOUNT:
                    mPageNo = 1;
                    mAccountListList.clear();
                    mCanLoadMore = true;
                    if (mCanSearch) {
                        loadData(Api.GET_CAR_DEALER_ACCOUNT, true);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPageNo = 1;
        mAccountListList.clear();
        mCanLoadMore = true;
        if (mCanSearch) {
            loadData(Api.GET_CAR_DEALER_ACCOUNT, true);
        }
        // The refresh indicator is stopped right after the request starts; disposeResult and
        // errorResponse stop it again when the request finishes.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout not to keep showing its load-more state.
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();
            return false;
        }
        // Incremented before the request; disposeResult or errorResponse step it back if that page
        // is empty or the request fails.
        mPageNo++;
        if (mCanSearch) {
            loadData(Api.GET_CAR_DEALER_ACCOUNT, true);
        }
        return true;
    }

}
