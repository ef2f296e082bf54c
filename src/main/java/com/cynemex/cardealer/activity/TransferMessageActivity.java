/*
 * Lets a user view, pick, upload and submit six transfer-document photos for one car, identified
 * by the auctioncarId and basecarId intent extras. When the intent flags equal 25 the screen
 * starts empty for a first upload; otherwise it loads the saved photo URLs and, if the stored
 * login data grants the modify permission, offers an edit mode. A picked or captured image is
 * stored as a local path, then a Qiniu upload token is requested, and the token response starts
 * the upload whose completion writes the bucket URL into the slot's imgUrl field. The shared
 * fields mApi, mImagePosition and uCropPicPath carry this state between the click handlers, the
 * request hooks and the asynchronous callbacks, so each must be set before the step that reads it.
 * Submitting sends all six URLs with either the upload or the modify request.
 */
package com.cynemex.cardealer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.kevin.crop.UCrop;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.activity.ucrop.CropActivity;
import com.cynemex.cardealer.baseCode.activity.TakePhotoActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.baseCode.util.TackPhotoHelper;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.ResultUpLoadPic;
import com.cynemex.cardealer.result.TokenResult;
import com.cynemex.cardealer.result.TransferInfoResult;
import com.cynemex.cardealer.util.Base64Bitmap;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.SharePopWindow;
import com.cynemex.cardealer.ycwcardealer.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static com.cynemex.cardealer.constant.Api.GET_QINIU_TOKEN;
import static com.cynemex.cardealer.constant.Api.GET_TRANSFER_INFO;
import static com.cynemex.cardealer.constant.Api.MODIFY_TRANSFER_INFO;
import static com.cynemex.cardealer.constant.Api.UPLOAD_TRANSFER_INFO;

/**
 * mApi is always assigned before loadData is called, because initParams switches on that field to
 * build the request, while disposeResult receives the Api of the finished request as an argument.
 */
public class TransferMessageActivity extends TakePhotoActivity {

    /**
     * Per-slot clear buttons; a visible clear button marks a slot whose photo can be removed in
     * edit mode.
     */
    private ImageView transfer_message_clean_img1, transfer_message_clean_img2, transfer_message_clean_img3,
            transfer_message_clean_img4, transfer_message_clean_img5, transfer_message_clean_img6;
    /**
     * The six photo slots, indexed 0 to 5 by mImagePosition in the same order as imgUrl1 to
     * imgUrl6.
     */
    private ImageView transfer_message_img1, transfer_message_img2, transfer_message_img3,
            transfer_message_img4, transfer_message_img5, transfer_message_img6;
    private TextView transfer_message_sure_text;
    /**
     * True once the modify button has been pressed; it switches image clicks from viewing to
     * replacing and makes submission use MODIFY_TRANSFER_INFO.
     */
    private boolean mIsChange;
    private SharePopWindow sharePopWindow;
    /**
     * Local file path of the image waiting to be uploaded; it is set before every token request
     * and read by upLoadPic.
     */
    private String uCropPicPath;
    /**
     * Slot (0 to 5) that the next picked image belongs to; 0 and 1 need portrait photos, 2 to 5
     * need landscape ones.
     */
    private int mImagePosition;
    private Api mApi;
    /**
     * Empty string means the slot has no photo, which checkImage and the click handlers test with
     * isEmpty; the fields never hold null after a load because disposeResult normalises empty
     * values.
     */
    private String imgUrl1 = "", imgUrl2 = "", imgUrl3 = "", imgUrl4 = "", imgUrl5 = "", imgUrl6 = "";
    private static final String TAG = "TransferMessageActivity";
    private Compressor compressedImage;

    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        // Modify permission is granted when any menu entry with id 77 in the saved login data
        // lists an opera with id 10155; the flag only affects the button label in the non-25 path.
        BaseApplication.addActivity(this);
        int hasModifyPermission = 0;
        // The login result is parsed from the JSON saved under per_login_data in preferences,
        // which assumes a login has already been stored.
        LoginResult loginResult = fromJson(PreferencesUtils.getString("per_login_data", ""), LoginResult.class);
        List<LoginMenuOperas> loginMenuOperas = loginResult.getLoginApiData().getLoginMenuOperasList();
        for (LoginMenuOperas l : loginMenuOperas) {
            if (l.getMenuId() == 77) {
                List<LoginOperas> loginOperas = l.getLoginOperasList();
                for (LoginOperas o : loginOperas) {
                    if (o.getOperaId() == 10155) {
                        hasModifyPermission = 1;
                    }
                }
            }

        }

