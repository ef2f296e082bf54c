/*
 * Lets the user pick a stock location by city or area. Cities from the bundled city.json are
 * grouped under the pinyin initial of their first character into one list, with a letter strip
 * beside it that jumps to each group. Typing in the search box swaps the grouped view for a flat
 * list of matching city and area names from city.json and area.json. A popup opened from the area
 * text lists the areas of the city passed in the intent. Each selection returns the chosen name
 * under the "city" key through finishActivityWithExtra. The letter strip is laid out only once the
 * window has focus and its height can be measured.
 */
package com.cynemex.cardealer.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.CarStockPlaceGridAdapter;
import com.cynemex.cardealer.adapter.CitySearchListAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.Area;
import com.cynemex.cardealer.result.AreaList;
import com.cynemex.cardealer.result.City;
import com.cynemex.cardealer.result.CityList;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.util.ChineseToFirstCharUtil;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 寄库点选择页面
 */
public class CarStockPlaceActivity extends DataLoadActivity {

    private static final String TAG = "CarStockPlaceActivity";
    private static final String CAR_BRAND = "car_brand";
    private Api mApi;
    private LinearLayout mChooseCarTypeLayout;
    /**
     * Rows of the grouped list; each map holds one CAR_BRAND entry that is either a letter header
     * or a city name.
     */
    private List<Map<String, String>> mCarBrandNameMapList;
    /**
     * Letters that have at least one city, in A to Z order; these are the letters drawn in the
     * strip.
     */
    private List<String> mLitters;
    private ListView mChooseCarTypeList;
    private LinearLayout car_stock_city_layout;
    private ListView car_search_city_list;
    private EditText title_search_edit;
    private ImageView clean_edit_img;
    private CitySearchListAdapter mCitySearchListAdapter;
    private List<String> mSearchCityList;
    private List<City> mCityList;
    /**
     * Kept index-aligned with mCarBrandNameMapList: each header row also holds the first city of
     * its group, so a row position indexes both lists.
     */
    private List<City> mNewCityList;
    private List<Area> mAreaList;
    /**
     * Becomes true once the strip height has been measured and the strip built.
     */
    private boolean flag = false;
    /**
     * Pixel height of one letter cell, used both to size the strip views and to turn a touch Y
     * into a letter.
     */
    private int height;
    private List<String> indexStr;
    /**
     * Maps each letter to the row position of its header in the grouped list.
     */
    private HashMap<String, Integer> selectorMap;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_stock_place;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);

        // indexStr must exist before setListViewList and onWindowFocusChanged, which both read it.
        addLitter();

        mChooseCarTypeList = (ListView) findViewById(R.id.choose_car_type_list);
        mChooseCarTypeLayout = (LinearLayout) findViewById(R.id.choose_car_type_layout);
        mChooseCarTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String brand_name = mCarBrandNameMapList.get(position).get(CAR_BRAND);
                // A row is a header when its text equals one of the A to Z letters; tapping a
                // header does nothing, tapping a city returns its name.
                boolean isTitleLetter = true;
                for (String x: indexStr){
                    if(x.equals(brand_name)){
                        isTitleLetter = false;
                        break;
                    }
                }
                if(isTitleLetter){
                    Bundle bundle = new Bundle();
                    bundle.putString("city",mNewCityList.get(position).getName());
                    finishActivityWithExtra(bundle);

                }
            }
        });
        mCarBrandNameMapList = new ArrayList<Map<String, String>>();
        mLitters = new ArrayList<String>();
        mCityList = new ArrayList<City>();
        mNewCityList = new ArrayList<City>();
        mSearchCityList = new ArrayList<String>();
        mAreaList = new ArrayList<Area>();

        // Both lists must be filled before setListViewList groups them; a failed read leaves its
        // list empty.
        getCityData();
        getAreaData();

        setListViewList();

        // flag is still false on the first init, so the strip is normally built later in
        // onWindowFocusChanged.
        if (flag) {
            setHeightLinear();
        }

        title_search_edit = (EditText) findViewById(R.id.title_search_edit);
        clean_edit_img = (ImageView) findViewById(R.id.clean_edit_img);
        clean_edit_img.setOnClickListener(this);
        TextView title_right_text = (TextView) findViewById(R.id.title_right_text);
        title_right_text.setOnClickListener(this);

        TextView car_stock_now_city_text = (TextView) findViewById(R.id.car_stock_now_city_text);
        // The header shows the intent's "city" extra, or else the stored located city, or the
        // fallback text when none was saved.
        if (CommonUtils.isEmpty(getIntent().getStringExtra("city"))) {
            car_stock_now_city_text.setText("您正在看：" + PreferencesUtils.getString("pre_location_city", "暂无定位"));
        } else {
            car_stock_now_city_text.setText("您正在看：" + getIntent().getStringExtra("city"));
        }
        TextView car_stock_area_text = (TextView) findViewById(R.id.car_stock_area_text);
        car_stock_area_text.setOnClickListener(this);
        TextView car_stock_city_text = (TextView) findViewById(R.id.car_stock_city_text);

        car_stock_city_text.setText(PreferencesUtils.getString("pre_location_city", "暂无定位"));
        car_stock_city_text.setOnClickListener(this);

        car_stock_city_layout = (LinearLayout) findViewById(R.id.car_stock_city_layout);
        car_search_city_list = (ListView) findViewById(R.id.car_search_city_list);
        mCitySearchListAdapter = new CitySearchListAdapter(this, mSearchCityList);
        car_search_city_list.setAdapter(mCitySearchListAdapter);

        title_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text restores the grouped view; any other text shows the search list,
                // refilled by showCityData on every change.
                if (s.length() == 0) {
                    clean_edit_img.setVisibility(View.GONE);
                    car_stock_city_layout.setVisibility(View.VISIBLE);
                    car_search_city_list.setVisibility(View.GONE);
                } else {
                    clean_edit_img.setVisibility(View.VISIBLE);
                    car_stock_city_layout.setVisibility(View.GONE);
                    car_search_city_list.setVisibility(View.VISIBLE);
                    showCityData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        car_search_city_list.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // mSearchCityList backs the search adapter, so the position maps straight to the
                // name.
                bundle.putString("city", mSearchCityList.get(position));
                finishActivityWithExtra(bundle);
            }
        });
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.clean_edit_img:
                title_search_edit.setText("");
                clean_edit_img.setVisibility(View.GONE);
                car_stock_city_layout.setVisibility(View.VISIBLE);
                car_search_city_list.setVisibility(View.GONE);
                break;
            // Returns the stored located city, or the fallback text, as the selection.
            case R.id.car_stock_city_text:
                Bundle bundle = new Bundle();
                bundle.putString("city", PreferencesUtils.getString("pre_location_city", "暂无定位"));
                finishActivityWithExtra(bundle);
                break;
            case R.id.car_stock_area_text:
                showPopItem(v);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        // Only LOGIN adds anything: the session cookie header plus the stored phone and user id.
        switch (mApi) {
            case LOGIN:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("phone", PreferencesUtils.getString("per_user_phone", ""));
                params.addParam("userId", PreferencesUtils.getString("per_user_id", ""));
                break;
            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case LOGIN:
                Result response = fromJson(result, Result.class);
                // A login redirect is checked first; any other unsuccessful reply shows a generic
                // error toast.
                if (response.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (!response.isSuccess()) {
                    showToast(R.string.system_anomaly);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs once: the measured layout height is split into 26 equal cells, e.g. 520 px gives 20
        // px per letter.
        if (!flag) {
            height = (mChooseCarTypeLayout.getMeasuredHeight()) / indexStr.size();
            flag = true;
            setHeightLinear();
        }
    }

    private void setListViewList() {
        mLitters.clear();
        mCarBrandNameMapList.clear();
        // For each letter in A to Z order, every city is scanned; the first match adds a header
        // row (with that city as its mNewCityList entry), then each match adds a city row. With 北京
        // and 保定 under B, rows are B, 北京, 保定 and mNewCityList gets 北京, 北京, 保定. Cities whose
        // initial is no letter are left out.
        for (String index : indexStr) {
            boolean isTitleLetter = true;
            for (City city : mCityList) {
                //取城市名首字的拼音首字母
                if (index.equals(ChineseToFirstCharUtil.getSpells(city.getName().substring(0, 1)))) {
                    if (isTitleLetter) {
                        mLitters.add(index);
                        Map<String, String> map = new HashMap<>();
                        map.put(CAR_BRAND, index);
                        mCarBrandNameMapList.add(map);
                        mNewCityList.add(city);
                        isTitleLetter = false;
                    }
                    mNewCityList.add(city);
                    Map<String, String> map = new HashMap<>();
                    map.put(CAR_BRAND, city.getName());
                    mCarBrandNameMapList.add(map);
                }
            }
        }

        // SimpleAdapter binds each map's CAR_BRAND value into the car_brand_name view of
        // item_choose_car_layout.
        String carBrand[] = {CAR_BRAND};
        int carView[] = {R.id.car_brand_name};
        SimpleAdapter brandNameAdapter = new SimpleAdapter(CarStockPlaceActivity.this, mCarBrandNameMapList
                , R.layout.item_choose_car_layout, carBrand, carView);
        mChooseCarTypeList.setAdapter(brandNameAdapter);
    }

    private void setHeightLinear() {
        // Finds each letter's header row by matching row text against the letter.
        selectorMap = new HashMap<>();
        for (String key : mLitters) {
            for (int i = 0; i < mCarBrandNameMapList.size(); i++) {
                if (mCarBrandNameMapList.get(i).get(CAR_BRAND).equals(key)) {
                    selectorMap.put(key, i);
                }
            }
        }

        mChooseCarTypeLayout.removeAllViews();
        // All letter views share one layout params object sized to the measured cell height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, height);
        for (String name : mLitters) {
            TextView tv = new TextView(this);
            tv.setLayoutParams(layoutParams);
            tv.setText(name);
            tv.setPadding(10, 0, 10, 0);
            mChooseCarTypeLayout.addView(tv);
            // The same listener is set on the container for each letter; the last assignment is
            // the one kept.
            mChooseCarTypeLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 判断当前触摸的是哪个字符
                    int index = (int) (event.getY() / height);
                    if (index > -1 && index < mLitters.size()) {
                        String key = mLitters.get(index);
                        if (selectorMap.containsKey(key)) {
                            int pos = selectorMap.get(key);
                            if (mChooseCarTypeList.getHeaderViewsCount() > 0) {
                                mChooseCarTypeList.setSelectionFromTop(pos + mChooseCarTypeList.getHeaderViewsCount(), 0);
                            } else {
                                mChooseCarTypeList.setSelectionFromTop(pos, 0);
                            }
                        }

                    }
                    // Every touch is consumed so a drag along the strip keeps moving the list.
                    return true;
                }
            });
        }
    }

    private void addLitter() {
        indexStr = new ArrayList<>();
        indexStr.add("A");
        indexStr.add("B");
        indexStr.add("C");
        indexStr.add("D");
        indexStr.add("E");
        indexStr.add("F");
        indexStr.add("G");
        indexStr.add("H");
        indexStr.add("I");
        indexStr.add("J");
        indexStr.add("K");
        indexStr.add("L");
        indexStr.add("M");
        indexStr.add("N");
        indexStr.add("O");
        indexStr.add("P");
        indexStr.add("Q");
        indexStr.add("R");
        indexStr.add("S");
        indexStr.add("T");
        indexStr.add("U");
        indexStr.add("V");
        indexStr.add("W");
        indexStr.add("X");
        indexStr.add("Y");
        indexStr.add("Z");
    }

    /**
     * Reads city.json as UTF-8, joining lines without separators, and parses it into CityList; any
     * exception is printed and leaves mCityList unchanged.
     */
    private void getCityData() {
        StringBuilder stringBuffer = new StringBuilder();
        try {
            InputStreamReader banner = new InputStreamReader(getAssets().open("city.json"), "UTF-8");//这里他会自己找到你的assets文件夹
            BufferedReader bf = new BufferedReader(banner);
            String line = "";
            while ((line = bf.readLine()) != null) {
                stringBuffer.append(line);
            }
            bf.close();
            banner.close();

            CityList cityList = fromJson(stringBuffer.toString(), CityList.class);
            mCityList.addAll(cityList.getCityList());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getCityData, for area.json into mAreaList.
     */
    private void getAreaData() {
        StringBuilder stringBuffer = new StringBuilder();
        try {
            InputStreamReader banner = new InputStreamReader(getAssets().open("area.json"), "UTF-8");//这里他会自己找到你的assets文件夹
            BufferedReader bf = new BufferedReader(banner);
            String line = "";
            while ((line = bf.readLine()) != null) {
                stringBuffer.append(line);
            }
            bf.close();
            banner.close();

            AreaList areaList = fromJson(stringBuffer.toString(), AreaList.class);
            mAreaList.addAll(areaList.getAreaList());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Substring match of the trimmed query against city names, then area names, so city matches
     * come first.
     */
    private void showCityData() {
        mSearchCityList.clear();
        for (City city : mCityList) {
            if (city.getName().contains(title_search_edit.getText().toString().trim())) {
                mSearchCityList.add(city.getName());
            }
        }
        for (Area area : mAreaList) {
            if (area.getName().contains(title_search_edit.getText().toString().trim())) {
                mSearchCityList.add(area.getName());
            }
        }
        mCitySearchListAdapter.notifyDataSetChanged();
    }

    /**
     * A full-screen-width popup below the clicked view, focusable and dismissed by touching
     * outside, with a transparent background.
     */
    private void showPopItem(View view) {
        View contentView = getLayoutInflater().inflate(R.layout.item_car_stock_place, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                CommonUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(R.style.popup_window_anim);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00F8F8F8"));
        mPopWindow.setBackgroundDrawable(dw);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        mPopWindow.showAsDropDown(view, 0, 0);
        String city = getIntent().getStringExtra("city");
        // A city whose name matches the intent extra gives its ID; if none matched (still 0), an
        // area with that name gives its parent city ID. A later match overwrites an earlier one.
        int cityId = 0;
        for (City cityText : mCityList) {
            if (city != null && city.equals(cityText.getName())) {
                cityId = cityText.getCityID();
            }
        }
        if (cityId == 0) {
            for (Area area : mAreaList) {
                if (city != null && city.equals(area.getName())) {
                    cityId = area.getCityID();
                }
            }
        }
        // Collects the names of all areas whose city ID equals cityId.
        final List<String> shopSiteList = new ArrayList<>();
        for (Area area : mAreaList) {
            if (area.getCityID() == cityId) {
                shopSiteList.add(area.getName());
            }
        }


        GridView item_site_grid = (GridView) contentView.findViewById(R.id.item_site_grid);

        item_site_grid.setAdapter(new CarStockPlaceGridAdapter(CarStockPlaceActivity.this, shopSiteList));

        item_site_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                // The popup is dismissed before the activity finishes with the chosen area.
                mPopWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("city", shopSiteList.get(position));
                finishActivityWithExtra(bundle);
            }
        });

    }
}
