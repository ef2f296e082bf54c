/*
 * A screen that records one vehicle damage entry: a body position, a damage description chosen
 * from a server list, a remark, and up to five photos. The Intent flags pick the mode and the
 * description API in init, and every request sets mApi before loadData, because initParams builds
 * the parameters and disposeResult handles the reply by switching on that API. Saving goes through
 * a CAN_DETECT check, then checkEditData, then SAVE_DAMAGE or UPDATE_DAMAGE_INFO; delete sends
 * DELETE_DAMAGE_INFO. Photos come from TakePhoto (camera or album) and go to Qiniu with a token
 * fetched from the server. mBannerList is shared with the grid adapter and is what the save
 * requests send.
 */
package com.cynemex.cardealer.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.adapter.DamageEditAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.activity.TakePhotoActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.baseCode.util.TackPhotoHelper;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.DamageDes;
import com.cynemex.cardealer.result.DamageDesResult;
import com.cynemex.cardealer.result.DamageDetailImage;
import com.cynemex.cardealer.result.DamageDetailResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.ResultUpLoadPic;
import com.cynemex.cardealer.result.TokenResult;
import com.cynemex.cardealer.result.UpLoadImgResult;
import com.cynemex.cardealer.util.Base64Bitmap;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.PictureUtils;
import com.cynemex.cardealer.view.AutoLinefeedLayout;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.view.MyGridView;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.view.SharePopWindow;
import com.cynemex.cardealer.ycwcardealer.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds the selection state in fields so the list, grid and request code all read the same values;
 * the row chosen in the list and the photo list are only sent when the user presses save.
 */
public class DamageEditActivity extends TakePhotoActivity {

    private static final String TAG = "DamageEditActivity";
    private static final int SUCCESSCODE = 100;//授权的requestCode
    /**
     * Values of DamageDes.getDamageImage(): UPLOAD_IMG means a photo is required before save,
     * which checkEditData enforces.
     */
    private static final int NOT_UPLOAD_IMG = 0;
    private static final int UPLOAD_IMG = 1;
    //bannerList
    private List<String> mBannerList;
    /**
     * Wraps mBannerList itself, so any add or remove on mBannerList must be followed by
     * notifyDataSetChanged to refresh the grid.
     */
    private BannerImgGridAdapter mBannerImgGridAdapter;
    private TextView itemDamageConditionImgRedStart;
    private TextView itemDamageConditionRemarkRedStart;
    private TextView mItemDamageConditionImgCountText;
    private EditText mReportEdit;
    /**
     * Copied from the selected DamageDes; nonzero shows the red star on the photo label, and 1
     * makes at least one photo mandatory on save.
     */
    private int mDamageImage;
    private int mDamageRemark;

    private int imagePosition;

    /**
     * Filled only from the GET_DAMAGE_LIST reply, so only the 131 mode uses it; the other edit
     * modes take damageId from the Intent.
     */
    private String mDamageId;
    private String mDamageCode;
    private String mDamageDegree;
    /**
     * Current request; initParams and checkEditData read it, so it must be assigned before each
     * loadData call.
     */
    private Api mApi;
    private List<DamageDes> mDamageDesList;
    /**
     * Parallel to mDamageDesList with one Boolean per row; the click handlers keep at most one
     * entry true and rebuild both lists together so their sizes stay equal.
     */
    private List<Boolean> mCheckList;
    private DamageEditAdapter mDamageEditAdapter;
    /**
     * Base64 text of the last picked image; UPLOAD_DAMAGE_IMG sends it as vehicleDamageImage.
     */
    private String mImgBase;
    private AutoLinefeedLayout mAutoLinefeedLayout;

