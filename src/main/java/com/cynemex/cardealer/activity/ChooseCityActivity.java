/*
 * Lets the user pick a province and then one of its cities, and returns both names to the caller.
 * Provinces load once in init; tapping a province marks it as chosen, empties the city list and
 * requests GET_CITY, with initParams sending that province's id. disposeResult fills the province
 * or city list in place and notifies its adapter. Tapping a city finishes the activity with a
 * bundle of the province name and the city name.
 */
package com.cynemex.cardealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.ChooseCityAdapter;
import com.cynemex.cardealer.adapter.ChooseProvinceAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.Province;
import com.cynemex.cardealer.result.ProvinceCity;
import com.cynemex.cardealer.result.ResultCity;
import com.cynemex.cardealer.result.ResultProvince;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends DataLoadActivity {
	private static final String TAG = "Activity";
	private TextView mChoose_city_city_text;
	private Api mApi;
	private List<Province> mProvinceList;
	private List<ProvinceCity> mCityList;
	private ChooseProvinceAdapter mChooseProvinceAdapter;
	private List<String> mProvinceNameList;
	private List<String> mCityNameList;
	private ChooseCityAdapter mChooseCityAdapter;
	/**
	 * Id and name of the last tapped province, sent as prov_id and returned with the city.
	 */
	private int mProvId;
	private String mProvince;
	/**
	 * Index of the province now marked as chosen, -1 until the first tap; used to clear the old
	 * mark.
	 */
	private int mProvPosition=-1;
	
	private ListView choose_city_province_list;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_choose_city;
	}

	@Override
	protected void init() {
		BaseApplication.addActivity(this);
		// These lists are created once and afterwards only cleared or refilled, never replaced,
		// because the adapters are built over them.
		mProvinceList = new ArrayList<Province>();
		mCityList = new ArrayList<ProvinceCity>();
		mProvinceNameList = new ArrayList<String>();
		mCityNameList = new ArrayList<String>();
		choose_city_province_list = (ListView) findViewById(R.id.choose_city_province_list);
		mChoose_city_city_text = (TextView) findViewById(R.id.choose_city_city_text);
		ListView choose_city_city_list = (ListView) findViewById(R.id.choose_city_city_list);
		mChooseProvinceAdapter = new ChooseProvinceAdapter(ChooseCityActivity.this, mProvinceList);
		mChooseCityAdapter = new ChooseCityAdapter(ChooseCityActivity.this, mCityNameList);
		choose_city_province_list.setAdapter(mChooseProvinceAdapter);
		choose_city_city_list.setAdapter(mChooseCityAdapter);
		choose_city_province_list.setOnItemClickListener(new NoDoubleItemClickListener() {
			@Override
			public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only one province stays marked: the previous one is unmarked before the new one
				// is marked.
				if (mProvPosition != -1) {
					mProvinceList.get(mProvPosition).setChoose(false);
				}
				mProvPosition = position;
				mProvinceList.get(mProvPosition).setChoose(true);
				mChooseProvinceAdapter.notifyDataSetChanged();
				mProvId = mProvinceList.get(position).getProv_id();
				mProvince = mProvinceList.get(position).getProv_name();
				mChoose_city_city_text.setText(mProvince);
				// Old cities are cleared at once so the list stays empty until the new reply
				// arrives.
				mCityList.clear();
				mCityNameList.clear();
				mChooseCityAdapter.notifyDataSetChanged();
				mApi = Api.GET_CITY;
				loadData(mApi,true);
			}
		});
		choose_city_city_list.setOnItemClickListener(new NoDoubleItemClickListener() {
			@Override
			public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("province", mProvince);
				// mCityList and the displayed mCityNameList are filled together in the same order,
				// so one position indexes both.
				bundle.putString("city",mCityList.get(position).getCity_name());
				finishActivityWithExtra(bundle);
			}
		});
		
		// The province request is issued last, after the adapters and listeners are in place.
		mApi = Api.GET_PROVINCE;
		loadData(mApi,true);
	}
	@Override
	protected void initTitle() {
		ImageView backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		TextView titleText=(TextView) findViewById(R.id.title_text);
		titleText.setText("城市选择");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void initParams(DataParams params) {
		// Provinces need no parameter; cities are filtered by the province id from the last tap.
		switch (mApi) {
		case GET_PROVINCE:
			break;
		case GET_CITY:
			params.addParam("prov_id", mProvId+"");
			break;
		default:
			break;
		}
	}
	@Override
	protected void disposeResult(Api type, String result) {
		LogUtil.d(TAG,result.toString());
		switch (type) {
		case GET_PROVINCE:
			ResultProvince fromJson = fromJson(result, ResultProvince.class);
			// A reply flagged as needing login sends the user to LoginActivity without filling the
			// list.
			if(fromJson.isToLogin()){
				showNewToast(R.string.login_goto);
				switchActivity(LoginActivity.class,null);
				return;
			}
			if(fromJson.isSuccess()){
				// Appended rather than replaced; provinces are requested only once, from init.
				mProvinceList.addAll(fromJson.getApiDataProvince().getProvinceList());
				for (Province province : mProvinceList) {
					mProvinceNameList.add(province.getProv_name());
				}
				mChooseProvinceAdapter.notifyDataSetChanged();
			}else{
				showNewToast(R.string.system_anomaly);
			}
			break;
		case GET_CITY:
			ResultCity city = fromJson(result, ResultCity.class);
			if(city.isSuccess()){
				// Cleared again before filling, so the list holds only the cities of this reply.
				mCityList.clear();
				mCityNameList.clear();
				mCityList.addAll(city.getApiDataCity().getCityList());
				for (ProvinceCity provinceCity : mCityList) {
					mCityNameList.add(provinceCity.getCity_name());
				}
				mChooseCityAdapter.notifyDataSetChanged();
			} else {
				showToast(R.string.system_anomaly);
			}
			break;
		}
	}
}
