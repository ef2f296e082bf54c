/*
 * Remarks tab of the damage-assessment editor for one vehicle: on start it loads the vehicle's
 * damage record, fills the supplementary note and the four damage-type checkboxes, fills the four
 * section remarks only where they are still empty, and posts "report_finish" on the EventBus.
 * Saving first requires all four section remarks, then runs a chain of requests, CAN_DETECT then
 * SAVE_DAMAGE_DES then SAVE_DAMAGE, where disposeResult starts each step only after the previous
 * one succeeds. mApi is the shared state that links loadData, initParams and that chain, so it is
 * set before every loadData call. The checkbox listeners keep check1 to check4 in step with the
 * boxes, and both the SAVE_DAMAGE parameters and getVehicleDamageType encode those flags as a
 * comma list.
 */
package com.cynemex.cardealer.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.baseCode.fragment.DataLoadFragment;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.baseCode.model.EventBusSendMessage;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.ResultDamageInform;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Desc: 定损编辑--备注页
 */
@SuppressWarnings({ "unchecked", "rawtypes", "deprecation" })
@SuppressLint({ "NewApi", "ValidFragment" })
public class ReportEditFragment extends DataLoadFragment {

	private static final String TAG = "OutsideFragment";
	// 车辆Id
	private String mCarId;

	// Free-text supplementary note, sent as buChongShuoMing with SAVE_DAMAGE and filled from
	// getVehicleOtherDes when the damage record loads.
	private EditText mReportEdit;

	private CheckBox reportCheck1;
	private CheckBox reportCheck2;
	private CheckBox reportCheck3;
	private CheckBox reportCheck4;

	// Mirror the four checkboxes; only the change listeners write them, so a box set by code also
	// updates its flag.
	private boolean check1;
	private boolean check2;
	private boolean check3;
	private boolean check4;

	// Section remarks, sent together with SAVE_DAMAGE_DES; each must be non-empty before saving
	// can start.
	private EditText outside_remarks;
	private EditText inside_remarks;
	private EditText skeleton_remarks;
	private EditText electromechanical_remarks;

	// Live counters under each remark field, showing the current length against 100.
	private TextView outside_remarks_length;
	private TextView inside_remarks_length;
	private TextView skeleton_remarks_length;
	private TextView electromechanical_remarks_length;
	
	// Names the request in flight; initParams picks its parameters by this value, and
	// disposeResult sets it to the next step before chaining.
	private Api mApi;