        transfer_message_sure_text = (TextView) findViewById(R.id.transfer_message_sure_text);
        transfer_message_img1 = (ImageView) findViewById(R.id.transfer_message_img1);
        transfer_message_img2 = (ImageView) findViewById(R.id.transfer_message_img2);
        transfer_message_img3 = (ImageView) findViewById(R.id.transfer_message_img3);
        transfer_message_img4 = (ImageView) findViewById(R.id.transfer_message_img4);
        transfer_message_img5 = (ImageView) findViewById(R.id.transfer_message_img5);
        transfer_message_img6 = (ImageView) findViewById(R.id.transfer_message_img6);

        transfer_message_clean_img1 = (ImageView) findViewById(R.id.transfer_message_clean_img1);
        transfer_message_clean_img2 = (ImageView) findViewById(R.id.transfer_message_clean_img2);
        transfer_message_clean_img3 = (ImageView) findViewById(R.id.transfer_message_clean_img3);
        transfer_message_clean_img4 = (ImageView) findViewById(R.id.transfer_message_clean_img4);
        transfer_message_clean_img5 = (ImageView) findViewById(R.id.transfer_message_clean_img5);
        transfer_message_clean_img6 = (ImageView) findViewById(R.id.transfer_message_clean_img6);
        // Flags equal to 25 select the first-upload mode: the button reads confirm upload and
        // every slot shows the empty photo box, with no load request.
        if (getIntent().getFlags() == 25) {
            transfer_message_sure_text.setText("确认上传");
            transfer_message_img1.setImageResource(R.mipmap.photo_box);
            transfer_message_img2.setImageResource(R.mipmap.photo_box);
            transfer_message_img3.setImageResource(R.mipmap.photo_box);
            transfer_message_img4.setImageResource(R.mipmap.photo_box);
            transfer_message_img5.setImageResource(R.mipmap.photo_box);
            transfer_message_img6.setImageResource(R.mipmap.photo_box);
        } else {
            // Any other flag value loads the existing transfer data, and the button becomes modify
            // or is hidden depending on the permission found above.
            mApi = GET_TRANSFER_INFO;
            loadData(mApi, true);
            if (hasModifyPermission != 0) {
                transfer_message_sure_text.setText("修改");
            } else {
                transfer_message_sure_text.setVisibility(View.GONE);
            }
        }
        // The supplyconfirm extra hides the button in both modes, overriding the permission check.
        if (getIntent().getBooleanExtra("supplyconfirm", false)) {
            transfer_message_sure_text.setVisibility(View.GONE);
        }
        transfer_message_sure_text.setOnClickListener(this);
        transfer_message_img1.setOnClickListener(this);
        transfer_message_img2.setOnClickListener(this);
        transfer_message_img3.setOnClickListener(this);
        transfer_message_img4.setOnClickListener(this);
        transfer_message_img5.setOnClickListener(this);
        transfer_message_img6.setOnClickListener(this);

        transfer_message_clean_img1.setOnClickListener(this);
        transfer_message_clean_img2.setOnClickListener(this);
        transfer_message_clean_img3.setOnClickListener(this);
        transfer_message_clean_img4.setOnClickListener(this);
        transfer_message_clean_img5.setOnClickListener(this);
        transfer_message_clean_img6.setOnClickListener(this);

