/*
 * Loads a vehicle's electromechanical parts and lists them grouped by block, with a title row per
 * block and a clickable row per part. The work is a chain of two requests that share the mApi
 * field: the part list loads first, and only after it succeeds does the damage-point request run.
 * That second request fills the remarks text and posts a finish event on EventBus. Tapping a part
 * opens DamageEditActivity, and a successful return restarts the chain so the list shows the
 * edited damage.
 */
package com.cynemex.cardealer.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.cardealer.activity.DamageEditActivity;
import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.baseCode.fragment.DataLoadFragment;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.baseCode.model.EventBusSendMessage;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.PartDamage;
import com.cynemex.cardealer.result.PartDamageResult;
import com.cynemex.cardealer.result.PartJD;
import com.cynemex.cardealer.result.ResultDamageInform;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@SuppressLint({ "NewApi", "ValidFragment" })
public class ElectromechanicalEditFragment extends DataLoadFragment {
	// 定义标签
	private static final String TAG = "OutsideFragment";
	// Request code for DamageEditActivity. onActivityResult reloads the part list only for this
	// code combined with RESULT_OK.
	private static final int DAMAGE_EDIT = 1;

	// 定义组件
	private LinearLayout electromechanicalLayout;
	private TextView insideNoDamage;
	private EditText foot_remarks;
	// API
	private Api mApi;
	
	// Vehicle id taken from the arguments. It is sent as vehicleId with both requests and passed
	// to the edit screen as car_id.
	private String mCarId;
	// Remark text kept outside the view. The TextWatcher updates it on every edit, and it is
	// replaced from the server only when empty, so typed text survives a reload.
	private String remarks;

	public static ElectromechanicalEditFragment newInstance(String carId) {
		ElectromechanicalEditFragment fragment = new ElectromechanicalEditFragment();
		Bundle bundle = new Bundle();
		bundle.putString("carId", carId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_electromechanical_edit;
	}

	@Override
	protected void init(View view) {
		// Paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mCarId = bundle.getString("carId");
		}
		electromechanicalLayout = (LinearLayout) view
				.findViewById(R.id.electromechanical_layout);
		// The part list is requested first. The damage-point request follows only after this one
		// succeeds.
		mApi = Api.GET_DAMAGE_PART_JD;
		loadData(mApi, false);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initTitle(View view) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	protected void initParams(DataParams params) {
		// Switches on the mApi field rather than on an argument, so the field must name the
		// request being built.
		switch (mApi) {
		case GET_DAMAGE_PART_JD:
			params.addParam("vehicleId", mCarId);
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
		switch (api) {
		case GET_DAMAGE_PART_JD:
			PartDamageResult showResult = fromJson(result,
					PartDamageResult.class);
			// A reply that needs login redirects, and any other failure shows a toast. In both
			// cases the chain stops before the second request.
			if (showResult.isToLogin()) {
				showToast(R.string.login_goto);
				switchActivity(LoginActivity.class, null);
			} else if (!showResult.isSuccess()) {
				showToast(R.string.system_anomaly);
			} else {
				showData(showResult);
				mApi = Api.GET_DAMAGE_POINT;
				loadData(mApi, false);
			}
			break;
		case GET_DAMAGE_POINT:
			ResultDamageInform result1 = fromJson(result,
					ResultDamageInform.class);
			if (result1.isToLogin()) {
				showToast(R.string.login_goto);
				switchActivity(LoginActivity.class, null);
			} else if (!result1.isSuccess()) {
				showToast(R.string.system_anomaly);
			} else {
				System.out.println("remarks==:"+remarks);
				if(CommonUtils.isEmpty(remarks)){
					// Takes the server's remark only when nothing is held yet, so after a reload
					// triggered by onActivityResult the user's typed text is kept. foot_remarks
					// was set by showData, which runs before this request is sent.
					remarks = result1.getApiDataDamageInform().getVehicleInfo().getVehicleDesJD();
				}
				foot_remarks.setText(remarks);
				// Posted only after both requests have succeeded.
				EventBus.getDefault().post(new EventBusSendMessage("electromechanical_finish"));
			}
			break;
		default:
			break;
		}
	}

	private void showData(PartDamageResult result) {
		// Cleared first so that a reload after editing a part does not duplicate rows.
		electromechanicalLayout.removeAllViews();
		// LinkedHashMap keeps the blocks in first-seen order. For example, parts in blocks A, B, A
		// give block A with the first and third parts, then block B with the second.
		Map<String, List<PartJD>> map = new LinkedHashMap<String, List<PartJD>>();
		for (final PartJD partJD : result.getPartDamageApiData().getPartJDList()) {
			String blockName = partJD.getPart().getPartBlockName();
			List<PartJD> partJDList = map.get(blockName);
			if (partJDList == null) {
				partJDList = new ArrayList<PartJD>();
			}
			partJDList.add(partJD);
			map.put(blockName, partJDList);
		}

		for (final String key : map.keySet()) {
			View title = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_electromechanical_title, null);
			TextView title_text = (TextView) title
					.findViewById(R.id.electromechanical_title_text);
			title_text.setText(key);
			electromechanicalLayout.addView(title);
			for (final PartJD partJD : map.get(key)) {
				View view = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_electromechanical_text, null);
				TextView damage_text = (TextView) view
						.findViewById(R.id.electromechanical_damage_text);
				TextView damage_grade_text = (TextView) view
						.findViewById(R.id.electromechanical_damage_grade_text);
				damage_text.setText(partJD.getPart().getPartName());
				// Only the first damage in the list is displayed. A part with no damage leaves the
				// grade text as the layout defines it.
				if (!partJD.getPartDamageList().isEmpty()) {
					damage_grade_text.setText(((PartDamage) partJD.getPartDamageList().get(0))
							.getDamageDisplay());
				}
				electromechanicalLayout.addView(view);
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("partCode", partJD.getPart()
								.getPartCode());
						bundle.putString("partName", partJD.getPart()
								.getPartName());
						bundle.putString("partTitle", key);
						bundle.putString("car_id", mCarId);
						// damageCode is added only when the part has a damage. The last argument
						// to switchActivityForResult also differs between the two cases.
						if (!partJD.getPartDamageList().isEmpty()) {
							bundle.putString("damageCode", ((PartDamage) partJD
									.getPartDamageList().get(0)).getDamageCode());
							switchActivityForResult(DamageEditActivity.class,
									DAMAGE_EDIT, bundle, 131);
						} else {
							switchActivityForResult(DamageEditActivity.class,
									DAMAGE_EDIT, bundle, 13);
						}
					}

				});

			}

		}
		// 备注
		View foot_view = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_outside_foot_view, null);
		// Rebuilt on every call to showData. The watcher below copies each change into remarks.
		foot_remarks = (EditText) foot_view.findViewById(R.id.foot_remarks);
		TextView foot_red_start = (TextView) foot_view
				.findViewById(R.id.foot_red_start);
		foot_remarks.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				remarks = s.toString();
			}});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, or any other request code, leaves the list as it is.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case DAMAGE_EDIT:
				mApi = Api.GET_DAMAGE_PART_JD;
				// Restarts the chain from the part list, which runs the damage-point request again
				// and posts the finish event again.
				loadData(mApi, true);
				break;
			}
		}
	}

	public void sendData() {
		
	}
	
	public String getRemarks(){
		// foot_remarks is set only once showData has run, so this needs the part list to have
		// loaded.
		return foot_remarks.getText().toString();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscriber
	private void updateUser(EventBusSendMessage eventBusSendMessage) {

	}

}
