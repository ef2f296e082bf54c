/*
 * Records the vehicle's paperwork and keys as six radio-button choices plus a free-text remark.
 * Each radio group's listener writes a fixed string into its own field, and init checks the first
 * button of every group so all fields start with a value. For flags 18 and 19, init then copies
 * stored values from the car base info into the buttons and the remark. sendData packs the current
 * fields and the remark into a new AssessList and passes it to the host activity.
 */
package com.cynemex.cardealer.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cynemex.cardealer.activity.AssessCarActivity;
import com.cynemex.cardealer.activity.NewAssessActivity;
import com.cynemex.cardealer.baseCode.fragment.DataLoadFragment;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AssessList;
import com.cynemex.cardealer.result.CarBaseInfoApiData;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

@SuppressLint({"NewApi", "ValidFragment"})
public class ProceduresMessageFragment extends DataLoadFragment {

    private static final String TAG = "RegisterMessageFragment";

    private Api mApi;

    private EditText supplement_edit;
    private AssessList mAssessList;
    private CarBaseInfoApiData mCarBaseInfoApiData;
    // Read only in init, where 18 and 19 turn on prefilling and 19 also keeps the inputs editable.
    private int mFlag;
    // Each of these six fields is null until its group's listener first runs; init triggers every
    // listener by checking the default buttons.
    private String Dengjizheng;//登记证
    private String Yuanshifapiao;//原始发票
    private String Cheyaoshi;//车钥匙
    private String Xingshiben;//行驶本
    private String Gouzhishui;//购置税
    private String Shuomingshu;//说明书

