/*
 * Shows the dealer's history cars in a paged, searchable list so one can be picked for an auction.
 * Every load follows the same steps: a handler sets mPageNo, mSearchStr and mApi, then calls
 * loadData. initParams turns that state into page, rows and fvin parameters plus the session
 * cookie. disposeResult appends the returned page to mCarDealInfoList, which the adapter shares.
 * Search, clearing and pull-to-refresh restart at page 1 with an emptied list, while load-more
 * only raises the page; picking a row opens EditAuctionActivity, and an OK result from it closes
 * this screen too.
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
import com.cynemex.cardealer.adapter.AddCarAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.MainAuctionBaseInfos;
import com.cynemex.cardealer.result.ResultAddaCar;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从历史车辆中选择加入拍卖
 */
public class AddCarActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "AddCarActivity";

    private EditText mAccountSearchEdit;
    private List<MainAuctionBaseInfos> mCarDealInfoList;
    private Api mApi;
    private AddCarAdapter mAddCarAdapter;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Page asked for next, starting at 1; load-more raises it before loading and errorResponse
     * steps it back.
     */
    private int mPageNo;
    private String mSearchStr;
    private LinearLayout mNoMessageLayout;
    /**
     * Once false, load-more is refused until pull-to-refresh sets it true again.
     */
    private boolean mCanLoadMore = true;


    /**
     * Request code for the EditAuctionActivity launch, matched again in onActivityResult.
     */
    private static final int ADD_CAR = 2;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);   //加入到销毁容器中

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);          // 设置下拉刷新和上拉加载更多的回调接口
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);  // 为BGARefreshLayout 设置统一的下拉刷新和上拉加载更多视图

        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);  // 获取没有内容时的布局

        mAccountSearchEdit = (EditText) findViewById(R.id.account_search_text);   //输入框
        mAccountSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {  //搜索事件
                    if (mAccountSearchEdit.getText().toString().trim().isEmpty()) {
                        showToast(R.string.account_list_edit_hint);
                        return true;
                    }
                    // The trimmed text becomes the fvin filter, and the list is cleared first
                    // because disposeResult appends rather than replaces.
                    mSearchStr = mAccountSearchEdit.getText().toString().trim();
                    mPageNo = 1;
                    mCarDealInfoList.clear();
                    mApi = Api.GET_HISTORY_CAR;
                    loadData(mApi, true);
                }
                // Returning true consumes every editor action, including the empty-search case
                // that only shows a hint.
                return true;
            }
        });

        findViewById(R.id.account_clean_edit_img).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.list_view);

        mCarDealInfoList = new ArrayList<>();
        mAddCarAdapter = new AddCarAdapter(this, mCarDealInfoList);
        listView.setAdapter(mAddCarAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("car_message", mCarDealInfoList.get(position));
                // auction_time is passed through unchanged from this screen's own launch intent.
                bundle.putSerializable("auction_time", getIntent().getSerializableExtra("auction_time"));
                switchActivityForResult(EditAuctionActivity.class, ADD_CAR, bundle, ADD_CAR);
            }
        });

        // The first load uses no filter and page 1, the same state that clearing and refreshing
        // restore.
        mSearchStr = "";
        mPageNo = 1;
        mCarDealInfoList.clear();
        mApi = Api.GET_HISTORY_CAR;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        // 后退按钮
        ImageView mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleBack.setOnClickListener(this);
        // 标题
        TextView mTitle = (TextView) findViewById(R.id.title_text);
        mTitle.setText("添加车辆");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_back: //后退按钮
                finish();
                break;
            case R.id.account_clean_edit_img:    //清空输入框
                mAccountSearchEdit.setText("");
                // Clearing also drops the filter and reloads page 1 of the unfiltered list.
                mSearchStr = "";
                mPageNo = 1;
                mCarDealInfoList.clear();
                mApi = Api.GET_HISTORY_CAR;
                loadData(mApi, true);
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        // mApi must be set before loadData, since the parameters are chosen by switching on it.
        switch (mApi) {
            case GET_HISTORY_CAR:

                // The stored session id is put into the shared request headers as the JSESSIONID
                // cookie before each query.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("page", "" + mPageNo);
                // The page size is fixed at 10 rows.
                params.addParam("rows", "" + 10);
                params.addParam("fvin", mSearchStr);
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case GET_HISTORY_CAR:
                // Both spinners stop before the result is checked, so they also end when the login
                // or failure branch returns early.
                mRefreshLayout.endRefreshing();   // 下拉刷新
                mRefreshLayout.endLoadingMore();  // 上拉加载更多
                ResultAddaCar resultDaydeal = fromJson(result, ResultAddaCar.class);
                // A login-required reply sends the user to LoginActivity and leaves the list
                // untouched.
                if (resultDaydeal.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!resultDaydeal.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                mCarDealInfoList.addAll(resultDaydeal.getApiDataAddCar().getMainAuctionBaseInfosList());
                mAddCarAdapter.notifyDataSetChanged();
                // 无数据时显示空布局
                if (mCarDealInfoList.isEmpty()) {
                    mRefreshLayout.setVisibility(View.GONE);
                    mNoMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mNoMessageLayout.setVisibility(View.GONE);
                }

                if (mPageNo > 1 && mCarDealInfoList.isEmpty()) {
                    mCanLoadMore = false;
                    mPageNo--;
                }
                break;
        }
    }

    @Override
    protected void errorResponse() {
        // On a network error the spinners stop and a later page number steps back so a retry asks
        // for the same page. The list and load-more flag stay as they were.
        mRefreshLayout.endRefreshing();   // 下拉刷新
        mRefreshLayout.endLoadingMore();  // 上拉加载更多
        if (mPageNo > 1) {
            mPageNo--;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ADD_CAR:
                // A confirmed auction edit also ends this picker through finishActivityForResult.
                finishActivityForResult();
                break;

        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPageNo = 1;
        // Refreshing discards the search filter even though the edit box keeps its text, and it
        // re-enables load-more.
        mSearchStr = "";
        mCarDealInfoList.clear();
        mCanLoadMore = true;
        mApi = Api.GET_HISTORY_CAR;
        loadData(mApi, true);
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A refused load-more ends the spinner itself and returns false to BGARefreshLayout.
        if (mCanLoadMore) {
            mPageNo++;
            mApi = Api.GET_HISTORY_CAR;
            loadData(mApi, true);
            return true;
        } else {
            mRefreshLayout.endLoadingMore();
            return false;

        }
    }

}
