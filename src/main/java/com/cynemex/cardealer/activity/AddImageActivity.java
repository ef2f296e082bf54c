/*
 * Lets the user fill a grid of photo slots for a car and returns the resulting image lists to the
 * screen that opened it. The intent flags pick one of three modes, each with its own list and
 * adapter: flag 14 gives a fixed ten-slot car grid, flag 15 gives a procedures grid of seven fixed
 * slots plus a growing tail, and any other flag gives an open-ended list with a trailing add tile.
 * In the procedures mode a server-path list and a parallel local-preview list are kept side by
 * side. Tapping a tile stores its index in mCarPosition and opens a camera/album popup. The picked
 * picture is compressed, a storage token is requested, and the token reply starts upLoadPic, whose
 * callback writes the stored key into the tapped slot and refreshes the grid. Confirm or back puts
 * the lists into a bundle and finishes the screen.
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
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.activity.TakePhotoActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.baseCode.util.TackPhotoHelper;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.model.CarMessage;
import com.cynemex.cardealer.result.ResultUpLoadPic;
import com.cynemex.cardealer.result.TokenResult;
import com.cynemex.cardealer.result.UpLoadImgResult;
import com.cynemex.cardealer.util.Base64Bitmap;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.FileUtil;
import com.cynemex.cardealer.util.PictureUtils;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.view.SharePopWindow;
import com.cynemex.cardealer.ycwcardealer.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @description: 添加图片界面
 */
public class AddImageActivity extends TakePhotoActivity {