    /**** take photo ****/
    private SharePopWindow sharePopWindow;
    private Uri uri;
    private static final int PICK_IMAGE = 1;
    int mTargetW, mTargetH;
    String path;
    /**
     * Set by startTake to the absolute path of the file the camera app writes into.
     */
    private String mPublicPhotoPath; //照片全路径
    private Compressor compressedImage;
    //拍照Req
    private static final int REQ_GALLERY = 333;
    /**
     * Compressed path of the last image from TakePhoto; upLoadPic reads it after the token reply
     * arrives, so showImg must store it before requesting the token.
     */
    private String uCropPicPath;
    /**
     * Request code for the storage read permission asked by pickImage; onRequestPermissionsResult
     * retries pickImage when it is granted.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_damage_edit;
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void init() {
        //activity管理器
        BaseApplication.addActivity(this);

        // The list carries a head view (position label and group chips) and a foot view (photos
        // and remark) around the description rows.
        ListView damageLevelList = (ListView) findViewById(R.id.damage_level_list);
        //head
        View headView = LayoutInflater.from(this).inflate(R.layout.item_damage_condition_head, null);
        View footView = LayoutInflater.from(this).inflate(R.layout.item_damage_condition_foot, null);
        // With a header added, ListView position 0 is the header, 1..n are adapter rows and n+1 is
        // the footer, which the item click handler below relies on.
        damageLevelList.addHeaderView(headView);
        damageLevelList.addFooterView(footView);

        mDamageDesList = new ArrayList<>();
        mCheckList = new ArrayList<>();
        // The adapter receives the same list objects, so later clear/addAll calls on them change
        // what it shows without a new adapter.
        mDamageEditAdapter = new DamageEditAdapter(this, mDamageDesList, mCheckList, getIntent().getFlags());
        damageLevelList.setAdapter(mDamageEditAdapter);

        TextView damagePlaceText = (TextView) headView.findViewById(R.id.damage_place_text);
        // Flag 13 labels the position with the partTitle extra, every other mode with partName.
        if (getIntent().getFlags() == 13) {
            damagePlaceText.setText("损伤位置：" + getIntent().getStringExtra("partTitle"));

        } else {
            damagePlaceText.setText("损伤位置：" + getIntent().getStringExtra("partName"));
        }

        mAutoLinefeedLayout = (AutoLinefeedLayout) headView.findViewById(R.id.auto_linefeed_layout);

        mItemDamageConditionImgCountText = (TextView) footView.findViewById(R.id.item_damage_condition_img_count_text);
        itemDamageConditionImgRedStart = (TextView) footView.findViewById(R.id.item_damage_condition_img_red_start);
        itemDamageConditionRemarkRedStart = (TextView) footView.findViewById(R.id.item_damage_condition_remark_red_start);
        MyGridView bannerGrid = (MyGridView) footView.findViewById(R.id.banner_grid);
        mReportEdit = (EditText) footView.findViewById(R.id.report_edit);

        Button deleteDamageConditionBtn = (Button) findViewById(R.id.delete_damage_condition_btn);
        deleteDamageConditionBtn.setOnClickListener(this);

        mBannerList = new ArrayList<>();
        // In edit modes the existing photos arrive as one comma-separated string; for example
        // "a.jpg,b.jpg" becomes two grid entries.
        DamageDetailImage damageImage = (DamageDetailImage) getIntent().getSerializableExtra("damage_Image");
        if (damageImage != null && !CommonUtils.isEmpty(damageImage.getDamageImageUrl())) {
            String[] split = damageImage.getDamageImageUrl().split(",");
            for (String s : split) {
                mBannerList.add(s);
            }
        }
        mReportEdit.setText(getIntent().getStringExtra("des"));
        mBannerImgGridAdapter = new BannerImgGridAdapter(this, mBannerList);
        bannerGrid.setAdapter(mBannerImgGridAdapter);
        // The grid has one cell more than mBannerList; only a click on that last add cell does
        // anything, and it opens the photo source popup only while fewer than 5 photos are
        // present.
        bannerGrid.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                imagePosition = 1;
                if (i == mBannerList.size()) {
                    if (mBannerList.size() >= 5) {
                        showToast("最多上传5张图片");
                    } else {
                        sharePop();
                    }
                }
            }
        });

        damageLevelList.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> adapterView, View view2, int position2, long l2) {
                // Skips the header (0) and footer (size + 1) and maps the rest to adapter index
                // position2 - 1; with 3 rows, tapping position 2 checks row 1 and clears the
                // others.
                if (position2 != 0 && position2 != (mCheckList.size() + 1)) {
                    for (int i = 0; i < mCheckList.size(); i++) {
                        mCheckList.set(i, false);
                    }

                    mCheckList.set(position2 - 1, true);
                    mDamageEditAdapter.notifyDataSetChanged();

                    // Copies code, degree and photo/remark flags of the chosen row into fields,
                    // because save reads these fields, not the check list.
                    mDamageCode = mDamageDesList.get(position2 - 1).getDamageCode();
                    mDamageDegree = mDamageDesList.get(position2 - 1).getDamageDegree();
                    mDamageImage = mDamageDesList.get(position2 - 1).getDamageImage();
                    mDamageRemark = mDamageDesList.get(position2 - 1).getDamageRemark();
                    showRedStart(mDamageImage, mDamageRemark);
                }
            }
        });
        // The compressor must exist before compressImage can run.
        setCompressImage();//压缩图片


        // 10~13 新增损伤，101/111/121/131 编辑损伤
        switch (getIntent().getFlags()) {
            case 101:
                deleteDamageConditionBtn.setVisibility(View.VISIBLE);
                mApi = Api.GET_DAMAGE_DES_PART_WG;
                break;
            case 111:
                deleteDamageConditionBtn.setVisibility(View.VISIBLE);
                mApi = Api.GET_DAMAGE_DES_PART_NS;
                break;
            case 121:
                deleteDamageConditionBtn.setVisibility(View.VISIBLE);
                mApi = Api.GET_DAMAGE_DES_PART_GJ;
                break;
            case 10:
                mApi = Api.GET_DAMAGE_DES_PART_WG;
                break;
            case 11:
                mApi = Api.GET_DAMAGE_DES_PART_NS;
                break;
            case 12:
                mApi = Api.GET_DAMAGE_DES_PART_GJ;
                break;
            case 13:
                mApi = Api.GET_DAMAGE_DES_PART_JD;
                break;
            case 131:
                deleteDamageConditionBtn.setVisibility(View.VISIBLE);
                mApi = Api.GET_DAMAGE_LIST;
                break;

        }
        // Starts the description load for the mode chosen above; mode 131 first requests
        // GET_DAMAGE_LIST, whose reply then loads the descriptions.
        loadData(mApi, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Save first asks CAN_DETECT; only a successful reply reaches checkEditData and the
            // actual save or update.
            case R.id.title_right_text:
                mApi = Api.CAN_DETECT;
                loadData(mApi, false);
                break;
            case R.id.delete_damage_condition_btn:
                final IosDialog.Builder builder = new IosDialog.Builder(this);
                builder.setTitle(getString(R.string.system_prompt));
                builder.setMessage("确认删除损伤?");
                // The delete request is sent only after the user confirms in the dialog; cancel
                // just closes it.
                builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mApi = Api.DELETE_DAMAGE_INFO;
                        loadData(mApi, true);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), null);
                builder.create().show();
                break;

        }
    }

    @Override
    protected void initTitle() {
        ImageView titleBackImg = (ImageView) findViewById(R.id.title_back);
        titleBackImg.setVisibility(View.VISIBLE);
        titleBackImg.setOnClickListener(this);

        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("选择损伤情况");

        TextView titleRightText = (TextView) findViewById(R.id.title_right_text);
        titleRightText.setText("保存");
        titleRightText.setOnClickListener(this);

    }

    @Override
    @SuppressLint("WrongConstant")
    protected void initParams(DataParams params) {
        // Builds the request parameters for mApi; each case must match the API set just before
        // loadData was called.
        switch (mApi) {
            case GET_DAMAGE_DES_PART_WG:
            case GET_DAMAGE_DES_PART_NS:
            case GET_DAMAGE_DES_PART_GJ:
            case GET_DAMAGE_DES_PART_JD:
                // The session id from preferences is sent as the JSESSIONID cookie through the
                // shared VolleyDataUtils header map, not as a parameter.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("partCode", getIntent().getStringExtra("partCode"));
                break;
            case UPLOAD_DAMAGE_IMG:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // mImgBase must already hold the encoded image; compressImage sets it right before
                // choosing this API.
                params.addParam("vehicleDamageImage", mImgBase);
                params.addParam("vehicleId", getIntent().getStringExtra("car_id"));
                break;
            case SAVE_DAMAGE:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // Only the add modes 10-13 map to a damageType; other flags add none here.
                switch (getIntent().getFlags()) {
                    case 10:
                        params.addParam("damageType", "wg");
                        break;
                    case 11:
                        params.addParam("damageType", "ns");
                        break;
                    case 12:
                        params.addParam("damageType", "gj");
                        break;
                    case 13:
                        params.addParam("damageType", "jd");
                        break;
                }
                params.addParam("vehicleId", getIntent().getStringExtra("car_id"));
                // The mode-13 flow sends the fixed degree "jd" and no blockCode, so the degree
                // from the list selection is not needed there.
                if (getIntent().getFlags() == 13) {
                    params.addParam("damageDegree", "jd");
                } else {
                    params.addParam("damageDegree", mDamageDegree);
                    params.addParam("blockCode", getIntent().getStringExtra("blockCode"));
                }
                params.addParam("partCode", getIntent().getStringExtra("partCode"));
                params.addParam("damageCode", mDamageCode);
                params.addParam("des", mReportEdit.getText().toString());
                // Joins the photo list with commas and drops the last one: ["a","b"] gives "a,b,",
                // sent as "a,b"; an empty list sends "".
                String imgUrl = "";
                for (String s : mBannerList) {
                    imgUrl += s + ",";
                }
                params.addParam("damageImageUrl", CommonUtils.isEmpty(imgUrl) ? "" : imgUrl.substring(0, imgUrl.length() - 1));
                break;
            case UPDATE_DAMAGE_INFO:
                switch (getIntent().getFlags()) {
                    case 101:
                        params.addParam("damageType", "wg");
                        break;
                    case 111:
                        params.addParam("damageType", "ns");
                        break;
                    case 121:
                        params.addParam("damageType", "gj");
                        break;
                    case 131:
                        params.addParam("damageType", "jd");
                        break;
                }
                // Mode 131 takes the id loaded from GET_DAMAGE_LIST and the fixed degree "jd"; the
                // other edit modes use the damageId extra and the chosen degree.
                if (getIntent().getFlags() == 131) {
                    params.addParam("damageId", mDamageId);
                    params.addParam("damageDegree", "jd");
                } else {
                    params.addParam("damageId", getIntent().getStringExtra("damageId"));
                    params.addParam("damageDegree", mDamageDegree);

                }
                params.addParam("vehicleId", getIntent().getStringExtra("car_id"));
                params.addParam("damageCode", mDamageCode);
                params.addParam("des", mReportEdit.getText().toString());
                String imgUrl2 = "";
                for (String s : mBannerList) {
                    imgUrl2 += s + ",";
                }
                params.addParam("damageImageUrl", CommonUtils.isEmpty(imgUrl2) ? "" : imgUrl2.substring(0, imgUrl2.length() - 1));
                break;
            case DELETE_DAMAGE_INFO:
                switch (getIntent().getFlags()) {
                    case 101:
                        params.addParam("damageType", "wg");
                        break;
                    case 111:
                        params.addParam("damageType", "ns");
                        break;
                    case 121:
                        params.addParam("damageType", "gj");
                        break;
                    case 131:
                        params.addParam("damageType", "jd");
                        break;
                }
                // Same id choice as the update request: the loaded id for 131, the Intent extra
                // otherwise.
                if (getIntent().getFlags() == 131) {
                    params.addParam("damageId", mDamageId);
                } else {
                    params.addParam("damageId", getIntent().getStringExtra("damageId"));
                }
                params.addParam("vehicleId", getIntent().getStringExtra("car_id"));
                break;
            // Looks up the existing entry of this vehicle by part and damage code so mode 131 can
            // prefill photos, remark and id.
            case GET_DAMAGE_LIST:
                params.addParam("vehicleId", getIntent().getStringExtra("car_id"));
                params.addParam("damageType", "jd");
                params.addParam("damageCode", getIntent().getStringExtra("damageCode"));
                params.addParam("partCode", getIntent().getStringExtra("partCode"));
                break;
            // The token is requested for the "informimages" type; its reply starts the Qiniu
            // upload.
            case GET_QINIU_TOKEN:
                params.addParam("type", "informimages");
                break;
            // Only the vehicle id is needed to check whether this user may edit it.
            case CAN_DETECT:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("vehicleId", getIntent().getStringExtra("car_id"));
                break;
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void disposeResult(Api api, String data) {
        LogUtil.d(TAG, data);
        // Each branch first sends the user to login when the reply asks for it, then stops with a
        // system error toast when the call failed, and only then uses the data.
        switch (api) {
            case GET_DAMAGE_DES_PART_WG:
            case GET_DAMAGE_DES_PART_NS:
            case GET_DAMAGE_DES_PART_GJ:
            case GET_DAMAGE_DES_PART_JD:
                DamageDesResult damageDesResult = fromJson(data, DamageDesResult.class);
                if (damageDesResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!damageDesResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // Modes 13 and 131 show one fixed chip and a flat list; the other modes group the
                // descriptions into selectable chips.
                if (getIntent().getFlags() == 13 || getIntent().getFlags() == 131) {
                    showEleData(damageDesResult);
                } else {
                    showData(damageDesResult);
                }
                break;
            case GET_DAMAGE_LIST:
                DamageDetailResult damageDetailResult = fromJson(data, DamageDetailResult.class);
                if (damageDetailResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!damageDetailResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // Only the first returned entry is used; with no entry the screen still loads the
                // descriptions, just without prefilled data.
                if (!damageDetailResult.getDamageDetailApiData().getDamageDetailList().isEmpty()) {
                    DamageDetailImage damageDetailImage = damageDetailResult.getDamageDetailApiData().getDamageDetailList().get(0).getDamageDetailImage();
                    if (damageDetailImage != null && !CommonUtils.isEmpty(damageDetailImage.getDamageImageUrl())) {
                        String damageImageUrl = damageDetailImage.getDamageImageUrl();
                        String[] split = damageImageUrl.split(",");
                        for (String s : split) {
                            mBannerList.add(s);
                        }
                        mBannerImgGridAdapter.notifyDataSetChanged();
                    }

                    mReportEdit.setText(damageDetailResult.getDamageDetailApiData().getDamageDetailList().get(0).getDamageDetailVehicleJD().getDes());
                    mDamageId = damageDetailResult.getDamageDetailApiData().getDamageDetailList().get(0).getDamageDetailVehicleJD().getDamageId();
                }
                // Chains the second request of mode 131; the description reply then runs
                // showEleData, which restores the checked row.
                mApi = Api.GET_DAMAGE_DES_PART_JD;
                loadData(mApi, true);
                break;
            case UPLOAD_DAMAGE_IMG:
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
                // Stores the URL the server returned for the uploaded base64 image, then refreshes
                // the grid and the "（n/5）" counter.
                mBannerList.add(upLoadImgResult.getUpLoadImg().getImageUrl());
                mBannerImgGridAdapter.notifyDataSetChanged();
                mItemDamageConditionImgCountText.setText("（" + mBannerList.size() + "/5）");
                break;
            case SAVE_DAMAGE:
            case UPDATE_DAMAGE_INFO:
            case DELETE_DAMAGE_INFO:
                Result result = fromJson(data, Result.class);
                if (result.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!result.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                switch (api) {
                    case SAVE_DAMAGE:
                        showToast("添加损伤情况成功");
                        break;
                    case UPDATE_DAMAGE_INFO:
                        showToast("修改损伤情况成功");
                        break;
                    case DELETE_DAMAGE_INFO:
                        showToast("删除损伤情况成功");
                        break;
                }
                // All three writes end the same way: a mode-specific toast, then this screen
                // closes with a result.
                finishActivityForResult();
                break;
            case GET_QINIU_TOKEN:
                TokenResult tokenResult = fromJson(data, TokenResult.class);
                if (tokenResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!tokenResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                showToast("图片上传成功");
                // The token is passed straight to upLoadPic, which uploads the file at
                // uCropPicPath.
                upLoadPic(tokenResult.getTokenApiData().getToken());
                break;
            case CAN_DETECT:
                Result checkData = fromJson(data, Result.class);
                if (checkData.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // Errorcode "-1" is checked before isSuccess so that case gets its own message
                // ("you can't modify other people's vehicles") instead of the generic error toast.
                if (checkData.getErrorcode().equals("-1")) {
                    showToast("您不能修改其他人得车辆");
                    return;
                }
                if (!checkData.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                checkEditData();
                break;
        }
    }

    /**
     * 检查编辑数据
     */
    @SuppressLint("WrongConstant")
    private void checkEditData() {
        // A damage code must be chosen; an empty code stops the save with a toast.
        if (CommonUtils.isEmpty(mDamageCode)) {
            showToast("请选择损伤程度");
        } else {
            // When the chosen description requires a photo, the save is blocked until at least one
            // photo is in the list.
            if (mDamageImage == UPLOAD_IMG) {
                if (mBannerList.isEmpty()) {
                    showToast("请上传损伤图片");
                    return;
                }
            }
            // Add modes 10-13 create a new entry; every other mode updates the existing one.
            if (getIntent().getFlags() == 10 || getIntent().getFlags() == 11 || getIntent().getFlags() == 12 || getIntent().getFlags() == 13) {
                mApi = Api.SAVE_DAMAGE;
            } else {
                mApi = Api.UPDATE_DAMAGE_INFO;
            }
            loadData(mApi, true);
        }
    }

