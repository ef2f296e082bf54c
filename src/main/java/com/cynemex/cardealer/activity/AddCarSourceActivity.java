/*
 * Form for creating or editing a car source: a shop name, a group, a type and, for type "2", two
 * images. Launch flags equal to 8 mean edit mode: init reads the CarSource extra, fills the form
 * and keeps its id for the request, while other flags create a new record. Group and type come
 * back from SimplyListActivity under request codes 5 and 6, and images come from the multi-image
 * selector under PICK_IMAGE, each one compressed and Base64-encoded into mImage1byte or
 * mImage2byte. Saving validates the form, stores MODIFY_CAR_SOURCE or SAVE_CAR_SOURCE in mApi, and
 * initParams sends the fields; a successful reply shows a toast and finishes with a result.
 */
package com.cynemex.cardealer.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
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
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.CarSource;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.util.Base64Bitmap;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.ycwcardealer.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 新增或修改车辆来源 修改时 flag 8！！！
 */
public class AddCarSourceActivity extends DataLoadActivity {
    private static final String TAG = "AddCarSourceActivity";

    private EditText mSourceNameEdit;
    private TextView mSourceGroupText;
    private TextView mSourceTypeText;
    private ImageView mSourceImage1;
    private ImageView mSourceImage2;
    private LinearLayout mSourceImageLayout;

