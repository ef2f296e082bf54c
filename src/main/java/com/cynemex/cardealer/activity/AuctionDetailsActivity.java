/*
 * Shows one auction car's header (image, model, VIN label, plate) and six document image slots, in
 * a mode chosen by the launching intent's flags value. With flags 3, tapping a slot opens a
 * single-image picker. The picked file is compressed into the cache directory and kept for that
 * slot, and the upload button sends every slot Base64-encoded once slots 1, 3, 4 and 5 are filled.
 * With flags 4, the stored document images are loaded on start, and tapping a slot opens a
 * full-screen viewer at that position. Both requests go through the inherited loadData. initParams
 * switches on the field mApi, so mApi must be set before each load.
 */
package com.cynemex.cardealer.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.activity.ImageDetailsActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AuctionDetailsResult;
import com.cynemex.cardealer.result.CarDealInfoN;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.util.Base64Bitmap;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.ycwcardealer.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * The activity is the click listener for the six slots, the upload button and the back arrow, and
 * onClick routes each tap by view id.
 */
public class AuctionDetailsActivity extends DataLoadActivity {

    private static final String TAG = "AuctionDetailsActivity";
    private CarDealInfoN mCarDealInfoN;

    private ImageView auctionDetailsImg1;
    private ImageView auctionDetailsImg2;
    private ImageView auctionDetailsImg3;
    private ImageView auctionDetailsImg4;
    private ImageView auctionDetailsImg5;
    private ImageView auctionDetailsImg6;

    private Api mApi;
    /**
     * Slot number 1 to 6 chosen just before pickImage runs. It is kept across the permission
     * round-trip and read in onActivityResult to decide which slot receives the picked image.
     */
    private int mImageSelect;
    private static final int PICK_IMAGE = 2;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Buffer for the picker's returned paths, cleared before each result is copied in.
     */
    private ArrayList<String> mSelectPathList;
    /**
     * Compressed file for each slot, in the same order as the upload fields in initParams. Null
     * means nothing was picked; optional slots 2 and 6 are then sent as empty strings.
     */
    private File mImgPath1;
    private File mImgPath2;
    private File mImgPath3;
    private File mImgPath4;
    private File mImgPath5;
    private File mImgPath6;

