/*
 * Lets the user pick a shop: on start it asks for the list of sites (GET_NEW_SHOP_SITE), takes the
 * first site as the default, then asks for that site's shops (GET_SITE) and lists them sorted by
 * pinyin beside a letter index. The field mApi chooses what initParams builds and how
 * disposeResult parses, so it is set before every loadData call, and mShopSite carries the chosen
 * site into GET_SITE's "source" parameter. The other sites appear in a drop-down grid, and picking
 * one reloads the shops. A tapped shop, or a search result under request code 20, ends the screen
 * with "Shops" and "ShopsId".
 */
package com.cynemex.cardealer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.ContactsAdapter;
import com.cynemex.cardealer.adapter.SiteGridAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.model.Person;
import com.cynemex.cardealer.result.ResultGetShopSite;
import com.cynemex.cardealer.result.ResultShops;
import com.cynemex.cardealer.result.ShopSite;
import com.cynemex.cardealer.result.Shops;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.view.WordsNavigation;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 类描述：站点选择
 */
public class SiteActivity extends DataLoadActivity implements WordsNavigation.onWordsChangeListener, AbsListView.OnScrollListener {
    private static final String TAG = "SiteActivity";
    private ListView mChooseCarTypeList;
    private WordsNavigation word;
    private TextView tv;
    private Api mApi;
    /**
     * Shops from the latest GET_SITE reply; the list is cleared and refilled in place on each
     * success.
     */
    private List<Shops> mShopsList;
    /**
     * Stays null until GET_NEW_SHOP_SITE succeeds; index 0 is the default site shown in mSiteText,
     * and the rest fill the drop-down grid.
     */
    private List<ShopSite> mShopSiteList;
    /**
     * Created only when GET_SITE succeeds, at the same moment the letter listener is registered,
     * so wordsChange never runs before it exists.
     */
    private Handler handler;
    private TextView mSiteText;
    private TextView mSiteMoreText;
    private View mSiteTextView;
    private View mSiteMoreTextView;
    /**
     * Source area of the selected site, sent as the "source" parameter of GET_SITE.
     */
    private String mShopSite;

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mSiteText = (TextView) findViewById(R.id.site_text);
        mSiteText.setOnClickListener(this);
        mSiteMoreText = (TextView) findViewById(R.id.site_more_text);
        mSiteTextView = findViewById(R.id.site_text_view);
        mSiteMoreTextView = findViewById(R.id.site_more_text_view);
        findViewById(R.id.site_more_layout).setOnClickListener(this);
        mChooseCarTypeList = (ListView) findViewById(R.id.list);
        tv = (TextView) findViewById(R.id.tv);
        word = (WordsNavigation) findViewById(R.id.words);
        // The position indexes mContactsList, the sorted list without unnamed shops that the
        // adapter shows, not mShopsList.
        mChooseCarTypeList.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("Shops", mContactsList.get(position).getName());
                bundle.putInt("ShopsId", mContactsList.get(position).getId());
                finishActivityWithExtra(bundle);
            }
        });
        mShopsList = new ArrayList<>();
        // Starts the chain: the site list comes first, and disposeResult issues GET_SITE once it
        // arrives.
        mApi = Api.GET_NEW_SHOP_SITE;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView back = (ImageView) findViewById(R.id.title_back);
        back.setOnClickListener(this);
        findViewById(R.id.title_search_edit).setOnClickListener(this);
        findViewById(R.id.title_right_text).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_search_edit:
            case R.id.title_right_text:
                switchActivityForResult(SiteSearchActivity.class, 20, null);
                break;
            case R.id.site_text:
                // Before the site list has loaded there is no default site to reselect, so the tap
                // is ignored.
                if (mShopSiteList == null || mShopSiteList.isEmpty()) {
                    break;
                }
                // Highlights the default-site tab and clears the "more" tab, then reloads the
                // shops of the first site.
                mSiteText.setTextColor(getResources().getColor(R.color.blue_main_color));
                mSiteTextView.setBackgroundColor(getResources().getColor(R.color.blue_main_color));
                mSiteMoreText.setTextColor(getResources().getColor(com.tz.common.R.color.black));
                mSiteMoreTextView.setBackgroundColor(getResources().getColor(com.tz.common.R.color.white));
                mShopSite = mShopSiteList.get(0).getSourceArea();
                mApi = Api.GET_SITE;
                loadData(mApi, true);
                break;
            case R.id.site_more_layout:
                showPopItem(view);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 20:
                        // Forwards the search screen's pick unchanged; a missing "ShopsId" becomes
                        // 0.
                        Bundle bundle = new Bundle();
                        bundle.putString("Shops", intent.getStringExtra("Shops"));
                        bundle.putInt("ShopsId", intent.getIntExtra("ShopsId", 0));
                        finishActivityWithExtra(bundle);
                        break;

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_site;
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case GET_NEW_SHOP_SITE:
                // Sends the stored session id as a cookie through the shared static header map,
                // with an empty id if none was saved.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                break;
            case GET_SITE:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("source", mShopSite);
                // The whole flag value of the launching intent must equal 100 exactly; with any
                // other flag bit set, "all" is not sent.
                if (getIntent().getFlags() == 100) {
                    params.addParam("all", "0");
                }
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case GET_NEW_SHOP_SITE:
                ResultGetShopSite mResultGetShopSite = fromJson(result, ResultGetShopSite.class);
                // A reply that asks for login shows a toast and opens LoginActivity; any other
                // failure shows a general error toast.
                if (mResultGetShopSite.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (!mResultGetShopSite.isSuccess()) {
                    showToast(R.string.system_anomaly);
                } else {
                    mShopSiteList = new ArrayList<>();
                    mShopSiteList.addAll(mResultGetShopSite.getApiDataShopSite().getSiteInfoList());
                    // The first site becomes the default and its name fills the tab, then the shop
                    // request is chained with it.
                    mShopSite = mShopSiteList.get(0).getSourceArea();
                    mSiteText.setText(mShopSiteList.get(0).getSourceArea());
                    mApi = Api.GET_SITE;
                    loadData(mApi, true);
                }
                break;
            case GET_SITE:
                ResultShops mResultShops = fromJson(result, ResultShops.class);
                if (mResultShops.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (!mResultShops.isSuccess()) {
                    showToast(R.string.system_anomaly);
                } else {
                    // Each success rebuilds the grouped list, sets a new adapter and replaces the
                    // handler.
                    mShopsList.clear();
                    mShopsList.addAll(mResultShops.getApiDataShops().getShopsList());
                    initGroupData(mShopsList);
                    initListView();
                    handler = new Handler();
                    word.setOnWordsChangeListener(this);
                }
                break;
        }
    }

    //生成联系人分组数据
    private List<Person> mContactsList;
    private ContactsAdapter mContactsAdapter;

    /**
     * Shops with an empty name are dropped, so rows can fewer than the reply: 5 shops with 1
     * unnamed give 4 rows, and row positions no longer match mShopsList.
     */
    private void initGroupData(List<Shops> mShopsList) {
        mContactsList = new ArrayList<>();
        for (Shops mShops : mShopsList) {
            if (!CommonUtils.isEmpty(mShops.getShopName())) {
                mContactsList.add(new Person(mShops.getShopName(), mShops.getId()));
            }
        }
        collection(mContactsList);
    }

    //初始化ListView
    private void initListView() {
        mContactsAdapter = new ContactsAdapter(this, mContactsList);
        mChooseCarTypeList.setAdapter(mContactsAdapter);
        mChooseCarTypeList.setOnScrollListener(this);
    }

    //把集合按照拼音进行排序
    private void collection(List<Person> datas) {
        // Sorts in place by the pinyin string, so entries that share a header letter sit next to
        // each other, which updateListView and onScroll depend on.
        Collections.sort(datas, new Comparator<Person>() {
            @Override
            public int compare(Person lhs, Person rhs) {
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });
    }

    @Override
    public void wordsChange(String words) {
        updateWord(words);
        updateListView(words);
    }

    //AbsListView监听
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //滑动事件
        if (!mContactsList.isEmpty()) {
            // Marks the header letter of the top visible row in the index; this treats list
            // positions as indexes into mContactsList.
            word.setTouchIndex(mContactsList.get(firstVisibleItem).getHeaderWord());
        }
    }

    /**
     * Scrolls to the first row whose header equals the touched letter; for "B" it selects the
     * first B shop, and a letter with no match leaves the list where it is.
     */
    private void updateListView(String words) {
        for (int i = 0; i < mContactsList.size(); i++) {
            if (words.equals(mContactsList.get(i).getHeaderWord())) {
                mChooseCarTypeList.setSelection(i);
                return;
            }
        }
    }

    private void updateWord(String words) {
        // Shows the touched letter in tv and hides it 500 ms later; clearing pending callbacks
        // first means fast letter changes keep it visible until 500 ms after the last one.
        tv.setText(words);
        tv.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv.setVisibility(View.GONE);
            }
        }, 500);
    }

    private void showPopItem(View clickView) {
        // Nothing to offer until the site list has loaded.
        if (mShopSiteList == null || mShopSiteList.isEmpty()) {
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.item_site, null);
        // The popup is as wide as the screen; with a background drawable set, being focusable and
        // outside-touchable lets a tap outside close it.
        final PopupWindow mPopWindow = new PopupWindow(contentView, CommonUtils.getScreenWidth(this), WindowManager.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(R.style.popup_window_anim);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00f8f8f8")));
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        mPopWindow.showAsDropDown(clickView, 0, 0);
        // A copy without the first site, which already has its own tab; grid position i is site i
        // + 1, so for sites [A, B, C] the grid shows [B, C] and position 1 picks C.
        final List<ShopSite> mShopSiteListPop = new ArrayList<>();
        mShopSiteListPop.addAll(mShopSiteList);
        mShopSiteListPop.remove(0);
        GridView mSiteGridViewPop = (GridView) contentView.findViewById(R.id.item_site_grid);
        SiteGridAdapter mSiteGridAdapter = new SiteGridAdapter(this, mShopSiteListPop);
        mSiteGridViewPop.setAdapter(mSiteGridAdapter);
        mSiteGridViewPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Closes the popup, highlights the "more" tab with the picked site's name, and
                // reloads the shops of that site.
                mPopWindow.dismiss();
                mSiteText.setTextColor(getResources().getColor(com.tz.common.R.color.black));
                mSiteTextView.setBackgroundColor(getResources().getColor(com.tz.common.R.color.white));
                mSiteMoreText.setTextColor(getResources().getColor(R.color.blue_main_color));
                mSiteMoreTextView.setBackgroundColor(getResources().getColor(R.color.blue_main_color));
                mSiteMoreText.setText(mShopSiteListPop.get(i).getSourceArea());
                mShopSite = mShopSiteListPop.get(i).getSourceArea();
                mApi = Api.GET_SITE;
                loadData(mApi, true);
            }
        });
    }
}