    /**
     * Number of fixed procedures slots, matching cases 0 to 6 in ProceduresImgGridAdapter. A
     * longer list holds extra registration-certificate pages, followed by a trailing "" that is
     * drawn as the add tile.
     */
    private static final int PROCEDURES_IMG_COUNT = 7;
    /**
     * Number of tiles the car grid shows. CarImgGridAdapter.getCount returns this value whatever
     * the list size is.
     */
    private static final int CAR_IMG_SIZE = 10;
    private SharePopWindow sharePopWindow;
    private GridView addImgGrid;
    /**
     * Backing list for the open-ended mode. ImgGridAdapter shows one tile more than the list
     * holds, and that extra tile is the add tile.
     */
    private List<String> mImgList;
    private List<String> mCarImgList;
    /**
     * Server paths for the procedures mode. The list is kept index-aligned with
     * mProceduresLocalImgList, because deleting a tile and finishing an upload both write the two
     * lists at the same index.
     */
    private List<String> mProceduresImgList;
    private List<String> mProceduresLocalImgList;
    private ImgGridAdapter mImgGridAdapter;
    private CarImgGridAdapter mCarImgGridAdapter;
    private ProceduresImgGridAdapter mProceduresImgGridAdapter;
    /**
     * Request that loadData is about to send. initParams switches on it to choose which parameters
     * to attach.
     */
    private Api mApi;
    /**
     * Base64 image body sent by the direct-upload requests. It is filled by the crop listener in
     * uCropPic.
     */
    private String mDriveCarBase;
    private static final int PICK_IMAGE = 1;
    private static final int REQ_GALLERY = 333;
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    String path;
    private Compressor compressedImage;
    private static final String TAG = "AddImageActivity";
    private String mPublicPhotoPath;
    int mTargetH;
    int mTargetW;
    /**
     * Index of the last tapped tile. It is turned into the position string given to loadData, and
     * that string comes back to disposeResult and upLoadPic to choose the slot.
     */
    private int mCarPosition;
    private Uri uri;
    /**
     * Path of the file that upLoadPic sends. Each new pick overwrites it, which is why upLoadPic
     * copies it before the asynchronous put starts.
     */
    private String uCropPicPath;
    /**
     * True when the picture came from the camera. After compression, compressImage deletes the
     * camera original only in that case.
     */
    private boolean isTackPhoto;
    private static final int SUCCESSCODE = 100;// 成功的请求码

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_img;
    }

    /**
     * Chooses the mode from the intent flags, copies the incoming "img_list" (and, for flag 15,
     * "img_local_list") into new ArrayLists, and binds the matching adapter. onClick later casts
     * these lists back to ArrayList for the result bundle, so they must stay ArrayList instances.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        findViewById(R.id.add_img_sure_btn).setOnClickListener(this);
        addImgGrid = (GridView) findViewById(R.id.add_img_grid);
        if (getIntent().getFlags() == 14) {
            mCarImgList = new ArrayList<>();
            mCarImgList.addAll(getIntent().getStringArrayListExtra("img_list"));
            mCarImgGridAdapter = new CarImgGridAdapter(this, mCarImgList);
            addImgGrid.setAdapter(mCarImgGridAdapter);
        } else if (getIntent().getFlags() == 15) {
            mProceduresImgList = new ArrayList<>();
            mProceduresLocalImgList = new ArrayList<>();
            mProceduresImgList.addAll(getIntent().getStringArrayListExtra("img_list"));
            mProceduresLocalImgList.addAll(getIntent().getStringArrayListExtra("img_local_list"));
            // 添加一个空字符串，显示添加图片背景
            if (mProceduresImgList.size() > PROCEDURES_IMG_COUNT) {
                mProceduresImgList.add("");
            } else if (mProceduresImgList.size() == PROCEDURES_IMG_COUNT) {
                if (!CommonUtils.isEmpty(mProceduresImgList.get(PROCEDURES_IMG_COUNT - 1))) {
                    mProceduresImgList.add("");
                }
            }
            // The preview list is padded by the same rule. Given matching inputs, both lists
            // therefore end up the same length and their indexes line up.
            if (mProceduresLocalImgList.size() > PROCEDURES_IMG_COUNT) {
                mProceduresLocalImgList.add("");
            } else if (mProceduresLocalImgList.size() == PROCEDURES_IMG_COUNT) {
                if (!CommonUtils.isEmpty(mProceduresLocalImgList.get(PROCEDURES_IMG_COUNT - 1))) {
                    mProceduresLocalImgList.add("");
                }
            }
            // The grid is bound to the preview list rather than the server list, so a newly
            // uploaded photo appears from its local file.
            mProceduresImgGridAdapter = new ProceduresImgGridAdapter(this, mProceduresLocalImgList);
            addImgGrid.setAdapter(mProceduresImgGridAdapter);
        } else {
            mImgList = new ArrayList<>();
            mImgList.addAll(getIntent().getStringArrayListExtra("img_list"));
            mImgGridAdapter = new ImgGridAdapter(this, mImgList);
            addImgGrid.setAdapter(mImgGridAdapter);
        }
        // In modes 14 and 15 any tile can be replaced, so the tapped index is remembered before
        // the popup opens. The open-ended mode opens the popup only for the add tile at index
        // mImgList.size(), because existing tiles there are removed with their delete icon
        // instead.
        addImgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getIntent().getFlags() == 14) {
                    mCarPosition = position;
                    sharePop();
                } else if (getIntent().getFlags() == 15) {
                    mCarPosition = position;
                    sharePop();
                } else {
                    if (position == mImgList.size()) {
                        sharePop();
                    }
                }
            }
        });

        // The compressor is built here, before any tile can be tapped, because compressImage uses
        // it on every pick.
        setCompressImage();
    }

    @Override
    protected void initTitle() {
        ImageView left = (ImageView) findViewById(R.id.title_back);
        left.setVisibility(View.VISIBLE);
        // The back arrow goes through onClick, where it returns the lists exactly as the confirm
        // button does.
        left.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("添加照片");
    }

    /**
     * Confirm and back share one path. The current lists are put into a bundle under the same keys
     * they arrived under and passed to finishActivityWithExtra, so leaving with back also keeps
     * any uploads made on this screen.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.add_img_sure_btn:
            case R.id.title_back:
                if (getIntent().getFlags() == 14) {
                    if (Globals.isDevelopmentBoard) {
                        for (int i = 0; i < CAR_IMG_SIZE; i++) {
                            mCarImgList.set(i, "/upload/images/e60f14097cde40f48c9c933993cdca81/1551146733654.jpg");
                        }
                    }
                    bundle.putStringArrayList("img_list", (ArrayList<String>) mCarImgList);
                } else if (getIntent().getFlags() == 15) {
                    // 去掉多余字符串，只留服务使用的或添加照片的图片
                    if (mProceduresImgList.size() > PROCEDURES_IMG_COUNT) {
                        mProceduresImgList.remove(mProceduresImgList.size() - 1);
                    }
                    if (mProceduresLocalImgList.size() > PROCEDURES_IMG_COUNT) {
                        mProceduresLocalImgList.remove(mProceduresLocalImgList.size() - 1);
                    }
                    bundle.putStringArrayList("img_list", (ArrayList<String>) mProceduresImgList);
                    bundle.putStringArrayList("img_local_list", (ArrayList<String>) mProceduresLocalImgList);
                } else {
                    bundle.putStringArrayList("img_list", (ArrayList<String>) mImgList);
                }
                finishActivityWithExtra(bundle);
                break;
        }
    }

    /**
     * Adds parameters for whichever request mApi names. loadData calls this before sending.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case UP_LOAD_CAR_IMG:// 上传车辆照片
            case UP_LOAD_DRIVE_IMG:// 上传行驶证照片
                // The direct-upload endpoints need the session cookie kept under "sessionid". It
                // is written into the static header map of VolleyDataUtils before the image and
                // the "uuid" extra are added as parameters.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("uuid", getIntent().getStringExtra("uuid"));
                params.addParam("image", mDriveCarBase);
                break;
            case GET_QINIU_TOKEN:
                // The token type follows the same split as the object-key prefix in upLoadPic:
                // "drivingimages" for the procedures mode and "images" otherwise.
                if (getIntent().getFlags() == 15) {
                    params.addParam("type", "drivingimages");
                } else {
                    params.addParam("type", "images");
                }
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void disposeResult(Api service, String data, String position) {
        LogUtil.d(TAG, data);
        switch (service) {
            case UP_LOAD_CAR_IMG:
                UpLoadImgResult upLoadImgResult = fromJson(data, UpLoadImgResult.class);
                // isToLogin is checked before isSuccess. An expired session therefore goes to
                // LoginActivity instead of showing the generic error toast.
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
                // Example: the position string "3" targets slot 3 of the car list, and the
                // database field for index 3 is updated to match.
                int mPosition = Integer.parseInt(position);
                mCarImgList.set(mPosition, upLoadImgResult.getUpLoadImg().getPath());
                mCarImgGridAdapter.notifyDataSetChanged();
                if (getIntent().getFlags() == 14) {
                    updateCarImgSqlData(mPosition, upLoadImgResult.getUpLoadImg().getPath());
                }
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
                // Only the token is taken from this reply. The file then goes straight from the
                // device to the storage service in upLoadPic, which carries the same position
                // along.
                upLoadPic(tokenResult.getTokenApiData().getToken(), position);
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void disposeResult(Api service, String data) {
        LogUtil.d(TAG, data);
        switch (service) {
            case UP_LOAD_CAR_IMG:// 上传车辆照片
            case UP_LOAD_DRIVE_IMG:// 上传行驶证照片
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
                if (getIntent().getFlags() == 14) {
                    mCarImgList.set(mCarPosition, upLoadImgResult.getUpLoadImg().getPath());
                    mCarImgGridAdapter.notifyDataSetChanged();
                    if (getIntent().getFlags() == 14) {
                        updateCarImgSqlData(mCarPosition, upLoadImgResult.getUpLoadImg().getPath());
                    }
                } else if (getIntent().getFlags() == 15) {
                    // In the procedures mode, a slot before the last one is replaced in place.
                    // Tapping the last tile (the add tile) fills it and appends a new "", so
                    // another add tile appears. Example: with size 9, tapping tile 8 sets slot 8
                    // and grows the list to 10. Only the server list is written here.
                    if (mCarPosition < mProceduresImgList.size() - 1) {
                        mProceduresImgList.set(mCarPosition, upLoadImgResult.getUpLoadImg().getPath());
                        mProceduresImgGridAdapter.notifyDataSetChanged();
                    } else {
                        mProceduresImgList.set(mCarPosition, upLoadImgResult.getUpLoadImg().getPath());
                        mProceduresImgList.add("");
                        mProceduresImgGridAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The open-ended mode appends, because in that mode only the add tile can
                    // start an upload.
                    mImgList.add(upLoadImgResult.getUpLoadImg().getPath());
                    mImgGridAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 修改车辆图片到数据库
     *
     * @param mPosition
     * @param path
     */
    private void updateCarImgSqlData(int mPosition, String path) {
        // A new CarMessage gets only the image field that matches the tapped position. updateAll
        // then applies it to rows matching the "vin" and "car_license" extras and the stored
        // manager id (the stored default of 0 is used when none is set). A position outside 0 to
        // 26 sets no field before the update.
        CarMessage carMessage = new CarMessage();
        switch (mPosition) {
            case 0:
                carMessage.setImage_zq(path);
                break;
            case 1:
                carMessage.setImage_yh(path);
                break;
            case 2:
                carMessage.setImage_zqmns(path);
                break;
            case 3:
                carMessage.setImage_zqmgnj(path);
                break;
            case 4:
                carMessage.setImage_qp(path);
                break;
            case 5:
                carMessage.setImage_scym(path);
                break;
            case 6:
                carMessage.setImage_tc(path);
                break;
            case 7:
                carMessage.setImage_zjzyys(path);
                break;
            case 8:
                carMessage.setImage_aqd(path);
                break;
            case 9:
                carMessage.setImage_yb(path);
                break;
            case 10:
                carMessage.setImage_mbs(path);
                break;
            case 11:
                carMessage.setImage_hp(path);
                break;
            case 12:
                carMessage.setImage_ybqj(path);
                break;
            case 13:
                carMessage.setImage_ybmb(path);
                break;
            case 14:
                carMessage.setImage_dwg(path);
                break;
            case 15:
                carMessage.setImage_dgnfxp(path);
                break;
            case 16:

                carMessage.setImage_cpybmbyjqd(path);
                break;
            case 17:
                carMessage.setImage_hbx(path);
                break;
            case 18:
                carMessage.setImage_btc(path);
                break;
            case 19:
                carMessage.setImage_zhwd(path);
                break;
            case 20:
                carMessage.setImage_hwbjbtjdb(path);
                break;
            case 21:
                carMessage.setImage_gqlt(path);
                break;
            case 22:
                carMessage.setImage_ltxh(path);
                break;
            case 23:
                carMessage.setImage_mp(path);
                break;
            case 24:
                carMessage.setImage_yqdd(path);
                break;
            case 25:
                carMessage.setImage_fdjc(path);
                break;
            case 26:
                carMessage.setImage_qxhljfdjdb(path);
                break;
        }
        // The manager id is turned into a string by concatenating it with "", because each
        // where-clause argument here is a String.
        carMessage.updateAll("cheliangVINhao = ? and chepaihaoma = ? and managerId = ?", getIntent().getStringExtra("vin"), getIntent().getStringExtra("car_license"), "" + PreferencesUtils.getInt("per_manager_id", 0));
    }

    /**
     * 修改行驶证图片到数据库
     *
     * @param carImgList
     */
    private void updateDriveImgSqlData(List<String> carImgList) {
        // Writes the whole given list as the record's driving-licence pictures, using the same
        // three-part row match as updateCarImgSqlData.
        CarMessage carMessage = new CarMessage();
        carMessage.setDrivingLicensePictureList(carImgList);
        carMessage.updateAll("cheliangVINhao = ? and chepaihaoma = ? and managerId = ?", getIntent().getStringExtra("vin"), getIntent().getStringExtra("car_license"), "" + PreferencesUtils.getInt("per_manager_id", 0));
    }

    /**
     * 修改其他图片到数据库
     *
     * @param carImgList
     */
    private void updateOtherImgSqlData(List<String> carImgList) {
        // Writes the whole given list as the record's other pictures, using the same row match.
        CarMessage carMessage = new CarMessage();
        carMessage.setCarOtherPicList(carImgList);
        carMessage.updateAll("cheliangVINhao = ? and chepaihaoma = ? and managerId = ?", getIntent().getStringExtra("vin"), getIntent().getStringExtra("car_license"), "" + PreferencesUtils.getInt("per_manager_id", 0));
    }

    /**
     * 弹出系统内置图片界面
     */
    private void pickImage() {
        // The read permission is checked only from JELLY_BEAN upward; below that the selector
        // opens directly. When the request is granted later, onRequestPermissionsResult calls this
        // method again, so the album opens without a second tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(me.nereo.multi_image_selector.R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            // 系统相册
            MultiImageSelector selector = MultiImageSelector.create(this);
            // Configures a one-image album pick with the selector's own camera entry hidden,
            // started under PICK_IMAGE.
            selector.showCamera(false);
            selector.count(1);
            selector.multi();
            selector.start(this, PICK_IMAGE);
        }
    }

    /**
     * 权限申请
     *
     * @param permission 权限
     * @param rationale  描述
     * @param requestCode 请求码
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // After an earlier denial, a dialog explains why the permission is needed, and the request
        // is sent only when the user taps OK; cancel closes the dialog without asking. Otherwise
        // the system request is sent at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new IosDialog.Builder(this).setTitle(R.string.mis_permission_dialog_title).setMessage(rationale).setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(AddImageActivity.this, new String[]{permission}, requestCode);
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * 权限回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to PermissionGen first so its annotated handlers for SUCCESSCODE can run.
        // After that, the album request code re-enters pickImage when the first result is granted,
        // and every other code is passed to super.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {// 请求相册
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 压缩
     *
     * @param selectPath 地址
     * @param isAbsolute 是否绝对路径
     */
    private void compressImage(String selectPath, boolean isAbsolute) {
        // A relative name, such as the camera route's "filename" extra, is resolved inside the
        // app's private files directory with getFileStreamPath. Album paths arrive absolute and
        // are used as they are.
        if (!isAbsolute) {
            selectPath = getFileStreamPath(selectPath).getAbsolutePath();
        }
        System.out.println("selectPath===:" + selectPath);
        // An empty path does nothing: no toast, no token request and no upload.
        if (!selectPath.isEmpty()) {
            final String path = selectPath;
            // Compression runs on the io scheduler and its result is delivered on the main thread,
            // so the callback can show toasts and start loadData.
            compressedImage.compressToFileAsObservable(new File(selectPath))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
                @Override
                public void call(File file) {
                    // The compressed copy becomes the upload source. Only a camera original is
                    // deleted, not an album picture. The token request then carries the tile index
                    // as its position, so the chain continues in disposeResult and then in
                    // upLoadPic.
                    uCropPicPath = file.getPath();
                    if (isTackPhoto) {
                        FileUtil.deleteFile(path);
                    }
                    mApi = Api.GET_QINIU_TOKEN;
                    loadData(mApi, true, "" + mCarPosition);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed compression is logged and reported. No token is requested and
                    // nothing is uploaded.
                    LogUtil.e(TAG, throwable.getMessage());
                    showToast("图片压缩失败");
                }
            });
        }
    }

    /**
     * 设置压缩图片的宽度、质量、格式和保存目录
     */
    private void setCompressImage() {
        // Configured once with a 1000 px maximum width, quality 100 and JPEG output, written to
        // the public Pictures directory. Compressed copies therefore stay in shared storage after
        // upload.
        compressedImage = new Compressor.Builder(this).setMaxWidth(1000).setQuality(100).setCompressFormat(Bitmap.CompressFormat.JPEG).setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).build();
    }

    /**
     * 拍照前检查读写权限
     */
    private void showTakePicture() {
        // Asks for camera and both storage permissions under SUCCESSCODE. PermissionGen then calls
        // doSomething when they are granted and doFailSomething when they are not.
        PermissionGen.with(this).addRequestCode(SUCCESSCODE).permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request();
    }

    //拍照自定义目录，有读写权限
    @PermissionSuccess(requestCode = SUCCESSCODE)
    public void doSomething() {
        // Reached only once every requested permission is granted.
        startTake();
    }

    //拍照自定义目录，无读写权限
    @PermissionFail(requestCode = SUCCESSCODE)
    public void doFailSomething() {
    }

    /**
     * 开始拍照
     */
    private void startTake() {
        // The camera is launched only when some app handles ACTION_IMAGE_CAPTURE and the output
        // file could be created. If either fails, nothing is launched and no message appears.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = PictureUtils.createPublicImageFile();
                mPublicPhotoPath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }

            if (photoFile != null) {
                takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The camera app writes through a FileProvider content URI under the app's
                // authority, with read access granted, instead of receiving a raw file path. The
                // result returns under REQ_GALLERY.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                        "com.cynemex.cardealer.ycwcardealer.fileprovider", photoFile));
                startActivityForResult(takePictureIntent, REQ_GALLERY);
            }
        }
    }

    /**
     * 分享的弹框
     */
    private void sharePop() {
        // A new popup is built on every tap, and both choices dismiss it before acting.
        sharePopWindow = new SharePopWindow(this, new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                sharePopWindow.dismiss();
                switch (v.getId()) {

                    //调用摄像头
                    case R.id.share_pop_camera:
                        isTackPhoto = true;
                        // The camera route goes through PermissionActivity under request code 10;
                        // onActivityResult hands its "filename" extra to compressImage as a
                        // relative name. The last argument is 1 for procedures tiles from index 3
                        // on and 0 otherwise, the same split showImg uses for orientation.
                        if (getIntent().getFlags() == 15 && mCarPosition > 2) {
                            switchActivityForResult(PermissionActivity.class, 10, null, 1);
                        } else {
                            switchActivityForResult(PermissionActivity.class, 10, null, 0);
                        }
                        break;

                    //从本地相簿选取
                    case R.id.share_pop_local:
                        isTackPhoto = false;
                        // The album route goes through TackPhotoHelper with a count of 1. The
                        // picture comes back through takeSuccess and then showImg.
                        TackPhotoHelper.tackPhoto(getTakePhoto(), 1);
                        break;
                }
            }
        });
        // The popup is anchored at the bottom centre of the screen's root layout.
        sharePopWindow.showAtLocation((View) findViewById(R.id.add_img_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @SuppressLint("WrongConstant")
    private void showImg(ArrayList<TImage> list) {
        // An empty result list does nothing.
        if (!list.isEmpty()) {
            // The whole bitmap is decoded just to compare its height and width.
            Bitmap b = Base64Bitmap.readBitmap(list.get(0).getOriginalPath());
            // 手续图片从第4张起必须竖拍，其余必须横拍
            if (getIntent().getFlags() == 15 && mCarPosition > 2) {
                if (b.getHeight() < b.getWidth()) {
                    showToast("请上传竖拍图片");
                } else {
                    compressImage(list.get(0).getOriginalPath(), true);
                }
            } else {
                if (b.getHeight() > b.getWidth()) {
                    showToast("请上传横拍图片");
                } else {
                    compressImage(list.get(0).getOriginalPath(), true);
                }
            }
        }
    }

    /**
     * Crops in place, with the same URI as source and destination, at a 3:2 ratio capped at 1024
     * by 1024, inside CropActivity. The result returns under UCrop.REQUEST_CROP.
     */
    public void startCropActivity(@NonNull Uri uri) {
        UCrop uCrop = UCrop.of(uri, uri);

        uCrop = uCrop.withAspectRatio(3, 2);
        uCrop = uCrop.withMaxResultSize(1024, 1024);

        uCrop.withTargetActivity(CropActivity.class).start(this);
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
        // Only RESULT_OK results are dispatched here. super runs after the switch in every case,
        // so the base class also receives every result, handled here or not.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // Code 10 is the camera route started from sharePop. Its file name is
                    // relative, hence the false flag.
                    compressImage(data.getStringExtra("filename"), false);
                    break;
                case UCrop.REQUEST_CROP:// 裁剪完成
                    handleCropResult(data);
                    break;
                case 96:// 裁剪出错
                    handleCropError(data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The base class handles the result first, then the returned images go through the
        // orientation check.
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    private void handleCropResult(@NonNull Intent result) {
        // A crop result with no listener set by uCropPic is treated like a failure, and only the
        // toast is shown. If decoding throws IOException, the listener still runs, but with a null
        // bitmap.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            showToast("无法剪切选择图片");
        }
    }

    private void handleCropError(@NonNull Intent result) {
        // A crop error is logged with its throwable and its message is shown. When no error is
        // attached, the generic toast is shown instead.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError);
            showToast(cropError.getMessage());
        } else {
            showToast("无法剪切选择图片");
        }
    }

    /**
     * Callback that handleCropResult hands the cropped URI and its decoded bitmap to.
     */
    interface OnPictureSelectedListener {

        void onPictureSelected(Uri uri, Bitmap bitmap);
    }

    /**
     * Set by uCropPic, and null until then.
     */
    private OnPictureSelectedListener mOnPictureSelectedListener;

    public void setOnPictureSelectedListener(OnPictureSelectedListener onPictureSelectedListener) {
        this.mOnPictureSelectedListener = onPictureSelectedListener;
    }

    /**
     * Installs the crop listener. It turns the bitmap into base64 in mDriveCarBase for the
     * direct-upload requests, stores the decoded crop path in uCropPicPath, and requests a token
     * for the same tile index. A crop therefore ends in the same upLoadPic path as compression.
     */
    private void uCropPic() {
        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri uri, Bitmap bitmap) {
                try {
                    mDriveCarBase = Base64Bitmap.bitmapToBase64(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // getEncodedPath keeps percent escapes, and Uri.decode turns them back into plain
                // characters (for example "%20" becomes a space), so File can open the path.
                uCropPicPath = uri.getEncodedPath();
                uCropPicPath = Uri.decode(uCropPicPath);
                mApi = Api.GET_QINIU_TOKEN;
                loadData(mApi, true, "" + mCarPosition);
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void upLoadPic(String qiniuToken, final String position) {
        String upLoadPicPath;
        if (getIntent().getFlags() == 15) {
            upLoadPicPath = "upload/drivingimages/" + getIntent().getStringExtra("car_id") + "/" + System.currentTimeMillis() + ".jpg";
        } else {
            upLoadPicPath = "upload/images/" + getIntent().getStringExtra("car_id") + "/" + System.currentTimeMillis() + ".jpg";
        }
        // uCropPicPath is a shared field that a later pick may replace while this put is still
        // running.
        final String localPicPath = uCropPicPath;
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(new File(uCropPicPath), upLoadPicPath, qiniuToken,
                new UpCompletionHandler() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // On success the key is read from the JSON reply and joined to the bucket
                        // domain for the mode. On failure only a toast is shown. Either way the
                        // reply is logged.
                        if (info.isOK()) {
                            showToast("图片上传成功");
                            ResultUpLoadPic resultUpLoadPic = DataLoadActivity.fromJson(res.toString(), ResultUpLoadPic.class);
                            if (getIntent().getFlags() == 14) {
                                // Car mode: the slot becomes the bucket domain plus the key, and
                                // the stored car record gets the same value for that position.
                                mCarImgList.set(Integer.parseInt(position), Globals.imagesBucketDomain + resultUpLoadPic.getKey());
                                mCarImgGridAdapter.notifyDataSetChanged();
                                if (getIntent().getFlags() == 14) {
                                    updateCarImgSqlData(Integer.parseInt(position), Globals.imagesBucketDomain + resultUpLoadPic.getKey());
                                }
                            } else if (getIntent().getFlags() == 15) {
                                // Trace with a list of size 8: position 5 replaces slot 5 in both
                                // lists. Position 7, the add tile, is filled, and both lists get a
                                // new "", growing to 9 with the add tile at 8. A position at or
                                // past the end, for example after a deletion during the upload,
                                // changes nothing.
                                if (Integer.parseInt(position) < mProceduresImgList.size() - 1) {
                                    // The local preview uses the file captured when this upload
                                    // started.
                                    mProceduresLocalImgList.set(Integer.parseInt(position), "file://" + localPicPath);
                                    mProceduresImgList.set(Integer.parseInt(position), Globals.drivingImagesBucketDomain + resultUpLoadPic.getKey());
                                    mProceduresImgGridAdapter.notifyDataSetChanged();
                                } else if (mProceduresImgList.size() > Integer.parseInt(position)) {
                                    mProceduresImgList.set(Integer.parseInt(position), Globals.drivingImagesBucketDomain + resultUpLoadPic.getKey());
                                    mProceduresImgList.add("");
                                    mProceduresLocalImgList.set(Integer.parseInt(position), "file://" + localPicPath);
                                    mProceduresLocalImgList.add("");
                                    mProceduresImgGridAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // The open-ended mode appends the new URL, and the add tile moves
                                // one place along.
                                mImgList.add(Globals.imagesBucketDomain + resultUpLoadPic.getKey());
                                mImgGridAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast("图片上传失败");
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }

    /**
     * 车辆上传图片适配器
     */
    private class CarImgGridAdapter extends BaseAdapter {

        /**
         * Tile size, computed once in setImgSize and applied on every bind.
         */
        private int mImgWidth;
        private int mImgHeight;
        private LayoutInflater mLayoutInflater;
        private List<String> mCarImgGridList;


        /**
         * Shows the ten fixed car-angle tiles. Each empty entry shows its angle's sample picture,
         * and each filled entry loads its image with that sample as fallback.
         */
        CarImgGridAdapter(Context mContext, List<String> carImgGridList) {
            mLayoutInflater = LayoutInflater.from(mContext);
            this.mCarImgGridList = carImgGridList;
            setImgSize();
        }

        private void setImgSize() {
            // Width is the screen minus four margins (two outer edges and two gaps between three
            // columns), divided by 3, and height is two thirds of that. Example: a 1080 px screen
            // with a 30 px margin gives (1080 − 120) / 3 = 320 wide and 320 × 2 / 3 = 213 high,
            // using integer division.
            mImgWidth = (CommonUtils.getScreenWidth(AddImageActivity.this) - getResources().getDimensionPixelOffset(R.dimen.margin_10) * 4) / 3;
            mImgHeight = mImgWidth * 2 / 3;
        }

        @Override
        public int getCount() {
            // Always ten, so the grid neither grows nor shrinks with its list.
            return CAR_IMG_SIZE;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_up_load_img, null);
                viewHolder = new ViewHolder();
                viewHolder.up_load_img = (ImageView) convertView.findViewById(R.id.up_load_img);
                viewHolder.up_load_del = (ImageView) convertView.findViewById(R.id.up_load_del);
                viewHolder.up_load_text = (TextView) convertView.findViewById(R.id.up_load_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Size and visibility are set again on each bind because convertView may be a recycled
            // tile.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mImgWidth, mImgHeight);
            viewHolder.up_load_img.setLayoutParams(layoutParams);
            // The delete icon stays hidden, since car slots can be replaced but never removed.
            viewHolder.up_load_del.setVisibility(View.GONE);
            viewHolder.up_load_text.setVisibility(View.VISIBLE);

            // Each of the ten positions reads its own entry, so a non-empty list needs at least
            // ten entries. With an empty list, tiles keep whatever image their view already had.
            if (!mCarImgGridList.isEmpty()) {
                switch (position) {
                    case 0:
                        // "" shows the sample picture. A value starting with pic_domain_start is
                        // loaded as a full URL, and anything else is treated as a relative path
                        // and prefixed with Globals.mPicDomain. The same sample is passed as the
                        // loader's fallback image.
                        if (mCarImgGridList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_car_left_top_45);
                        } else {
                            if (mCarImgGridList.get(position).startsWith(getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_left_top_45));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_left_top_45));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("左前45°");
                        break;
                    case 1:
                        if (mCarImgGridList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_car_right_back_45);
                        } else {
                            if (mCarImgGridList.get(position).startsWith(getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_right_back_45));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_right_back_45));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("右后45°");
                        break;
                    case 2:
                        if (mCarImgGridList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_car_qian_pai);
                        } else {
                            if (mCarImgGridList.get(position).startsWith(getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_qian_pai));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_qian_pai));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("前排、仪表台、钥匙");
                        break;
                    case 3:
                        if (mCarImgGridList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_car_tian_chaung);
                        } else {
                            if (mCarImgGridList.get(position).startsWith(getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_tian_chaung));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_tian_chaung));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("天窗（遮阳板打开）");
                        break;
                    case 4:
                        if (mCarImgGridList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_car_yibiao);
                        } else {
                            if (mCarImgGridList.get(position).startsWith(getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_yibiao));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_yibiao));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("仪表盘");
                        break;
                    case 5:
                        if (mCarImgGridList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_car_hou_pai);
                        } else {
                            if (mCarImgGridList.get(position).startsWith(getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_hou_pai));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_hou_pai));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("后排、出风口");
                        break;
                    case 6:
                        if (mCarImgGridList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_car_yi_biao_face);
                        } else {
                            if (mCarImgGridList.get(position).startsWith(getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_yi_biao_face));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_yi_biao_face));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("仪表面板、一键启动");
                        break;
                    case 7:
                        if (mCarImgGridList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_car_lun_tai_type);
                        } else {
                            if (mCarImgGridList.get(position).startsWith(getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_lun_tai_type));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_lun_tai_type));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("轮胎型号");
                        break;
                    case 8:
                        if (mCarImgGridList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_car_ming_pai);
                        } else {
                            if (mCarImgGridList.get(position).startsWith(getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_ming_pai));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_ming_pai));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("铭牌");
                        break;
                    case 9:
                        if (mCarImgGridList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_car_fa_dong_ji_cang);
                        } else {
                            if (mCarImgGridList.get(position).startsWith(getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_fa_dong_ji_cang));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mCarImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_car_fa_dong_ji_cang));//为网络时
                            }
                        }

                        viewHolder.up_load_text.setText("发动机舱");
                        break;
                }
            }

            return convertView;
        }

        private class ViewHolder {
            ImageView up_load_img, up_load_del;
            TextView up_load_text;
        }
    }

    /**
     * 通用上传图片适配器
     */
    private class ImgGridAdapter extends BaseAdapter {

        private int mImgWidth;
        private int mImgHeight;
        private Context mContext;
        private List<String> mImgGridList;
        private LayoutInflater mLayoutInflater;

        ImgGridAdapter(Context mContext, List<String> imgGridList) {
            mLayoutInflater = LayoutInflater.from(mContext);
            this.mContext = mContext;
            this.mImgGridList = imgGridList;
            setImgSize();
        }

        private void setImgSize() {
            mImgWidth = (CommonUtils.getScreenWidth(AddImageActivity.this) - getResources().getDimensionPixelOffset(R.dimen.margin_10) * 4) / 3;
            mImgHeight = mImgWidth * 2 / 3;
        }

        @Override
        public int getCount() {
            // One more tile than the list holds, for the add tile. Example: 3 images give 4 tiles,
            // and tile 3 shows ic_img_bg with no delete icon.
            return mImgGridList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is ignored, so each tile's
            // delete listener is bound together with its own current position.
            convertView = mLayoutInflater.inflate(R.layout.item_up_load_img, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.up_load_img = (ImageView) convertView.findViewById(R.id.up_load_img);
            viewHolder.up_load_del = (ImageView) convertView.findViewById(R.id.up_load_del);
            convertView.setTag(viewHolder);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mImgWidth, mImgHeight);
            viewHolder.up_load_img.setLayoutParams(layoutParams);
            if (position == mImgGridList.size()) {
                viewHolder.up_load_del.setVisibility(View.GONE);
                viewHolder.up_load_img.setImageResource(R.mipmap.ic_img_bg);
            } else {
                viewHolder.up_load_del.setVisibility(View.VISIBLE);
                if (mImgGridList.get(position).startsWith(getString(R.string.pic_domain_start))) {
                    ImageLoader.getInstance().displayImage(mImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic());
                } else {
                    ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic());//为网络时
                }
            }
            // The listener captures this bind's position. Removing an entry shifts the later ones
            // down, and notifyDataSetChanged rebinds every tile with fresh indexes. The add tile
            // gets a listener too, but its icon is hidden.
            viewHolder.up_load_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This removes from the activity's mImgList, which is the same list instance
                    // given to this adapter, so the next bind sees the change.
                    mImgList.remove(position);
                    mImgGridAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView up_load_img, up_load_del;
        }
    }

    /**
     * 手续图片适配器
     */
    private class ProceduresImgGridAdapter extends BaseAdapter {

        private int mImgWidth;
        private int mImgHeight;
        private LayoutInflater mLayoutInflater;
        /**
         * Inside this class, mImgList is this field, the preview list passed from init, and it
         * hides the activity's field of the same name.
         */
        private List<String> mImgList;

        ProceduresImgGridAdapter(Context mContext, List<String> imgList) {
            mLayoutInflater = LayoutInflater.from(mContext);
            this.mImgList = imgList;
            setImgSize();
        }

        private void setImgSize() {
            mImgWidth = (CommonUtils.getScreenWidth(AddImageActivity.this) - getResources().getDimensionPixelOffset(R.dimen.margin_10) * 4) / 3;
            mImgHeight = mImgWidth * 2 / 3;
        }

        @Override
        public int getCount() {
            // The count equals the list size. The trailing "" already provides the add tile, so no
            // extra one is added, unlike in ImgGridAdapter.
            return mImgList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_up_load_img, null);
                viewHolder = new ViewHolder();
                viewHolder.up_load_img = (ImageView) convertView.findViewById(R.id.up_load_img);
                viewHolder.up_load_del = (ImageView) convertView.findViewById(R.id.up_load_del);
                viewHolder.up_load_text = (TextView) convertView.findViewById(R.id.up_load_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mImgWidth, mImgHeight);
            viewHolder.up_load_img.setLayoutParams(layoutParams);
            viewHolder.up_load_text.setVisibility(View.VISIBLE);
            // Positions 0 to 6 are fixed documents, each with its own placeholder and label, and
            // none of them can be deleted.
            if (!mImgList.isEmpty()) {
                switch (position) {
                    case 0:
                        viewHolder.up_load_del.setVisibility(View.GONE);
                        if (mImgList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_xinshizheng_front_pic);
                        } else {
                            if (mImgList.get(position).startsWith(getString(R.string.pic_domain_start)) || mImgList.get(position).startsWith("file:")) {
                                ImageLoader.getInstance().displayImage(mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_xinshizheng_front_pic));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_xinshizheng_front_pic));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("行驶证正本");
                        break;
                    case 1:
                        viewHolder.up_load_del.setVisibility(View.GONE);
                        if (mImgList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_xinshizheng_back_pic);
                        } else {
                            if (mImgList.get(position).startsWith(getString(R.string.pic_domain_start)) || mImgList.get(position).startsWith("file:")) {
                                ImageLoader.getInstance().displayImage(mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_xinshizheng_back_pic));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_xinshizheng_back_pic));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("行驶证副本");
                        break;
                    case 2:
                        viewHolder.up_load_del.setVisibility(View.GONE);
                        if (mImgList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_fapiao_pic);
                        } else {
                            if (mImgList.get(position).startsWith(getString(R.string.pic_domain_start)) || mImgList.get(position).startsWith("file:")) {
                                ImageLoader.getInstance().displayImage(mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_fapiao_pic));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_fapiao_pic));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("发票");
                        break;
                    case 3:
                        viewHolder.up_load_del.setVisibility(View.GONE);
                        if (mImgList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_jiaoqiangxian_pic);
                        } else {
                            if (mImgList.get(position).startsWith(getString(R.string.pic_domain_start)) || mImgList.get(position).startsWith("file:")) {
                                ImageLoader.getInstance().displayImage(mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_jiaoqiangxian_pic));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_jiaoqiangxian_pic));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("交强险保单");
                        break;
                    case 4:
                        viewHolder.up_load_del.setVisibility(View.GONE);
                        if (mImgList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_shangyexian_pic);
                        } else {
                            if (mImgList.get(position).startsWith(getString(R.string.pic_domain_start)) || mImgList.get(position).startsWith("file:")) {
                                ImageLoader.getInstance().displayImage(mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_shangyexian_pic));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_shangyexian_pic));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("商业险保单");
                        break;
                    case 5:
                        viewHolder.up_load_del.setVisibility(View.GONE);
                        if (mImgList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_wanshuizhengming_pic);
                        } else {
                            if (mImgList.get(position).startsWith(getString(R.string.pic_domain_start)) || mImgList.get(position).startsWith("file:")) {
                                ImageLoader.getInstance().displayImage(mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_wanshuizhengming_pic));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_wanshuizhengming_pic));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("完税证明");
                        break;
                    case 6:
                        viewHolder.up_load_del.setVisibility(View.GONE);
                        if (mImgList.get(position).equals("")) {
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_cheliangdengjizhengshu_pic);
                        } else {
                            if (mImgList.get(position).startsWith(getString(R.string.pic_domain_start)) || mImgList.get(position).startsWith("file:")) {
                                ImageLoader.getInstance().displayImage(mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_cheliangdengjizhengshu_pic));
                            } else {
                                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_cheliangdengjizhengshu_pic));//为网络时
                            }
                        }
                        viewHolder.up_load_text.setText("车辆登记证书1");
                        break;
                    default:
                        // Past the fixed slots, the last position is the add tile and earlier ones
                        // are deletable extra pages. The label number is position − 5, so position
                        // 7 gives 2 and position 8 gives 3, continuing from slot 6's hard-coded 1.
                        // The add tile is labelled with the next number too.
                        if (position == mImgList.size() - 1) {
                            viewHolder.up_load_del.setVisibility(View.GONE);
                            viewHolder.up_load_img.setImageResource(R.mipmap.ic_img_bg);
                        } else {
                            viewHolder.up_load_del.setVisibility(View.VISIBLE);
                            if (mImgList.get(position).equals("")) {
                                viewHolder.up_load_img.setImageResource(R.mipmap.ic_img_bg);
                            } else {
                                if (mImgList.get(position).startsWith(getString(R.string.pic_domain_start)) || mImgList.get(position).startsWith("file:")) {
                                    ImageLoader.getInstance().displayImage(mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_img_bg));
                                } else {
                                    ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic(R.mipmap.ic_img_bg));//为网络时
                                }
                            }
                        }
                        viewHolder.up_load_text.setText("车辆登记证书" + (position - 5));
                        break;
                }
            }
            // Deletion removes the same index from both lists so they stay aligned. The icon is
            // visible only on extra pages before the add tile, so fixed slots are never removed.
            viewHolder.up_load_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProceduresLocalImgList.remove(position);
                    mProceduresImgList.remove(position);
                    mProceduresImgGridAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView up_load_img, up_load_del;
            TextView up_load_text;
        }
    }
}
