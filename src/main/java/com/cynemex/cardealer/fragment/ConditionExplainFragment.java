/*
 * Shows thirteen text fields for a car's parts and lets the user fill each one by picking a label
 * from a single-choice dialog. Each row's button sets selectPosition to that field's index and
 * opens the dialog, and the dialog's callback uses that index to decide which field receives the
 * chosen label. init reads the record and flag from the arguments and pre-fills the fields unless
 * the flag is ADD_CAR. sendData copies the current field texts into a new AssessList and passes it
 * to the host AssessCarActivity.
 */
package com.cynemex.cardealer.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cynemex.cardealer.activity.AssessCarActivity;
import com.cynemex.cardealer.baseCode.fragment.DataLoadFragment;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AssessList;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

@SuppressLint({"NewApi", "ValidFragment"})
public class ConditionExplainFragment extends DataLoadFragment{
	//定义标记常量
	private static final String TAG = "ConditionExplainFragment";
	// Flag values passed through newInstance. Of these, only ADD_CAR is compared, in init, where
	// it skips pre-filling the fields.
	private static final int CHECK_CAR = 2;
	private static final int CHANGE_CAR = 3;
	private static final int ADD_CAR = 4;
	private EditText engine_and_turn_edit;
	private EditText transmission_edit;
	private EditText chassis_edit;
	private EditText exhaust_edit;
	private EditText car_light_edit;
	private EditText spare_wheel_edit;
	private EditText car_key_edit;
	private EditText engine_edit;
	private EditText shock_absorber_edit;
	private EditText brake_edit;
	private EditText electrical_edit;
	private EditText tool_status_edit;
	private EditText door_handle_edit;
	//定义与后台交互Api
	private Api mApi;
	// These ten labels are the dialog's choices. The tapped index reads this array directly, and
	// the chosen label becomes the text of the field being edited.
	private String[] carConditions = {"正常","异响","漏油","磨损","闯档","漏气","渗油","老化", "破损", "丢失"};
	private AssessList mAssessList;
	// Index from 0 to 12 of the field whose button was last tapped. onClick writes it before
	// opening the dialog, and the dialog callback reads it when a choice is made, so only one
	// target field is tracked at a time.
	private int selectPosition;
	private int mFlag;
	
	/**
	 * 获取实例
	 */
	public static ConditionExplainFragment newInstance(AssessList mAssessList, int flag, String uuid) {
	    // Packs the record, flag and uuid into the arguments Bundle so they survive re-creation of
	    // the fragment. init reads back only the record and the flag. putSerializable requires
	    // AssessList to be Serializable.
	    ConditionExplainFragment fragment = new ConditionExplainFragment();
	    Bundle args = new Bundle();
	    args.putSerializable("assessList", mAssessList);
	    args.putInt("flag", flag);
	    args.putString("uuid", uuid);
	    fragment.setArguments(args);
	    return fragment;
	}
	
	// Sets the record and flag directly on the fields. init overwrites both whenever arguments
	// exist, so this only has an effect on an instance built without newInstance, and only if it
	// is called before init.
	public void setRegisterMessage(AssessList mAssessList,int flag,String uuid){
		this.mAssessList = mAssessList;
		this.mFlag = flag;
	}
	