    /**
     * Used for modes 13 and 131: one grey chip with partName, all descriptions in one list, and
     * the row whose code equals the damageCode extra checked. mDamageDegree is not set here, since
     * these modes send the fixed degree "jd".
     */
    private void showEleData(DamageDesResult damageDesResult) {
        View linefeedView = LayoutInflater.from(this).inflate(R.layout.item_damage_auto_linefeed, null);
        TextView text = (TextView) linefeedView.findViewById(R.id.item_damage_auto_linefeed_text);
        text.setTextColor(getResources().getColor(R.color.gray_text));
        text.setBackgroundResource(R.drawable.shape_stroke_fill_gray);
        text.setText(getIntent().getStringExtra("partName"));
        mAutoLinefeedLayout.addView(linefeedView);
        // addAll appends, so the lists are expected empty when this runs; the loop then adds
        // exactly one check flag per row.
        mDamageDesList.addAll(damageDesResult.getDamageDesApiData().getDamageDesList());
        for (int i = 0; i < mDamageDesList.size(); i++) {
            if (mDamageDesList.get(i).getDamageCode().equals(getIntent().getStringExtra("damageCode"))) {
                mCheckList.add(true);
                mDamageCode = mDamageDesList.get(i).getDamageCode();
                mDamageImage = mDamageDesList.get(i).getDamageImage();
                mDamageRemark = mDamageDesList.get(i).getDamageRemark();
                showRedStart(mDamageImage, mDamageRemark);
            } else {
                mCheckList.add(false);
            }
        }
        mDamageEditAdapter.notifyDataSetChanged();
    }