        // The compressor and the crop listener are configured once here so later callbacks can use
        // them.
        setCompressImage();
        uCropPic();
    }

    @Override
    protected void initTitle() {
        // The back arrow is routed to onClick, where it finishes the activity.
        ImageView leftImg = (ImageView) findViewById(R.id.title_back);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setOnClickListener(this);
        TextView titleTxt = (TextView) findViewById(R.id.title_text);
        titleTxt.setText("过户资料");
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        // Handles three groups of views: the title back arrow, the submit or modify button, and
        // the six photo slots with their clear buttons.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.transfer_message_sure_text:
                // In edit mode, or in first-upload mode, the button submits; otherwise the first
                // press only enters edit mode.
                if (mIsChange) {
                    checkImage();
                } else {
                    if (getIntent().getFlags() == 25) {
                        checkImage();
                    } else {
                        // Entering edit mode shows every clear button, then hides those of
                        // optional slots 4 to 6 that have no URL and resets their image from the
                        // no-photo placeholder to the pickable photo box.
                        mIsChange = true;
                        transfer_message_sure_text.setText("保存");
                        transfer_message_clean_img1.setVisibility(View.VISIBLE);
                        transfer_message_clean_img2.setVisibility(View.VISIBLE);
                        transfer_message_clean_img3.setVisibility(View.VISIBLE);
                        transfer_message_clean_img4.setVisibility(View.VISIBLE);
                        transfer_message_clean_img5.setVisibility(View.VISIBLE);
                        transfer_message_clean_img6.setVisibility(View.VISIBLE);
                        if (imgUrl4.isEmpty()) {
                            transfer_message_img4.setImageResource(R.mipmap.photo_box);
                            transfer_message_clean_img4.setVisibility(View.GONE);
                        }
                        if (imgUrl5.isEmpty()) {
                            transfer_message_img5.setImageResource(R.mipmap.photo_box);
                            transfer_message_clean_img5.setVisibility(View.GONE);
                        }
                        if (imgUrl6.isEmpty()) {
                            transfer_message_img6.setImageResource(R.mipmap.photo_box);
                            transfer_message_clean_img6.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            //清除图片
            case R.id.transfer_message_clean_img1:
                // Clearing a slot resets its image and URL so a new photo can be picked; the next
                // image click then opens the picker because the URL is empty.
                transfer_message_img1.setImageResource(R.mipmap.photo_box);
                imgUrl1 = "";
                transfer_message_clean_img1.setVisibility(View.GONE);
                break;
            case R.id.transfer_message_clean_img2:
                transfer_message_img2.setImageResource(R.mipmap.photo_box);
                imgUrl2 = "";
                transfer_message_clean_img2.setVisibility(View.GONE);
                break;
            case R.id.transfer_message_clean_img3:
                transfer_message_img3.setImageResource(R.mipmap.photo_box);
                imgUrl3 = "";
                transfer_message_clean_img3.setVisibility(View.GONE);
                break;
            case R.id.transfer_message_clean_img4:
                transfer_message_img4.setImageResource(R.mipmap.photo_box);
                imgUrl4 = "";
                transfer_message_clean_img4.setVisibility(View.GONE);
                break;
            case R.id.transfer_message_clean_img5:
                transfer_message_img5.setImageResource(R.mipmap.photo_box);
                imgUrl5 = "";
                transfer_message_clean_img5.setVisibility(View.GONE);
                break;
            case R.id.transfer_message_clean_img6:
                transfer_message_img6.setImageResource(R.mipmap.photo_box);
                imgUrl6 = "";
                transfer_message_clean_img6.setVisibility(View.GONE);
                break;
            case R.id.transfer_message_img1:
                // Outside edit mode, first-upload mode always opens the picker for the slot, while
                // view mode opens a full-size view only when the slot has a URL.
                if (!mIsChange) {
                    if (getIntent().getFlags() == 25) {
                        mImagePosition = 0;
                        sharePop();
                    } else {
                        if (!imgUrl1.isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("image_details_list", imgUrl1);
                            bundle.putString("image_title", "登记证1");
                            switchActivity(TransferImageDetailsActivity.class, bundle);
                        }
                    }
                } else {

                    // In edit mode the picker opens only for an empty slot, so a filled slot must
                    // be cleared first.
                    if (imgUrl1.isEmpty()) {
                        mImagePosition = 0;
                        sharePop();
                    }
                }
                break;
            case R.id.transfer_message_img2:
                if (!mIsChange) {
                    if (getIntent().getFlags() == 25) {
                        mImagePosition = 1;
                        sharePop();
                    } else {
                        if (!imgUrl2.isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("image_details_list", imgUrl2);
                            bundle.putString("image_title", "登记证2");
                            switchActivity(TransferImageDetailsActivity.class, bundle);
                        }
                    }
                } else {
                    if (imgUrl2.isEmpty()) {
                        mImagePosition = 1;
                        sharePop();
                    }
                }
                break;
            case R.id.transfer_message_img3:
                if (!mIsChange) {
                    if (getIntent().getFlags() == 25) {
                        mImagePosition = 2;
                        sharePop();
                    } else {
                        if (!imgUrl3.isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("image_details_list", imgUrl3);
                            bundle.putString("image_title", "发票");
                            switchActivity(TransferImageDetailsActivity.class, bundle);
                        }
                    }
                } else {
                    if (imgUrl3.isEmpty()) {
                        mImagePosition = 2;
                        sharePop();
                    }
                }
                break;
            case R.id.transfer_message_img4:
                if (!mIsChange) {
                    if (getIntent().getFlags() == 25) {
                        mImagePosition = 3;
                        sharePop();
                    } else {
                        if (!imgUrl4.isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("image_details_list", imgUrl4);
                            bundle.putString("image_title", "行驶证");
                            switchActivity(TransferImageDetailsActivity.class, bundle);
                        }
                    }
                } else {
                    if (imgUrl4.isEmpty()) {
                        mImagePosition = 3;
                        sharePop();
                    }
                }
                break;
            case R.id.transfer_message_img5:
                if (!mIsChange) {
                    if (getIntent().getFlags() == 25) {
                        mImagePosition = 4;
                        sharePop();
                    } else {
                        if (!imgUrl5.isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("image_details_list", imgUrl5);
                            bundle.putString("image_title", "身份证正面");
                            switchActivity(TransferImageDetailsActivity.class, bundle);
                        }
                    }
                } else {
                    if (imgUrl5.isEmpty()) {
                        mImagePosition = 4;
                        sharePop();
                    }
                }
                break;
            case R.id.transfer_message_img6:
                if (!mIsChange) {
                    if (getIntent().getFlags() == 25) {
                        mImagePosition = 5;
                        sharePop();
                    } else {
                        if (!imgUrl6.isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("image_details_list", imgUrl6);
                            bundle.putString("image_title", "身份证反面");
                            switchActivity(TransferImageDetailsActivity.class, bundle);
                        }
                    }
                } else {
                    if (imgUrl6.isEmpty()) {
                        mImagePosition = 5;
                        sharePop();
                    }
                }
                break;
        }
    }

    //确认上传或修改
    private void checkImage() {
        // Slots 1 to 3 are required and are checked in order, so only the first missing one is
        // reported; slots 4 to 6 may stay empty and are sent as empty strings.
        if (imgUrl1.isEmpty()) {
            showNewToast("请上传登记证1");
        } else if (imgUrl2.isEmpty()) {
            showNewToast("请上传登记证2");
        } else if (imgUrl3.isEmpty()) {
            showNewToast("请上传发票");
        } else {
            // mIsChange picks the request: edit mode sends MODIFY_TRANSFER_INFO, first-upload mode
            // sends UPLOAD_TRANSFER_INFO.
            if (mIsChange) {
                mApi = MODIFY_TRANSFER_INFO;
            } else {
                mApi = UPLOAD_TRANSFER_INFO;
            }
            loadData(mApi, true);
        }
    }

    @Override
    protected void initParams(DataParams params) {
        // Builds parameters for whichever request mApi names; the session id from preferences goes
        // into the JSESSIONID cookie header for the load and submit requests.
        switch (mApi) {
            case GET_TRANSFER_INFO:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // The load request uses camel-case keys auctioncarId and basecarId, while the
                // submit requests below use the all-lowercase keys.
                params.addParam("auctioncarId", getIntent().getStringExtra("auctioncarId"));
                params.addParam("basecarId", getIntent().getStringExtra("basecarId"));
                break;
            case UPLOAD_TRANSFER_INFO:
            case MODIFY_TRANSFER_INFO:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("auctioncarid", getIntent().getStringExtra("auctioncarId"));
                params.addParam("basecarid", getIntent().getStringExtra("basecarId"));
                params.addParam("imagedengjizheng1", imgUrl1);
                params.addParam("imagedengjizheng2", imgUrl2);
                params.addParam("imagefapiao", imgUrl3);
                params.addParam("imagexingshizheng", imgUrl4);
                params.addParam("imageshenfenzheng", imgUrl5);
                params.addParam("imageshenfenzhengback", imgUrl6);
                break;
            case GET_QINIU_TOKEN:
                // The token request only names the drivingimages type; the token returned is then
                // passed to upLoadPic.
                params.addParam("type", "drivingimages");
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        // Each response is first checked for a login redirect, which shows a message and opens
        // LoginActivity instead of handling the data.
        LogUtil.d("TransferMessageActivity", result);
        switch (api) {
            case GET_TRANSFER_INFO:
                TransferInfoResult mResult = fromJson(result, TransferInfoResult.class);
                if (mResult.isToLogin()) {
                    showNewToast(getString(R.string.login_goto));
                    switchActivity(LoginActivity.class, null);
                } else {
                    if (mResult.isSuccess()) {
                        // Server values are copied per slot; null or empty values become an empty
                        // string so later isEmpty checks do not fail.
                        imgUrl1 = mResult.getTransferInfoApiData().getTransferInfo().getImagedengjizheng1();
                        imgUrl2 = mResult.getTransferInfoApiData().getTransferInfo().getImagedengjizheng2();
                        imgUrl3 = mResult.getTransferInfoApiData().getTransferInfo().getImagefapiao();
                        imgUrl4 = mResult.getTransferInfoApiData().getTransferInfo().getImagexingshizheng();
                        imgUrl5 = mResult.getTransferInfoApiData().getTransferInfo().getImageshenfenzheng();
                        imgUrl6 = mResult.getTransferInfoApiData().getTransferInfo().getImageshenfenzhengback();
                        if (CommonUtils.isEmpty(imgUrl1)) {
                            imgUrl1 = "";
                        }
                        if (CommonUtils.isEmpty(imgUrl2)) {
                            imgUrl2 = "";
                        }
                        if (CommonUtils.isEmpty(imgUrl3)) {
                            imgUrl3 = "";
                        }
                        if (CommonUtils.isEmpty(imgUrl4)) {
                            imgUrl4 = "";
                        }
                        if (CommonUtils.isEmpty(imgUrl5)) {
                            imgUrl5 = "";
                        }
                        if (CommonUtils.isEmpty(imgUrl6)) {
                            imgUrl6 = "";
                        }
                        // Each slot first shows the no-photo placeholder, then loads the image if
                        // a URL exists; a relative path gets Globals.mPicDomain in front, for
                        // example a stored value a/b.jpg becomes mPicDomain plus a/b.jpg, unless
                        // it already starts with the pic_domain_start string.
                        transfer_message_img1.setImageResource(R.mipmap.no_photo_box);
                        if (!CommonUtils.isEmpty(imgUrl1)) {
                            if (!imgUrl1.startsWith(getString(R.string.pic_domain_start))) {
                                imgUrl1 = Globals.mPicDomain + imgUrl1;
                            }
                            ImageLoader.getInstance().displayImage(imgUrl1, transfer_message_img1, CommonUtils.optionsUpLoadPic(R.mipmap.no_photo_box));
                        }
                        transfer_message_img2.setImageResource(R.mipmap.no_photo_box);
                        if (!CommonUtils.isEmpty(imgUrl2)) {
                            if (!imgUrl2.startsWith(getString(R.string.pic_domain_start))) {
                                imgUrl2 = Globals.mPicDomain + imgUrl2;
                            }
                            ImageLoader.getInstance().displayImage(imgUrl2, transfer_message_img2, CommonUtils.optionsUpLoadPic(R.mipmap.no_photo_box));
                        }
                        transfer_message_img3.setImageResource(R.mipmap.no_photo_box);
                        if (!CommonUtils.isEmpty(imgUrl3)) {
                            if (!imgUrl3.startsWith(getString(R.string.pic_domain_start))) {
                                imgUrl3 = Globals.mPicDomain + imgUrl3;
                            }
                            ImageLoader.getInstance().displayImage(imgUrl3, transfer_message_img3, CommonUtils.optionsUpLoadPic(R.mipmap.no_photo_box));
                        }
                        transfer_message_img4.setImageResource(R.mipmap.no_photo_box);
                        if (!CommonUtils.isEmpty(imgUrl4)) {
                            if (!imgUrl4.startsWith(getString(R.string.pic_domain_start))) {
                                imgUrl4 = Globals.mPicDomain + imgUrl4;
                            }
                            ImageLoader.getInstance().displayImage(imgUrl4, transfer_message_img4, CommonUtils.optionsUpLoadPic(R.mipmap.no_photo_box));
                        }
                        transfer_message_img5.setImageResource(R.mipmap.no_photo_box);
                        if (!CommonUtils.isEmpty(imgUrl5)) {
                            if (!imgUrl5.startsWith(getString(R.string.pic_domain_start))) {
                                imgUrl5 = Globals.mPicDomain + imgUrl5;
                            }
                            ImageLoader.getInstance().displayImage(imgUrl5, transfer_message_img5, CommonUtils.optionsUpLoadPic(R.mipmap.no_photo_box));
                        }
                        transfer_message_img6.setImageResource(R.mipmap.no_photo_box);
                        if (!CommonUtils.isEmpty(imgUrl6)) {
                            if (!imgUrl6.startsWith(getString(R.string.pic_domain_start))) {
                                imgUrl6 = Globals.mPicDomain + imgUrl6;
                            }
                            ImageLoader.getInstance().displayImage(imgUrl6, transfer_message_img6, CommonUtils.optionsUpLoadPic(R.mipmap.no_photo_box));
                        }
                    } else {
                        showNewToast(getString(R.string.system_anomaly));
                    }
                }
                break;
            case GET_QINIU_TOKEN:
                TokenResult tokenResult = fromJson(result, TokenResult.class);
                if (tokenResult.isToLogin()) {
                    showNewToast(getString(R.string.login_goto));
                    switchActivity(LoginActivity.class, null);
                } else {
                    if (tokenResult.isSuccess()) {
                        // A successful token response opens the progress dialog, which the upload
                        // completion handler dismisses on both success and failure.
                        showProgressDialog();
                        upLoadPic(tokenResult.getTokenApiData().getToken());
                    } else {
                        showNewToast(getString(R.string.system_anomaly));
                    }
                }
                break;
            case UPLOAD_TRANSFER_INFO:
            case MODIFY_TRANSFER_INFO:
                Result uploadResult = fromJson(result, Result.class);
                if (uploadResult.isToLogin()) {
                    showNewToast(getString(R.string.login_goto));
                    switchActivity(LoginActivity.class, null);
                } else {
                    // Error code 50000 is checked before the success flag and reports that the
                    // transfer data does not exist.
                    if (uploadResult.getErrorcode().equals("50000")) {
                        showNewToast("过户资料不存在");
                    } else if (uploadResult.isSuccess()) {
                        showNewToast("您的过户资料\n已上传成功!");
                        // A successful submit finishes the activity through
                        // finishActivityForResult.
                        finishActivityForResult();
                    } else {
                        showNewToast(getString(R.string.system_anomaly));
                    }
                }
                break;
        }
    }

    //提示选择拍照还是相册
    private void sharePop() {
        // The popup offers the camera or the local gallery; the listener dismisses the popup
        // before acting on the choice.
        sharePopWindow = new SharePopWindow(TransferMessageActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopWindow.dismiss();
                switch (v.getId()) {
                    case R.id.share_pop_camera:
                        // The camera path goes through PermissionActivity with request code 10,
                        // passing 1 for the portrait slots 0 and 1 and 0 for the others; its
                        // result arrives in onActivityResult.
                        if (mImagePosition == 0 || mImagePosition == 1) {
                            switchActivityForResult(PermissionActivity.class, 10, null, 1);
                        } else {
                            switchActivityForResult(PermissionActivity.class, 10, null, 0);
                        }
                        break;
                    case R.id.share_pop_local:
                        // The gallery path uses the TakePhoto helper without compression; its
                        // result arrives in takeSuccess, which calls showImg.
                        TackPhotoHelper.tackPhotoNoCompress(getTakePhoto(), 1);
                        break;
                }
            }
        });
        sharePopWindow.showAtLocation((View) findViewById(R.id.transfer_message_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void compressImage(String path) {
        // The path is resolved as a file name inside the app's private files directory.
        File file = getFileStreamPath(path);
        String absolutePath = file.getAbsolutePath();
        if (!absolutePath.isEmpty()) {
            // Compression runs on the IO scheduler and the callbacks run on the main thread, so
            // the success callback can update fields and start the token request directly.
            compressedImage.compressToFileAsObservable(new File(absolutePath))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            // The compressed file replaces the upload path, and only then is the
                            // token requested, so the upload reads the compressed copy.
                            uCropPicPath = file.getPath();
                            mApi = GET_QINIU_TOKEN;
                            loadData(mApi, true);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A compression failure is logged and shown; no token request is made.
                            LogUtil.e(TAG, throwable.getMessage());
                            showNewToast("图片压缩失败");
                        }
                    });
        }
    }

    private void setCompressImage() {
        // Images are scaled to at most 1000 pixels wide, written as JPEG at quality 100 into the
        // public Pictures directory.
        compressedImage = new Compressor.Builder(this)
                .setMaxWidth(1000)//最大宽度
                .setQuality(100)//质量
                .setCompressFormat(Bitmap.CompressFormat.JPEG)//类型
                .setDestinationDirectoryPath(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())//指定存储路径
                .build();
    }

    /**
     * Receives the cropped image from handleCropResult; it is set once by uCropPic during init.
     */
    private OnPictureSelectedListener mOnPictureSelectedListener;

    interface OnPictureSelectedListener {
        void onPictureSelected(Uri uri, Bitmap bitmap);
    }

    public void setOnPictureSelectedListener(OnPictureSelectedListener mOnPictureSelectedListener) {
        this.mOnPictureSelectedListener = mOnPictureSelectedListener;
    }

    private void uCropPic() {
        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri uri, Bitmap bitmap) {
                // The token request starts before uCropPicPath is assigned just below; the path is
                // read only when the token response arrives, after this method has returned.
                mApi = GET_QINIU_TOKEN;
                loadData(mApi, true);
                // The stored path keeps the encoded form of the crop output Uri; the decoded form
                // is only printed.
                uCropPicPath = uri.getEncodedPath();
                String imagePath = Uri.decode(uCropPicPath);
                System.out.println("filePath==:" + uCropPicPath);
                System.out.println("imagePath==:" + imagePath);
            }
        });
    }

    /**
     * Checks orientation of the first picked image before uploading: for slots 0 and 1 an image
     * wider than it is tall is rejected, for slots 2 to 5 an image taller than it is wide is
     * rejected, and a square image passes in both cases.
     */
    private void showImg(ArrayList<TImage> images) {
        if (!images.isEmpty()) {
            Bitmap b = Base64Bitmap.readBitmap(images.get(0).getOriginalPath());
            // Example: a photo 3000 wide and 4000 tall passes for slot 0, but in slot 3 the check
            // 4000 greater than 3000 is true and the landscape message is shown, so no upload
            // starts.
            if (mImagePosition == 0 || mImagePosition == 1) {
                if (b.getHeight() < b.getWidth()) {
                    showToast("请上传竖拍图片");
                } else {
                    // The original, uncompressed path is uploaded.
                    uCropPicPath = images.get(0).getOriginalPath();
                    mApi = GET_QINIU_TOKEN;
                    loadData(mApi, true);
                }
            } else {
                if (b.getHeight() > b.getWidth()) {
                    showToast("请上传横拍图片");
                } else {
                    uCropPicPath = images.get(0).getOriginalPath();
                    mApi = GET_QINIU_TOKEN;
                    loadData(mApi, true);
                }
            }
        }
    }

    /**
     * Sends the crop image request to the capture activity
     *
     * @param uri The Uri to crop
     */
    public void startCropActivity(Uri uri) {
        // The same Uri is used as source and destination, so the cropped result overwrites the
        // input; the result returns with request code UCrop.REQUEST_CROP and is handled in
        // handleCropResult.
        UCrop.of(uri, uri)
                .withAspectRatio(3, 2)//Sets the aspect ratio of the destination image. 设置目标图像的长宽比
                .withMaxResultSize(1024, 1024)//Set the maximum size of the destination image. 设置目标图像的最大尺寸
                .withTargetActivity(CropActivity.class)
                .start(this);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled here, while super is called for every result,
        // including the TakePhoto picker's own requests.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // Request code 10 is the PermissionActivity capture; its filename extra is
                    // resolved in the private files directory and uploaded without the orientation
                    // check used by showImg.
                    File file = getFileStreamPath(data.getStringExtra("filename"));
                    uCropPicPath = file.getAbsolutePath();
                    mApi = GET_QINIU_TOKEN;
                    loadData(mApi, true);
                    break;
                // crop result
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                // crop error
                case 96:
                    handleCropError(data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The base handling runs first, then the picked images go through the orientation check in
        // showImg.
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * if we get a null {@link Uri} then we believe something wrong
     */
    private void handleCropResult(Intent result) {
        // Both a crop output Uri and a registered listener are needed; a failed bitmap read is
        // only logged and the listener is still called with a null bitmap.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            showNewToast("无法剪切选择图片");
        }
    }

    /**
     * Shows the crop error, if any
     */
    private void handleCropError(Intent result) {
        // A crop error without a Throwable falls back to the generic cannot-crop message.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError);
            showNewToast(cropError.getMessage());
        } else {
            showNewToast("无法剪切选择图片");
        }
    }

    private void upLoadPic(String token) {
        // The slot and local path are copied into finals so that a later pick changing
        // mImagePosition or uCropPicPath does not redirect this upload's result.
        final int slot = mImagePosition;
        final String localPicPath = uCropPicPath;
        // The storage key is upload/transferimages/, then basecarId, then the current time in
        // milliseconds plus .jpg; with basecarId 42 and a time of 1234567890123 it becomes
        // upload/transferimages/42/1234567890123.jpg.
        String key = "upload/transferimages/" + getIntent().getStringExtra("basecarId") + "/" + System.currentTimeMillis() + ".jpg";
        System.out.println(token);
        UploadManager uploadManager = new UploadManager();
        // The trailing null passes no upload options, and the completion handler reports the
        // outcome through ResponseInfo.
        uploadManager.put(new File(uCropPicPath), key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    // The progress dialog opened in the token branch of disposeResult is dismissed
                    // here and on the failure path.
                    dismissProgressDialog();
                    showNewToast("图片上传成功");
                    // The response body is parsed for the stored key, and the slot URL becomes
                    // Globals.drivingImagesBucketDomain plus that key, which is what checkImage
                    // and initParams later send.
                    ResultUpLoadPic fromJson = fromJson(res.toString(), ResultUpLoadPic.class);
                    // The slot and local preview are those captured when this upload started.
                    switch (slot) {
                        case 0:
                            imgUrl1 = Globals.drivingImagesBucketDomain + fromJson.getKey();
                            ImageLoader.getInstance().displayImage("file://" + localPicPath, transfer_message_img1, CommonUtils.optionsUpLoadPic(R.mipmap.no_photo_box));
                            transfer_message_clean_img1.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            imgUrl2 = Globals.drivingImagesBucketDomain + fromJson.getKey();
                            ImageLoader.getInstance().displayImage("file://" + localPicPath, transfer_message_img2, CommonUtils.optionsUpLoadPic(R.mipmap.no_photo_box));
                            transfer_message_clean_img2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            imgUrl3 = Globals.drivingImagesBucketDomain + fromJson.getKey();
                            ImageLoader.getInstance().displayImage("file://" + localPicPath, transfer_message_img3, CommonUtils.optionsUpLoadPic(R.mipmap.no_photo_box));
                            transfer_message_clean_img3.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            imgUrl4 = Globals.drivingImagesBucketDomain + fromJson.getKey();
                            ImageLoader.getInstance().displayImage("file://" + localPicPath, transfer_message_img4, CommonUtils.optionsUpLoadPic(R.mipmap.no_photo_box));
                            transfer_message_clean_img4.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            imgUrl5 = Globals.drivingImagesBucketDomain + fromJson.getKey();
                            ImageLoader.getInstance().displayImage("file://" + localPicPath, transfer_message_img5, CommonUtils.optionsUpLoadPic(R.mipmap.no_photo_box));
                            transfer_message_clean_img5.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            imgUrl6 = Globals.drivingImagesBucketDomain + fromJson.getKey();
                            ImageLoader.getInstance().displayImage("file://" + localPicPath, transfer_message_img6, CommonUtils.optionsUpLoadPic(R.mipmap.no_photo_box));
                            transfer_message_clean_img6.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    dismissProgressDialog();
                    // a failed upload may come without a response body
                    showNewToast("图片上传失败" + (res != null ? res.toString() : ""));
                }
            }
        }, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transfer_message;
    }
}
