/*
 * A single picker screen whose data source, search hint, click behaviour and returned extras all
 * depend on the integer flags of the launching intent. init compares those flags to the mode
 * constants, allocates the cache list for that mode, stores the endpoint in mApi and calls
 * loadData; initParams then adds either a session cookie or store parameters. disposeResult parses
 * the JSON, appends it to the cache and converts it into a pinyin-sorted Person list in
 * mContactsList. It then binds that list and enables the letter index. Searching rebuilds
 * mContactsList from the cache. A choice is handed back through finishActivityWithExtra, either on
 * a row tap or from the bottom buttons.
 */
package com.cynemex.cardealer.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.ContactsAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.model.Person;
import com.cynemex.cardealer.result.Accounts;
import com.cynemex.cardealer.result.AccountsResult;
import com.cynemex.cardealer.result.Brands;
import com.cynemex.cardealer.result.BrandsResult;
import com.cynemex.cardealer.result.CSKFZY;
import com.cynemex.cardealer.result.CSKFZYResult;
import com.cynemex.cardealer.result.RaiserBean;
import com.cynemex.cardealer.result.RaiserResult;
import com.cynemex.cardealer.result.SiteGroups;
import com.cynemex.cardealer.result.SiteGroupsResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.WordsNavigation;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements the letter-index listener and the list scroll listener so that the side index and the
 * list follow each other in both directions.
 */
public class TheGroupActivity extends DataLoadActivity implements WordsNavigation.onWordsChangeListener, AbsListView.OnScrollListener {
    /**
     * The mode constants are compared against getIntent().getFlags(). The matching value decides
     * which list is loaded, which hint is shown and what a tap or button returns to the caller.
     */
    private static final int THE_GROUP = 1;
    //品牌
    private static final int TYPE1_BRAND = 2;
    private static final int CHOOSE_DEVELOP = 5;
    private static final int CONTINUE_TRADING_MERCHANT = 6;
    //车源
    private static final int CAR_SOURCE = 7;
    //车源分配
    private static final int CAR_DISTRIBUTION = 8;
    //车商分配
    private static final int CAR_BUYER_DISTRIBUTION = 9;
    //选择姓名
    private static final int CHOOSE_NAME = 10;
    //选择站点
    private static final int CHOOSE_SITE = 11;
    /**
     * Tag under which every raw server response is logged in disposeResult.
     */
    private static final String TAG = "TheGroupActivity";

    /**
     * Confirm button for the single-choice distribution modes; init makes it visible only when the
     * flags are CAR_DISTRIBUTION or CAR_BUYER_DISTRIBUTION.
     */
    private TextView the_group_sure_text;
    /**
     * Overlay that shows the letter currently touched on the index; updateWord hides it again
     * after a delay.
     */
    private TextView tv;
    /**
     * Created only after a successful load, together with the letter listener registration,
     * because updateWord posts its hide task through it.
     */
    private Handler handler;
    private WordsNavigation word;
    private ListView listView;
    /**
     * Rebuilt by initListView each time mContactsList is replaced, so it always wraps the list
     * currently on screen.
     */
    private ContactsAdapter mContactsAdapter;
    /**
     * The list shown on screen; each init*Data method replaces it with a new sorted list, and
     * every position from the ListView indexes into it.
     */
    private List<Person> mContactsList;

    /**
     * The endpoint of the pending request; initParams reads it to decide whether to send a cookie
     * header or query parameters.
     */
    private Api mApi;