    // Both data objects are stored as Serializable values, and init reads them back with the same
    // keys.
    public static ProceduresMessageFragment newInstance(CarBaseInfoApiData carBaseInfoApiData, AssessList assessList, int flag, String assessId) {
        ProceduresMessageFragment fragment = new ProceduresMessageFragment();

        Bundle args = new Bundle();
        args.putSerializable("carBaseInfoApiData", carBaseInfoApiData);
        args.putSerializable("assessList", assessList);
        args.putInt("flag", flag);
        args.putString("uuid", assessId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_procedures_message;
    }

    @Override
    protected void initTitle(View view) {

    }

    // Replaces the stored list and flag. The flag is read only in init, so a call after init does
    // not change what is displayed.
    public void setRegisterMessage(AssessList assessList, int flag, String assessId) {
        this.mAssessList = assessList;
        this.mFlag = flag;
    }

    // Builds a fresh AssessList from the values the radio listeners last stored. Needs init to
    // have run, since supplement_edit is assigned there. The host is a NewAssessActivity or an
    // AssessCarActivity.
    public void sendData() {
        // A new object is built on every call, so each call reports only the current selections.
        AssessList assessList = new AssessList();
        assessList.setDengjizheng(Dengjizheng);
        assessList.setYuanshifapiao(Yuanshifapiao);
        assessList.setCheyaoshi(Cheyaoshi);
        assessList.setXingshiben(Xingshiben);
        assessList.setGouzhishui(Gouzhishui);
        assessList.setShuomingshu(Shuomingshu);
        assessList.setBuchongshuoming(supplement_edit.getText().toString());

        if (getActivity() instanceof AssessCarActivity) ((AssessCarActivity) getActivity()).getProceduresMessageData(assessList);
        else ((NewAssessActivity) getActivity()).getProceduresMessageData(assessList);
    }

    @Override
    protected void init(View view) {

        // Without arguments, mCarBaseInfoApiData stays null and mFlag stays 0, so no prefill
        // happens.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAssessList = (AssessList) bundle.get("assessList");
            mCarBaseInfoApiData = (CarBaseInfoApiData) bundle.get("carBaseInfoApiData");
            mFlag = bundle.getInt("flag");
        }

        RadioGroup registration_card_rg = view.findViewById(R.id.registration_card_rg);
        RadioButton registration_card_rb1 = view.findViewById(R.id.registration_card_rb1);
        RadioButton registration_card_rb2 = view.findViewById(R.id.registration_card_rb2);

        // Any id other than the first button gives "无", including -1, which RadioGroup reports
        // when the selection is cleared.
        registration_card_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.registration_card_rb1) {
                    Dengjizheng = "有";
                } else {
                    Dengjizheng = "无";
                }
            }
        });


        RadioGroup register_invoice_rg = view.findViewById(R.id.register_invoice_rg);
        RadioButton register_invoice_rb1 = view.findViewById(R.id.register_invoice_rb1);
        RadioButton register_invoice_rb2 = view.findViewById(R.id.register_invoice_rb2);

        register_invoice_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.register_invoice_rb1) {
                    Yuanshifapiao = "有";
                } else {
                    Yuanshifapiao = "无";
                }
            }
        });


        RadioGroup car_key_rg = view.findViewById(R.id.car_key_rg);
        RadioButton car_key_rb1 = view.findViewById(R.id.car_key_rb1);
        RadioButton car_key_rb2 = view.findViewById(R.id.car_key_rb2);
        RadioButton car_key_rb3 = view.findViewById(R.id.car_key_rb3);

        car_key_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Three-way mapping: any id other than the first two buttons gives "3把".
                if (checkedId == R.id.car_key_rb1) {
                    Cheyaoshi = "1把";
                } else if (checkedId == R.id.car_key_rb2) {
                    Cheyaoshi = "2把";
                } else {
                    Cheyaoshi = "3把";
                }
            }
        });


        RadioGroup drive_car_rg = view.findViewById(R.id.drive_car_rg);
        RadioButton drive_car_rb1 = view.findViewById(R.id.drive_car_rb1);
        RadioButton drive_car_rb2 = view.findViewById(R.id.drive_car_rb2);

        drive_car_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.drive_car_rb1) {
                    Xingshiben = "有";
                } else {
                    Xingshiben = "无";
                }
            }
        });


        RadioGroup purchase_tax_rg = view.findViewById(R.id.purchase_tax_rg);
        RadioButton purchase_tax_rb1 = view.findViewById(R.id.purchase_tax_rb1);
        RadioButton purchase_tax_rb2 = view.findViewById(R.id.purchase_tax_rb2);

        purchase_tax_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.purchase_tax_rb1) {
                    Gouzhishui = "有";
                } else {
                    Gouzhishui = "无";
                }
            }
        });

        RadioGroup instructions_rg = view.findViewById(R.id.instructions_rg);
        RadioButton instructions_rb1 = view.findViewById(R.id.instructions_rb1);
        RadioButton instructions_rb2 = view.findViewById(R.id.instructions_rb2);

        instructions_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.instructions_rb1) {
                    Shuomingshu = "有";
                } else {
                    Shuomingshu = "无";
                }
            }
        });

        // The defaults are checked after the listeners are attached, so each listener runs and its
        // field gets a value; if the order were reversed, the fields would stay null until the
        // user taps.
        registration_card_rb1.setChecked(true);
        register_invoice_rb1.setChecked(true);
        car_key_rb1.setChecked(true);
        drive_car_rb1.setChecked(true);
        purchase_tax_rb1.setChecked(true);
        instructions_rb1.setChecked(true);

        // Assigned here, so sendData only works after init.
        supplement_edit = view.findViewById(R.id.supplement_edit);


        // flags 18 and 19 show the stored values; only 19 keeps them editable
        switch (mFlag) {
            case 18:
            case 19:

                // For each item, an empty stored value keeps the default, an exact "有" picks the
                // first button, and any other value picks the second. mCarBaseInfoApiData must be
                // non-null for these flags.
                if (!CommonUtils.isEmpty(mCarBaseInfoApiData.getCarBaseInfo().getDengjizheng())) {
                    if (mCarBaseInfoApiData.getCarBaseInfo().getDengjizheng().equals("有")) {
                        registration_card_rb1.setChecked(true);
                    } else {
                        registration_card_rb2.setChecked(true);
                    }
                }


                if (!CommonUtils.isEmpty(mCarBaseInfoApiData.getCarBaseInfo().getYuanshifapiao())) {
                    if (mCarBaseInfoApiData.getCarBaseInfo().getYuanshifapiao().equals("有")) {
                        register_invoice_rb1.setChecked(true);
                    } else {
                        register_invoice_rb2.setChecked(true);
                    }
                }

                // For example, "2把" selects the second button, and any other value that is neither
                // "1把" nor "2把" selects the third.
                if (!CommonUtils.isEmpty(mCarBaseInfoApiData.getCarBaseInfo().getCheyaoshi())) {
                    if (mCarBaseInfoApiData.getCarBaseInfo().getCheyaoshi().equals("1把")) {
                        car_key_rb1.setChecked(true);
                    } else if (mCarBaseInfoApiData.getCarBaseInfo().getCheyaoshi().equals("2把")) {
                        car_key_rb2.setChecked(true);
                    } else {
                        car_key_rb3.setChecked(true);
                    }
                }


                if (!CommonUtils.isEmpty(mCarBaseInfoApiData.getCarBaseInfo().getXingshiben())) {
                    if (mCarBaseInfoApiData.getCarBaseInfo().getXingshiben().equals("有")) {
                        drive_car_rb1.setChecked(true);
                    } else {
                        drive_car_rb2.setChecked(true);
                    }
                }

                if (!CommonUtils.isEmpty(mCarBaseInfoApiData.getCarBaseInfo().getGouzhishui())) {
                    if (mCarBaseInfoApiData.getCarBaseInfo().getGouzhishui().equals("有")) {
                        purchase_tax_rb1.setChecked(true);
                    } else {
                        purchase_tax_rb2.setChecked(true);
                    }
                }

                if (!CommonUtils.isEmpty(mCarBaseInfoApiData.getCarBaseInfo().getShuomingshu())) {
                    if (mCarBaseInfoApiData.getCarBaseInfo().getShuomingshu().equals("有")) {
                        instructions_rb1.setChecked(true);
                    } else {
                        instructions_rb2.setChecked(true);
                    }
                }

                supplement_edit.setText(mCarBaseInfoApiData.getCarBaseInfo().getBuchongshuoming());

                // Flag 18 leaves the prefilled values shown but stops input, so the listeners keep
                // the prefilled values and sendData returns them unchanged.
                if (mFlag != 19) {
                    supplement_edit.setFocusable(false);
                    registration_card_rb1.setEnabled(false);
                    registration_card_rb2.setEnabled(false);
                    register_invoice_rb1.setEnabled(false);
                    register_invoice_rb2.setEnabled(false);
                    car_key_rb1.setEnabled(false);
                    car_key_rb2.setEnabled(false);
                    car_key_rb3.setEnabled(false);
                    drive_car_rb1.setEnabled(false);
                    drive_car_rb2.setEnabled(false);
                    purchase_tax_rb1.setEnabled(false);
                    purchase_tax_rb2.setEnabled(false);
                    instructions_rb1.setEnabled(false);
                    instructions_rb2.setEnabled(false);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    // This class never calls loadData, so these request hooks stay empty, and all of its data
    // comes from the arguments and the radio buttons.
    @Override
    protected void initParams(DataParams params) {

    }

    @Override
    protected void disposeResult(Api api, String json) {

    }

    @Override
    public void onClick(View v) {

    }
}
