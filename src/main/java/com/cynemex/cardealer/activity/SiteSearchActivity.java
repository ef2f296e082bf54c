/*
 * Searches shops by name: tapping the title's right text sends SEARCH_SHOP_SITE with the trimmed
 * edit text as "shopName", and a successful reply replaces the contents of mShopsList, which the
 * adapter shares, so notifyDataSetChanged redraws the results. Tapping a result ends the screen
 * with "Shops" and "ShopsId", the keys SiteActivity reads for its request code 20. A failed reply
 * either sends the user to login or shows an error toast.
 */
package com.cynemex.cardealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.SiteSearchListAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.ResultShops;
import com.cynemex.cardealer.result.Shops;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：站点搜索
 *
 */
public class SiteSearchActivity extends DataLoadActivity {

    private static final String CAR_BRAND = "car_brand";
    private static final String TAG = "SiteSearchActivity";
    private Api mApi;
    private ListView mChooseCarTypeList;
    /**
     * The adapter holds this same list, so it is cleared and refilled, never replaced.
     */
    private List<Shops> mShopsList;
    private SiteSearchListAdapter mSiteSearchListAdapter;
    private EditText mTitleSearchEdit;

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mShopsList = new ArrayList<>();
        mChooseCarTypeList = (ListView) findViewById(R.id.choose_car_type_list);
        mSiteSearchListAdapter = new SiteSearchListAdapter(this, mShopsList);
        mChooseCarTypeList.setAdapter(mSiteSearchListAdapter);
        mChooseCarTypeList.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("Shops", mShopsList.get(position).getShopName());
                bundle.putInt("ShopsId", mShopsList.get(position).getId());
                finishActivityWithExtra(bundle);
            }
        });
    }

    @Override
    protected void initTitle() {
        ImageView back = (ImageView) findViewById(R.id.title_back);
        back.setOnClickListener(this);
        mTitleSearchEdit = (EditText) findViewById(R.id.title_search_edit);
        findViewById(R.id.title_right_text).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_text:
                // A blank or whitespace-only query shows a prompt and sends no request.
                if (mTitleSearchEdit.getText().toString().trim().isEmpty()){
                    showToast("请输入站点名称");
                }else {
                    mApi = Api.SEARCH_SHOP_SITE;
                    loadData(mApi, true);
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_site_search;
    }

    @Override
    protected void initParams(DataParams params) {
        // Only reached after onClick has set mApi, so the switch always has a value here.
        switch (mApi) {
            case SEARCH_SHOP_SITE:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // The text is read again when the request is built, so it is the field's content
                // at that moment that gets sent.
                params.addParam("shopName", mTitleSearchEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case SEARCH_SHOP_SITE:
                ResultShops mResultShops = fromJson(result, ResultShops.class);
                if (mResultShops.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (!mResultShops.isSuccess()) {
                    showToast(R.string.system_anomaly);
                } else {
                    mShopsList.clear();
                    // Search replies put their shops under getSiteShopsList, unlike the GET_SITE
                    // reply in SiteActivity.
                    mShopsList.addAll(mResultShops.getApiDataShops().getSiteShopsList());
                    mSiteSearchListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