    /**
     * Group id kept as a string, taken from the CarSource when editing or from the list picker's
     * int extra.
     */
    private String mGroupId;
    /**
     * Type code "1", "2" or "3", or "" when an edited source has another value; an empty type
     * blocks saving.
     */
    private String mType;
    /**
     * Base64 text of image 1 sent as image1byte; while still null it is sent as an empty string.
     */
    private String mImage1byte;
    private String mImage2byte;
    /**
     * Set in onClick just before loadData; initParams and disposeResult both branch on it.
     */
    private Api mApi;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_source;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);   //加入到销毁容器中

        mSourceNameEdit = (EditText) findViewById(R.id.source_name_edit);
        findViewById(R.id.source_group_layout).setOnClickListener(this);
        mSourceGroupText = (TextView) findViewById(R.id.source_group_text);
        findViewById(R.id.source_type_layout).setOnClickListener(this);
        mSourceTypeText = (TextView) findViewById(R.id.source_type_text);
        mSourceImage1 = (ImageView) findViewById(R.id.source_image1);
        mSourceImage2 = (ImageView) findViewById(R.id.source_image2);
        mSourceImage1.setOnClickListener(this);
        mSourceImage2.setOnClickListener(this);

        // Two images share the screen width minus three margins, e.g. a 1080 px screen with 40 px
        // margins gives (1080 - 120) / 2 = 480 px each.
        int width = (CommonUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.margin_20) * 3) / 2;
        // Height keeps a 13:10 width-to-height ratio, e.g. 480 * 10 / 13 = 369 after integer
        // division.
        int height = width * 10 / 13;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        mSourceImage1.setLayoutParams(layoutParams);
        mSourceImage2.setLayoutParams(layoutParams);
        // Both views were given one shared params object, so image 2 gets a copy here; putting the
        // left margin on that copy alone spaces it from image 1.
        layoutParams = new LinearLayout.LayoutParams(mSourceImage2.getLayoutParams());
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_20), 0, 0, 0);
        mSourceImage2.setLayoutParams(layoutParams);

        mSourceImageLayout = (LinearLayout) findViewById(R.id.source_image_layout);

        findViewById(R.id.source_save_btn).setOnClickListener(this);

        // Created before any selector result can arrive, since onActivityResult clears and refills
        // it.
        mSelectPathList = new ArrayList<>();

        // mCarSource is set only under this flag test, and initParams reads its id only under the
        // same test.
        if (getIntent().getFlags() == 8) {
            mCarSource = (CarSource) getIntent().getSerializableExtra("car_source");
            System.out.println(mCarSource.toString());
            mGroupId = mCarSource.getGroupId() + "";
            mSourceNameEdit.setText(mCarSource.getShopName());
            mSourceGroupText.setText(mCarSource.getGroupName());
            // Stored type strings map to labels; only "2" shows the image row, keeps the saved
            // Base64 images so an edit without new pictures resends them, and loads previews from
            // Globals.mDomain plus the image paths.
            switch (mCarSource.getType()) {
                case "1":
                    mType = "1";
                    mSourceTypeText.setText("个人");
                    mSourceImageLayout.setVisibility(View.GONE);
                    break;
                case "2":
                    mType = "2";
                    mSourceTypeText.setText("公司有框架协议");
                    mSourceImageLayout.setVisibility(View.VISIBLE);
                    mImage1byte = mCarSource.getImage1byte();
                    mImage2byte = mCarSource.getImage2byte();
                    ImageLoader.getInstance().displayImage(Globals.mDomain + mCarSource.getImage1(), mSourceImage1, CommonUtils.optionsList());
                    ImageLoader.getInstance().displayImage(Globals.mDomain + mCarSource.getImage2(), mSourceImage2, CommonUtils.optionsList());
                    break;

                case "3":
                    mType = "3";
                    mSourceTypeText.setText("公司无框架协议");
                    mSourceImageLayout.setVisibility(View.GONE);
                    break;
                default:
                    mType = "";
                    mSourceTypeText.setText("请选择");
                    mSourceImageLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void initTitle() {
        // 后退按钮
        ImageView mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleBack.setOnClickListener(this);
        // 标题
        TextView mTitle = (TextView) findViewById(R.id.title_text);
        if (getIntent().getFlags() == 8) {
            mTitle.setText(R.string.car_source_modify_title);
        } else {
            mTitle.setText(R.string.car_source_add_title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:     //后退按钮
                finish();
                break;
            case R.id.source_group_layout:   //所属集团选择
                // The list activity is opened with 5 for the group and 6 for the type, and
                // onActivityResult tells the two results apart by these codes.
                switchActivityForResult(SimplyListActivity.class, 5, null, 5);
                break;
            case R.id.source_type_layout:  //类型选择
                switchActivityForResult(SimplyListActivity.class, 6, null, 6);
                break;
            case R.id.source_image1:     //图片1
                // mImageSelect records which image slot the selector result will fill.
                mImageSelect = 1;
                pickImage();
                break;
            case R.id.source_image2:    //图片2
                mImageSelect = 2;
                pickImage();
                break;
            case R.id.source_save_btn:   //保存

                if (mSourceNameEdit.getText().toString().trim().isEmpty()) {
                    showToast("请输入车辆来源名称");
                    return;
                }
                if (CommonUtils.isEmpty(mGroupId)) {
                    showToast("请选择所属集团");
                    return;
                }
                if (CommonUtils.isEmpty(mType)) {
                    showToast("请选择类型");
                    return;
                }
                // Both images are demanded only for type "2" when the launch flags equal 7; with
                // other flags the images may be missing.
                if (mType.equals("2") && getIntent().getFlags() == 7) {
                    if (CommonUtils.isEmpty(mImage1byte) || CommonUtils.isEmpty(mImage2byte)) {
                        showToast("请选择上传图片");
                        return;
                    }
                }
                if (getIntent().getFlags() == 8) {
                    mApi = Api.MODIFY_CAR_SOURCE;
                } else {
                    mApi = Api.SAVE_CAR_SOURCE;
                }
                loadData(mApi, true);
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case SAVE_CAR_SOURCE:
            case MODIFY_CAR_SOURCE:

                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("groupId", mGroupId);
                params.addParam("type", mType);
                params.addParam("shopName", mSourceNameEdit.getText().toString().trim());
                params.addParam("image1byte", mImage1byte == null ? "" : mImage1byte);
                params.addParam("image2byte", mImage2byte == null ? "" : mImage2byte);
                if (getIntent().getFlags() == 8) {
                    // Only an edit sends the id of the record to change.
                    params.addParam("id", mCarSource.getId() + "");
                }
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case SAVE_CAR_SOURCE:
            case MODIFY_CAR_SOURCE:
                Result resultSave = fromJson(result, Result.class);
                if (resultSave.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!resultSave.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                if (getIntent().getFlags() == 8) {
                    showToast(getString(R.string.car_source_modify_succeed));
                } else {
                    showToast(getString(R.string.car_source_save_succeed));
                }
                // The form closes only after a successful reply; login and failure replies keep it
                // open.
                finishActivityForResult();
                break;
        }
    }

    /**
     * Request code for the image selector, distinct from 5 and 6 used for the list pickers.
     */
    private static final int PICK_IMAGE = 1;
    private int mImageSelect;
    // 返回选定的图片路径
    private ArrayList<String> mSelectPathList;
    private CarSource mCarSource;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PICK_IMAGE:    //返回选择的图片
                mSelectPathList.clear();
                // The selector returns paths under select_result; with count(1) there is at most
                // one, so the loop fills a single slot.
                mSelectPathList.addAll(data.getStringArrayListExtra("select_result"));
                for (String path : mSelectPathList) {
                    switch (mImageSelect) {
                        case 1:
                            compressImage(path, 1);
                            // The preview loads from the original file, while the compressed copy
                            // supplies the upload text.
                            ImageLoader.getInstance().displayImage("file://" + path, mSourceImage1, CommonUtils.options());
                            break;
                        case 2:
                            compressImage(path, 2);
                            ImageLoader.getInstance().displayImage("file://" + path, mSourceImage2, CommonUtils.options());
                            break;
                    }
                }
                break;

            case 5:
                // A missing id extra yields "0".
                mGroupId = data.getIntExtra("simply_list_source_id", 0) + "";
                mSourceGroupText.setText(data.getStringExtra("simply_list_source_name"));
                break;
            case 6:
                // List position maps to type codes: 0 gives "1", 1 gives "2", 2 gives "3"; any
                // other position leaves the type unchanged.
                switch (data.getIntExtra("simply_list_select_position", 0)) {
                    case 0:
                        mType = "1";
                        mSourceTypeText.setText("个人");
                        mSourceImageLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        mType = "2";
                        mSourceTypeText.setText("公司有框架协议");
                        mSourceImageLayout.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        mType = "3";
                        mSourceTypeText.setText("公司无框架协议");
                        mSourceImageLayout.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    /**
     * 从相册中选择照片
     */
    private void pickImage() {
        //使用权限申请
        if (Build.VERSION.SDK_INT >= 16
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // Without read access the request goes out under code 101, and
            // onRequestPermissionsResult reopens the picker once it is granted.
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(me.nereo.multi_image_selector.R.string.mis_permission_rationale), 101);
        } else {
            MultiImageSelector selector = MultiImageSelector.create(this);
            // The camera option is hidden from API 24 on and shown below it.
            if (Build.VERSION.SDK_INT >= 24) {
                selector.showCamera(false);
            } else {
                selector.showCamera(true);
            }
            // A limit of one in multi mode still returns the path as a list under select_result.
            selector.count(1);
            selector.multi();
            selector.start(this, PICK_IMAGE);
        }
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // If the user has denied before, a dialog explains first and asks only on confirm;
        // cancelling asks nothing.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new IosDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(AddCarSourceActivity.this,
                                    new String[]{permission},
                                    requestCode);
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
        // Only code 101 is handled here; other codes go to the superclass.
        if (requestCode == 101) {
            // 权限请求被中断时结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // 图片压缩
    private void compressImage(String path, int position) {
        // An empty path leaves the stored image text as it was.
        if (path.isEmpty()) {
            return;
        }

        // Compression caps the width at 1080 px, encodes WEBP at quality 100 and writes the new
        // file into the public Pictures directory.
        File newImageFile = new Compressor.Builder(this)
                .setMaxWidth(1080)
                .setQuality(100)
                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(new File(path));

        // position picks which Base64 field to fill; if encoding throws, the trace is printed and
        // the field keeps its old value.
        switch (position) {
            case 1:
                try {
                    // 转换为字符串
                    mImage1byte = Base64Bitmap.encodeBase64File(newImageFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // 转换为字符串
                    mImage2byte = Base64Bitmap.encodeBase64File(newImageFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
