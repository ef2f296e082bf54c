/*
 * Shows a paged list of follow-up records for one account, fetched from the GET_SITE_SHOP_FOLLOW
 * API ten rows per page and appended to a list that the adapter renders under a header row. The
 * intent supplies the account id, a manager id and, through its flags, which side the list is for.
 * Together with permissions parsed from the stored login response, these decide whether the
 * header's add area is shown and whether tapping its camera opens AddFollowActivity.
 * Pull-to-refresh resets to page 1, loading more advances mPageNo, and a successful add triggers a
 * full reload.
 */
package com.cynemex.cardealer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.cynemex.cardealer.adapter.FollowHistoryAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.SiteShopFollowups;
import com.cynemex.cardealer.result.SiteShopFollowupsResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 跟进历史
 * getFlags == 0为 买家
 * getFlags == 1为 卖家
 */
public class FollowHistoryActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "FollowHistoryActivity";
    private BGARefreshLayout mRefreshLayout;
    private LinearLayout mNoMessageLayout;
    /**
     * Backing list shared with mFollowHistoryAdapter; it is changed in place with addAll and
     * clear, so the adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<SiteShopFollowups> mSiteShopFollowupsList;
    private FollowHistoryAdapter mFollowHistoryAdapter;

    /**
     * Cleared once a later page comes back empty; only reloadData sets it back, so load-more stays
     * off until a refresh.
     */
    private boolean mCanLoadMore = true;
    /**
     * 1-based page number sent as the "page" parameter; it is raised before a load-more request
     * and lowered again when that request fails or returns nothing.
     */
    private int mPageNo;
    private Api mApi;

    private TextView iv_header_city;
    /**
     * Set in init from the stored login permissions and checked again on each camera tap, so a
     * user without the matching operation gets a toast instead of the add screen.
     */
    private boolean followupBuyer = false;
    private boolean followupSeller = false;

    /**
     * Request code for AddFollowActivity; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    private static final int AddFollow = 1;

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.title_text);
        tvTitle.setText("跟进历史");
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);
        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);


        // Reads the login response that LoginActivity saved under "per_login_data" and scans its
        // menus; each flag is set only when the given menu id contains the given operation id, and
        // a repeated match just sets it again.
        LoginResult loginResult = fromJson(PreferencesUtils.getString("per_login_data", ""),LoginResult.class);
        List<LoginMenuOperas> loginMenuOperasList =  loginResult.getLoginApiData().getLoginMenuOperasList();
        for(LoginMenuOperas loginMenuOperas : loginMenuOperasList){
            if(loginMenuOperas.getMenuId() == 79){
                for(LoginOperas loginOperas : loginMenuOperas.getLoginOperasList()){
                    if(loginOperas.getOperaId() == 10162){
                        followupBuyer = true;
                    }
                }
            }
            if(loginMenuOperas.getMenuId() == 80){
                for(LoginOperas loginOperas : loginMenuOperas.getLoginOperasList()){
                    if(loginOperas.getOperaId() == 10167){
                        followupSeller = true;
                    }
                }
            }
        }


        mSiteShopFollowupsList = new ArrayList<>();
        ListView listView = (ListView) findViewById(R.id.follow_history_list);//lv
        mFollowHistoryAdapter = new FollowHistoryAdapter(this, mSiteShopFollowupsList);
        View head = View.inflate(this, R.layout.item_follow_head, null);//头部
        LinearLayout layout = (LinearLayout) head.findViewById(R.id.item_follow_head_today_layout);//头部的相机
        iv_header_city = (TextView) head.findViewById(R.id.iv_header_city);
        iv_header_city.setText(PreferencesUtils.getString("per_sourcearea", ""));


        // Each of these checks can only hide the add area, never show it again: it is hidden when
        // the intent's manager id differs from the logged-in one, or when the side given by the
        // flags lacks its permission. Example: flags 1 with followupSeller false hides it even if
        // the manager ids match.
        if (getIntent().getIntExtra("managerId", 0) != PreferencesUtils.getInt("per_manager_id", 0)) {
            layout.setVisibility(View.GONE);
        }
        if(getIntent().getFlags() == 1 &&!followupSeller){
            layout.setVisibility(View.GONE);
        }

        if(getIntent().getFlags() == 0 &&!followupBuyer){
            layout.setVisibility(View.GONE);
        }


        ImageView ivPhoto = (ImageView) head.findViewById(R.id.follow_camera_head);

        // The header is added before setAdapter and takes position 0, so every item position is
        // shifted by one.
        listView.addHeaderView(head);//添加头部
        listView.setAdapter(mFollowHistoryAdapter);//添加数据
        ivPhoto.setOnClickListener(this); //添加头部相机监听


        listView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the header row, so item taps map to list index position - 1; for
                // example, position 1 opens the first record.
                if (position > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hasImage", mSiteShopFollowupsList.get(position - 1).getFollowupimage().isEmpty());
                    bundle.putSerializable("SiteShopFollowups", (Serializable) mSiteShopFollowupsList.get(position - 1));
                    switchActivity(FollowDetailsActivity.class, bundle);
                }
            }
        });

        // The first load always starts from page 1 on an empty list.
        mPageNo = 1;
        mApi = Api.GET_SITE_SHOP_FOLLOW;
        loadData(mApi, true);//加载数据
    }

    @Override
    public void onBackPressed() {
        finishActivityForResult();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finishActivityForResult();
                break;
            case R.id.follow_camera_head:
                if (getIntent().getFlags() == 1) {
                    if(followupSeller){
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id", getIntent().getStringExtra("id"));
                        bundle1.putInt("flag_user_type", getIntent().getIntExtra("flag_user_type", 0));
                        switchActivityForResult(AddFollowActivity.class, AddFollow, bundle1);
                    }else{
                        showNewToast(R.string.not_have_permission);
                    }

                } else {
                    if(followupBuyer){
                        Bundle bundle = new Bundle();
                        bundle.putString("id", getIntent().getStringExtra("id"));
                        bundle.putInt("flag_user_type", getIntent().getIntExtra("flag_user_type", 0));
                        switchActivityForResult(AddFollowActivity.class, AddFollow, bundle);
                    }else{
                        showNewToast(R.string.not_have_permission);
                    }
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case GET_SITE_SHOP_FOLLOW:
                // The session id stored at login is sent as a JSESSIONID cookie, written into the
                // static VolleyDataUtils.mHeaders map rather than into these params.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid",""));
                //添加跟进id
                params.addParam("accountid", getIntent().getStringExtra("id"));
                params.addParam("page", mPageNo + "");
                params.addParam("rows", 10 + "");
                // Sends the intent flags as "flag", so the server filters the same side that
                // decided the header permissions.
                params.addParam("flag", getIntent().getFlags() + "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String response) {
        LogUtil.d(TAG, response);

        switch (api) {
            case GET_SITE_SHOP_FOLLOW:
                // Both spinners are stopped whichever kind of request finished, since this one
                // branch serves both refresh and load-more.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                SiteShopFollowupsResult result = fromJson(response, SiteShopFollowupsResult.class);
                // When the server asks for a new login, the list is left untouched and
                // LoginActivity is opened; its init clears the stored preferences.
                if (result.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (result.isSuccess()) {
                    mSiteShopFollowupsList.addAll(result.getSiteShopFollowupsApiData().getSiteShopFollowupsList());
                    mFollowHistoryAdapter.notifyDataSetChanged();
                    // An empty later page marks the end: load-more is turned off and the page
                    // number is undone, so mPageNo again points at the last page that held data.
                    // Example: an empty page 3 leaves mPageNo at 2. An empty page 1 shows nothing
                    // and keeps load-more on.
                    if (mPageNo > 1 && result.getSiteShopFollowupsApiData().getSiteShopFollowupsList().isEmpty()) {
                        mCanLoadMore = false;
                        mPageNo--;
                    }
                } else {
                    // A failed later page rolls mPageNo back, so the next load-more asks for the
                    // same page again; page 1 is never lowered.
                    if (mPageNo > 1) mPageNo--;
                    showNewToast(R.string.system_anomaly);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void errorResponse() {
        // Network errors roll the page back the same way as server failures and stop both
        // spinners.
        if (mPageNo > 1) mPageNo--;
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_follow_history;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        reloadData();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load; the spinner is
        // ended first so it does not stay visible.
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();
            return false;
        }
        mPageNo++;
        mApi = Api.GET_SITE_SHOP_FOLLOW;
        loadData(mApi, true);
        return true;
    }

    /**
     * Clears the list and notifies the adapter before requesting page 1, so old rows disappear
     * while the new page loads. It also re-enables the load-more that an earlier empty page had
     * turned off.
     */
    private void reloadData() {
        mPageNo = 1;
        mSiteShopFollowupsList.clear();
        mFollowHistoryAdapter.notifyDataSetChanged();
        mCanLoadMore = true;
        mApi = Api.GET_SITE_SHOP_FOLLOW;
        loadData(mApi, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A follow-up saved in AddFollowActivity is shown by reloading from page 1 rather than by
        // inserting it locally.
        if (resultCode == RESULT_OK && requestCode == AddFollow) {
            reloadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