    /**
     * Full URLs of the loaded images in slot order, so index i belongs to slot i+1, matching the
     * positions passed to showImgDetails.
     */
    private List<String> mImgUrlList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auction_details;
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void init() {
        BaseApplication.addActivity(this);
        // This extra must be present, because the header, the gallery check and both request
        // bodies dereference it without a null check.
        mCarDealInfoN = (CarDealInfoN) getIntent().getSerializableExtra("auction_car_message");
        ImageView auctionCarImg = (ImageView) findViewById(R.id.auction_car_img);
        TextView auctionCarName = (TextView) findViewById(R.id.auction_car_name);
        TextView auctionCarNum = (TextView) findViewById(R.id.auction_car_num);
        TextView auctionCarCard = (TextView) findViewById(R.id.auction_car_card);
        auctionDetailsImg1 = (ImageView) findViewById(R.id.auction_details_img1);
        auctionDetailsImg2 = (ImageView) findViewById(R.id.auction_details_img2);
        auctionDetailsImg3 = (ImageView) findViewById(R.id.auction_details_img3);
        auctionDetailsImg4 = (ImageView) findViewById(R.id.auction_details_img4);
        auctionDetailsImg5 = (ImageView) findViewById(R.id.auction_details_img5);
        auctionDetailsImg6 = (ImageView) findViewById(R.id.auction_details_img6);
        auctionDetailsImg1.setOnClickListener(this);
        auctionDetailsImg2.setOnClickListener(this);
        auctionDetailsImg3.setOnClickListener(this);
        auctionDetailsImg4.setOnClickListener(this);
        auctionDetailsImg5.setOnClickListener(this);
        auctionDetailsImg6.setOnClickListener(this);
        Button uploadButton = (Button) findViewById(R.id.auction_car_upload);
        uploadButton.setOnClickListener(this);
        // The intent's flags value doubles as the mode. Only 3 shows the upload button; any other
        // value hides it and makes the slots open the viewer.
        if (getIntent().getFlags() == 3) { //拍卖车上传
            uploadButton.setVisibility(View.VISIBLE);
        } else { //拍卖车查看
            uploadButton.setVisibility(View.GONE);
        }
        // Header image is 1/3.4 of the screen width at a 4:3 ratio. On a 1080 px screen, 1080 /
        // 3.4 = 317.6 truncates to 317, and 317 * 3 / 4 = 237.
        int carImgW = (int) (CommonUtils.getScreenWidth(this) / 3.4);
        int carImgH = carImgW * 3 / 4;
        auctionCarImg.setLayoutParams(new LinearLayout.LayoutParams(carImgW, carImgH));
        // Three slots share a row with four margin_20 gaps. If margin_20 were 20 px on a 1080 px
        // screen, (1080 - 80) / 3 = 333 wide, and 333 * 10 / 13 = 256 high after integer division.
        int imgDetailsW = (CommonUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.margin_20) * 4) / 3;
        int imgDetailsH = imgDetailsW * 10 / 13;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgDetailsW, imgDetailsH);
        auctionDetailsImg1.setLayoutParams(layoutParams);
        auctionDetailsImg2.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(auctionDetailsImg2.getLayoutParams());
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_20),0,getResources().getDimensionPixelSize(R.dimen.margin_20),0);
        auctionDetailsImg2.setLayoutParams(params);
        auctionDetailsImg3.setLayoutParams(layoutParams);
        auctionDetailsImg4.setLayoutParams(layoutParams);
        auctionDetailsImg5.setLayoutParams(layoutParams);
        auctionDetailsImg5.setLayoutParams(params);
        auctionDetailsImg6.setLayoutParams(layoutParams);
        // The first gallery image is shown when the array has at least one entry. Otherwise
        // a bundled drawable is shown.
        if (mCarDealInfoN.getGalleryImages() != null && mCarDealInfoN.getGalleryImages().length > 0) {
            ImageLoader.getInstance().displayImage(mCarDealInfoN.getGalleryImages()[0], auctionCarImg, CommonUtils.optionsList());
        } else {
            ImageLoader.getInstance().displayImage("drawable://2131558497", auctionCarImg, CommonUtils.optionsList());
        }
        auctionCarName.setText(mCarDealInfoN.getChexing());
        // The VIN is appended to a localized label string rather than shown alone.
        auctionCarNum.setText(getString(R.string.auction_car_num) + mCarDealInfoN.getCheliangVINhao());
        auctionCarCard.setText(mCarDealInfoN.getChepaihaoma());
        mImgUrlList = new ArrayList<>();
        mSelectPathList = new ArrayList<>();
        // Only flag 4 triggers the detail request. With any value other than 3 or 4, the slots
        // stay empty and mImgUrlList stays empty.
        if (getIntent().getFlags() == 4) { //拍卖车查看
            mApi = Api.GET_AUCTION_MESSAGE;
            loadData(mApi, true);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void initTitle() {
        // The back arrow is shown in every mode and handled by the title_back case in onClick.
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        // The title uses the same flag test as the upload button, so title and button always agree
        // on the mode.
        if (getIntent().getFlags() == 3) { //拍卖车上传
            titleText.setText(getString(R.string.auction_upload_message));
        } else { //拍卖车查看
            titleText.setText(getString(R.string.auction_check_message));
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Each slot case either records its 1-based slot number and picks an image (flag 3) or
        // opens the viewer at the 0-based index of that slot.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.auction_car_upload:
                // Slots 1, 3, 4 and 5 are required and 2 and 6 are optional. Until all four
                // required slots hold compressed files, only a toast is shown and no request is
                // made.
                if (mImgPath1 == null || mImgPath3 == null || mImgPath4 == null || mImgPath5 == null) {
                    showToast("\u6253*\u53f7\u7684\u4e3a\u5fc5\u586b\u9879\uff0c\u8bf7\u7ee7\u7eed\u4e0a\u4f20");
                } else {
                    // mApi must change before loadData, because initParams reads this field to
                    // build the upload body instead of the detail query.
                    mApi = Api.UP_LOAD_AUCTION_MESSAGE;
                    loadData(mApi, true);
                }
                break;
            case R.id.auction_details_img1:
                if (getIntent().getFlags() == 3) { //拍卖车上传
                    mImageSelect = 1;
                    pickImage();
                } else {
                    showImgDetails(0);
                }
                break;
            case R.id.auction_details_img2:
                if (getIntent().getFlags() == 3) { //拍卖车上传
                    mImageSelect = 2;
                    pickImage();
                } else {
                    showImgDetails(1);
                }
                break;
            case R.id.auction_details_img3:
                if (getIntent().getFlags() == 3) { //拍卖车上传
                    mImageSelect = 3;
                    pickImage();
                } else {
                    showImgDetails(2);
                }
                break;
            case R.id.auction_details_img4:
                if (getIntent().getFlags() == 3) { //拍卖车上传
                    mImageSelect = 4;
                    pickImage();
                } else {
                    showImgDetails(3);
                }
                break;
            case R.id.auction_details_img5:
                if (getIntent().getFlags() == 3) { //拍卖车上传
                    mImageSelect = 5;
                    pickImage();
                } else {
                    showImgDetails(4);
                }
                break;
            case R.id.auction_details_img6:
                if (getIntent().getFlags() == 3) { //拍卖车上传
                    mImageSelect = 6;
                    pickImage();
                } else {
                    showImgDetails(5);
                }
                break;
        }
    }

    /**
     * Passes the clicked position and the loaded URL list to ImageDetailsActivity. In view mode,
     * before a successful load, the list is still empty.
     */
    private void showImgDetails(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("image_details_position", flag);
        // The cast holds because init always creates mImgUrlList as an ArrayList.
        bundle.putStringArrayList("image_details_list", (ArrayList<String>) mImgUrlList);
        switchActivity(ImageDetailsActivity.class, bundle);
    }

    @Override
    protected void initParams(DataParams params) {
        // Both requests identify the car by auctioncarid and basecarid. Before adding parameters,
        // each sets the shared VolleyDataUtils.mHeaders Cookie to the stored session id, which is
        // empty when the preference is missing.
        switch (mApi) {
            case GET_AUCTION_MESSAGE:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("auctioncarid", mCarDealInfoN.getAuctioncarid());
                params.addParam("basecarid", mCarDealInfoN.getBasecarid());
                break;
            case UP_LOAD_AUCTION_MESSAGE:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("auctioncarid", mCarDealInfoN.getAuctioncarid());
                params.addParam("basecarid", mCarDealInfoN.getBasecarid());
                // The six slots are encoded in a fixed field order. If encoding throws, the
                // remaining fields in this block are not added, and the exception is only printed.
                try {
                    params.addParam("fapiao", mImgPath1 == null ? "" : Base64Bitmap.encodeBase64File(mImgPath1.getPath()));
                    params.addParam("xingshizheng", mImgPath2 == null ? "" : Base64Bitmap.encodeBase64File(mImgPath2.getPath()));
                    params.addParam("dengjizheng1", mImgPath3 == null ? "" : Base64Bitmap.encodeBase64File(mImgPath3.getPath()));
                    params.addParam("dengjizheng2", mImgPath4 == null ? "" : Base64Bitmap.encodeBase64File(mImgPath4.getPath()));
                    params.addParam("shenfenzheng", mImgPath5 == null ? "" : Base64Bitmap.encodeBase64File(mImgPath5.getPath()));
                    params.addParam("shenfenzhengback", mImgPath6 == null ? "" : Base64Bitmap.encodeBase64File(mImgPath6.getPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String data) {
        // The raw response is logged before parsing for both request kinds.
        LogUtil.d(TAG, data);
        switch (api) {
            case GET_AUCTION_MESSAGE:
                AuctionDetailsResult result = fromJson(data, AuctionDetailsResult.class);
                // A result that asks for login sends the user to LoginActivity instead of reading
                // the data, and the same check comes first for uploads.
                if (result.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else {
                    if (result.isSuccess()) {
                        // Each stored image path is relative, so Globals.mDomain is prefixed both
                        // for display and for the viewer list. Slot n shows the n-th transfer
                        // image.
                        ImageLoader.getInstance().displayImage(Globals.mDomain + result.getAuctionDetailsTransfers().getTransfers().getImagefapiao(), auctionDetailsImg1, CommonUtils.optionsList());
                        ImageLoader.getInstance().displayImage(Globals.mDomain + result.getAuctionDetailsTransfers().getTransfers().getImagexingshizheng(), auctionDetailsImg2, CommonUtils.optionsList());
                        ImageLoader.getInstance().displayImage(Globals.mDomain + result.getAuctionDetailsTransfers().getTransfers().getImagedengjizheng1(), auctionDetailsImg3, CommonUtils.optionsList());
                        ImageLoader.getInstance().displayImage(Globals.mDomain + result.getAuctionDetailsTransfers().getTransfers().getImagedengjizheng2(), auctionDetailsImg4, CommonUtils.optionsList());
                        ImageLoader.getInstance().displayImage(Globals.mDomain + result.getAuctionDetailsTransfers().getTransfers().getImageshenfenzheng(), auctionDetailsImg5, CommonUtils.optionsList());
                        ImageLoader.getInstance().displayImage(Globals.mDomain + result.getAuctionDetailsTransfers().getTransfers().getImageshenfenzhengback(), auctionDetailsImg6, CommonUtils.optionsList());
                        // URLs are appended in slot order. The list is never cleared, so each
                        // successful load adds six more entries after any earlier ones.
                        mImgUrlList.add(Globals.mDomain + result.getAuctionDetailsTransfers().getTransfers().getImagefapiao());
                        mImgUrlList.add(Globals.mDomain + result.getAuctionDetailsTransfers().getTransfers().getImagexingshizheng());
                        mImgUrlList.add(Globals.mDomain + result.getAuctionDetailsTransfers().getTransfers().getImagedengjizheng1());
                        mImgUrlList.add(Globals.mDomain + result.getAuctionDetailsTransfers().getTransfers().getImagedengjizheng2());
                        mImgUrlList.add(Globals.mDomain + result.getAuctionDetailsTransfers().getTransfers().getImageshenfenzheng());
                        mImgUrlList.add(Globals.mDomain + result.getAuctionDetailsTransfers().getTransfers().getImageshenfenzhengback());
                    } else {
                        showToast(R.string.system_anomaly);
                    }
                }
                break;
            case UP_LOAD_AUCTION_MESSAGE:
                // Upload responses are parsed as a plain Result, because only the login flag and
                // the error code are used.
                Result result1 = fromJson(data, Result.class);
                if (result1.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else {
                    // Only "20000" finishes the activity with a result. The other listed codes
                    // show a message and leave the picked images in place for a retry, and any
                    // unlisted code shows nothing.
                    switch (result1.getErrorcode()) {
                        case "20000":
                            showToast("\u56fe\u7247\u4e0a\u4f20\u6210\u529f");
                            finishActivityForResult();
                            break;
                        case "20001":
                            showToast("\u56fe\u7247\u683c\u5f0f\u9519\u8bef");
                            break;
                        case "20002":
                            showToast("\u56fe\u7247\u592a\u5927");
                            break;
                        case "20003":
                            showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                            break;
                        case "20004":
                            showToast("\u56fe\u7247\u4e3a\u7a7a");
                            break;
                        case "70001":
                            showToast("\u53d1\u7968\u56fe\u7247\u683c\u5f0f\u9519\u8bef");
                            break;
                        case "70002":
                            showToast("\u884c\u9a76\u8bc1\u56fe\u7247\u683c\u5f0f\u9519\u8bef");
                            break;
                        case "70003":
                            showToast("\u767b\u8bb0\u8bc1\u56fe\u7247\u683c\u5f0f\u9519\u8bef");
                            break;
                        case "70004":
                            showToast("\u8eab\u4efd\u8bc1\u56fe\u7247\u683c\u5f0f\u9519\u8bef");
                            break;
                    }
                }
                break;
        }
    }

    /**
     * On API 16 and above without read-storage permission, this only asks for it;
     * onRequestPermissionsResult calls pickImage again once it is granted.
     */
    private void pickImage() {
        // 申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN&&ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,getString(me.nereo.multi_image_selector.R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            MultiImageSelector selector = MultiImageSelector.create(this);
            // The selector's camera option is turned off from Android N upward and offered below
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                selector.showCamera(false);
            } else {
                selector.showCamera(true);
            }
            // The selector runs in multi mode but limited to one image. Its result arrives in
            // onActivityResult under request code PICK_IMAGE.
            selector.count(1);
            selector.multi();
            selector.start(this, PICK_IMAGE);
        }
    }

    /**
     * 请求权限
     *
     * @param permissionName 权限
     * @param permissionRationale 权限请求描述
     * @param requestCode 请求码
     */
    private void requestPermission(final String permissionName, String permissionRationale,final int requestCode) {
        // When the system says a rationale should be shown, the request is made only after the
        // dialog's positive button. The negative button has no listener, so cancelling just closes
        // the dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)) {
            new IosDialog.Builder(AuctionDetailsActivity.this).setTitle(R.string.mis_permission_dialog_title).setMessage(permissionRationale).setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int wichButton) {
                    dialog.dismiss();
                    ActivityCompat.requestPermissions(AuctionDetailsActivity.this, new String[]{permissionName}, requestCode);
                }
            }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
        } else {
            // With no rationale needed, the permission is requested directly.
            ActivityCompat.requestPermissions(AuctionDetailsActivity.this, new String[]{permissionName}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant re-runs pickImage for the slot already stored in mImageSelect. A denial or an
        // empty result array does nothing, and other request codes go to the superclass.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取选择的图片
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE) {
            mSelectPathList.clear();
            mSelectPathList.addAll(data.getStringArrayListExtra("select_result"));
            // With the selector limited to one image this loop runs once. If several paths came
            // back, each would overwrite the same slot and the last would win.
            for (String path : mSelectPathList) {
                switch (mImageSelect) {
                    case 1:
                        compressImage(path, 1);
                        ImageLoader.getInstance().displayImage("file://" + path, auctionDetailsImg1, CommonUtils.options());
                        break;
                    case 2:
                        compressImage(path, 2);
                        ImageLoader.getInstance().displayImage("file://" + path, auctionDetailsImg2, CommonUtils.options());
                        break;
                    case 3:
                        compressImage(path, 3);
                        ImageLoader.getInstance().displayImage("file://" + path, auctionDetailsImg3, CommonUtils.options());
                        break;
                    case 4:
                        compressImage(path, 4);
                        ImageLoader.getInstance().displayImage("file://" + path, auctionDetailsImg4, CommonUtils.options());
                        break;
                    case 5:
                        compressImage(path, 5);
                        ImageLoader.getInstance().displayImage("file://" + path, auctionDetailsImg5, CommonUtils.options());
                        break;
                    case 6:
                        compressImage(path, 6);
                        ImageLoader.getInstance().displayImage("file://" + path, auctionDetailsImg6, CommonUtils.options());
                        break;
                }
            }
        }
    }

    /**
     * An empty path is skipped, so the slot's previous file, or null, stays in place.
     */
    private void compressImage(String path, int flag) {
        if (!path.isEmpty()) {
            // Scales the image to at most 1080 px wide and writes a WEBP at quality 100 into the
            // app cache directory. The returned file is what initParams later Base64-encodes.
            File  file = new Compressor.Builder(this)
                    .setMaxWidth(1080.0F)
                    .setQuality(100)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(getCacheDir().getAbsolutePath())
                    .build()
                    .compressToFile(new File(path));
            // The flag is the same 1-based slot number set in onClick, so each result lands in its
            // own field. Any other value stores nothing.
            switch (flag) {
                case 1:
                    mImgPath1 = file;
                    break;
                case 2:
                    mImgPath2 = file;
                    break;
                case 3:
                    mImgPath3 = file;
                    break;
                case 4:
                    mImgPath4 = file;
                    break;
                case 5:
                    mImgPath5 = file;
                    break;
                case 6:
                    mImgPath6 = file;
                    break;
            }
        }
    }

}
