/*
 * Skeleton tab of the damage-assessment editor: it loads the skeleton regions, then the vehicle's
 * damage record, and draws both in a SkeletonView inside the list header. Below that view it lists
 * the skeleton damages, with a footer for remarks. Tapping the drawing opens DamagePlaceActivity
 * with the tapped coordinates, and a RESULT_OK return reloads the damage points so the list and
 * the drawing are rebuilt. Tapping a list row opens the damage's images with their descriptions.
 * mApi tells initParams which request is being built, and each completed damage load posts
 * "skeleton_finish" on the EventBus.
 */
package com.cynemex.cardealer.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.activity.CommonWebViewActivity;
import com.cynemex.cardealer.activity.DamagePlaceActivity;
import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.activity.ReportImageDetailsActivity;
import com.cynemex.cardealer.adapter.OutSideListAdapter;
import com.cynemex.cardealer.baseCode.fragment.DataLoadFragment;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.baseCode.model.EventBusSendMessage;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.Damage;
import com.cynemex.cardealer.result.OutSideRegionResult;
import com.cynemex.cardealer.result.Region;
import com.cynemex.cardealer.result.ResultDamageInform;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.SkeletonView;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Desc: 定损编辑--骨架页
 */
@SuppressWarnings({ "unchecked", "rawtypes", "deprecation" })
@SuppressLint({ "NewApi", "ValidFragment" })
public class SkeletonEditFragment extends DataLoadFragment {

	private static final String TAG = "SkeletonEditFragment";

	// 车辆Id
	private String mCarId;
	// 展示适配器
	private OutSideListAdapter outSideListAdapter;

	// 画骨架布局
	private LinearLayout mOutsideDrawLayout;

	// 底部备注
	private EditText foot_remarks;
	// 标注内饰无损坏
	private TextView insideNoDamage;

	/** 网络请求字段 */
	private Api mApi;
	// 损坏列表
	private List<Damage> mDamageList;
	// 骨架区域列表
	private List<Region> mWgRegionList;

	// Rebuilt after every damage load, so it always shows the current region and damage lists.
	private SkeletonView mSkeletonView;
	// 返回跳转损伤部位的requestCode
	private final static int DAMAGE_PLACE = 1;

	// The car id goes through the arguments Bundle so init can read it back; if there are no
	// arguments, mCarId stays null.
	public static SkeletonEditFragment newInstance(String carId) {
		SkeletonEditFragment f = new SkeletonEditFragment();
		Bundle args = new Bundle();
		args.putString("carId", carId);
		f.setArguments(args);
		return f;
	}

	@Override
	protected void initTitle(View view) {

	}