	/**
	 * 获取所有基本信息数据
	 */
	public void sendData() {
		// Builds a fresh record holding only these thirteen text values instead of editing the
		// record passed in. The cast means the fragment must be attached to AssessCarActivity, and
		// init must have run so the fields are bound.
		AssessList mAssessList = new AssessList();
		//赋值
		mAssessList.setQidongjizhuanxiangxitong(engine_and_turn_edit.getText().toString());
		mAssessList.setBiansuqi(transmission_edit.getText().toString());
		mAssessList.setDipanxingshi(chassis_edit.getText().toString());
		mAssessList.setPaiqixitong(exhaust_edit.getText().toString());
		mAssessList.setCheshendengju(car_light_edit.getText().toString());
		mAssessList.setBeitaizhuangtai(spare_wheel_edit.getText().toString());
		mAssessList.setCheyaoshizhuangtai(car_key_edit.getText().toString());
		mAssessList.setFadongji(engine_edit.getText().toString());
		mAssessList.setBianzhenqi(shock_absorber_edit.getText().toString());
		mAssessList.setZhidongqi(brake_edit.getText().toString());
		mAssessList.setDianqixitong(electrical_edit.getText().toString());
		mAssessList.setGongjuzhuangtai(tool_status_edit.getText().toString());
		mAssessList.setMenshou(door_handle_edit.getText().toString());
		((AssessCarActivity)getActivity()).getConditionExplainData(mAssessList);
	}
	

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_condition_explain;
	}

	@Override
	protected void initParams(DataParams mParams) {
	}

	@Override
	protected void disposeResult(Api mApi, String result) {
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void init(View view) {
		// Arguments take precedence over values from setRegisterMessage. With no arguments, mFlag
		// keeps what it held, 0 by default. That is not ADD_CAR, so the fields are still filled
		// from mAssessList.
		Bundle arguments = getArguments();
		if (arguments != null) {
			mAssessList = (AssessList) arguments.get("assessList");
			mFlag = arguments.getInt("flag");
		}
		engine_and_turn_edit = (EditText) view.findViewById(R.id.engine_and_turn_edit);
		transmission_edit = (EditText) view.findViewById(R.id.transmission_edit);
		chassis_edit = (EditText) view.findViewById(R.id.chassis_edit);
		exhaust_edit = (EditText) view.findViewById(R.id.exhaust_edit);
		car_light_edit = (EditText) view.findViewById(R.id.car_light_edit);
		spare_wheel_edit = (EditText) view.findViewById(R.id.spare_wheel_edit);
		car_key_edit = (EditText) view.findViewById(R.id.car_key_edit);
		engine_edit = (EditText) view.findViewById(R.id.engine_edit);
		shock_absorber_edit = (EditText) view.findViewById(R.id.shock_absorber_edit);
		brake_edit = (EditText) view.findViewById(R.id.brake_edit);
		electrical_edit = (EditText) view.findViewById(R.id.electrical_edit);
		tool_status_edit = (EditText) view.findViewById(R.id.tool_status_edit);
		door_handle_edit = (EditText) view.findViewById(R.id.door_handle_edit);
		// Every button reports to this fragment's onClick, which maps the button id to a field
		// index.
		view.findViewById(R.id.engine_and_turn_set).setOnClickListener(this);
		view.findViewById(R.id.transmission_set).setOnClickListener(this);
		view.findViewById(R.id.chassis_set).setOnClickListener(this);
		view.findViewById(R.id.exhaust_set).setOnClickListener(this);
		view.findViewById(R.id.car_light_set).setOnClickListener(this);
		view.findViewById(R.id.spare_wheel_set).setOnClickListener(this);
		view.findViewById(R.id.car_key_set).setOnClickListener(this);
		view.findViewById(R.id.engine_set).setOnClickListener(this);
		view.findViewById(R.id.shock_absorber_set).setOnClickListener(this);
		view.findViewById(R.id.brake_set).setOnClickListener(this);
		view.findViewById(R.id.electrical_set).setOnClickListener(this);
		view.findViewById(R.id.tool_status_set).setOnClickListener(this);
		view.findViewById(R.id.door_handle_set).setOnClickListener(this);
		// For any flag other than ADD_CAR the saved record is shown, so mAssessList must be
		// non-null here. With ADD_CAR the fields stay as the layout defines them.
		if(mFlag!=ADD_CAR){
			//赋值
			engine_and_turn_edit.setText(mAssessList.getQidongjizhuanxiangxitong());
			transmission_edit.setText(mAssessList.getBiansuqi());
			chassis_edit.setText(mAssessList.getDipanxingshi());
			exhaust_edit.setText(mAssessList.getPaiqixitong());
			car_light_edit.setText(mAssessList.getCheshendengju());
			spare_wheel_edit.setText(mAssessList.getBeitaizhuangtai());
			car_key_edit.setText(mAssessList.getCheyaoshizhuangtai());
			engine_edit.setText(mAssessList.getFadongji());
			shock_absorber_edit.setText(mAssessList.getBianzhenqi());
			brake_edit.setText(mAssessList.getZhidongqi());
			electrical_edit.setText(mAssessList.getDianqixitong());
			// These two fields go through CommonUtils.isEmpty, so a value it reports as empty is
			// shown as an empty string.
			if(CommonUtils.isEmpty(mAssessList.getGongjuzhuangtai())){
				tool_status_edit.setText("");
			}else{
				tool_status_edit.setText(mAssessList.getGongjuzhuangtai());
			}
			if(CommonUtils.isEmpty(mAssessList.getMenshou())){
				door_handle_edit.setText("");
			}else{
				door_handle_edit.setText(mAssessList.getMenshou());
			}
		}
	}

	@Override
	protected void initTitle(View view) {

	}

	@Override
	public void onClick(View v) {
		// For example, tapping brake_set stores 9, and the dialog then writes the chosen label
		// into brake_edit. The indices set here must match the cases in statusDialog.
		switch (v.getId()) {
		case R.id.engine_and_turn_set:
			selectPosition = 0;
			statusDialog();
			break;
		case R.id.transmission_set:
			selectPosition = 1;
			statusDialog();
			break;
		case R.id.chassis_set:
			selectPosition = 2;
			statusDialog();
			break;
		case R.id.exhaust_set:
			selectPosition = 3;
			statusDialog();
			break;
		case R.id.car_light_set:
			selectPosition = 4;
			statusDialog();
			break;
		case R.id.spare_wheel_set:
			selectPosition = 5;
			statusDialog();
			break;
		case R.id.car_key_set:
			selectPosition = 6;
			statusDialog();
			break;
		case R.id.engine_set:
			selectPosition = 7;
			statusDialog();
			break;
		case R.id.shock_absorber_set:
			selectPosition = 8;
			statusDialog();
			break;
		case R.id.brake_set:
			selectPosition = 9;
			statusDialog();
			break;
		case R.id.electrical_set:
			selectPosition = 10;
			statusDialog();
			break;
		case R.id.tool_status_set:
			selectPosition = 11;
			statusDialog();
			break;
		case R.id.door_handle_set:
			selectPosition = 12;
			statusDialog();
			break;
		}
	}
	
	/**
	 * 选择车况的单选框
	 */
	private void statusDialog() {
		// Item 0 is shown pre-checked, but nothing is written until a row is tapped. A tap writes
		// the label at once and dismisses the dialog, while the cancel button leaves the field
		// unchanged.
		new AlertDialog.Builder(getActivity())
		.setSingleChoiceItems(carConditions, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							final int which) {
						// 将复选框的信息打印出
						System.out.println(which);
						// For example, with selectPosition 9 and which 2, brake_edit receives
						// carConditions[2].
						switch (selectPosition) {
						case 0:
							engine_and_turn_edit.setText(carConditions[which]);
							break;
						case 1:
							transmission_edit.setText(carConditions[which]);
							break;
						case 2:
							chassis_edit.setText(carConditions[which]);
							break;
						case 3:
							exhaust_edit.setText(carConditions[which]);
							break;
						case 4:
							car_light_edit.setText(carConditions[which]);
							break;
						case 5:
							spare_wheel_edit.setText(carConditions[which]);
							break;
						case 6:
							car_key_edit.setText(carConditions[which]);
							break;
						case 7:
							engine_edit.setText(carConditions[which]);
							break;
						case 8:
							shock_absorber_edit.setText(carConditions[which]);
							break;
						case 9:
							brake_edit.setText(carConditions[which]);
							break;
						case 10:
							electrical_edit.setText(carConditions[which]);
							break;
						case 11:
							tool_status_edit.setText(carConditions[which]);
							break;
						case 12:
							door_handle_edit.setText(carConditions[which]);
							break;
						}
						
						// 让复选框消失
						dialog.dismiss();
					}

				}).setNegativeButton("取消", null)
		.show();
		
	}

}