    private void showData(final DamageDesResult damageDesResult) {
        // Groups the descriptions by getDamageTypeDes in a LinkedHashMap so chips keep first-seen
        // order; for rows typed A, B, A the map is {A:[1st,3rd], B:[2nd]}.
        final Map<String, List<DamageDes>> damageMap = new LinkedHashMap<>();

        for (DamageDes damageDes : damageDesResult.getDamageDesApiData().getDamageDesList()) {
            String placeString = damageDes.getDamageTypeDes();
            List<DamageDes> list = damageMap.get(placeString);
            if (list == null)
                list = new ArrayList<DamageDes>();
            list.add(damageDes);
            damageMap.put(placeString, list);
        }

        final List<String> damagePlaceList = new ArrayList<>();
        for (String s : damageMap.keySet()) {
            damagePlaceList.add(s);
        }

        // Filled in the same order as damagePlaceList, so chip index i and group index i always
        // match.
        final List<TextView> damagePlaceTextList = new ArrayList<>();
        for (int i = 0; i < damagePlaceList.size(); i++) {
            final int finalI = i;
            View linefeedView = LayoutInflater.from(this).inflate(R.layout.item_damage_auto_linefeed, null);
            final TextView text = (TextView) linefeedView.findViewById(R.id.item_damage_auto_linefeed_text);
            text.setText(damagePlaceList.get(i));
            mAutoLinefeedLayout.addView(linefeedView);
            // The first group is shown by default with nothing checked, until the restore loop
            // below or a chip tap changes it.
            if (i == 0) {
                text.setTextColor(getResources().getColor(R.color.blue_main_color));
                text.setBackgroundResource(R.drawable.shape_stroke_frame_blue);

                mDamageDesList.addAll(damageMap.get(damagePlaceList.get(0)));
                for (int i2 = 0; i2 < mDamageDesList.size(); i2++) {
                    mCheckList.add(false);
                }
                mDamageEditAdapter.notifyDataSetChanged();
            } else {
                text.setTextColor(getResources().getColor(R.color.gray_text));
                text.setBackgroundResource(R.drawable.shape_stroke_fill_gray);
            }
            // The listener reads damagePlaceTextList when tapped, after the loop has appended
            // every chip, so index finalI is valid even though its text is added after this line.
            linefeedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Highlights the tapped chip and greys every other one so only one group looks
                    // active.
                    damagePlaceTextList.get(finalI).setTextColor(getResources().getColor(R.color.blue_main_color));
                    damagePlaceTextList.get(finalI).setBackgroundResource(R.drawable.shape_stroke_frame_blue);
                    for (int i1 = 0; i1 < damagePlaceTextList.size(); i1++) {
                        if (i1 != finalI) {
                            damagePlaceTextList.get(i1).setTextColor(getResources().getColor(R.color.gray_text));
                            damagePlaceTextList.get(i1).setBackgroundResource(R.drawable.shape_stroke_fill_gray);
                        }
                    }

                    mDamageDesList.clear();
                    mCheckList.clear();
                    mDamageDesList.addAll(damageMap.get(damagePlaceList.get(finalI)));
                    for (int i3 = 0; i3 < mDamageDesList.size(); i3++) {
                        mCheckList.add(false);
                    }
                    mDamageEditAdapter.notifyDataSetChanged();

                    // Switching group drops the previous choice, so a row from another group can't
                    // be saved with the new list shown.
                    mDamageCode = "";
                    mDamageImage = 0;
                    mDamageRemark = 0;
                    mDamageDegree = "";
                    showRedStart(mDamageImage, mDamageRemark);
                }
            });

            damagePlaceTextList.add(text);
        }

        // In edit modes this finds the group named by the damageTypeDes extra, shows it instead of
        // the first group, and checks the row matching the damageCode extra, restoring all
        // selection fields including the degree.
        for (String s : damageMap.keySet()) {
            if (s.equals(getIntent().getStringExtra("damageTypeDes"))) {
                final int index = damagePlaceList.indexOf(s);
                if (index != -1) {
                    damagePlaceTextList.get(index).setTextColor(getResources().getColor(R.color.blue_main_color));
                    damagePlaceTextList.get(index).setBackgroundResource(R.drawable.shape_stroke_frame_blue);
                    for (int i1 = 0; i1 < damagePlaceTextList.size(); i1++) {
                        if (i1 != index) {
                            damagePlaceTextList.get(i1).setTextColor(getResources().getColor(R.color.gray_text));
                            damagePlaceTextList.get(i1).setBackgroundResource(R.drawable.shape_stroke_fill_gray);
                        }
                    }

                    mDamageDesList.clear();
                    mCheckList.clear();
                    mDamageDesList.addAll(damageMap.get(damagePlaceList.get(index)));
                    // Rebuilds the check list from scratch for this group so it stays the same
                    // length as the description list.
                    for (int i = 0; i < mDamageDesList.size(); i++) {
                        if (mDamageDesList.get(i).getDamageCode().equals(getIntent().getStringExtra("damageCode"))) {
                            mCheckList.add(true);
                            mDamageCode = mDamageDesList.get(i).getDamageCode();
                            mDamageImage = mDamageDesList.get(i).getDamageImage();
                            mDamageRemark = mDamageDesList.get(i).getDamageRemark();
                            mDamageDegree = mDamageDesList.get(i).getDamageDegree();
                            showRedStart(mDamageImage, mDamageRemark);
                        } else {
                            mCheckList.add(false);
                        }
                    }
                    mDamageEditAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Shows the red star on the photo label only when the description marks photos as needed
     * (nonzero); damageRemark does not change anything here.
     */
    private void showRedStart(int damageImage, int damageRemark) {
        if (damageImage == 0) {
            itemDamageConditionImgRedStart.setVisibility(View.GONE);
        } else {
            itemDamageConditionImgRedStart.setVisibility(View.VISIBLE);
        }
    }

    //多张图片选择
    private void pickImage() {
        // On Jelly Bean and above the storage read permission is checked first; when missing it is
        // requested, and the grant callback calls this method again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int readExternalPermission = ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            if (readExternalPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermission("android.permission.READ_EXTERNAL_STORAGE", this.getString(me.nereo.multi_image_selector.R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            } else {
                MultiImageSelector selector = MultiImageSelector.create(this);
                // The selector's own camera tile is hidden from API 24 up and shown below it; one
                // image is allowed per pick.
                if (Build.VERSION.SDK_INT >= 24){
                    selector.showCamera(false);
                }else {
                    selector.showCamera(true);
                }
                selector.count(1);
                selector.multi();
                selector.start(this, PICK_IMAGE);
            }

        } else {
            MultiImageSelector selector = MultiImageSelector.create(this);
            if (Build.VERSION.SDK_INT >= 24) {
                selector.showCamera(false);
            } else {
                selector.showCamera(true);
            }
            selector.count(1);
            selector.multi();
            selector.start(DamageEditActivity.this, PICK_IMAGE);
        }
    }

    /**
     * Shows the rationale dialog first when Android says one is due, and only sends the request if
     * the user presses OK; otherwise it asks directly.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new IosDialog.Builder(this).setTitle(R.string.mis_permission_dialog_title).setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(DamageEditActivity.this, new String[]{permission}, requestCode);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result is passed to PermissionGen so its annotated success/fail methods run; the
        // storage code is handled here, other codes also go to the superclass.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void compressImage(String imageUrl) {
        // An empty path is ignored, so nothing is compressed or uploaded.
        if (!imageUrl.isEmpty()) {
            File imageFile = new File(imageUrl);
            // Compression runs on the io scheduler and the callbacks on the main thread, so the
            // later UI and request code run on the UI thread.
            compressedImage.compressToFileAsObservable(imageFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {

                            // If encoding fails the method returns before the upload, so a stale
                            // mImgBase is never sent for this image.
                            try {
                                mImgBase = Base64Bitmap.encodeBase64File(file.getPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            mApi = Api.UPLOAD_DAMAGE_IMG;
                            loadData(mApi, true);

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtil.e(TAG, throwable.getMessage());
                            showToast("图片压缩失败");
                        }
                    });
        }
    }

    private void setCompressImage() {
        // Output is JPEG at quality 100 and at most 750 px wide, written to the public Pictures
        // directory.
        compressedImage = new Compressor.Builder(this)
                .setMaxWidth(750f)
                .setQuality(100)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build();
    }

    private void showTakePicture() {
        // Asks for camera plus storage read/write at once; the outcome reaches doSomething or
        // doFailSomething through SUCCESSCODE.
        PermissionGen.with(this)
                .addRequestCode(SUCCESSCODE)
                .permissions(
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * Runs after PermissionGen reports the permissions granted and opens the camera.
     */
    @PermissionSuccess(requestCode = SUCCESSCODE)
    public void doSomething() {
        startTake();
    }

    /**
     * A denied permission leaves the screen unchanged.
     */
    @PermissionFail(requestCode = SUCCESSCODE)
    public void doFailSomething() {
        //权限被拒绝
    }

    private void startTake() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only continues when some app can handle the capture intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // 创建用于保存照片的文件
            File photoFile = null;
            try {
                // If creating the file throws, photoFile stays null and the camera is not
                // launched.
                photoFile = PictureUtils.createPublicImageFile();
                mPublicPhotoPath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // 继续操作仅当文件已正常创建
            if (photoFile != null) {
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The camera writes to a FileProvider URI, and the read-grant flag lets the camera
                // app access it; the authority must match the provider declared for this package.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, "com.cynemex.cardealer.ycwcardealer.fileprovider", photoFile));
                startActivityForResult(intent, REQ_GALLERY);
            }
        }
    }

    /**
     * 弹出拍照/相册选择
     */
    private void sharePop() {
        // The popup closes first, then the camera (0) or the album (1) is opened through
        // TakePhoto; both end in takeSuccess.
        sharePopWindow = new SharePopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopWindow.dismiss();
                switch (v.getId()) {
                    case R.id.share_pop_camera:
                        // Passes this activity's TakePhoto instance, so results come back to the
                        // take callbacks below.
                        TackPhotoHelper.tackPhoto(getTakePhoto(), 0);
                        break;
                    case R.id.share_pop_local:
                        TackPhotoHelper.tackPhoto(getTakePhoto(), 1);
                        break;
                }
            }
        });
        sharePopWindow.showAtLocation((View) findViewById(R.id.damage_edit_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showImg(ArrayList<TImage> images) {
        // Only the first image is used; an empty result does nothing.
        if (!images.isEmpty()) {
            try {
                // An encoding failure is only printed; the upload below still uses the file path,
                // not this text.
                mImgBase = Base64Bitmap.encodeBase64File(new File(images.get(0).getCompressPath()).getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Saved before the token request, because upLoadPic reads it once the token reply
            // arrives.
            uCropPicPath = images.get(0).getCompressPath();
            mApi = Api.GET_QINIU_TOKEN;
            loadData(mApi, true);
            System.out.println("------------OriginalPath------------" + images.get(0).getOriginalPath());
            System.out.println("------------CompressPath------------" + images.get(0).getCompressPath());
        }
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The base class runs first, then the first returned image goes into the token-and-upload
        // flow.
        showImg(result.getImages());

    }


    private void upLoadPic(String token) {
        System.out.println(token);
        UploadManager uploadManager = new UploadManager();
        // The key is "upload/images/<car_id>/<current millis>.jpg", so uploads for the same
        // vehicle get distinct names.
        uploadManager.put(new File(uCropPicPath), "upload/images/" + getIntent().getStringExtra("car_id") + "/" + System.currentTimeMillis() + ".jpg", token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            ResultUpLoadPic resultUpLoadPic = DataLoadActivity.fromJson(response.toString(), ResultUpLoadPic.class);
                            showToast("图片上传成功");
                            // The stored entry is the bucket domain plus the returned key, a full
                            // URL that the grid shows as is if it starts with the pic_domain_start
                            // prefix; with two photos, the counter becomes "（3/5）".
                            mBannerList.add(Globals.detectInformImagesBucketDomain + resultUpLoadPic.getKey());
                            mBannerImgGridAdapter.notifyDataSetChanged();
                            mItemDamageConditionImgCountText.setText("（" + mBannerList.size() + "/5）");
                        } else {
                            showToast("图片上传失败" + (response == null ? "" : response.toString()));
                        }
                    }
                }, null
        );
    }

    /**
     * Grid over mBannerList with one extra trailing add cell; its delete buttons edit mBannerList
     * directly.
     */
    private class BannerImgGridAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private int mImgWidth;
        private int mImgHeight;
        private List<String> mImgList;

        BannerImgGridAdapter(Context context, List<String> imgList) {

            this.mLayoutInflater = LayoutInflater.from(context);
            this.mContext = context;
            this.mImgList = imgList;
            setImgSize();
        }

        private void setImgSize() {
            // Cell size lets three cells and four margin_10 gaps fill the screen: a 1080 px screen
            // with a 30 px margin gives (1080 - 120) / 3 = 320 px.
            mImgWidth = (CommonUtils.getScreenWidth(DamageEditActivity.this) - getResources().getDimensionPixelOffset(R.dimen.margin_10) * 4) / 3;
            mImgHeight = mImgWidth;
        }

        @Override
        public int getCount() {
            // The extra position is the add cell; the grid click handler compares the clicked
            // index to mBannerList.size() to detect it.
            return mImgList.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new view is inflated for every position instead of reusing the recycled one, so
            // each cell gets fresh listeners and state.
            View v = mLayoutInflater.inflate(R.layout.item_up_load_img, null);
            final ViewHolder holder = new ViewHolder();
            holder.up_load_img = (ImageView) v.findViewById(R.id.up_load_img);
            holder.up_load_del = (ImageView) v.findViewById(R.id.up_load_del);
            v.setTag(holder);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mImgWidth, mImgWidth);
            holder.up_load_img.setLayoutParams(layoutParams);
            // The last position shows the placeholder image without a delete button.
            if (i == mImgList.size()) {
                holder.up_load_del.setVisibility(View.GONE);
                holder.up_load_img.setImageResource(R.mipmap.ic_img_bg);
            } else {
                holder.up_load_del.setVisibility(View.VISIBLE);
                // Entries starting with the pic_domain_start prefix are already full URLs; others
                // are relative paths prefixed with Globals.mPicDomain.
                if (mImgList.get(i).startsWith(getString(R.string.pic_domain_start))) {
                    //注意url是一串完整的url
                    ImageLoader.getInstance().displayImage(mImgList.get(i), holder.up_load_img, CommonUtils.optionsUpLoadPic());
                } else {
                    ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(i), holder.up_load_img, CommonUtils.optionsUpLoadPic());
                }

            }
            holder.up_load_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position this view was built for, then refreshes the grid and
                    // counter so later positions get their new indexes.
                    mBannerList.remove(i);
                    mBannerImgGridAdapter.notifyDataSetChanged();
                    mItemDamageConditionImgCountText.setText("（" + mBannerList.size() + "/5）");
                }
            });
            return v;
        }


        private class ViewHolder {
            ImageView up_load_img;
            ImageView up_load_del;
        }
    }

}
