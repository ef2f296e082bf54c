/*
 * Shows a paged, sticky-header list of follow-up reminders and marks unread ones as read. Three
 * requests share the single mApi field: GET_SITE_SHOP_NEWS loads a page, UPDATE_SITE_SHOP_READTIME
 * sends the ids of unread items with the current time, and DELETE_SITE_SHOP_NEW removes one item
 * chosen by a swipe button. After a page arrives that holds unread items, the read-time update is
 * sent, and when it succeeds the list is cleared and reloaded from page 1. mNewsBeanList and the
 * FollowAdapter are kept in step by hand, with each add, clear and remove done on both.
 */
package com.cynemex.cardealer.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.FollowAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.NewsBean;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.VisitFollowMessage;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.TimeUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

public class VisitFollowActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
        FollowAdapter.IonSlidingViewClickListener {

    private RecyclerView recyclerView;
    private FollowAdapter adapter;
    /**
     * Index of the item whose deletion is pending; it is read when the delete response arrives.
     */
    private int mPosition;
    /**
     * id holds the item being deleted, and ids holds the comma-separated ids of unread items for
     * the read-time update.
     */
    private String id, ids;
    private static final String TAG = "Activity";
    private BGARefreshLayout mRefreshLayout;
    private StickyRecyclerHeadersDecoration headersDecor;
    /**
     * Mirror of the adapter's items, used to look up ids and objects by position.
     */
    private List<NewsBean> mNewsBeanList;
    private int mPageNo = 1;
    private boolean mCanLoadMore = true;
    private Api mApi;
    private static final int DELAY = 500;
    long lastClickTime = 0;

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mNewsBeanList = new ArrayList<>();
        mRefreshLayout = findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);

        recyclerView = findViewById(R.id.visit_follow_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FollowAdapter(this);
        adapter.setDeleteLister(this);
        recyclerView.setAdapter(adapter);
        // The sticky header decoration takes its headers from the same adapter.
        headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        mPageNo = 1;
        mNewsBeanList.clear();
        mApi = Api.GET_SITE_SHOP_NEWS;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView titleLeft = findViewById(R.id.title_back);
        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(this);
        TextView titleView = findViewById(R.id.title_text);
        titleView.setText("跟进提醒");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visit_follow;
    }

    @Override
    public void onItemClick(View v, int position) {
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        // The back key and the title back button both leave through finishActivityForResult.
        finishActivityForResult();
    }


    @Override
    public void onLongItemClick(View view, int position) {
    }

    @Override
    protected void initParams(DataParams param) {
        // Only the page request sets the session cookie header; the update and delete requests add
        // no header here.
        switch (mApi) {
            case GET_SITE_SHOP_NEWS:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                param.addParam("page", "" + mPageNo);
                param.addParam("rows", "" + 10);
                break;
            case UPDATE_SITE_SHOP_READTIME:
                param.addParam("id", ids);
                // readtime is the current time as formatted by TimeUtils.FormatTime.
                param.addParam("readtime", TimeUtils.FormatTime());
                break;
            case DELETE_SITE_SHOP_NEW:
                param.addParam("id", id);
                break;
            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case GET_SITE_SHOP_NEWS:
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                VisitFollowMessage mVisitFollowMessage = fromJson(result, VisitFollowMessage.class);
                if (mVisitFollowMessage.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!mVisitFollowMessage.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // Each page is added to both the mirror list and the adapter so that position
                // lookups stay aligned.
                mNewsBeanList.addAll(mVisitFollowMessage.getApiData().getNews());
                adapter.addAll(mVisitFollowMessage.getApiData().getNews());
                // No placeholder is shown for an empty list; the refresh layout is only hidden.
                if (mNewsBeanList.isEmpty()) {
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                }

                // A later page that comes back empty turns off load-more and steps the page back,
                // e.g. an empty page 3 leaves mPageNo at 2.
                if (mPageNo > 1 && mVisitFollowMessage.getApiData().getNews().isEmpty()) {
                    mCanLoadMore = false;
                    mPageNo--;
                }


                // Each item whose readtime equals the fixed value compared here gets the current
                // time locally and has its id appended with a trailing comma, so ids 7 and 9 give
                // "7,9,".
                StringBuffer buffer = new StringBuffer();
                for (NewsBean newsBean : mVisitFollowMessage.getApiData().getNews()) {
                    if (newsBean.getReadtime().equals("2099-12-31 00:00:00")) {
                        newsBean.setReadtime(TimeUtils.FormatTime());
                        buffer.append(newsBean.getId());
                        buffer.append(",");
                    }
                }
                ids = String.valueOf(buffer);
                // A length above 1 means at least one id was appended; an empty buffer gives an
                // empty string and no update is sent.
                if (ids.length() > 1) {
                    mApi = Api.UPDATE_SITE_SHOP_READTIME;
                    loadData(mApi, false);
                }
                break;
            case UPDATE_SITE_SHOP_READTIME:
                Result mResult = fromJson(result, Result.class);
                if (mResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!mResult.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                // When the update succeeds, the list is rebuilt from page 1 so the items are
                // reloaded from the server.
                mPageNo = 1;
                mCanLoadMore = true;
                mNewsBeanList.clear();
                adapter.removeAll();
                mApi = Api.GET_SITE_SHOP_NEWS;
                loadData(mApi, true);
                break;
            case DELETE_SITE_SHOP_NEW:
                Result mResultB = fromJson(result, Result.class);
                if (mResultB.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!mResultB.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                // The object is removed from the adapter before its index is removed from the
                // mirror list, because removing by index first would change what mPosition points
                // at.
                if (mNewsBeanList.get(mPosition) != null) {
                    adapter.remove(mNewsBeanList.get(mPosition));
                    mNewsBeanList.remove(mPosition);
                }
                break;
        }
    }

    @Override
    protected void errorResponse() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // Only a failed page request rolls back mPageNo; a failed update or delete leaves it as it
        // is.
        if (mPageNo > 1 && mApi == Api.GET_SITE_SHOP_NEWS) {
            mPageNo--;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Refresh clears both the mirror list and the adapter, re-enables load-more and requests
        // page 1.
        mPageNo = 1;
        mNewsBeanList.clear();
        adapter.removeAll();
        mCanLoadMore = true;
        mApi = Api.GET_SITE_SHOP_NEWS;
        loadData(Api.GET_SITE_SHOP_NEWS, true);
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();
            return false;
        }
        // Incremented before the request so that initParams sends the next page.
        mPageNo++;
        mApi = Api.GET_SITE_SHOP_NEWS;
        loadData(Api.GET_SITE_SHOP_NEWS, true);
        return true;
    }

    /**
     * 侧滑删除的点击事件
     *
     * @param view
     * @param postion
     */
    @Override
    public void onDeleteBtnClick(View view, int postion) {
        // The id is read by position from mNewsBeanList, which relies on that list matching the
        // adapter's order.
        id = mNewsBeanList.get(postion).getId();
        mApi = Api.DELETE_SITE_SHOP_NEW;
        loadData(mApi, true);
        // Kept so that disposeResult can remove the same item when the delete succeeds.
        mPosition = postion;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finishActivityForResult();
                break;
            default:
                break;
        }
    }
}