	// The car id goes through the arguments Bundle so init can read it back; if there are no
	// arguments, mCarId stays null.
	public static ReportEditFragment newInstance(String carId) {
		ReportEditFragment f = new ReportEditFragment();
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
		mReportEdit = (EditText) view.findViewById(R.id.report_edit);

		// 备注checkbox状态改变事件监听
		reportCheck1 = (CheckBox) view.findViewById(R.id.report_check1);
		reportCheck2 = (CheckBox) view.findViewById(R.id.report_check2);
		reportCheck3 = (CheckBox) view.findViewById(R.id.report_check3);
		reportCheck4 = (CheckBox) view.findViewById(R.id.report_check4);

		// The flag changes only when the state really changes, because setChecked on a box already
		// in that state does not call the listener.
		reportCheck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				check1 = isChecked;
			}
		});

		reportCheck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				check2 = isChecked;
			}
		});

		reportCheck3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				check3 = isChecked;
			}
		});

		reportCheck4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				check4 = isChecked;
			}
		});

		TextView tV = (TextView) view.findViewById(R.id.report_save_text);
		// The fragment itself handles the save click in onClick.
		tV.setOnClickListener(this);
		
		outside_remarks = (EditText) view.findViewById(R.id.outside_remarks);
		inside_remarks = (EditText) view.findViewById(R.id.inside_remarks);
		skeleton_remarks = (EditText) view.findViewById(R.id.skeleton_remarks);
		electromechanical_remarks = (EditText) view.findViewById(R.id.electromechanical_remarks);
		outside_remarks_length = (TextView) view.findViewById(R.id.outside_remarks_length);
		inside_remarks_length = (TextView) view.findViewById(R.id.inside_remarks_length);
		skeleton_remarks_length = (TextView) view.findViewById(R.id.skeleton_remarks_length);
		electromechanical_remarks_length = (TextView) view.findViewById(R.id.electromechanical_remarks_length);
		outside_remarks.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The counter is recomputed from the whole text on every change, for example 37
				// characters gives a count of 37 against 100.
				outside_remarks_length.setText(String.format(getString(R.string.photo_length), s.length(), 100));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		inside_remarks.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				inside_remarks_length.setText(String.format(getString(R.string.photo_length), s.length(), 100));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		skeleton_remarks.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				skeleton_remarks_length.setText(String.format(getString(R.string.photo_length), s.length(), 100));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		electromechanical_remarks.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				electromechanical_remarks_length.setText(String.format(getString(R.string.photo_length), s.length(), 100));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Loading the damage record straight away fills the form when the tab opens.
		mApi = Api.GET_DAMAGE_POINT;
		loadData(mApi, false);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_edit_report;
	}

	@Override
	protected void initData() {

	}

	// Fields are checked in order: outside, inside, skeleton, electromechanical. Only the first
	// empty one gets a toast, and nothing is sent until all four have text.
	@Override
	public void onClick(View v) {
		// 保存文本
		switch (v.getId()) {
		case R.id.report_save_text:
			if (outside_remarks.getText().toString().isEmpty()) {
				showToast("请填写外观描述");
			} else if (inside_remarks.getText().toString().isEmpty()) {
				showToast("请填写内饰描述");
			} else if (skeleton_remarks.getText().toString().isEmpty()) {
				showToast("请填写骨架描述");
			} else if (electromechanical_remarks.getText().toString().isEmpty()) {
				showToast("请填写机电描述");
			} else {
				// Only the first request of the save chain starts here; disposeResult starts the
				// rest.
				mApi = Api.CAN_DETECT;
				loadData(mApi, false);
			}
			break;
		}
	}

	// Adds the parameters for whichever request mApi names; a request with no case here gets none.
	@Override
	protected void initParams(DataParams params) {
		switch (mApi) {
		case CAN_DETECT:
			// Sets a JSESSIONID cookie from the stored sessionid into the shared header map before
			// this request; with no stored value the cookie value is empty.
			VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
			params.addParam("vehicleId", mCarId);
			break;
		case SAVE_DAMAGE_DES:
			VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
			params.addParam("vehicleId", mCarId);
			params.addParam("vehicleDesGJ", skeleton_remarks.getText().toString());
			params.addParam("vehicleDesWG", outside_remarks.getText().toString());
			params.addParam("vehicleDesNS", inside_remarks.getText().toString());
			params.addParam("vehicleDesJD", electromechanical_remarks.getText().toString());
			break;
		case GET_DAMAGE_POINT:
			params.addParam("vehicleId", mCarId);
			break;
		case SAVE_DAMAGE:
			// The type is sent together with the note and the checked damage types.
			params.addParam("damageType", "bz");
			params.addParam("vehicleId", mCarId);
			params.addParam("buChongShuoMing", mReportEdit.getText().toString());

			// Each checked box adds its number and a trailing comma, for example boxes 1 and 3
			// give "1,3,".
			String damageTypeStr = "";
			if (check1) {
				damageTypeStr += "1,";
			}
			if (check2) {
				damageTypeStr += "2,";
			}
			if (check3) {
				damageTypeStr += "3,";
			}
			if (check4) {
				damageTypeStr += "4,";
			}

			// The last comma is cut off, so "1,3," becomes "1,3"; with nothing checked the string
			// is empty and is sent as "".
			params.addParam("vehicleDamageType", CommonUtils.isEmpty(damageTypeStr) ? "" : damageTypeStr.substring(0, damageTypeStr.length() - 1));
			break;
		default:
			break;
		}
	}

	// Every branch parses the reply, sends the user to login when the reply asks for it, shows a
	// toast on failure and returns, so a failed step ends the save chain.
	@Override
	protected void disposeResult(Api api, String result) {
		LogUtil.d(TAG, result);
		switch (api) {
		case CAN_DETECT:
			Result resultDtect = fromJson(result, Result.class);
			if(resultDtect.isToLogin()){		
				showToast(R.string.login_goto);
				switchActivity(LoginActivity.class, null);
				return;
			}
			// The error code "-1" is checked before isSuccess, so this reply gets its own message
			// instead of the generic failure toast.
			if(resultDtect.getErrorcode().equals("-1")){
				showToast("您不能修改其他人得车辆");
				return;
			}
			if (!resultDtect.isSuccess()) {
				showToast(R.string.system_anomaly);
				return;
			}
			// The edit is allowed, so the four section remarks are saved next.
			mApi = Api.SAVE_DAMAGE_DES;
			loadData(mApi, false);
			break;
		case SAVE_DAMAGE_DES:
			Result resultDes = fromJson(result, Result.class);
			if(resultDes.isToLogin()){		
				showToast(R.string.login_goto);
				switchActivity(LoginActivity.class, null);
				return;
			}
			if (!resultDes.isSuccess()) {
				showToast(R.string.system_anomaly);
				return;
			}
			// The last step saves the note and the damage types.
			mApi = Api.SAVE_DAMAGE;
			loadData(mApi, true);
			break;
		case SAVE_DAMAGE:
			Result resultNew = fromJson(result, Result.class);
			if(resultNew.isToLogin()){		
				showToast(R.string.login_goto);
				switchActivity(LoginActivity.class, null);
				return;
			}
			if (!resultNew.isSuccess()) {
				showToast(R.string.system_anomaly);
				return;
			}
			// Shown only after all three requests in the chain have succeeded.
			showToast("添加车辆相关备注信息成功");
			break;
		case GET_DAMAGE_POINT:
			ResultDamageInform resultInform = fromJson(result, ResultDamageInform.class);
			if(resultInform.isToLogin()){		
				showToast(R.string.login_goto);
				switchActivity(LoginActivity.class, null);
				return;
			}
			if (!resultInform.isSuccess()) {
				showToast(R.string.system_anomaly);
				return;
			}
			
			// Fills the note from the server each time, replacing what was typed.
			mReportEdit.setText(resultInform.getApiDataDamageInform().getDamageInform().getVehicleOtherDes());
			
			// The stored types are a comma list such as "1,3": each known number ticks its box,
			// and the listener then sets its flag, while unknown entries are ignored. Boxes are
			// never unticked here, so existing ticks stay.
			String[] damageTypeArr = resultInform.getApiDataDamageInform().getDamageInform().getVehicleDamageType().split(",");
			for (int i = 0; i < damageTypeArr.length; i++) {
				switch (damageTypeArr[i]) {
				case "1":
					reportCheck1.setChecked(true);
					break;
				case "2":
					reportCheck2.setChecked(true);
					break;
				case "3":
					reportCheck3.setChecked(true);
					break;
				case "4":
					reportCheck4.setChecked(true);
					break;
				default:
					break;
				}
			}
			// Tells EventBus subscribers that this tab has finished loading.
			EventBus.getDefault().post(new EventBusSendMessage("report_finish"));
			
			// The server text is used only for an empty field, so a reload does not overwrite what
			// the user has typed.
			if(CommonUtils.isEmpty(outside_remarks.getText().toString())){
				outside_remarks.setText(resultInform.getApiDataDamageInform().getVehicleInfo().getVehicleDesWG());
			}
			
			if(CommonUtils.isEmpty(inside_remarks.getText().toString())){
				inside_remarks.setText(resultInform.getApiDataDamageInform().getVehicleInfo().getVehicleDesNS());
			}
			
			if(CommonUtils.isEmpty(skeleton_remarks.getText().toString())){
				skeleton_remarks.setText(resultInform.getApiDataDamageInform().getVehicleInfo().getVehicleDesGJ());
			}
			
			if(CommonUtils.isEmpty(electromechanical_remarks.getText().toString())){
				electromechanical_remarks.setText(resultInform.getApiDataDamageInform().getVehicleInfo().getVehicleDesJD());
			}
			break;
		default:
			break;
		}
	}

	@Subscriber
	private void updateUser(EventBusSendMessage message) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Paired with the register call in init, so the bus keeps no reference to this fragment
		// after it is destroyed.
		EventBus.getDefault().unregister(this);
	}
	
	// The getters read the live widgets, so they only work after init has bound the views.
	public String getOutsideRemarks(){
		return outside_remarks.getText().toString();
	}
	
	public String getInsideRemarks(){
		return inside_remarks.getText().toString();
	}
	
	public String getSkeletonRemarks(){
		return skeleton_remarks.getText().toString();
	}
	
	public String getElectromechanicalRemarks(){
		return electromechanical_remarks.getText().toString();
	}
	
	public String getBuChongShuoMing(){
		return mReportEdit.getText().toString();
	}
	
	// Uses the same encoding as the SAVE_DAMAGE parameters: all four checked gives "1,2,3,4", and
	// none checked gives "".
	public String getVehicleDamageType(){
		String damageTypeStr = "";
		if (check1) {
			damageTypeStr += "1,";
		}
		if (check2) {
			damageTypeStr += "2,";
		}
		if (check3) {
			damageTypeStr += "3,";
		}
		if (check4) {
			damageTypeStr += "4,";
		}

		return CommonUtils.isEmpty(damageTypeStr) ? "" : damageTypeStr.substring(0, damageTypeStr.length() - 1);
	}
}
