/*
 * Lets the user build two image lists for a car assessment, one for repair records and one for
 * major accidents, each shown in a grid that ends with an add tile. Tapping the add tile checks
 * storage read permission and opens a one-image selector. The chosen file is compressed to JPEG,
 * Base64 encoded into mDriveCarBase, and sent with loadData under UP_LOAD_CAR_IMG. disposeResult
 * then appends the returned server path to the grid named by imagePosition. Unless mFlag is
 * ADD_CAR, init first fills both grids from the assess list, and sendData later hands both lists
 * to the hosting AssessCarActivity.
 */
package com.cynemex.cardealer.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.activity.AssessCarActivity;
import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.baseCode.fragment.DataLoadFragment;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AssessList;
import com.cynemex.cardealer.result.MainAuctionGalleryImages;
import com.cynemex.cardealer.result.UpLoadImgResult;
import com.cynemex.cardealer.util.Base64Bitmap;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.view.MyGridView;
import com.cynemex.cardealer.ycwcardealer.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@SuppressLint({"NewApi", "ValidFragment"})
public class UpLoadRepairPicFragment extends DataLoadFragment {
    private static final String TAG = "UpLoadPicFragment";

    // Only read in init, which copies its maintenance and accident image lists into the grids when
    // mFlag is not ADD_CAR.
    private AssessList mAssessList;
    private int mFlag;

    // Hold server-relative image paths in display order. Each adapter keeps a reference to the
    // same list object, so changing a list here and calling notifyDataSetChanged redraws its grid.
    private List<String> mRepairRecordGridList;
    private List<String> mDangerRecordGridList;

    private int imagePosition;
    private RepairRecordImgGridAdapter mRepairRecordImgGridAdapter;
    private DangerRecordImgGridAdapter mDangerRecordImgGridAdapter;

    private static final int CAR_TYPE = 2;
    private static final int CHECK_CAR = 2;
    private static final int CHANGE_CAR = 3;
    // When mFlag equals ADD_CAR, init skips loading existing images and both grids start empty,
    // showing only their add tile.
    private static final int ADD_CAR = 4;


    // Request code passed to the image selector and matched again in onActivityResult.
    private static final int PICK_IMAGE = 1;
    /* 请求识别码 */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    // Set only in compressImage just before loadData; initParams switches on it to decide which
    // parameters to add.
    private Api mApi;
    // Base64 text of the most recently compressed image, sent as the "image" parameter; each new
    // pick overwrites it.
    private String mDriveCarBase;
    // Built by setCompressImage during init; compressImage depends on it being set first.
    private Compressor compressedImage;
    // Sent as the "uuid" parameter with every upload.
    private String mUuid;

    // Stores the three values under "assessList", "flag" and "uuid"; init reads back the same
    // keys, so both places must change together. putSerializable requires AssessList to be
    // Serializable.
    public static UpLoadRepairPicFragment newInstance(AssessList assessList, int flag, String mUuid) {
        UpLoadRepairPicFragment upLoadRepairPicFragment = new UpLoadRepairPicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("assessList",assessList);
        bundle.putInt("flag",flag);
        bundle.putString("uuid",mUuid);
        upLoadRepairPicFragment.setArguments(bundle);
        return upLoadRepairPicFragment;
    }

    // Must run before init, because init reads mFlag and may iterate mAssessList's image lists.
    public void setRegisterMessage(AssessList assessList, int flag, String mUuid) {
        this.mAssessList = assessList;
        this.mFlag = flag;
        this.mUuid = mUuid;
    }

    @Override
    protected int getLayoutResId() {
        // The layout must provide repair_record_grid and danger_record_grid, which init looks up
        // by id.
        return R.layout.fragment_up_load_repair_pic;
    }

    @Override
    protected void initTitle(View view) {

    }



