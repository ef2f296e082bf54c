/*
 * Collects a vehicle's registration details in a form and passes them to the hosting activity as
 * an AssessList. init binds the widgets and ties each radio group and spinner to a string field.
 * It fills the level and fuel spinners from fixed lists and requests the color list from the
 * server. Depending on mFlag, it either prefills from CarBaseInfoApiData and locks or unlocks the
 * form, or leaves the form blank and editable. Every request sets mApi before calling loadData,
 * because initParams picks its headers and parameters by mApi and disposeResult handles each
 * response by its Api. A picked photo is compressed, Base64-encoded and uploaded, and the server
 * path it gets back becomes imagePath, which sendData copies into the AssessList with every other
 * field.
 */
package com.cynemex.cardealer.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.activity.AssessCarActivity;
import com.cynemex.cardealer.activity.ChooseCarTypeActivity;
import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.activity.NewAssessActivity;
import com.cynemex.cardealer.adapter.CarAuctionAdapter;
import com.cynemex.cardealer.baseCode.fragment.DataLoadFragment;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AssessList;
import com.cynemex.cardealer.result.CarAuction;
import com.cynemex.cardealer.result.CarAuctionResult;
import com.cynemex.cardealer.result.CarBaseInfoApiData;
import com.cynemex.cardealer.result.CarColorResult;
import com.cynemex.cardealer.result.UpLoadImgResult;
import com.cynemex.cardealer.util.Base64Bitmap;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.ycwcardealer.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Form for a vehicle's registration details. It fills from saved data or is entered fresh,
 * depending on the flag, and hands the result to the hosting NewAssessActivity or AssessCarActivity through sendData.
 * The refresh-layout delegate methods are no-ops.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class RegisterMessageFragment extends DataLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    // Log tag used by disposeResult and by the compression error handler.
    private static final String TAG = "RegisterMessageFragment";
    // Request code given to the image selector and matched in onActivityResult, where the first
    // selected path is compressed and uploaded.
    private static final int PICK_IMAGE = 1;

    // Request code for ChooseCarTypeActivity. The result sets mModelId, car_models, car_message
    // and car_brand.
    private static final int CAR_TYPE = 2;

    // Request code for the storage-read permission. onRequestPermissionsResult matches it and
    // calls pickImage again once the permission is granted.
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    // Read-only model label. Its text is set by the car-type chooser result or by prefill, and in
    // editable modes a click opens the chooser.
    private TextView car_models;

    private EditText car_license_plate;

    private EditText car_vin_num;

    // Holds the key id chosen in the auction dialog or prefilled, and is sent as keyId. Clicking
    // it starts the lookup by VIN.
    private TextView auction_out_side_car_id;

    private EditText output_volume;

    private EditText engine_num;

    private EditText car_message;

    private AssessList mAssessList;

    private TextView car_brand;

    // Value set by the new-car-warranty radio group. It is read by sendData and also supplies the
    // prefill match.
    private String xinchezhibao;

    // Value set by the three-way use-nature radio group.
    private String shiyongxingzhi;

    // Value set by the one-hand-car radio group.
    private String shifouyishouche;

    private EditText car_standard;

    private EditText car_supplement;

    private EditText car_stock_place_edit;

    // Kept as a field, not a local, because disposeResult sets its selection once the colors
    // arrive.
    private Spinner car_color_sp;

    private List<String> mCarStockPlaceList;

    // Starts empty and is the backing list of carColorAdapter. The GET_CAR_COLOR response appends
    // to it, so the spinner shows the colors only after notifyDataSetChanged.
    private List<String> mCarColorList;

    // Kept so disposeResult can call notifyDataSetChanged after the color list grows.
    private ArrayAdapter carColorAdapter;

    // Fixed level list filled by addData. Its order defines the spinner positions, and position 0
    // is the fallback when a stored level is not found.
    private List<String> mCarLevelList;

    // Fixed fuel-type list filled by addData. Position 0 is the fallback for an unknown stored
    // value.
    private List<String> mCarFuelTypeList;

    // Set only by the color spinner's listener, so it stays null until the colors load and a
    // selection fires.
    private String Cheliangyuanse;

    // Set by the level spinner's listener from mCarLevelList at the selected position.
    private String Cheliangdengji;

    // Set by the fuel-type spinner's listener from mCarFuelTypeList at the selected position.
    private String Ranyouleixing;

    // Each of the six date labels gets its text from showDateDialog: either a formatted date or
    // one of the two button literals.
    private TextView car_register_date;

    private TextView out_factory_date;

    private TextView commercial_insurance_date;

    private TextView strong_cross_insurance_date;

    private TextView limited_date;

    private TextView vehicle_and_vessel_tax_date;

    // Mileage text, sent unparsed as Biaoxianlicheng.
    private EditText show_mileage;

    // Value set by the car_is_new radio group.
    private String Cheliangshifouyuanzhuang;

    // Value set by the car_belong_type radio group.
    private String Cheliangsuoyourenxingzhi;

    // Value set by the maintain_record radio group.
    private String Baoyangshouchejilu;

    private EditText personality_configure;

    // Relative image path. It is empty until prefill or a successful upload sets it. It is
    // appended to Globals.mPicDomain for display and sent as XszImage, so it stays empty when no
    // photo exists.
    private String imagePath = "";

    // The request now in flight. Each loadData call sets it first so that initParams adds the
    // matching parameters.
    private Api mApi;

    // Built by setCompressImage during init. compressImage depends on it, so init must run before
    // any image is picked.
    private Compressor compressedImage;

    // Base64 text of the compressed photo, sent as the image parameter of UP_LOAD_CAR_IMG.
    private String mDriveCarBase;

    // Stays 0 unless the car-type chooser returns an id. Prefill does not set it.
    private int mModelId;

    private ImageView drive_car_photo;

    // Read from the arguments. It is read only in the 18/19 prefill branch and in the color
    // handling for any flag other than 17.
    private CarBaseInfoApiData mCarBaseInfoApiData;

    // Chooses the mode in init. 18 prefills and locks the form, 19 prefills and leaves it
    // editable, and 17 leaves it blank and editable. Any other value prefills nothing and attaches
    // no click listeners.
    private int mFlag;

    // Sent as the uuid parameter of the image upload.
    private String mUuid;


    // Packs the arguments under fixed keys. init reads them back with the same keys, so the keys
    // must stay in step on both sides.
    public static RegisterMessageFragment newInstance(CarBaseInfoApiData carBaseInfoApiData, AssessList assessList,int flag, String uuid) {
        RegisterMessageFragment fragment = new RegisterMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("carBaseInfoApiData", carBaseInfoApiData);
        bundle.putSerializable("assessList", assessList);
        bundle.putInt("flag",flag);
        bundle.putString("uuid",uuid);
        fragment.setArguments(bundle);
        return fragment;
    }


    // Overwrites the cached list, flag and uuid. init reloads all three from the arguments when
    // they exist, so values set here before init are replaced.
    public void setRegisterMessage(AssessList assessList,int flag,String uuid){
        this.mAssessList = assessList;
        this.mFlag = flag;
        this.mUuid = uuid;
    }


    // Builds a fresh AssessList from the current widget state on every call. The fragment is
    // hosted by NewAssessActivity or AssessCarActivity. Radio-backed fields always hold a value after
    // init. Cheliangyuanse stays null until the color list has loaded and a selection has fired.
    // Both the standard and the configuration fields take car_standard's text.
    public void sendData() {
        AssessList assessList = new AssessList();
        assessList.setXszImage(imagePath);
        assessList.setModelId(mModelId);
        assessList.setChexing(car_models.getText().toString());
        assessList.setChepaihaoma(car_license_plate.getText().toString());
        assessList.setCheliangVINhao(car_vin_num.getText().toString());
        assessList.setKeyId(auction_out_side_car_id.getText().toString());
        assessList.setPailiang(output_volume.getText().toString());
        assessList.setFadongjihao(engine_num.getText().toString());
        assessList.setCheliangxinxi(car_message.getText().toString());
        assessList.setPinpai(car_brand.getText().toString());
        assessList.setXinchezhibao(xinchezhibao);
        assessList.setShiyongxingzhi(shiyongxingzhi);
        assessList.setShifouyishouche(shifouyishouche);
        assessList.setCheliangbiaozhunpeizhi(car_standard.getText().toString());
        assessList.setPeizhi(car_standard.getText().toString());
        assessList.setDengjibuchong(car_supplement.getText().toString());
        assessList.setCheliangkucundi(car_stock_place_edit.getText().toString());
        assessList.setCheliangyuanse(Cheliangyuanse);
        assessList.setCheliangdengji(Cheliangdengji);
        assessList.setRanyouleixing(Ranyouleixing);
        assessList.setCheliangzhucheriqi(car_register_date.getText().toString());
        assessList.setCheliangchuchangriqi(out_factory_date.getText().toString());
        assessList.setShangyexian(commercial_insurance_date.getText().toString());
        assessList.setJiaoqiangxiandaoqiri(strong_cross_insurance_date.getText().toString());
        assessList.setNianshenyouxiaoqi(limited_date.getText().toString());
        assessList.setChechuanshuidaoqiri(vehicle_and_vessel_tax_date.getText().toString());
        assessList.setBiaoxianlicheng(show_mileage.getText().toString());
        assessList.setCheliangshifouyuanzhuang(Cheliangshifouyuanzhuang);
        assessList.setCheliangsuoyourenxingzhi(Cheliangsuoyourenxingzhi);
        assessList.setBaoyangshouchejilu(Baoyangshouchejilu);
        assessList.setChezhugexinghuapeizhi(personality_configure.getText().toString());
        // Hands the result to the host. Any host that is neither AssessCarActivity nor
        // NewAssessActivity fails the cast here.
        if (getActivity() instanceof AssessCarActivity) ((AssessCarActivity) getActivity()).getRegisterMessageData(assessList);
        else ((NewAssessActivity) getActivity()).getRegisterMessageData(assessList);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register_message;
    }

    // Left empty. The only request at startup is the color load, which addData starts from init.
    @Override
    protected void initData() {

    }

    // Order matters. Listeners are attached before the default radios are checked, so each radio
    // string gets a value. The lists exist before addData fills them and before the adapters wrap
    // them. Prefill runs last so that the spinner indices and the radio buttons already exist.
    @Override
    protected void init(View view) {
        // Without arguments the fields keep their earlier values, for example from
        // setRegisterMessage. An mFlag left at 0 matches no mode below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAssessList = (AssessList) bundle.get("assessList");
            mCarBaseInfoApiData = (CarBaseInfoApiData) bundle.get("carBaseInfoApiData");
            mFlag = bundle.getInt("flag");
            mUuid = bundle.getString("uuid");
        }
        drive_car_photo = (ImageView) view.findViewById(R.id.drive_car_photo);
        // Photo width is the screen width minus twice margin_30, and the height is three quarters
        // of that. The division comes first, so it truncates: a width of 990 gives 990/4 = 247,
        // and 247*3 = 741.
        int width = CommonUtils.getScreenWidth(getActivity()) - getActivity().getResources().getDimensionPixelOffset(R.dimen.margin_30) * 2;
        LinearLayout.LayoutParams layoutImage = new LinearLayout.LayoutParams(width, width / 4 * 3);
        drive_car_photo.setLayoutParams(layoutImage);
        car_models = (TextView) view.findViewById(R.id.car_models);
        car_license_plate = (EditText) view.findViewById(R.id.car_license_plate);
        car_vin_num = (EditText) view.findViewById(R.id.car_vin_num);
        auction_out_side_car_id = (TextView) view.findViewById(R.id.auction_out_side_car_id);
        output_volume = (EditText) view.findViewById(R.id.output_volume);
        engine_num = (EditText) view.findViewById(R.id.engine_num);
        car_message = (EditText) view.findViewById(R.id.car_message);
        car_brand = (TextView) view.findViewById(R.id.car_brand);
        RadioGroup new_car_warranty_rg = (RadioGroup) view.findViewById(R.id.new_car_warranty_rg);
        RadioButton new_car_warranty_rb1 = (RadioButton) view.findViewById(R.id.new_car_warranty_rb1);
        RadioButton new_car_warranty_rb2 = (RadioButton) view.findViewById(R.id.new_car_warranty_rb2);
        // Any checked id other than rb1 maps to the second literal, including -1 when the group is
        // cleared.
        new_car_warranty_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if (checkedId == R.id.new_car_warranty_rb1) {
                    xinchezhibao = "有";
                } else {
                    xinchezhibao = "无";
                }
            }
        });
        RadioGroup use_nature_rg = (RadioGroup) view.findViewById(R.id.use_nature_rg);
        RadioButton use_nature_rb1 = (RadioButton) view.findViewById(R.id.use_nature_rb1);
        RadioButton use_nature_rb2 = (RadioButton) view.findViewById(R.id.use_nature_rb2);
        RadioButton use_nature_rb3 = (RadioButton) view.findViewById(R.id.use_nature_rb3);
        use_nature_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Three-way mapping: rb1 and rb2 give the first two literals, and any other id
                // gives the third.
                if (checkedId == R.id.use_nature_rb1) {
                    shiyongxingzhi = "营运";
                } else if (checkedId == R.id.use_nature_rb2) {
                    shiyongxingzhi = "非营运";
                } else {
                    shiyongxingzhi = "营转非";
                }
            }
        });
        RadioGroup is_one_hand_car_rg = (RadioGroup) view.findViewById(R.id.is_one_hand_car_rg);
        RadioButton is_one_hand_car_rb1 = (RadioButton) view.findViewById(R.id.is_one_hand_car_rb1);
        RadioButton is_one_hand_car_rb2 = (RadioButton) view.findViewById(R.id.is_one_hand_car_rb2);
        is_one_hand_car_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if (checkedId == R.id.is_one_hand_car_rb1) {
                    shifouyishouche = "是";
                } else {
                    shifouyishouche = "否";
                }
            }
        });
        car_standard = (EditText) view.findViewById(R.id.car_standard);
        car_supplement = (EditText) view.findViewById(R.id.car_supplement);
        car_stock_place_edit = (EditText) view.findViewById(R.id.car_stock_place_edit);
        car_color_sp = (Spinner) view.findViewById(R.id.car_color_sp);
        Spinner car_level_sp = (Spinner) view.findViewById(R.id.car_level_sp);
        Spinner car_fuel_type_sp = (Spinner) view.findViewById(R.id.car_fuel_type_sp);
        car_register_date = (TextView) view.findViewById(R.id.car_register_date);
        out_factory_date = (TextView) view.findViewById(R.id.out_factory_date);
        commercial_insurance_date = (TextView) view.findViewById(R.id.commercial_insurance_date);
        strong_cross_insurance_date = (TextView) view.findViewById(R.id.strong_cross_insurance_date);
        limited_date = (TextView) view.findViewById(R.id.limited_date);
        vehicle_and_vessel_tax_date = (TextView) view.findViewById(R.id.vehicle_and_vessel_tax_date);
        show_mileage = (EditText) view.findViewById(R.id.show_mileage);
        RadioGroup car_is_new_rg = (RadioGroup) view.findViewById(R.id.car_is_new_rg);
        RadioButton car_is_new_rb1 = (RadioButton) view.findViewById(R.id.car_is_new_rb1);
        RadioButton car_is_new_rb2 = (RadioButton) view.findViewById(R.id.car_is_new_rb2);
        car_is_new_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if (checkedId == R.id.car_is_new_rb1) {
                    Cheliangshifouyuanzhuang = "是";
                } else {
                    Cheliangshifouyuanzhuang = "否";
                }
            }
        });
        RadioGroup car_belong_type_rg = (RadioGroup) view.findViewById(R.id.car_belong_type_rg);
        RadioButton car_belong_type_rb1 = (RadioButton) view.findViewById(R.id.car_belong_type_rb1);
        RadioButton car_belong_type_rb2 = (RadioButton) view.findViewById(R.id.car_belong_type_rb2);
        car_belong_type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if (checkedId == R.id.car_belong_type_rb1) {
                    Cheliangsuoyourenxingzhi = "单位";
                } else {
                    Cheliangsuoyourenxingzhi = "私人";
                }
            }
        });
        RadioGroup maintain_record_rg = (RadioGroup) view.findViewById(R.id.maintain_record_rg);
        RadioButton maintain_record_rb1 = (RadioButton) view.findViewById(R.id.maintain_record_rb1);
        RadioButton maintain_record_rb2 = (RadioButton) view.findViewById(R.id.maintain_record_rb2);
        maintain_record_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if (checkedId == R.id.maintain_record_rb1) {
                    Baoyangshouchejilu = "有";
                } else {
                    Baoyangshouchejilu = "无";
                }
            }
        });
        personality_configure = (EditText) view.findViewById(R.id.personality_configure);
        // Checking the first button of each group fires the listeners attached above, so every
        // radio string holds a value even when no prefill follows.
        new_car_warranty_rb1.setChecked(true);
        use_nature_rb1.setChecked(true);
        is_one_hand_car_rb1.setChecked(true);
        car_is_new_rb1.setChecked(true);
        car_belong_type_rb1.setChecked(true);
        maintain_record_rb1.setChecked(true);
        mCarStockPlaceList = new ArrayList<>();
        mCarColorList = new ArrayList<>();
        mCarLevelList = new ArrayList<>();
        mCarFuelTypeList = new ArrayList<>();
        // Fills the level and fuel lists before their adapters are created, and starts the color
        // request, whose response fills mCarColorList later.
        addData();
        // The adapter wraps mCarColorList itself, not a copy, so items appended in disposeResult
        // appear after notifyDataSetChanged.
        carColorAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, mCarColorList);
        carColorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        car_color_sp.setAdapter(carColorAdapter);
        car_color_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mCarColorList directly, and this list is the adapter's backing
                // list, so the two stay aligned.
                Cheliangyuanse = mCarColorList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter carLevelAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, mCarLevelList);
        carLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        car_level_sp.setAdapter(carLevelAdapter);
        car_level_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Cheliangdengji = mCarLevelList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter carFuelTypeAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, mCarFuelTypeList);
        carFuelTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        car_fuel_type_sp.setAdapter(carFuelTypeAdapter);
        car_fuel_type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Ranyouleixing = mCarFuelTypeList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Builds the compressor before any click listener can start an image pick.
        setCompressImage();
        // Both prefill modes assume mCarBaseInfoApiData and its CarBaseInfo are present in the
        // arguments.
        if (mFlag == 18 || mFlag == 19){
            imagePath = mCarBaseInfoApiData.getCarBaseInfo().getXszImage();
            ImageLoader.getInstance().displayImage(Globals.mPicDomain + imagePath, drive_car_photo, CommonUtils.optionsDriveCard());
            car_models.setText(mCarBaseInfoApiData.getCarBaseInfo().getChexing());
            car_license_plate.setText(mCarBaseInfoApiData.getCarBaseInfo().getChepaihaoma());
            car_vin_num.setText(mCarBaseInfoApiData.getCarBaseInfo().getCheliangVINhao());
            auction_out_side_car_id.setText(mCarBaseInfoApiData.getCarBaseInfo().getKeyId());
            output_volume.setText(mCarBaseInfoApiData.getCarBaseInfo().getPailiang());
            engine_num.setText(mCarBaseInfoApiData.getCarBaseInfo().getFadongjihao());
            car_message.setText(mCarBaseInfoApiData.getCarBaseInfo().getCheliangxinxi());
            car_brand.setText(mCarBaseInfoApiData.getCarBaseInfo().getPinpai());
            // A stored value is applied only when it is non-empty. Otherwise the default rb1
            // checked above stays. Any non-empty value other than the first literal selects rb2.
            if (!CommonUtils.isEmpty(mCarBaseInfoApiData.getCarBaseInfo().getXinchezhibao())) {
                if (mCarBaseInfoApiData.getCarBaseInfo().getXinchezhibao().equals("有")) {
                    new_car_warranty_rb1.setChecked(true);
                } else {
                    new_car_warranty_rb2.setChecked(true);
                }
            }
            // Any non-empty value that matches neither of the first two literals selects rb3.
            if (!CommonUtils.isEmpty(mCarBaseInfoApiData.getCarBaseInfo().getShiyongxingzhi())) {
                if (mCarBaseInfoApiData.getCarBaseInfo().getShiyongxingzhi().equals("营运")) {
                    use_nature_rb1.setChecked(true);
                } else if (mCarBaseInfoApiData.getCarBaseInfo().getShiyongxingzhi().equals("非营运")) {
                    use_nature_rb2.setChecked(true);
                } else {
                    use_nature_rb3.setChecked(true);
                }
            }
            if (!CommonUtils.isEmpty(mCarBaseInfoApiData.getCarBaseInfo().getShifouyishouche())) {
                if (mCarBaseInfoApiData.getCarBaseInfo().getShifouyishouche().equals("是")) {
                    is_one_hand_car_rb1.setChecked(true);
                } else {
                    is_one_hand_car_rb2.setChecked(true);
                }
            }
            car_standard.setText(mCarBaseInfoApiData.getCarBaseInfo().getCheliangbiaozhunpeizhi());
            car_supplement.setText(mCarBaseInfoApiData.getCarBaseInfo().getDengjibuchong());
            car_stock_place_edit.setText(mCarBaseInfoApiData.getCarBaseInfo().getCheliangkucundi());
            // indexOf returns -1 for a level missing from the fixed list or for null, and -1 falls
            // back to position 0. For example, a stored "B-" gives index 6.
            int carLevelIndex = mCarLevelList.indexOf(mCarBaseInfoApiData.getCarBaseInfo().getCheliangdengji());
            car_level_sp.setSelection(carLevelIndex == -1 ? 0 : carLevelIndex);
            // The fuel type resolves the same way. A stored value absent from mCarFuelTypeList
            // selects position 0.
            int carFuelTypeIndex = mCarFuelTypeList.indexOf(mCarBaseInfoApiData.getCarBaseInfo().getRanyouleixing());
            car_fuel_type_sp.setSelection(carFuelTypeIndex == -1 ? 0 : carFuelTypeIndex);
            car_register_date.setText(mCarBaseInfoApiData.getCarBaseInfo().getCheliangzhucheriqi());
            out_factory_date.setText(mCarBaseInfoApiData.getCarBaseInfo().getCheliangchuchangriqi());
            commercial_insurance_date.setText(mCarBaseInfoApiData.getCarBaseInfo().getShangyexian());
            strong_cross_insurance_date.setText(mCarBaseInfoApiData.getCarBaseInfo().getJiaoqiangxiandaoqiri());
            limited_date.setText(mCarBaseInfoApiData.getCarBaseInfo().getNianshenyouxiaoqi());
            vehicle_and_vessel_tax_date.setText(mCarBaseInfoApiData.getCarBaseInfo().getChechuanshuidaoqiri());
            show_mileage.setText(mCarBaseInfoApiData.getCarBaseInfo().getBiaoxianlicheng());
            if (!CommonUtils.isEmpty(mCarBaseInfoApiData.getCarBaseInfo().getCheliangshifouyuanzhuang())) {
                if (mCarBaseInfoApiData.getCarBaseInfo().getCheliangshifouyuanzhuang().equals("是")) {
                    car_is_new_rb1.setChecked(true);
                } else {
                    car_is_new_rb2.setChecked(true);
                }
            }
            if (!CommonUtils.isEmpty(mCarBaseInfoApiData.getCarBaseInfo().getCheliangsuoyourenxingzhi())) {
                if (mCarBaseInfoApiData.getCarBaseInfo().getCheliangsuoyourenxingzhi().equals("单位")) {
                    car_belong_type_rb1.setChecked(true);
                } else {
                    car_belong_type_rb2.setChecked(true);
                }
            }
            if (!CommonUtils.isEmpty(mCarBaseInfoApiData.getCarBaseInfo().getBaoyangshouchejilu())) {
                if (mCarBaseInfoApiData.getCarBaseInfo().getBaoyangshouchejilu().equals("有")) {
                    maintain_record_rb1.setChecked(true);
                } else {
                    maintain_record_rb2.setChecked(true);
                }
            }
            personality_configure.setText(mCarBaseInfoApiData.getCarBaseInfo().getChezhugexinghuapeizhi());
            // Mode 18 blocks editing by making the EditTexts unfocusable and disabling the radios
            // and spinners. No click listeners are attached, so the date, photo, model and auction
            // pickers cannot be reached.
            if (mFlag != 19){
                car_license_plate.setFocusable(false);
                car_vin_num.setFocusable(false);
                output_volume.setFocusable(false);
                engine_num.setFocusable(false);
                car_message.setFocusable(false);
                car_standard.setFocusable(false);
                car_supplement.setFocusable(false);
                car_stock_place_edit.setFocusable(false);
                personality_configure.setFocusable(false);
                show_mileage.setFocusable(false);
                new_car_warranty_rb1.setEnabled(false);
                new_car_warranty_rb2.setEnabled(false);
                use_nature_rb1.setEnabled(false);
                use_nature_rb2.setEnabled(false);
                use_nature_rb3.setEnabled(false);
                is_one_hand_car_rb1.setEnabled(false);
                is_one_hand_car_rb2.setEnabled(false);
                car_is_new_rb1.setEnabled(false);
                car_is_new_rb2.setEnabled(false);
                car_belong_type_rb1.setEnabled(false);
                car_belong_type_rb2.setEnabled(false);
                maintain_record_rb1.setEnabled(false);
                maintain_record_rb2.setEnabled(false);
                car_color_sp.setEnabled(false);
                car_level_sp.setEnabled(false);
                car_fuel_type_sp.setEnabled(false);
            }else{
                // Mode 19 keeps the prefilled values editable and routes these clicks to onClick.
                car_models.setOnClickListener(this);
                drive_car_photo.setOnClickListener(this);
                auction_out_side_car_id.setOnClickListener(this);
                car_register_date.setOnClickListener(this);
                out_factory_date.setOnClickListener(this);
                commercial_insurance_date.setOnClickListener(this);
                strong_cross_insurance_date.setOnClickListener(this);
                limited_date.setOnClickListener(this);
                vehicle_and_vessel_tax_date.setOnClickListener(this);
            }
        } else if (mFlag == 17){
            car_models.setOnClickListener(this);
            drive_car_photo.setOnClickListener(this);
            auction_out_side_car_id.setOnClickListener(this);
            car_register_date.setOnClickListener(this);
            out_factory_date.setOnClickListener(this);
            commercial_insurance_date.setOnClickListener(this);
            strong_cross_insurance_date.setOnClickListener(this);
            limited_date.setOnClickListener(this);
            vehicle_and_vessel_tax_date.setOnClickListener(this);
        }
    }


    @Override
    protected void initTitle(View view) {

    }

    // Reached only from the views registered in init for modes 17 and 19.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_models:
                switchActivityForResult(ChooseCarTypeActivity.class, CAR_TYPE, null);
                break;
            case R.id.auction_out_side_car_id:
                // The auction lookup needs a VIN of exactly 17 characters. An empty field and a
                // 16-character entry each stop with a different toast.
                if (car_vin_num.getText().toString().isEmpty()) {
                    showToast("请先填写车辆VIN号");
                    return;
                }
                if (car_vin_num.getText().toString().length() != 17) {
                    showToast("请输入17位车辆VIN号");
                    return;
                }
                // mApi is set before loadData so that initParams adds the fvin parameter.
                mApi = Api.GET_CAR_AUCTION;
                loadData(mApi, true);
                break;
            case R.id.drive_car_photo:
                pickImage();
                break;
            case R.id.car_register_date:
                // Indexes 1 to 6 select which of the six date labels showDateDialog writes to.
                showDateDialog(1);
                break;
            case R.id.out_factory_date:
                showDateDialog(2);
                break;
            case R.id.commercial_insurance_date:
                showDateDialog(3);
                break;
            case R.id.strong_cross_insurance_date:
                showDateDialog(4);
                break;
            case R.id.limited_date:
                showDateDialog(5);
                break;
            case R.id.vehicle_and_vessel_tax_date:
                showDateDialog(6);
                break;
            default:
                break;
        }

    }

    // Each of the three requests puts a Cookie header on VolleyDataUtils.mHeaders from the saved
    // sessionid, using an empty id when none is stored.
    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case UP_LOAD_CAR_IMG:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // uuid comes from the arguments, and image is the Base64 text compressImage just
                // produced.
                params.addParam("uuid", mUuid);
                params.addParam("image", mDriveCarBase);
                break;
            case GET_CAR_COLOR:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                break;
            case GET_CAR_AUCTION:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // The VIN is read from the field when the request parameters are built, so it is
                // the text that passed the check in onClick.
                params.addParam("fvin", car_vin_num.getText().toString());
            default:
                break;
        }
    }

    // Each response is checked in the same order: a login redirect first, then the success flag.
    // Only then is the payload used.
    @Override
    protected void disposeResult(Api api, String data) {
        LogUtil.d(TAG, data);
        switch (api) {
            case UP_LOAD_CAR_IMG:
                UpLoadImgResult upLoadImgResult = fromJson(data, UpLoadImgResult.class);
                if (upLoadImgResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!upLoadImgResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                showToast("图片上传成功");
                // A successful upload replaces imagePath with the server path, and sendData
                // reports that new path.
                imagePath = upLoadImgResult.getUpLoadImg().getPath();
                ImageLoader.getInstance().displayImage(Globals.mPicDomain + imagePath, drive_car_photo, CommonUtils.optionsList());
                break;
            case GET_CAR_COLOR:
                CarColorResult carColorResult = fromJson(data, CarColorResult.class);
                if (carColorResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!carColorResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // The list is not cleared first, so each successful color response appends to
                // whatever is already there.
                for (String carColor : carColorResult.getCarColorApiData().getColors()) {
                    mCarColorList.add(carColor);
                }
                carColorAdapter.notifyDataSetChanged();
                System.out.println(mCarColorList.toString());
                // Mode 17 selects the first color. Other modes look up the stored color: an empty
                // stored value gives 0, and a value missing from the list gives -1, which becomes
                // 0.
                if(mFlag == 17){
                    car_color_sp.setSelection(0);
                } else{
                    int carColorIndex = CommonUtils.isEmpty(mCarBaseInfoApiData.getCarBaseInfo().getCheliangyuanse())  ? 0 :mCarColorList.indexOf(mCarBaseInfoApiData.getCarBaseInfo().getCheliangyuanse());
                    car_color_sp.setSelection(carColorIndex == -1 ? 0 : carColorIndex);
                }
                break;
            case GET_CAR_AUCTION:
                final CarAuctionResult carAuctionResult = fromJson(data, CarAuctionResult.class);
                if (carAuctionResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // Error code "2" has its own toast and returns before the general success check.
                if (carAuctionResult.getErrorcode().equals("2")){
                    showToast("没有外部车辆信息状态码");
                    return;
                }
                if (!carAuctionResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // A successful lookup opens the candidate list. Picking an entry fills
                // auction_out_side_car_id.
                showCarAuctionDialog(carAuctionResult);
                break;
            default:
                break;
        }
    }

    // Only RESULT_OK results are handled. A cancelled pick or chooser leaves every field
    // unchanged.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICK_IMAGE:
                    List<String> path = new ArrayList<>();
                    // Only the first selected path is used, and an empty selection does nothing.
                    path.addAll(data.getStringArrayListExtra("select_result"));
                    if (path.size() > 0){
                        compressImage(path.get(0));
                    }
                    break;
                case CAR_TYPE:
                    // A missing id defaults to 0. The style text goes into both car_models and
                    // car_message.
                    mModelId = data.getIntExtra("assess_car_style_id", 0);
                    car_models.setText(data.getStringExtra("assess_car_style"));
                    car_message.setText(data.getStringExtra("assess_car_style"));
                    car_brand.setText(data.getStringExtra("assess_car_type"));
                    break;
            }
        }
    }

    // builder.show() returns the dialog so that the item click and the cancel label can dismiss
    // it. The views are filled after show, on the same inflated layout.
    private void showCarAuctionDialog(final CarAuctionResult carAuctionResult){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View views = LayoutInflater.from(getActivity()).inflate(R.layout.item_car_auction, null);
        builder.setView(views);
        final AlertDialog dialog = builder.show();
        TextView car_auction_car_vin = (TextView) views.findViewById(R.id.car_auction_car_vin);
        TextView car_auction_car_cancel = (TextView) views.findViewById(R.id.car_auction_car_cancel);
        car_auction_car_vin.setText(car_vin_num.getText().toString());
        ListView car_auction_list = (ListView) views.findViewById(R.id.car_auction_list);
        CarAuctionAdapter carAuctionAdapter = new CarAuctionAdapter(getActivity(), carAuctionResult.getCarAuctionApiData().getCarAuctionList());
        car_auction_list.setAdapter(carAuctionAdapter);
        car_auction_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list given to the adapter, so the row clicked supplies
                // the key id.
                auction_out_side_car_id.setText(((CarAuction) carAuctionResult.getCarAuctionApiData().getCarAuctionList().get(position)).getKey_id());
                dialog.dismiss();
            }
        });
        car_auction_car_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    // Fills the fixed lists in the order the spinners display them. The color request starts here,
    // between the fixed lists.
    private void addData() {
        mCarStockPlaceList.add("江苏常州");
        mCarStockPlaceList.add("江苏溧阳");
        mCarStockPlaceList.add("江苏无锡");
        mCarStockPlaceList.add("江苏南京");
        mCarStockPlaceList.add("江苏江阴");
        mCarStockPlaceList.add("上海");
        mCarStockPlaceList.add("江苏南通");
        mCarStockPlaceList.add("江苏苏州");
        mCarStockPlaceList.add("江苏扬州");
        mCarStockPlaceList.add("江苏南京");
        mCarStockPlaceList.add("江苏徐州");
        mCarStockPlaceList.add("江苏淮安");

        // mApi must be set before loadData because initParams reads it to add the Cookie header.
        mApi = Api.GET_CAR_COLOR;
        loadData(mApi, true);

        mCarLevelList.add("A+");
        mCarLevelList.add("A++");
        mCarLevelList.add("A-");
        mCarLevelList.add("A--");
        mCarLevelList.add("B+");
        mCarLevelList.add("B++");
        mCarLevelList.add("B-");
        mCarLevelList.add("B--");
        mCarLevelList.add("C+");
        mCarLevelList.add("C++");
        mCarLevelList.add("C-");
        mCarLevelList.add("C--");
        mCarLevelList.add("D+");
        mCarLevelList.add("D++");
        mCarLevelList.add("D-");
        mCarLevelList.add("D--");

        mCarFuelTypeList.add("汽油");
        mCarFuelTypeList.add("柴油");
        mCarFuelTypeList.add("油电混合");
        mCarFuelTypeList.add("纯电动");
        mCarFuelTypeList.add("插电式混合");
    }

    // mSearchStr is a one-element array so the anonymous listeners can replace the date string
    // while still capturing a final variable.
    private void showDateDialog(final int position) {
        final String[] mSearchStr = {""};
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.item_date_picker, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity()).setView(dialogView);
        // The positive and negative buttons write fixed literals in place of a date. The neutral
        // button writes the picked date.
        alertDialog.setPositiveButton("无", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (position){
                    case 1:
                        car_register_date.setText("无");
                        break;
                    case 2:
                        out_factory_date.setText("无");
                        break;
                    case 3:
                        commercial_insurance_date.setText("无");
                        break;
                    case 4:
                        strong_cross_insurance_date.setText("无");
                        break;
                    case 5:
                        limited_date.setText("无");
                        break;
                    case 6:
                        vehicle_and_vessel_tax_date.setText("无");
                        break;
                }

            }
        });
        alertDialog.setNegativeButton("已过期", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (position){
                    case 1:
                        car_register_date.setText("已过期");
                        break;
                    case 2:
                        out_factory_date.setText("已过期");
                        break;
                    case 3:
                        commercial_insurance_date.setText("已过期");
                        break;
                    case 4:
                        strong_cross_insurance_date.setText("已过期");
                        break;
                    case 5:
                        limited_date.setText("已过期");
                        break;
                    case 6:
                        vehicle_and_vessel_tax_date.setText("已过期");
                        break;
                }
            }
        });
        alertDialog.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Reads mSearchStr at click time, so it holds today's date unless the picker was
                // moved.
                switch (position){
                    case 1:
                        car_register_date.setText(mSearchStr[0]);
                        break;
                    case 2:
                        out_factory_date.setText(mSearchStr[0]);
                        break;
                    case 3:
                        commercial_insurance_date.setText(mSearchStr[0]);
                        break;
                    case 4:
                        strong_cross_insurance_date.setText(mSearchStr[0]);
                        break;
                    case 5:
                        limited_date.setText(mSearchStr[0]);
                        break;
                    case 6:
                        vehicle_and_vessel_tax_date.setText(mSearchStr[0]);
                        break;
                }
            }
        });
        // Shown before the picker is initialised. The buttons read mSearchStr only when clicked,
        // so the string set below is in place by then.
        alertDialog.show();
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        String mDayStr = mDay < 10 ? "0" + mDay : "" + mDay;
        // Calendar months are zero-based
        String mMonthStr = mMonth + 1 < 10 ? "0" + (mMonth + 1) : "" + (mMonth + 1);
        // Sets the default to today, zero-padded, so confirming without touching the picker stores
        // today. For example, Calendar month 2 and day 5 give "-03-05".
        mSearchStr[0] = mYear + "-" + mMonthStr + "-" + mDayStr;

        DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.datePicker);
        // Starts the picker at today so that its display matches the default string.
        datePicker.init(mYear, mMonth, mDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                String mDay = day < 10 ? "0" + day : "" + day;
                // DatePicker months are zero-based too, so month 0 becomes "01".
                String mMonth = month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1);
                mSearchStr[0] = year + "-" + mMonth + "-" + mDay;
            }
        });
    }

    // On API 16 and above, a missing storage permission triggers a request and returns. After a
    // grant, onRequestPermissionsResult calls this method again. Both paths build the same
    // single-image selector.
    private void pickImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(me.nereo.multi_image_selector.R.string.mis_permission_rationale),
                        REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            } else {
                MultiImageSelector selector = MultiImageSelector.create(getActivity());
                // The camera option is hidden on API 24 and above and shown below it.
                if (Build.VERSION.SDK_INT >= 24) {
                    selector.showCamera(false);
                } else {
                    selector.showCamera(true);
                }
                // count(1) with multi() limits the selection to one image, returned as a list
                // under select_result.
                selector.count(1);
                selector.multi();
                selector.start(this, PICK_IMAGE);
            }
        } else {
            MultiImageSelector selector = MultiImageSelector.create(getActivity());
            if (Build.VERSION.SDK_INT >= 24) {
                selector.showCamera(false);
            } else {
                selector.showCamera(true);
            }
            selector.count(1);
            selector.multi();
            selector.start(this, PICK_IMAGE);
        }
    }

    // Shows the rationale dialog first when the platform asks for one. Its OK button makes the
    // request, and its cancel button just closes. Otherwise the request is made at once through
    // the fragment, so the result comes back to this fragment.
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            new IosDialog.Builder(getActivity()).setTitle(R.string.mis_permission_dialog_title).setMessage(rationale).setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(new String[]{permission}, requestCode);
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a grant at index 0 retries the pick, and a denial does nothing. Other request codes
        // go to the superclass.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means the layout never starts a load-more.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    // An empty path is skipped. Compression runs on the io scheduler and the result arrives on the
    // main thread. Only then is the file Base64-encoded and uploaded.
    private void compressImage(String path){
        if(!path.isEmpty()){
            compressedImage.compressToFileAsObservable(new File(path))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            try {
                                // If encoding fails, the stack trace is printed and the upload is
                                // skipped, so mDriveCarBase and imagePath keep their earlier
                                // values.
                                mDriveCarBase = Base64Bitmap.encodeBase64File(file.getPath());
                            }catch (Exception e){
                                e.printStackTrace();
                                return;
                            }
                            // mApi is set before loadData so that initParams sends the uuid and
                            // the encoded image.
                            mApi = Api.UP_LOAD_CAR_IMG;
                            loadData(mApi, true);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A compression failure is logged and a message is shown. No upload
                            // is attempted.
                            LogUtil.e(TAG,throwable.getMessage());
                            showToast("图片压缩失败");
                        }
                    });
        }
    }

    // Caps the width at 750 px and writes JPEG at quality 100 into the public Pictures directory.
    // compressImage uses this instance for every pick.
    private void setCompressImage(){
        compressedImage = new Compressor.Builder(getActivity())
                .setMaxWidth(750)
                .setQuality(100)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build();
    }
}
