/*
 * Shows a single-choice list screen whose mode comes from the launching intent's flags, and hands
 * the chosen row back to the caller in a Bundle. Mode 6 fills three fixed rows locally; each other
 * handled mode stores a request in mApi and calls loadData. initParams then adds that request's
 * parameters, and disposeResult parses the JSON into a typed list whose order matches the rows it
 * builds. The item-click handler reads the tapped position back from that same list. Mode 9 is a
 * two-step pick, site then shop, with back navigation returning to the site step.
 */
package com.cynemex.cardealer.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AuctionSource;
import com.cynemex.cardealer.result.RaiserBySite;
import com.cynemex.cardealer.result.ResultGetShopSite;
import com.cynemex.cardealer.result.ResultRaiserBySite;
import com.cynemex.cardealer.result.ResultShops;
import com.cynemex.cardealer.result.ShopSite;
import com.cynemex.cardealer.result.Shops;
import com.cynemex.cardealer.result.SiteInfo;
import com.cynemex.cardealer.result.SiteInfoResult;
import com.cynemex.cardealer.result.SourceGroup;
import com.cynemex.cardealer.result.SourceGroupResult;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every row is a SimpleAdapter map with one "text" key bound to R.id.simply_text. Row position
 * therefore equals the index in whichever model list disposeResult filled last.
 */
public class SimplyListActivity extends DataLoadActivity implements View.OnClickListener {
    private static final String TAG = "SimplyListActivity";

    private ListView simplyList;

    /**
     * Current request. initParams switches on it, so it must be set before each loadData call.
     */
    private Api mApi;
    private List<SiteInfo> mSiteInfoList;

    /**
     * True while mode 9 is showing sites, false once shops for the chosen site have loaded. The
     * click handler, onClick and onBackPressed all branch on it.
     */
    private boolean mIsShopSite;
    /**
     * Source area of the site picked in mode 9. initParams sends it as "source" for GET_SITE and
     * the final result returns it as "ShopSite".
     */
    private String mShopSite;
    private String mShopSiteId;
    private String mShops;
    private String mShopsId;

    /**
     * Each list below is rebuilt only after a successful response. A failed or login-redirected
     * response leaves the previous contents, and the rows already shown, in place.
     */
    private List<SourceGroup> mSourceGroupList;
    /**
     * Shared by mode 9's site step and mode 23, since both responses parse as ResultGetShopSite.
     */
    private List<ShopSite> mShopSiteList;
    private List<Shops> mShopsList;
    private List<RaiserBySite> raiserBySiteList;
    private List<AuctionSource.ApiDataBean.AuctionSourceBean> mAuctionSourceList;

    /**
     * Picks the title and data source from the intent flags and registers the row click handler.
     * The same flag value is read again on every click.
     */
    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        simplyList = (ListView) findViewById(R.id.simply_list);
        // Only mode 6 fills this list; the network modes build their rows later in disposeResult.
        List<Map<String, String>> data = new ArrayList<>();
        switch (getIntent().getFlags()) {
            case 5:
                titleText.setText("所属集团");
                mApi = Api.GET_SOURCE_GROUP_NAME;
                loadData(mApi, false);
                break;
            // A local choice with no request. The caller receives only the position: 0, 1 or 2 in
            // the order these maps are added.
            case 6:
                titleText.setText("");
                Map<String, String> map = new HashMap<>();
                map.put("text", "个人");
                data.add(map);
                Map<String, String> map1 = new HashMap<>();
                map1.put("text", "公司有框架协议");
                data.add(map1);
                Map<String, String> map2 = new HashMap<>();
                map2.put("text", "公司无框架协议");
                data.add(map2);
                SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.item_simply_list,
                        new String[]{"text"}, new int[]{R.id.simply_text});
                simplyList.setAdapter(simpleAdapter);
                break;
            case 9:
                // 先选站点，再选该站点下的网点
                titleText.setText("站点");
                // Starts at the site step; a successful GET_SITE response flips this to false.
                mIsShopSite = true;
                mApi = Api.GET_SHOP_SITE;
                loadData(mApi, true);
                break;
            case 23:
                titleText.setText("归属站点");
                mApi = Api.GET_MANAGER_SOURCE;
                loadData(mApi, true);
                break;
            case 22:
                // 评估师列表
                titleText.setText("评估师");
                // The request is parameterised by the caller's "siteId" extra (see initParams).
                mApi = Api.GET_RAISER_BY_SITE;
                loadData(mApi, true);
                break;
            case 26:
                titleText.setText("参拍地区");
                mApi = Api.SITE_INFO;
                loadData(mApi, true);
                break;
            case 27:
                titleText.setText("参拍地区");
                mApi = Api.AUCTION_SOURCE;
                loadData(mApi, true);
                break;