    @Override
    protected void init(View view) {
        // Arguments, when present, overwrite the assess list, flag and uuid set through
        // setRegisterMessage.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAssessList= (AssessList) bundle.get("assessList");
            mFlag=bundle.getInt("flag");
            mUuid=bundle.getString("uuid");
        }
        // A fresh list is created and shared with the adapter, so later adds and removals on
        // mRepairRecordGridList show up in this grid.
        MyGridView repairRecordGrid = (MyGridView) view.findViewById(R.id.repair_record_grid);
        mRepairRecordGridList = new ArrayList<>();
        mRepairRecordImgGridAdapter = new RepairRecordImgGridAdapter(getActivity(), mRepairRecordGridList);
        repairRecordGrid.setAdapter(mRepairRecordImgGridAdapter);
        repairRecordGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The upload result handler reads this tag to pick the list: 5 means the repair
                // record grid, 6 the major accident grid. Only one target is kept, so if a second
                // pick starts before an upload returns, the returned path goes to the grid picked
                // last.
                // Only the trailing add tile (index equal to the list size) sets the tag and opens
                // the picker. Tapping an existing image does nothing.
                if (position == mRepairRecordGridList.size()) {
                    imagePosition = 5;
                    pickImage();
                }
            }
        });
        // Same wiring as the repair grid, but a tap on the add tile tags the upload target as 6.
        MyGridView dangerRecordGrid = (MyGridView) view.findViewById(R.id.danger_record_grid);
        mDangerRecordGridList = new ArrayList<>();
        mDangerRecordImgGridAdapter = new DangerRecordImgGridAdapter(getActivity(), mDangerRecordGridList);
        dangerRecordGrid.setAdapter(mDangerRecordImgGridAdapter);
        dangerRecordGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == mDangerRecordGridList.size()) {
                    imagePosition = 6;
                    pickImage();
                }
            }
        });
        // Built here, before any tile can be tapped, so compressImage always has a compressor.
        setCompressImage();

        // For any flag other than ADD_CAR, mAssessList and both of its image lists must be
        // non-null, or the loops in the show methods throw.
        if(mFlag!=ADD_CAR){
            showRepairRecordImage(mAssessList.getMaintenancerecordsImagesList());
            showDangerRecordImage(mAssessList.getAdventurerecordImagesList());
        }
    }

    @Override
    protected void initData() {

    }


    // Packs the current grids into a new AssessList that carries only the two image lists,
    // wrapping each path in a MainAuctionGalleryImages in grid order. An empty grid gives an empty
    // list, not null. The cast fails if the fragment sits in any activity other than
    // AssessCarActivity.
    public void sendData(){
        AssessList bean=new AssessList();
        List<MainAuctionGalleryImages> maintenancerecordsImagesList=new ArrayList<>();
        for(String repairRecordImg:mRepairRecordGridList){
            MainAuctionGalleryImages mainAuctionGalleryImages=new MainAuctionGalleryImages();
            mainAuctionGalleryImages.setImage(repairRecordImg);
            maintenancerecordsImagesList.add(mainAuctionGalleryImages);
        }
        bean.setMaintenancerecordsImagesList(maintenancerecordsImagesList);

        List<MainAuctionGalleryImages> adventurerecordImagesList=new ArrayList<>();
        for(String dangerRecordImg:mDangerRecordGridList){
            MainAuctionGalleryImages mainAuctionGalleryImages=new MainAuctionGalleryImages();
            mainAuctionGalleryImages.setImage(dangerRecordImg);
            adventurerecordImagesList.add(mainAuctionGalleryImages);
        }
        bean.setAdventurerecordImagesList(adventurerecordImagesList);

        ((AssessCarActivity)getActivity()).getUpLoadRepairPicData(bean);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initParams(DataParams params) {
        // Only UP_LOAD_CAR_IMG adds parameters; any other value adds none.
        switch (mApi) {
            case UP_LOAD_CAR_IMG: {
                // The session id saved in preferences is written into the header map held by
                // VolleyDataUtils before the uuid and Base64 image are added.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("uuid", mUuid);
                params.addParam("image", mDriveCarBase);
            }
            break;
        }
    }

    @Override
    protected void disposeResult(Api api, String json) {
        // Logs the raw reply before parsing.
        LogUtil.d(TAG, json);
        switch (api) {
            case UP_LOAD_CAR_IMG: {
                // The login check comes first, so a reply asking for login opens the login screen
                // and adds no path, whatever its success flag.
                UpLoadImgResult result = fromJson(json, UpLoadImgResult.class);
                //是否跳转登陆界面
                if (result.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (result.isSuccess()) {
                    showToast("图片上传成功");
                    //上传成功，加入对应列表
                    switch (imagePosition) {
                        case 5:
                            mRepairRecordGridList.add(result.getUpLoadImg().getPath());
                            mRepairRecordImgGridAdapter.notifyDataSetChanged();
                            break;
                        case 6:
                            mDangerRecordGridList.add(result.getUpLoadImg().getPath());
                            mDangerRecordImgGridAdapter.notifyDataSetChanged();
                            break;
                    }
                } else {
                    showToast(R.string.system_anomaly);
                }
            }
            break;
        }
    }

    //监听图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == PICK_IMAGE)) {
            List<String> results = new ArrayList<>();
            // The selector returns paths under "select_result". Because count(1) is set, only the
            // first path is used.
            results.addAll(data.getStringArrayListExtra("select_result"));
            if (results.size() > 0)
                compressImage(results.get(0));
        }
    }

    /**
     * 显示维修记录
     */
    private void showRepairRecordImage(List<MainAuctionGalleryImages> maintenancerecordsImagesList) {
        // Appends to the list created in init and then redraws. Calling it again would add
        // duplicates rather than replace.
        for (MainAuctionGalleryImages mainAuctionGalleryImages : maintenancerecordsImagesList) {
            mRepairRecordGridList.add(mainAuctionGalleryImages.getImage());
        }
        mRepairRecordImgGridAdapter.notifyDataSetChanged();
    }

    /**
     * 显示重大事故记录
     */
    private void showDangerRecordImage(List<MainAuctionGalleryImages> adventurerecordImagesList) {

        for (MainAuctionGalleryImages mainAuctionGalleryImages : adventurerecordImagesList) {
            mDangerRecordGridList.add(mainAuctionGalleryImages.getImage());
        }
        mDangerRecordImgGridAdapter.notifyDataSetChanged();
    }

    /**
     * 图片选择器
     */
    private void pickImage() {
        // READ_EXTERNAL_STORAGE is checked only from API 16 up. Below that, the selector opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // pickImage returns here without opening anything. onRequestPermissionsResult calls it
            // again once permission is granted.
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(me.nereo.multi_image_selector.R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            MultiImageSelector selector = MultiImageSelector.create(getActivity());
            // The camera tile is hidden in the selector on Android N and later and shown on older
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                selector.showCamera(false);
            } else {
                selector.showCamera(true);
            }
            // count(1) with multi() still limits the pick to one image, matching
            // onActivityResult's use of only the first result.
            selector.count(1);
            selector.multi();
            selector.start(UpLoadRepairPicFragment.this, PICK_IMAGE);
        }
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system asks for a rationale, the permission request waits for the dialog's
        // positive button. Cancel closes the dialog without requesting, so no picker opens.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            new IosDialog.Builder(getActivity())
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UpLoadRepairPicFragment.this.requestPermissions(new String[]{permission}, requestCode);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create()
                    .show();
        } else {
            // With no rationale needed, the request goes straight to the system.
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial, so the picker stays closed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
                break;
            default:
                // Other request codes go to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 压缩图片
     *
     * @param imgPath 图片地址
     */
    private void compressImage(String imgPath) {
        // An empty path is skipped. Compression runs on the IO scheduler, and the result is
        // handled on the main thread, where encoding and loadData run.
        if (!imgPath.isEmpty())
            compressedImage.compressToFileAsObservable(new File(imgPath))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {

                        //转为字符串
                        try {
                            // If encoding fails, the stack trace is printed and the upload is
                            // abandoned without a toast, leaving mDriveCarBase unchanged.
                            mDriveCarBase = Base64Bitmap.encodeBase64File(file.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        //发起请求上传照片
                        mApi = Api.UP_LOAD_CAR_IMG;
                        loadData(mApi, true);
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A compression failure is logged and reported. No upload is sent.
                            LogUtil.e(TAG, throwable.getMessage());
                            showToast("图片压缩失败");
                        }
                    });
    }

    /**
     * 设置压缩照片的参数
     */
    private void setCompressImage() {
        // Limits the width to 750 px and writes a JPEG at quality 100 into the public Pictures
        // directory.
        compressedImage = new Compressor.Builder(getActivity())
                .setMaxWidth(750f)
                .setQuality(100)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build();
    }

    /**
     * 维修记录图片的适配器
     *
     */
    private class RepairRecordImgGridAdapter extends BaseAdapter {

        private int mImgWidth;
        private int mImgHeight;//图片大小
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private List<String> mImgList;

        /**
         * The list passed in is the fragment's mRepairRecordGridList itself, not a copy.
         */
        RepairRecordImgGridAdapter(Context context, List<String> imgList) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
            mImgList = imgList;
            setImgSize();
        }

        /**
         * 得到要显示的图片的宽高
         */
        private void setImgSize() {
            // Fits two square cells per row after four margins. For example, a 1080 px screen with
            // a 30 px margin gives (1080 - 120) / 2 = 480 px per side.
            mImgWidth = (CommonUtils.getScreenWidth(getActivity()) - getActivity().getResources().
                    getDimensionPixelOffset(R.dimen.margin_10) * 4) / 2;
            mImgHeight = mImgWidth;
        }

        @Override
        public int getCount() {
            // One more than the list size, because the last cell is always the add tile.
            return mImgList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Returns null and 0 here. The fragment's click handlers compare positions with the
            // list size and never call these.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_up_load_img, null);
                holder = new ViewHolder();
                holder.up_load_img = (ImageView) convertView.findViewById(R.id.up_load_img);
                holder.up_load_del = (ImageView) convertView.findViewById(R.id.up_load_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Size is reapplied on every bind because a recycled cell may come from either tile
            // type, and the width is used for both dimensions.
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(mImgWidth, mImgWidth);
            holder.up_load_img.setLayoutParams(mLayoutParams);
            // The position equal to the list size is the add tile: its delete icon is hidden and
            // the bundled add drawable is shown.
            if (position == mImgList.size()) {
                holder.up_load_del.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.icon_add, holder.up_load_img, CommonUtils.optionsUpLoadPic());
            } else {
                holder.up_load_del.setVisibility(View.VISIBLE);
                // Stored paths are relative, so Globals.mPicDomain is prefixed to form the URL to
                // load.
                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(position), holder.up_load_img, CommonUtils.optionsUpLoadPic());
            }
            // The listener is reattached on every bind so it captures the current position. After
            // a removal, the redraw rebinds every cell with its shifted position.
            holder.up_load_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes from the fragment's list, the same object as mImgList, then redraws.
                    // The server copy is not touched.
                    mRepairRecordGridList.remove(position);
                    mRepairRecordImgGridAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Caches the image and delete views in the cell's tag so recycled cells skip findViewById.
         */
        private class ViewHolder {
            ImageView up_load_img;
            ImageView up_load_del;
        }
    }

    /**
     * 重大事故图片的适配器
     *
     */
    private class DangerRecordImgGridAdapter extends BaseAdapter {

        private int mImgWidth;
        private int mImgHeight;//图片大小
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private List<String> mImgList;

        /**
         * Mirrors the repair adapter over mDangerRecordGridList. The same size formula and the
         * same single-add-tile layout apply.
         */
        DangerRecordImgGridAdapter(Context context, List<String> imgList) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
            mImgList = imgList;
            setImgSize();
        }

        /**
         * 得到要显示的图片的宽高
         */
        private void setImgSize() {
            mImgWidth = (CommonUtils.getScreenWidth(getActivity()) - getActivity().getResources().
                    getDimensionPixelOffset(R.dimen.margin_10) * 4) / 2;
            mImgHeight = mImgWidth;
        }

        @Override
        public int getCount() {
            return mImgList.size() + 1;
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_up_load_img, null);
                holder = new ViewHolder();
                holder.up_load_img = (ImageView) convertView.findViewById(R.id.up_load_img);
                holder.up_load_del = (ImageView) convertView.findViewById(R.id.up_load_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(mImgWidth, mImgWidth);
            holder.up_load_img.setLayoutParams(mLayoutParams);
            // As in the repair grid, the final position is the add tile, which has no delete icon.
            if (position == mImgList.size()) {
                holder.up_load_del.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.icon_add, holder.up_load_img, CommonUtils.optionsUpLoadPic());
            } else {
                holder.up_load_del.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(position), holder.up_load_img, CommonUtils.optionsUpLoadPic());
            }
            holder.up_load_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes only from the major accident list. The repair list and any uploaded
                    // file are untouched.
                    mDangerRecordGridList.remove(position);
                    mDangerRecordImgGridAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView up_load_img;
            ImageView up_load_del;
        }
    }
}