	@Override
	protected void init(View view) {
		// Matches the unregister in onDestroy.
		EventBus.getDefault().register(this);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mCarId = bundle.getString("carId");
		}
		ListView listView = (ListView) view.findViewById(R.id.outside_list);
		// 底部备注
		View footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_outside_foot_view, null);
		foot_remarks = (EditText) footView.findViewById(R.id.foot_remarks);
		TextView tV = (TextView) footView.findViewById(R.id.foot_red_start);
		// 头部
		View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_new_report_head, null);
		TextView damageDes = (TextView) headView.findViewById(R.id.damage_des_text);
		// The description link is drawn underlined and antialiased and opens a web page through
		// onClick.
		damageDes.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		damageDes.getPaint().setAntiAlias(true);
		damageDes.setOnClickListener(this);
		TextView damageDegreeText1 = (TextView) headView.findViewById(R.id.damage_degree_text1);
		TextView damageDegreeText2 = (TextView) headView.findViewById(R.id.damage_degree_text2);
		damageDegreeText1.setText("D0:变形损伤/钣金修复/切割、焊接  C更换痕迹");
		damageDegreeText2.setText("D1:变形损伤/钣金修复/切割、焊接");
		// The header holds the drawing layout, so that layout is looked up from headView, not from
		// the fragment view.
		listView.addHeaderView(headView);
		mOutsideDrawLayout = (LinearLayout) headView.findViewById(R.id.outside_draw_layout);

		mDamageList = new ArrayList<>();
		mWgRegionList = new ArrayList<>();

		// The adapter shares mDamageList, so after the list is refilled it only needs
		// notifyDataSetChanged.
		outSideListAdapter = new OutSideListAdapter(getActivity(), mDamageList, 2);
		listView.setAdapter(outSideListAdapter);
		outSideListAdapter.setOnMyClickListener(new OutSideListAdapter.MyClickListener() {
			@Override
			public void onMyClick(int position) {
				// These four lists run in parallel: each image URL adds one entry to each list,
				// repeating the same part, damage and note text for every image of the damage.
				List<String> pictureUrl = new ArrayList<>();
				List<String> picDes = new ArrayList<>();
				List<String> picDesList = new ArrayList<>();
				List<String> picDesImgList = new ArrayList<>();
				Damage damage = mDamageList.get(position);
				// 详情
				String url = damage.getDamageImageUrl();
				// The image field is a comma list; a URL with the picture-domain prefix is used as
				// it is, and any other entry gets Globals.mPicDomain put in front.
				String[] urlArr = url.split(",");
				for (String str : urlArr) {
					if (str.startsWith(getString(R.string.pic_domain_start))) {
						// 加载网络全图
						pictureUrl.add(str);
					} else {
						pictureUrl.add(Globals.mPicDomain + str);
					}

					picDes.add(damage.getDamagePartWG().getPartName() + "    " + damage.getDamageGJ().getDamageDisplay());
					picDesList.add("备注：" + damage.getDes());
					picDesImgList.add(damage.getDamageGJ().getDamageDegree());
				}

				// 图片详情Bundle
				Bundle bundle = new Bundle();
				// The detail screen opens at image 0 and gets the images, captions, notes and
				// damage degrees as separate lists.
				bundle.putStringArrayList("image_details_list", (ArrayList<String>) pictureUrl);
				bundle.putStringArrayList("image_des_list", (ArrayList<String>) picDes);
				bundle.putInt("image_details_position", 0);

				bundle.putStringArrayList("damage_des", (ArrayList<String>) picDesList);
				bundle.putStringArrayList("damage_des_img", (ArrayList<String>) picDesImgList);
				// 跳转到图片详情
				switchActivity(ReportImageDetailsActivity.class, bundle);
			}
		});

		/** 请求网络数据 骨架 列表 */
		mApi = Api.GET_SKELETION_REGION;
		// The regions are loaded first; their reply then starts the damage-point request, because
		// the skeleton drawing needs both.
		loadData(mApi, false);

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_outside_edit;
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.damage_des_text:
			// 跳转到损伤描述界面(网页)
			switchActivity(CommonWebViewActivity.class, null, 15);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initParams(DataParams params) {
		// Only these two requests carry parameters: the region request sends blockType "gj", and
		// the damage request sends the vehicle id.
		switch (mApi) {
		case GET_SKELETION_REGION:
			params.addParam("blockType", "gj");
			break;
		case GET_DAMAGE_POINT:
			params.addParam("vehicleId", mCarId);
			break;
		default:
			break;
		}
	}

	@Override
	protected void disposeResult(Api api, String result) {
		LogUtil.d(TAG, result);
		switch (api) {
		case GET_SKELETION_REGION:
			OutSideRegionResult resultRegion = fromJson(result, OutSideRegionResult.class);
			if(resultRegion.isToLogin()){		
				showToast(R.string.login_goto);
				switchActivity(LoginActivity.class, null);
				return;
			}
			if (!resultRegion.isSuccess()) {
				showToast(R.string.system_anomaly);
				return;
			}
			// The region list is cleared and refilled in place, because the same list object is
			// later handed to SkeletonView.
			mWgRegionList.clear();
			mWgRegionList.addAll(resultRegion.getOutSideRegionApiData().getGjRegionList());

			// The damage points load only after the regions are in place.
			mApi = Api.GET_DAMAGE_POINT;
			loadData(mApi, false);
			break;
		case GET_DAMAGE_POINT:
			ResultDamageInform result2 = fromJson(result, ResultDamageInform.class);
			if(result2.isToLogin()){		
				showToast(R.string.login_goto);
				switchActivity(LoginActivity.class, null);
				return;
			}
			if (!result2.isSuccess()) {
				showToast(R.string.system_anomaly);
				return;
			}
			// Refilled in place so that the adapter, which holds this same list, sees the new
			// rows.
			mDamageList.clear();
			mDamageList.addAll(result2.getApiDataDamageInform().getDamageInform().getDamageGJList());
			outSideListAdapter.notifyDataSetChanged();
			// Old views are removed so that a reload replaces the drawing instead of adding a
			// second one.
			mOutsideDrawLayout.removeAllViews();
			mSkeletonView = new SkeletonView(getActivity(), mWgRegionList, mDamageList);
			mOutsideDrawLayout.addView(mSkeletonView);
			mSkeletonView.setOnBonnetClickListener(new SkeletonView.BonnetClickListener() {
				@Override
				public void onBonnetClick(float x, float y) {
					// 返回骨架x/y / p_vehicleId
					System.out.println("x:" + String.format("%.2f", x));
					System.out.println("y:" + String.format("%.2f", y));

					Bundle bundle = new Bundle();
					// The coordinates go as strings with two decimals, for example 3.14159 becomes
					// "3.14".
					bundle.putString("x", String.format("%.2f", x));
					bundle.putString("y", String.format("%.2f", y));
					bundle.putString("car_id", mCarId);

					// 跳转到损伤部位界面
					switchActivityForResult(DamagePlaceActivity.class, DAMAGE_PLACE, bundle, 12);
				}
			});
			
			// The server remark is used only when the footer is empty, so a reload keeps what the
			// user typed.
			if(CommonUtils.isEmpty(foot_remarks.getText().toString())){
				foot_remarks.setText(result2.getApiDataDamageInform().getVehicleInfo().getVehicleDesGJ());
			}
			
			// 定损骨架检测完毕
			EventBus.getDefault().post(new EventBusSendMessage("skeleton_finish"));

			break;
		default:
			break;
		}

	}
	
	// Only a RESULT_OK return from the damage-place screen causes a reload; a cancel changes
	// nothing.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == DAMAGE_PLACE) {
				// 更新损伤列表
				mApi = Api.GET_DAMAGE_POINT;
				// Reloads the damage points only, because the regions loaded earlier are still in
				// mWgRegionList.
				loadData(mApi, true);
			}
		}
	}

	// Reads the live footer field, so it works only after init has inflated it.
	public String getRemarks() {
		return foot_remarks.getText().toString();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Paired with the register call in init, so the bus keeps no reference to this fragment
		// after it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Subscriber
	private void updateUser(EventBusSendMessage message) {
	}
}