    /**
     * Unfiltered cache of the server result for group mode; search filters this rather than the
     * displayed list, so clearing the query can restore everything.
     */
    private List<SiteGroups> mSiteGroupsList;
    //车商
    private List<CSKFZY> mCSKFZYGroupsList;
    private EditText mTitleSearchEdit;
    /**
     * Cache for the trading-merchant mode; search matches on the contact-name field.
     */
    private List<Accounts> mAccountsList;
    /**
     * Index into mContactsList of the single chosen row in the distribution modes; -1 means
     * nothing is chosen yet, and the confirm button refuses to return in that state.
     */
    private int mDistributionSelectPosition = -1;
    private List<Brands> mBrandsList;
    /**
     * Cache shared by CAR_SOURCE, CAR_DISTRIBUTION and CHOOSE_NAME; only the CHOOSE_NAME branch of
     * the search filters it.
     */
    private List<RaiserBean> chooseNameList;
    /**
     * type, sourceId and managerId come from the intent extras only in CHOOSE_NAME mode; managerId
     * defaults to 0 when absent, and the last two are sent as request parameters.
     */
    private String type;
    private String sourceId;
    private int managerId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_the_group;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        // Registers this screen in the application's activity list kept by BaseApplication.
        BaseApplication.addActivity(this);
        LinearLayout the_group_layout = (LinearLayout) findViewById(R.id.the_group_layout);
        findViewById(R.id.the_group_reset_text).setOnClickListener(this);
        findViewById(R.id.the_group_complete_text).setOnClickListener(this);
        the_group_sure_text = (TextView) findViewById(R.id.the_group_sure_text);
        the_group_sure_text.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.tv);
        word = (WordsNavigation) findViewById(R.id.words);
        listView = (ListView) findViewById(R.id.list);
        // A tap either returns a result immediately or only updates selection flags, depending on
        // the mode.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Group mode returns the integer id under groupId and the name under groupName,
                // then closes the screen.
                if (getIntent().getFlags() == THE_GROUP) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("groupId", mContactsList.get(position).getId());
                    bundle.putString("groupName", mContactsList.get(position).getName());
                    finishActivityWithExtra(bundle);
                } else if (getIntent().getFlags() == TYPE1_BRAND) {
                    if (mContactsList.get(position).isChoose()) {
                        mContactsList.get(position).setChoose(false);
                    } else {
                        mContactsList.get(position).setChoose(true);
                    }
                    mContactsAdapter.notifyDataSetChanged();
                } else if (getIntent().getFlags() == CAR_DISTRIBUTION || getIntent().getFlags() == CAR_BUYER_DISTRIBUTION) {
                    if (mDistributionSelectPosition == -1) {
                        mDistributionSelectPosition = position;
                        mContactsList.get(mDistributionSelectPosition).setChoose(true);
                    } else {
                        mContactsList.get(mDistributionSelectPosition).setChoose(false);
                        mDistributionSelectPosition = position;
                        mContactsList.get(mDistributionSelectPosition).setChoose(true);
                    }
                    mContactsAdapter.notifyDataSetChanged();
                } else if (getIntent().getFlags() == CAR_SOURCE) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("groupId", mContactsList.get(position).getId());
                    bundle.putString("groupName", mContactsList.get(position).getName());
                    finishActivityWithExtra(bundle);
                } else if (getIntent().getFlags() == CHOOSE_NAME) {
                    Bundle bundle = new Bundle();
                    bundle.putString("employeeId", mContactsList.get(position).getId() + "");
                    bundle.putString("chooseName", mContactsList.get(position).getName());
                    finishActivityWithExtra(bundle);
                } else if (getIntent().getFlags() == CONTINUE_TRADING_MERCHANT) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", mContactsList.get(position).getIdStr());
                    bundle.putString("groupName", mContactsList.get(position).getName());
                    finishActivityWithExtra(bundle);
                } else if (getIntent().getFlags() == CHOOSE_DEVELOP) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", mContactsList.get(position).getId() + "");
                    bundle.putString("groupName", mContactsList.get(position).getName());
                    bundle.putString("source", mContactsList.get(position).getSecondName());
                    bundle.putString("sourceId", mContactsList.get(position).getSecondId());
                    finishActivityWithExtra(bundle);
                }
            }
        });
        // Each branch allocates its cache list before loadData, because disposeResult appends into
        // that list with addAll.
        if (getIntent().getFlags() == THE_GROUP) {
            mSiteGroupsList = new ArrayList<>();
            mApi = Api.GET_SITE_GROUPS;
            loadData(mApi, true);
        } else if (getIntent().getFlags() == CAR_SOURCE) {
            chooseNameList = new ArrayList<>();
            mApi = Api.GET_SITE_SHOP_SOURCE;
            loadData(mApi, true);
        } else if (getIntent().getFlags() == CAR_DISTRIBUTION) {
            // Only the distribution modes use the confirm button, since their taps only mark a
            // row.
            the_group_sure_text.setVisibility(View.VISIBLE);
            chooseNameList = new ArrayList<>();
            mApi = Api.GET_SITE_SHOP_SOURCE;
            loadData(mApi, true);
        } else if (getIntent().getFlags() == CAR_BUYER_DISTRIBUTION) {
            the_group_sure_text.setVisibility(View.VISIBLE);
            mCSKFZYGroupsList = new ArrayList<>();
            mApi = Api.SEARCHC_SKF_BY_NEW;
            loadData(mApi, true);
        } else if (getIntent().getFlags() == CHOOSE_DEVELOP) {
            mCSKFZYGroupsList = new ArrayList<>();
            mApi = Api.SEARCHC_SKF_BY_NEW;
            loadData(mApi, true);
        } else if (getIntent().getFlags() == TYPE1_BRAND) {
            // Brand mode reveals the layout holding the reset and complete buttons used for
            // multi-select.
            the_group_layout.setVisibility(View.VISIBLE);
            mBrandsList = new ArrayList<>();
            mApi = Api.GET_BRAND;
            loadData(mApi, true);
        } else if (getIntent().getFlags() == CONTINUE_TRADING_MERCHANT) {
            mAccountsList = new ArrayList<>();
            mApi = Api.OFF_LINE_DEALERS;
            loadData(mApi, true);
        }else if (getIntent().getFlags() == CHOOSE_NAME){
            chooseNameList = new ArrayList<>();
            type=getIntent().getStringExtra("type");
            sourceId=getIntent().getStringExtra("sourceId");
            managerId=getIntent().getIntExtra("managerId",0);
            if (type.equals("raiser")){
                mApi = Api.STORE_RAISER;
                loadData(mApi, true);
            }else if (type.equals("dealer")){
                mApi = Api.STORE_DEAL_DEVELOPER;
                loadData(mApi, true);
            }else if (type.equals("source")){
                mApi = Api.STORE_SOURCE_DEVELOPER;
                loadData(mApi, true);
            }else if (type.equals("transfer")){
                mApi = Api.STORE_TRANSFER;
                loadData(mApi, true);
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        findViewById(R.id.title_clean_edit_img).setOnClickListener(this);
        mTitleSearchEdit = (EditText) findViewById(R.id.title_search_edit);
        if (getIntent().getFlags() == THE_GROUP) {
            mTitleSearchEdit.setHint("请输入集团名称");
        } else if (getIntent().getFlags() == TYPE1_BRAND) {
            mTitleSearchEdit.setHint("请输入品牌名称");
        }else if (getIntent().getFlags() == CONTINUE_TRADING_MERCHANT) {
            mTitleSearchEdit.setHint("请输入成交商户");
        }else if (getIntent().getFlags() == CHOOSE_NAME) {
            mTitleSearchEdit.setHint("请输入姓名");
        } else if (getIntent().getFlags() == CAR_SOURCE || getIntent().getFlags() == CAR_DISTRIBUTION) {
            mTitleSearchEdit.setHint("请输入车源开发");
        } else if (getIntent().getFlags() == CHOOSE_DEVELOP || getIntent().getFlags() == CAR_BUYER_DISTRIBUTION) {
            mTitleSearchEdit.setHint("请输入车商开发");
        }
        mTitleSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                List<SiteGroups> mSiteGroupss = new ArrayList<>();
                List<Brands> mBrandss = new ArrayList<>();
                List<RaiserBean> chooseNames = new ArrayList<>();
                List<Accounts> accountss = new ArrayList<>();
                if (getIntent().getFlags() == THE_GROUP) {
                    for (SiteGroups result : mSiteGroupsList) {
                        if (result.getGroupName().contains(charSequence)) {
                            mSiteGroupss.add(result);
                        }
                    }
                    initGroupData(mSiteGroupss);
                }else if (getIntent().getFlags() == TYPE1_BRAND) {
                    for (Brands result : mBrandsList) {
                        if (result.getBrand_name().contains(charSequence)) {
                            mBrandss.add(result);
                        }
                    }
                    initBrandsData(mBrandss);
                }else if (getIntent().getFlags() == CHOOSE_NAME){
                    for (RaiserBean raiserResult : chooseNameList) {
                        if (raiserResult.getUser().contains(charSequence)) {
                            chooseNames.add(raiserResult);
                        }
                    }
                    initChooseData(chooseNames);
                }else if (getIntent().getFlags() == CONTINUE_TRADING_MERCHANT){
                    for (Accounts accounts : mAccountsList) {
                        if (accounts.getGongsilianxiren().contains(charSequence)) {
                            accountss.add(accounts);
                        }
                    }
                    initTradingData(accountss);
                }
                // The text can change before the first load completes, when mContactsList is still
                // null, so there would be nothing to bind. Modes without a filter branch keep
                // their list but still get a fresh adapter.
                if (mContactsList != null) {
                    initListView();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Complete button for brand mode: it joins the chosen names with ";" and drops the
            // trailing separator. For example, chosen A and B give "A;B;" and then "A;B".
            case R.id.the_group_complete_text:
                // Before any load, mContactsList is null, so the toast is shown instead of
                // iterating.
                if (mContactsList == null) {
                    showNewToast("请选择经营品牌");
                    break;
                }
                boolean isCheck = false;
                for (Person person : mContactsList) {
                    if (person.isChoose()) {
                        isCheck = true;
                        break;
                    }
                }
                if (!isCheck) {
                    showNewToast("请选择经营品牌");
                } else {
                    String trading = "";
                    for (Person person : mContactsList) {
                        if (person.isChoose()) {
                            trading += person.getName() + ";";
                        }
                    }
                    if (!trading.isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("groupName", trading.substring(0, trading.length() - 1));
                        finishActivityWithExtra(bundle);
                    }
                }
                break;
            // Reset clears every choose flag in place on the displayed list and redraws it without
            // reloading.
            case R.id.the_group_reset_text:
                if (mContactsList == null) {
                    break;
                }
                for (int i = 0; i < mContactsList.size(); i++) {
                    mContactsList.get(i).setChoose(false);
                }
                mContactsAdapter.notifyDataSetChanged();
                break;
            // Confirm button for the distribution modes; it reads the remembered index, so the row
            // at that position in the current list is what gets returned.
            case R.id.the_group_sure_text:
                if (mDistributionSelectPosition == -1) {
                    if (getIntent().getFlags() == CAR_DISTRIBUTION) {
                        showNewToast("请选择车源开发");
                    } else {
                        showNewToast("请选择车商开发");
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("groupId", mContactsList.get(mDistributionSelectPosition).getId());
                    bundle.putString("groupName", mContactsList.get(mDistributionSelectPosition).getName());
                    finishActivityWithExtra(bundle);
                }
                break;
            // setText("") already fires onTextChanged, where an empty query matches every cached
            // item. The following branches then rebuild the display list from the full cache.
            case R.id.title_clean_edit_img:
                mTitleSearchEdit.setText("");
                if (getIntent().getFlags() == THE_GROUP) {
                    initGroupData(mSiteGroupsList);
                } else if (getIntent().getFlags() == TYPE1_BRAND) {
                    initBrandsData(mBrandsList);
                }else if (getIntent().getFlags() == CHOOSE_NAME){
                    initChooseData(chooseNameList);
                }else if (getIntent().getFlags() == CONTINUE_TRADING_MERCHANT){
                    initTradingData(mAccountsList);
                }
                if (mContactsList != null) {
                    initListView();
                }
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case GET_SITE_GROUPS:
            case GET_BRAND:
            case SEARCHC_SKF_BY_NEW:
            case GET_SITE_SHOP_SOURCE:
            case OFF_LINE_DEALERS:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                break;
            case STORE_RAISER:
            case STORE_TRANSFER:
            case STORE_SOURCE_DEVELOPER:
            case STORE_DEAL_DEVELOPER:
                params.addParam("managerid",managerId+"");
                params.addParam("sourceid",sourceId);
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case GET_SITE_GROUPS:
                SiteGroupsResult siteGroupsResult = fromJson(result, SiteGroupsResult.class);
                if (siteGroupsResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (siteGroupsResult.isSuccess()) {
                    mSiteGroupsList.addAll(siteGroupsResult.getSiteGroupsApiData().getSiteGroupsList());
                    initGroupData(siteGroupsResult.getSiteGroupsApiData().getSiteGroupsList());
                    initListView();
                    // The handler is created before the letter listener is registered, because
                    // wordsChange calls updateWord, which posts through this handler.
                    handler = new Handler();
                    word.setOnWordsChangeListener(this);
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
            case GET_BRAND:
                BrandsResult brandsResult = fromJson(result, BrandsResult.class);
                if (brandsResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (brandsResult.isSuccess()) {
                    mBrandsList.addAll(brandsResult.getBrandsApiData().getBrandsList());
                    initBrandsData(brandsResult.getBrandsApiData().getBrandsList());
                    initListView();
                    handler = new Handler();
                    word.setOnWordsChangeListener(this);
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
            case SEARCHC_SKF_BY_NEW:
                CSKFZYResult cskfzyResult = fromJson(result, CSKFZYResult.class);
                if (cskfzyResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (cskfzyResult.isSuccess()) {
                    mCSKFZYGroupsList.addAll(cskfzyResult.getCskfzyApiData().getCskfzyLsit());
                    initCSKFZYData(cskfzyResult.getCskfzyApiData().getCskfzyLsit());
                    initListView();
                    handler = new Handler();
                    word.setOnWordsChangeListener(this);
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
            // This endpoint's people come from getManager, while the store endpoints below read
            // getRaiser from the same result type.
            case GET_SITE_SHOP_SOURCE:
                RaiserResult raiserResult = fromJson(result, RaiserResult.class);
                if (raiserResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (raiserResult.isSuccess()) {
                    chooseNameList.addAll(raiserResult.getApiData().getManager());
                    initChooseData(raiserResult.getApiData().getManager());
                    initListView();
                    handler = new Handler();
                    word.setOnWordsChangeListener(this);
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
            case OFF_LINE_DEALERS:
                AccountsResult accountsResult = fromJson(result, AccountsResult.class);
                if (accountsResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (accountsResult.isSuccess()) {
                    mAccountsList.addAll(accountsResult.getAccountsApiData().getAccountsList());
                    initTradingData(accountsResult.getAccountsApiData().getAccountsList());
                    initListView();
                    handler = new Handler();
                    word.setOnWordsChangeListener(this);
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
            // The four store endpoints share one parser, one cache and one display path, since
            // they all return RaiserResult.
            case STORE_RAISER:
            case STORE_TRANSFER:
            case STORE_SOURCE_DEVELOPER:
            case STORE_DEAL_DEVELOPER:
                RaiserResult raiserResult1 = fromJson(result, RaiserResult.class);
                if (raiserResult1.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (raiserResult1.isSuccess()) {
                    chooseNameList.addAll(raiserResult1.getApiData().getRaiser());
                    initChooseData(raiserResult1.getApiData().getRaiser());
                    initListView();
                    handler = new Handler();
                    word.setOnWordsChangeListener(this);
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
        }
    }

    /**
     * Builds a new adapter over whatever mContactsList currently is and re-attaches the scroll
     * listener. Callers must replace mContactsList first.
     */
    private void initListView() {
        mContactsAdapter = new ContactsAdapter(this, mContactsList);
        listView.setAdapter(mContactsAdapter);
        listView.setOnScrollListener(this);
    }

    /**
     * 将集团列表转换为按拼音排序的联系人列表
     */
    private void initGroupData(List<SiteGroups> siteGroups) {
        mContactsList = new ArrayList<>();
        for (SiteGroups groups : siteGroups) {
            if (!CommonUtils.isEmpty(groups.getGroupName())) {
                mContactsList.add(new Person(groups.getGroupName(), groups.getGroupId()));
            }
        }
        collection(mContactsList);
    }
    /**
     * 将车商开发列表转换为按拼音排序的联系人列表
     */
    private void initCSKFZYData(List<CSKFZY> cskfzyLsit) {
        // Uses the four-argument Person, so the source name and source id travel with each row for
        // CHOOSE_DEVELOP.
        mContactsList = new ArrayList<>();
        for (CSKFZY skf : cskfzyLsit) {
            if (!CommonUtils.isEmpty(skf.getAccountUser())) {
                mContactsList.add(new Person(skf.getAccountUser(), skf.getManagerId(),skf.getSource(),skf.getSourceid()));
            }
        }
        collection(mContactsList);
    }

    /**
     * 将品牌列表转换为按拼音排序的联系人列表
     */
    private void initBrandsData(List<Brands> brandsList) {
        // Brand rows keep the brand id, which group-style callers read back as an integer.
        mContactsList = new ArrayList<>();
        for (Brands brands : brandsList) {
            if (!CommonUtils.isEmpty(brands.getBrand_name())) {
                mContactsList.add(new Person(brands.getBrand_name(), brands.getBrand_id()));
            }
        }
        collection(mContactsList);
    }

    /**
     * 将人员列表转换为按拼音排序的联系人列表
     */
    private void initChooseData(List<RaiserBean> raiserBeanList) {
        // Rows with an empty account user are dropped before sorting.
        mContactsList = new ArrayList<>();
        for (RaiserBean skf : raiserBeanList) {
            if (!CommonUtils.isEmpty(skf.getAccountUser())) {
                mContactsList.add(new Person(skf.getAccountUser(), skf.getManagerId()));
            }
        }
        collection(mContactsList);
    }

    /**
     * 将成交商户列表转换为按拼音排序的联系人列表
     */
    private void initTradingData(List<Accounts> accountsList) {
        // Shows the contact-name field as the row name and keeps the account id.
        mContactsList = new ArrayList<>();
        for (Accounts accounts : accountsList) {
            if (!CommonUtils.isEmpty(accounts.getGongsilianxiren())) {
                mContactsList.add(new Person(accounts.getGongsilianxiren(), accounts.getId()));
            }
        }
        collection(mContactsList);
    }

    private void collection(List<Person> mContactsList) {
        // Sorts the given list in place by the pinyin string of each Person. Every init*Data
        // method passes the freshly built mContactsList, so its order is the order the user sees
        // and searches through.
        Collections.sort(mContactsList, new Comparator<Person>() {
            @Override
            public int compare(Person s, Person t1) {
                return s.getPinyin().compareTo(t1.getPinyin());
            }
        });
    }
    @Override
    public void wordsChange(String word) {
        updateWord(word);
        updateListView(word);
    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        if (!mContactsList.isEmpty()) {
            word.setTouchIndex(mContactsList.get(i).getHeaderWord());
        }
    }
    /*
     * 更新ListView的显示
     */

    private void updateListView(String word) {
        // Linear scan for the first person whose header letter equals the touched letter. For
        // example, if "C" first appears at index 7, the list jumps to 7; if no entry matches, the
        // list does not move.
        for (int i = 0; i < mContactsList.size(); i++) {
            if (word.equals(mContactsList.get(i).getHeaderWord())) {
                listView.setSelection(i);
                return;
            }
        }
    }

    /*
     * 更新Word的显示
     */
    private void updateWord(String word) {
        // Shows the touched letter and cancels any pending hide before scheduling a new one 500 ms
        // later, so fast letter changes keep the overlay visible until 500 ms after the last
        // change.
        tv.setText(word);
        tv.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv.setVisibility(View.GONE);
            }
        }, 500);
    }
}
