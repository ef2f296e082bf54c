/*
 * Runs a three-step car picker in one list: brands grouped under the letters A to Z, then the
 * chosen brand's series, then that series' styles grouped by model year. The flags isBrand, isType
 * and isStyle mark the current step and mApi the request being made; each step change sets both
 * and calls loadData, and initParams reads mApi to send the brand or series id. disposeResult
 * parses each reply and installs a new adapter, while the back arrow and the back key step one
 * level up. Picking a style ends the activity with a bundle of that style's details.
 */
package com.cynemex.cardealer.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.cynemex.cardealer.adapter.CarTypeAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.CarBrands;
import com.cynemex.cardealer.result.CarStyle;
import com.cynemex.cardealer.result.CarType;
import com.cynemex.cardealer.result.ResultGetCarBrands;
import com.cynemex.cardealer.result.ResultGetCarStyle;
import com.cynemex.cardealer.result.ResultGetCarType;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCarTypeActivity extends DataLoadActivity{
	/**
	 * Letter rows for the brand list and the side index; its length of 26 also divides the index
	 * strip's height.
	 */
	private String[] indexStr = {"A","B","C","D","E","F","G","H",
			"I","J","K","L","M","N","O","P","Q","R","S","T","U","V",
			"W","X","Y","Z"};
	/**
	 * Pixel height of one letter in the side index, set on first window focus; touch Y is divided
	 * by it to pick a letter.
	 */
	private int height;
	/**
	 * At most one is true at a time; all stay false until the first window focus, so list taps and
	 * back do nothing before then.
	 */
	private boolean isBrand,isType,isStyle;
	private List<CarStyle> mCarStyleList;
	private List<String> mCarBrandIdList;
	private List<Map<String,String>> mCarBrandNameMapList;
	private List<String> mCarTypeIdList;
	private List<String> mCarTypeNameList;
	private Api mApi;
	private String mCarBrandId;
	private String mCarTypeId;
	private String mCarBrandName;
	private String mCarTypeName;
	private TextView titleText;
	/**
	 * Price text per row of the style list, empty on year header rows; rebuilt by
	 * dealCarStyleList.
	 */
	private List<String> modelYearPriceList;
	/**
	 * Row positions of the year header rows in the style list, in ascending order.
	 */
	private List<Integer> modelYearPositionList;
	/**
	 * Maps each letter to the row index of its header in the brand list.
	 */
	private HashMap<String, Integer> selectorMap;
	private static final String TAG="ChooseCarTypeActivity";
	private static final String CAR_BRAND="car_brand";
	
	private ListView mChooseCarTypeList;
	private LinearLayout mChooseCarTypeLayout;
	
	/**
	 * Set on the first window focus so the initial brand load runs only once; also decides whether
	 * the letter index is built.
	 */
	private boolean flag=false;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_choose_car_type;
	}

	@Override
	protected void init() {
		mChooseCarTypeList = (ListView) findViewById(R.id.choose_car_type_list);
		mChooseCarTypeLayout = (LinearLayout) findViewById(R.id.choose_car_type_layout);
		mChooseCarTypeList.setOnItemClickListener(new NoDoubleItemClickListener() {
			@Override
			public void onNoDoubleItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(isBrand){//品牌列表
					// Header rows hold a bare letter, so a tap on one matches indexStr and is
					// ignored; only brand rows advance.
					String tag = mCarBrandNameMapList.get(position).get(CAR_BRAND);
					boolean isChar = true;
					for (String indexStrS : indexStr) {
						if(indexStrS.equals(tag)){
							isChar = false;
							break;
						}
					}
					if(isChar){
						isBrand= false;
						isType = true;
						isStyle = false;
						// mCarBrandIdList runs parallel to the map list, so the same position
						// gives the brand id.
						mCarBrandId=mCarBrandIdList.get(position);
						mCarBrandName = mCarBrandNameMapList.get(position).get(CAR_BRAND);
						// The letter index serves only the brand step, so it is hidden for series
						// and styles.
						mChooseCarTypeLayout.setVisibility(View.GONE);
						mApi=Api.GET_CAR_TYPE;
						loadData(mApi,true);
						titleText.setText(R.string.choose_car_type_title);
					}
				}else if(isType){
					isBrand= false;
					isType = false;
					isStyle = true;
					// mCarTypeIdList and mCarTypeNameList run parallel to the rows built for
					// GET_CAR_TYPE.
					mCarTypeId = mCarTypeIdList.get(position);
					mCarTypeName = mCarTypeNameList.get(position);
					mApi=Api.GET_CAR_STYLE;
					loadData(mApi,true);
					titleText.setText(R.string.choose_car_style_title);
				}else if(isStyle){
					if(modelYearPositionList.contains(position)){//如果是“2005款”车型则不反应
						return;
					}
					// Finds the header of the tapped row's year group by scanning headers from the
					// last down to index 1; if none lies below position, 0 remains, which is the
					// first header's row. Subtracting that header's index plus one turns the row
					// into an index into mCarStyleList, which dealCarStyleList reordered to match
					// the rows. Example: headers at [0,3], with two 2017 and three 2016 styles;
					// row 5 gives modelYears 3 and index 1, so get(5-1-1) is get(3), the second
					// 2016 style; row 2 gives get(2-0-1), which is get(1).
					int modelYears = 0;
					for (int i = (modelYearPositionList.size()-1); i > 0; i--) {
						if(position>modelYearPositionList.get(i)){
							modelYears = modelYearPositionList.get(i);
							break;
						}
					}
					Bundle bundle = new Bundle();
					CarStyle checkCarStyle = mCarStyleList.get(position-modelYearPositionList.indexOf(modelYears)-1);
					bundle.putString("assess_car_type", mCarBrandName);
					bundle.putString("assess_car_style", checkCarStyle.getModel_name());
					bundle.putString("assess_car_style_new", mCarTypeName+"  "+checkCarStyle.getLiter());
					bundle.putString("assess_car_message", getCarMessage(checkCarStyle));
					bundle.putInt("assess_car_style_id", checkCarStyle.getModel_id());
					bundle.putString("assess_car_volume", checkCarStyle.getLiter());
					bundle.putString("assess_car_volume_stage", checkCarStyle.getDischarge_standard());
					bundle.putString("assess_car_style_end_time", checkCarStyle.getMax_reg_year()+"");
					bundle.putString("assess_car_style_start_time", checkCarStyle.getMin_reg_year()+"");
					finishActivityWithExtra(bundle);
				}
			}
		});
	}

	/**
	 * 处理车型名：去掉第一段；若车型名不包含排量，则在第三段前插入排量
	 * @param checkCarStyle
	 * @return 处理后的车型信息
	 */
	private String getCarMessage(CarStyle checkCarStyle) {
		// Example: the name "A B C D" with liter "1.6L" gives "B 1.6L C D "; every kept word
		// carries a trailing space, and a name of two words or fewer never receives the liter
		// because i never reaches 2.
		String modelName = checkCarStyle.getModel_name();
		String stage = checkCarStyle.getLiter();
		boolean isContain = modelName.contains(stage);
		String[] split = modelName.split(" ");
		String carMessage=modelName;
		if(split.length>0){
			carMessage = "";
			for (int i = 0; i < split.length; i++) {
				if(i==0){
					continue;
				}
				if(isContain){
					carMessage = carMessage+split[i]+" ";
				}else{
					if(i==2){
						carMessage = carMessage+stage+" ";
					}
					carMessage = carMessage+split[i]+" ";
				}
			}
		}
		return carMessage;
	}

	@Override
	protected void initTitle() {
		ImageView backImage = (ImageView) findViewById(R.id.title_back);
		backImage.setVisibility(View.VISIBLE);
		backImage.setOnClickListener(this);
		titleText=(TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.choose_car_brand_title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			// Steps up one level: from series back to brands, showing the letter index again and
			// reloading brands, and from styles back to series; on the brand step it closes the
			// activity.
			if(isBrand){
				finish();
			}else if(isType){
				isBrand = true;
				isType = false;
				isStyle = false;
				mChooseCarTypeLayout.setVisibility(View.VISIBLE);
				mApi = Api.GET_CAR_BRANDN;
				loadData(mApi, true);
				titleText.setText(R.string.choose_car_brand_title);
			} else if (isStyle) {
				isBrand = false;
				isType = true;
				isStyle = false;
				mApi = Api.GET_CAR_TYPE;
				loadData(mApi, true);
				titleText.setText(R.string.choose_car_type_title);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Same step-up logic as the title back arrow; super is not called, so the key closes the
		// activity only from the brand step.
		if(isBrand){
			finish();
		}else if(isType){
			isBrand = true;
			isType = false;
			isStyle = false;
			mChooseCarTypeLayout.setVisibility(View.VISIBLE);
			mApi = Api.GET_CAR_BRANDN;
			loadData(mApi, true);
			titleText.setText(R.string.choose_car_brand_title);
		} else if (isStyle) {
			isBrand = false;
			isType = true;
			isStyle = false;
			mApi = Api.GET_CAR_TYPE;
			loadData(mApi, true);
			titleText.setText(R.string.choose_car_type_title);
		}
	}

	@Override
	protected void initParams(DataParams params) {
		// Runs for each loadData request; brands need no parameter, series send the chosen brand
		// id and styles the chosen series id, both under "id".
		switch (mApi) {
		case GET_CAR_TYPE://品牌id
			params.addParam("id", mCarBrandId);
			break;
		case GET_CAR_STYLE://车型id
			params.addParam("id", mCarTypeId);
			break;
		default:
			break;
		}
	}
	@Override
	protected void disposeResult(Api type, String result) {
		// Binds each row map's CAR_BRAND value to the row's text view; the series adapter uses it.
		String[] from=new String[]{CAR_BRAND};// listView中item控件
		int[] to =new int[]{R.id.car_brand_name};
		LogUtil.d(TAG, result);
		switch (type) {
		case GET_CAR_BRANDN://获取品牌
			ResultGetCarBrands fromJson = fromJson(result, ResultGetCarBrands.class);
			// Error code 40003 is handled as no data: each step shows a message and backs up one
			// level, which for brands means closing.
			if("40003".equals(fromJson.getErrorcode())){
				showToast("暂无该车数据，请重新选择");
				finish();
				return;
			}
			if(fromJson.isSuccess()){
				setListViewlist(fromJson.getApiDataCarBrands().getCarBrandsList());
				// The letter index is built only if flag is already set when the reply is handled.
				if(flag){
					setHeightLinear();
				}
			}else {
				showToast(R.string.system_anomaly);
				finish();
			}
			break;
		case GET_CAR_TYPE://获取车型（品牌）
			ResultGetCarType carTypeResult = fromJson(result, ResultGetCarType.class);
			if("40003".equals(carTypeResult.getErrorcode())){
				showToast("暂无该车数据，请重新选择");
				isBrand = true;
				isType = false;
				isStyle = false;
				mChooseCarTypeLayout.setVisibility(View.VISIBLE);
				mApi = Api.GET_CAR_BRANDN;
				loadData(mApi, true);
				titleText.setText(R.string.choose_car_brand_title);
				return;
			}
			if(carTypeResult.isSuccess()){
				// The series rows reuse mCarBrandNameMapList, so the brand rows are replaced and
				// stepping back has to reload them.
				mCarBrandNameMapList = new ArrayList<Map<String,String>>();
				mCarTypeIdList = new ArrayList<String>();
				mCarTypeNameList = new ArrayList<String>();
				for (CarType carType : carTypeResult.getApiDataCarType().getCarBrandsList()) {
					Map<String,String> map=new HashMap<String, String>();
					map.put(CAR_BRAND, carType.getSeries_name());
					mCarBrandNameMapList.add(map);
					mCarTypeIdList.add(carType.getSeries_id()+"");
					mCarTypeNameList.add(carType.getSeries_name());
				}
				SimpleAdapter adapter=new SimpleAdapter(
						ChooseCarTypeActivity.this, mCarBrandNameMapList, R.layout.item_choose_car_layout, from, to);
				mChooseCarTypeList.setAdapter(adapter);
			}else {
				showToast(R.string.system_anomaly);
				finish();
			}
			break;
		case GET_CAR_STYLE:
			ResultGetCarStyle carStyleResult = fromJson(result, ResultGetCarStyle.class);
			if("40003".equals(carStyleResult.getErrorcode())){
				showToast("暂无该车数据，请重新选择");
				isBrand = false;
				isType = true;
				isStyle = false;
				mApi = Api.GET_CAR_TYPE;
				loadData(mApi, true);
				titleText.setText(R.string.choose_car_type_title);
				return;
			}
			if(carStyleResult.isSuccess()){
				// A separate list is filled because dealCarStyleList reorders its argument in
				// place to match the displayed rows.
				mCarStyleList = new ArrayList<CarStyle>();
				mCarStyleList.addAll(carStyleResult.getApiDataCarStyle().getCarStyleList());
				CarTypeAdapter mCarTypeAdapter = new CarTypeAdapter(
						ChooseCarTypeActivity.this, dealCarStyleList(mCarStyleList),modelYearPriceList);
				mChooseCarTypeList.setAdapter(mCarTypeAdapter);
			}else {
				showToast(R.string.system_anomaly);
				finish();
			}
			break;
		}
		
	}
	/**
	 * 处理车辆款型list
	 * @param carStyleList
	 * @return
	 */
	private List<String> dealCarStyleList(List<CarStyle> carStyleList) {
		// Builds the displayed rows: one "<year>款" header for each distinct model year, in order
		// of first appearance, each followed by that year's style names. Example: styles [2017a,
		// 2016a, 2017b] give the rows [2017款, 2017a, 2017b, 2016款, 2016a], header positions [0,3]
		// and prices ["", p, p, "", p].
		List<String> canUseList = new ArrayList<String>();
		List<CarStyle> groupedList = new ArrayList<CarStyle>();
		List<String> modelYearList = new ArrayList<String>();
		modelYearPriceList = new ArrayList<String>();//每行对应的价格，年款标题行为空
		modelYearPositionList = new ArrayList<Integer>();//2017款的position，用来点击后比较
		for (CarStyle carStyle : carStyleList) {
			if(!modelYearList.contains(carStyle.getModel_year())){
				modelYearList.add(carStyle.getModel_year());
			}
		}
		int position = 0;
		for (String year : modelYearList) {
			modelYearPriceList.add("");
			canUseList.add(year+"款");
			modelYearPositionList.add(position);
			position++;
			for (CarStyle carStyle : carStyleList) {
				if(year.equals(carStyle.getModel_year())){
					groupedList.add(carStyle);
					canUseList.add(carStyle.getModel_name());
					modelYearPriceList.add(carStyle.getModel_price()+"万");
					position++;
				}
			}
		}
		// Reorders the caller's list into row order so that tap positions map back to styles.
		carStyleList.clear();
		carStyleList.addAll(groupedList);
		return canUseList;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on the first focus, when the strip has been measured, so its height is known before
		// dividing; later focus changes are ignored. Example: a 520 px strip gives a height of 20.
		if(!flag){
			//获取这个LinearLayout的高度  用它的高度和字母的个数做除法 得到每个文本控件的长度
			height = mChooseCarTypeLayout.getMeasuredHeight() / indexStr.length;
			isBrand = true;
			mApi=Api.GET_CAR_BRANDN;
			loadData(mApi,true);
			flag=true;
		}
	}

	/**
	 * 将车型信息放到字母后面
	 * 
	 * @param carBrandsList
	 */
	private void setListViewlist(List<CarBrands> carBrandsList) {
		// Each letter A to Z becomes a header row whose id is the letter itself, followed by the
		// brands whose initial equals it, in reply order; brands with any other initial get no
		// row.
		mCarBrandNameMapList = new ArrayList<Map<String,String>>();
		mCarBrandIdList = new ArrayList<String>();
		for (String indexStrS : indexStr) {
			Map<String,String> map=new HashMap<String, String>();
			map.put(CAR_BRAND, indexStrS);
			mCarBrandNameMapList.add(map);
			mCarBrandIdList.add(indexStrS);
			for (CarBrands carBrand : carBrandsList) {
				if(indexStrS.equals(carBrand.getInitial())){
					Map<String,String> map1=new HashMap<String, String>();
					map1.put(CAR_BRAND, carBrand.getBrand_name());
					mCarBrandNameMapList.add(map1);
					mCarBrandIdList.add(carBrand.getBrand_id()+"");
				}
			}
		}
		String[] from=new String[]{CAR_BRAND};// listView中item控件
		int[] to =new int[]{R.id.car_brand_name};
		SimpleAdapter adapter=new SimpleAdapter(
				this, mCarBrandNameMapList, R.layout.item_choose_car_layout, from, to);
		mChooseCarTypeList.setAdapter(adapter);
	}
	/**
	 * 在右侧显示字母
	 */
	private void setHeightLinear() {
		// Every letter has a header row from setListViewlist, so each letter gets an entry here.
		selectorMap = new HashMap<String, Integer>();
		for (String indexStrS : indexStr) {
			for (int i = 0; i < mCarBrandNameMapList.size(); i++) {
				if(mCarBrandNameMapList.get(i).get(CAR_BRAND).equals(indexStrS)){
					selectorMap.put(indexStrS, i);
				}
			}
		}
		
		// Clears earlier letters so that reloading brands does not add the letters a second time.
		mChooseCarTypeLayout.removeAllViews();
		//指定每个字母控件的宽度和高度
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, height);
			
		//将文本控件放到LinearLayout
		for (String indexStrS : indexStr) {
			// Every letter gets the same fixed height, so letter k spans Y from k*height to
			// (k+1)*height.
			TextView mTextview = new TextView(this);
			mTextview.setLayoutParams(params);
			mTextview.setText(indexStrS);
			mTextview.setPadding(10, 0, 10, 0);
			mChooseCarTypeLayout.addView(mTextview);
			// The listener sits on the whole strip and is set once per letter, each call replacing
			// the last; all copies read the same fields.
			mChooseCarTypeLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Example: height 20 and Y 45 give index 2, the letter C; the list then
					// scrolls so that letter's header row is at the top, shifted by any header
					// views.
					float currentY = event.getY();
					//获取某个字母的下标位置
					int index = (int) (currentY / height);
					//边界判断
					if(index>-1&&index<indexStr.length){
						String string = indexStr[index];
						if(selectorMap.containsKey(string)){
							int position = selectorMap.get(string);
							//判断是是否有头
							if(mChooseCarTypeList.getHeaderViewsCount()>0){
								mChooseCarTypeList.setSelectionFromTop(position+mChooseCarTypeList.getHeaderViewsCount(), 0);
							}else{
								mChooseCarTypeList.setSelectionFromTop(position,0);
							}
						}
					}
					// Returning true consumes the down event, so the move events keep arriving
					// while a finger slides along the strip.
					return true;
				}
			});
		}
	}
}