            default:
                break;
        }
        // Each branch reads the model list filled for the current mode, at the tapped position.
        // This relies on disposeResult having added rows in that list's order.
        simplyList.setOnItemClickListener(new NoDoubleItemClickListener() {
            @SuppressLint("SwitchIntDef")
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle intent = new Bundle();
                switch (getIntent().getFlags()) {
                    // Returns the group id as an int and the group name; the name is the same text
                    // shown in the row.
                    case 5:
                        intent.putInt("simply_list_source_id", mSourceGroupList.get(position).getGroupId());
                        intent.putString("simply_list_source_name", mSourceGroupList.get(position).getGroupName());
                        finishActivityWithExtra(intent);
                        break;
                    case 6:
                        // Returns the raw row index rather than a label or id.
                        intent.putInt("simply_list_select_position", position);
                        finishActivityWithExtra(intent);
                        break;
                    case 9:
                        // The first tap picks a site and reloads the same ListView with that
                        // site's shops; the rows count as shops once GET_SITE succeeds. mShopSite
                        // is set before loadData because initParams sends it for GET_SITE.
                        if (mIsShopSite) {
                            mShopSite = mShopSiteList.get(position).getSourceArea();
                            mShopSiteId = mShopSiteList.get(position).getSourceId();
                            mApi = Api.GET_SITE;
                            loadData(mApi, true);
                        } else {
                            // The shop result also carries the site's area, taken from mShopSite.
                            // For example, tapping site row 2 and then shop row 0 returns site 2's
                            // area with shop 0's name and id.
                            intent.putString("ShopSite", mShopSite);
                            intent.putString("Shops", mShopsList.get(position).getShopName());
                            intent.putInt("ShopsId", mShopsList.get(position).getId());
                            finishActivityWithExtra(intent);
                        }
                        break;
                    case 23:
                        // Mode 23 returns the same two keys as modes 26 and 27, so callers can
                        // read sourceArea and sourceId the same way across these modes.
                        intent.putString("sourceArea", mShopSiteList.get(position).getSourceArea());
                        intent.putString("sourceId", mShopSiteList.get(position).getSourceId());
                        finishActivityWithExtra(intent);
                        break;
                    case 22:
                        // 评估师列表返回数据
                        intent.putString("appraiser", raiserBySiteList.get(position).getAccountUser());
                        // The manager id is returned as a string, converted by concatenating with
                        // an empty string.
                        intent.putString("appraiserid", raiserBySiteList.get(position).getManagerId() + "");
                        finishActivityWithExtra(intent);
                        break;

                    case 26:
                        intent.putString("sourceArea", mSiteInfoList.get(position).getSourceArea());
                        intent.putString("sourceId", mSiteInfoList.get(position).getSourceId());
                        finishActivityWithExtra(intent);
                        break;
                    case 27:
                        // 参拍地区返回的数据
                        intent.putString("sourceArea", mAuctionSourceList.get(position).getSourceArea());
                        intent.putString("sourceId", mAuctionSourceList.get(position).getSourceId());
                        finishActivityWithExtra(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Shows the title bar's back arrow and routes its clicks to onClick.
     */
    @Override
    protected void initTitle() {
        ImageView backImg = (ImageView) findViewById(R.id.title_back);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(this);
    }

    /**
     * The back arrow follows the same rule as onBackPressed. In mode 9 at the shop step it goes
     * back to the site list instead of closing the screen.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                if (getIntent().getFlags() == 9) {
                    if (mIsShopSite) {
                        finish();
                    } else {
                        // Resetting the flag before the reload means a tap that lands before the
                        // response arrives is treated as a site pick, even though shop rows are
                        // still on screen.
                        mIsShopSite = true;
                        mApi = Api.GET_SHOP_SITE;
                        loadData(mApi, true);
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Adds request parameters for whatever mApi holds when loadData runs. GET_SHOP_SITE needs
     * none; every other network mode except GET_SITE also sets a session cookie header.
     */
    @Override
    protected void initParams(DataParams dataParams) {
        switch (mApi) {
            case GET_SHOP_SITE:
                break;
            case GET_SITE:
                // mShopSite must already hold the tapped site's area, which is why the click
                // handler assigns it before calling loadData.
                dataParams.addParam("source", mShopSite);
                break;
            case GET_MANAGER_SOURCE:
                // VolleyDataUtils.mHeaders is a static map, so this Cookie entry stays in it after
                // the request. It is built from the stored "sessionid" preference, with an empty
                // default.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                break;
            case GET_RAISER_BY_SITE:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // Forwarded from the launching intent unchanged; a missing extra comes through as
                // null.
                dataParams.addParam("siteId", getIntent().getStringExtra("siteId"));
                break;
            case SITE_INFO:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                break;
            case AUCTION_SOURCE:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // Both values come from string extras of the launching intent.
                dataParams.addParam("id", getIntent().getStringExtra("managerId"));
                dataParams.addParam("auctionSourceType", getIntent().getStringExtra("auctionSourceType"));
                break;

            default:
                break;
        }
    }

    /**
     * Parses the response for the request that produced it, collects one label per item into
     * jsonList, then rebuilds the adapter. Each typed branch first checks isToLogin, which opens
     * LoginActivity, and then isSuccess, which shows a toast. Both checks return before anything
     * is stored or the rows change.
     */
    @Override
    protected void disposeResult(Api api, String json) {
        // Stays empty for an api value with no branch here. The adapter built at the end would
        // then clear the list.
        List<String> jsonList = new ArrayList<>();
        LogUtil.d(TAG, json);
        switch (api) {
            case GET_SOURCE_GROUP_NAME:
                SourceGroupResult sgResult = fromJson(json, SourceGroupResult.class);
                if (sgResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!sgResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // A new list is made on each response, so the positions match only the rows from
                // this response.
                mSourceGroupList = new ArrayList<>();
                mSourceGroupList.addAll(sgResult.getSourceGroupApiData().getSourceGroupList());
                for (SourceGroup sourceGroup : mSourceGroupList) {
                    jsonList.add(sourceGroup.getGroupName());
                }
                break;
            case GET_SHOP_SITE:
                ResultGetShopSite getShopSite = fromJson(json, ResultGetShopSite.class);
                if (getShopSite.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!getShopSite.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                mShopSiteList = new ArrayList<>();
                mShopSiteList.addAll(getShopSite.getApiDataShopSite().getShopSiteList());
                for (ShopSite shopSite : mShopSiteList) {
                    jsonList.add(shopSite.getSourceArea());
                }
                break;
            case GET_SITE:
                ResultShops resultShops = fromJson(json, ResultShops.class);
                if (resultShops.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!resultShops.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // The flag is cleared only after a successful shop response. If GET_SITE fails,
                // the screen stays at the site step and the next tap picks a site again.
                mIsShopSite = false;
                mShopsList = new ArrayList<>();
                mShopsList.addAll(resultShops.getApiDataShops().getShopsList());
                for (Shops shops : mShopsList) {
                    jsonList.add(shops.getShopName());
                }
                break;
            case GET_MANAGER_SOURCE:
                // Same response type and handling as GET_SHOP_SITE, but without mIsShopSite. A tap
                // on these rows therefore goes through mode 23's branch.
                ResultGetShopSite resultGetShopSite = fromJson(json, ResultGetShopSite.class);
                if (resultGetShopSite.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!resultGetShopSite.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                mShopSiteList = new ArrayList<>();
                mShopSiteList.addAll(resultGetShopSite.getApiDataShopSite().getShopSiteList());
                for (ShopSite shopSite : mShopSiteList) {
                    jsonList.add(shopSite.getSourceArea());
                }
                break;
            case GET_RAISER_BY_SITE:
                // 评估师列表
                ResultRaiserBySite resultRaiserBySite = fromJson(json, ResultRaiserBySite.class);
                if (resultRaiserBySite.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!resultRaiserBySite.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // Rows show each appraiser's account user; the click handler pairs that with the
                // manager id at the same index.
                raiserBySiteList = new ArrayList<>();
                raiserBySiteList.addAll(resultRaiserBySite.getApiDataRaiserBySite().getRaiserBySiteList());
                for (RaiserBySite raiserBySite : raiserBySiteList) {
                    jsonList.add(raiserBySite.getAccountUser());
                }
                break;
            case SITE_INFO:
                SiteInfoResult siteInfoResult = fromJson(json, SiteInfoResult.class);
                if (siteInfoResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!siteInfoResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                mSiteInfoList = new ArrayList<>();
                mSiteInfoList.addAll(siteInfoResult.getApiData().getSiteInfos());
                for (SiteInfo siteInfo : mSiteInfoList) {
                    jsonList.add(siteInfo.getSourceArea());
                }
                break;
            case AUCTION_SOURCE:
                // 参拍地区
                AuctionSource auctionSource = fromJson(json, AuctionSource.class);
                if (auctionSource.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!auctionSource.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }

                mAuctionSourceList = new ArrayList<>();
                mAuctionSourceList.addAll(auctionSource.getApiData().getAuctionSource());
                for (AuctionSource.ApiDataBean.AuctionSourceBean auctionSourceBean : mAuctionSourceList) {
                    jsonList.add(auctionSourceBean.getSourceArea());
                }
                break;
            default:
                break;
        }
        // Wraps each label in a map under the single "text" key that the SimpleAdapter below binds
        // to R.id.simply_text.
        List<Map<String, String>> data = new ArrayList<>();
        for (String s : jsonList) {
            Map<String, String> map = new HashMap<>();
            map.put("text", s);
            data.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.item_simply_list,
                new String[]{"text"}, new int[]{R.id.simply_text});
        // Replacing the adapter swaps all rows at once, which is how mode 9 reuses this one list
        // view for both sites and shops.
        simplyList.setAdapter(simpleAdapter);
    }

    /**
     * In mode 9 at the shop step, the system back key reloads the site list instead of finishing.
     * Every other case closes the screen without returning a result bundle.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        if (getIntent().getFlags() == 9) {
            if (mIsShopSite) {
                finish();
            } else {
                mIsShopSite = true;
                mApi = Api.GET_SHOP_SITE;
                loadData(mApi, true);
            }
        } else {
            finish();
        }
    }


    /**
     * Layout inflated by the base activity; it must contain title_text, title_back and simply_list
     * for the findViewById calls.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simply_list;
    }
}
