/*
 * Lets a user collect six groups of car photos, upload each picked photo to the server and hand
 * the server paths back to the hosting activity. Tapping the trailing add cell of a grid records
 * which grid it was, then pickImage checks the storage permission and opens a one-image selector.
 * onActivityResult passes the chosen file to compressImage, which shrinks it, Base64-encodes it
 * and starts an upload through loadData; initParams fills that request and disposeResult appends
 * the returned path to the recorded grid. Each adapter shares its list object with the fragment,
 * so adds and deletes change the list and then call notifyDataSetChanged. init must run before
 * sendData, which packs the six lists into a new AssessList for AssessCarActivity.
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

/**
 * 描述: 向服务器发送图片
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class UpLoadPicFragment extends DataLoadFragment {

    // Tag passed to LogUtil for the raw upload answer and for compression errors.
    private static final String TAG = "UpLoadPicFragment";
    // Source of the images shown when editing or viewing. init reads its six image lists whenever
    // mFlag is not ADD_CAR, so it must be non-null in those modes.
    private AssessList mAssessList;
    // Mode value, compared in init against ADD_CAR to decide whether existing images are loaded
    // into the grids.
    private int mFlag;

    // Request code given to the image selector and matched in onActivityResult.
    private static final int PICK_IMAGE = 1;
    private static final int CAR_TYPE = 2;
    // Mode values matching the setRegisterMessage doc: 2 view, 3 change, 4 add.
    private static final int CHECK_CAR = 2;
    private static final int CHANGE_CAR = 3;
    private static final int ADD_CAR = 4;
    // Base64 text of the latest compressed image. compressImage sets it just before loadData, and
    // initParams sends it as the "image" parameter.
    private String mDriveCarBase;
    // Sent as the "uuid" parameter of every upload.
    private String mUuid;
    // Request kind that initParams switches on. compressImage sets it before calling loadData, and
    // initParams needs it set by then, because a switch on a null enum throws
    // NullPointerException.
    private Api mApi;
    // Compressor built once in setCompressImage during init, and reused for every picked photo.
    private Compressor compressedImage;
    // Which grid the pending upload belongs to, from 1 to 6: banner, history damage, important
    // damage, general damage, repair records, danger records. Every add-cell tap sets it, and
    // disposeResult reads it only when the upload answer arrives. Keep to one upload at a time, or
    // a later tap can send the path into the wrong grid.
    private int imagePosition;
    // Request code for the storage permission. onRequestPermissionsResult matches it and calls
    // pickImage again once access is granted.
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    // Each of the six lists below holds server image paths, relative to Globals.mPicDomain, in
    // display order. The matching adapter keeps a reference to the same list object, so the
    // adapter sees every change the fragment makes.
    private List<String> mBannerList;
    private BannerImgGridAdapter mBannerImgGridAdapter;
    private List<String> mHistoryDamageGridList;
    private HistoryDamageImgGridAdapter mHistoryDamageImgGridAdapter;
    private List<String> mImportDamageGridList;
    private ImportDamageImgGridAdapter mImportDamageImgGridAdapter;
    private List<String> mCommonDamageGridList;
    private CommonDamageImgGridAdapter mCommonDamageImgGridAdapter;
    private List<String> mRepairRecordGridList;
    private RepairRecordImgGridAdapter mRepairRecordImgGridAdapter;
    private List<String> mDangerRecordGridList;
    private DangerRecordImgGridAdapter mDangerRecordImgGridAdapter;

    // Puts the values into the arguments Bundle, so they survive fragment re-creation and init
    // reads them back. The AssessList goes in through putSerializable, so it must be Serializable.
    public static UpLoadPicFragment newInstance(AssessList list, int flag, String uuid) {
        UpLoadPicFragment fragment = new UpLoadPicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("assessList", list);
        bundle.putInt("flag", flag);
        bundle.putString("uuid", uuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param assessList 批量车辆Bean
     * @param flag       flag = 2 ：查看车辆；flag = 3 ：修改车辆；flag = 4 ：添加车辆
     * @param uuid       车辆的uuid
     */
    public void setRegisterMessage(AssessList assessList, int flag, String uuid) {
        // These are plain field writes that do not refresh any view. They only change which images
        // are shown if they happen before init reads mFlag and mAssessList.
        this.mAssessList = assessList;
        this.mFlag = flag;
        this.mUuid = uuid;
    }

    /**
     * 保存 获取图片
     */
    public void sendData(){
        // Builds a fresh AssessList that carries only the six image lists. The six grid lists are
        // created in init, so calling this earlier throws NullPointerException. The result is
        // passed to the host by casting getActivity() to AssessCarActivity, so the fragment must
        // sit in that activity.
        AssessList assessList = new AssessList();

        // Each grid path is wrapped in its own MainAuctionGalleryImages, in grid order. The grids
        // map to fields as follows: banner to gallery, history to overview, import to important,
        // common to general, repair to maintenance records, and danger to adventure records. init
        // reads the same fields back in the same pairing.
        List<MainAuctionGalleryImages> bannerList = new ArrayList<>();
        for (String str :
                mBannerList) {
            MainAuctionGalleryImages image = new MainAuctionGalleryImages();
            image.setImage(str);
            bannerList.add(image);
        }
        assessList.setMainAuctionGalleryImagesList(bannerList);

        List<MainAuctionGalleryImages> historyList = new ArrayList<>();
        for (String str :
                mHistoryDamageGridList) {
            MainAuctionGalleryImages image = new MainAuctionGalleryImages();
            image.setImage(str);
            historyList.add(image);
        }
        assessList.setMainAuctionOverviewImagesList(historyList);

        List<MainAuctionGalleryImages> importList = new ArrayList<>();
        for (String str :
                mImportDamageGridList) {
            MainAuctionGalleryImages image = new MainAuctionGalleryImages();
            image.setImage(str);
            importList.add(image);
        }
        assessList.setMainAuctionImportantImagesList(importList);

        List<MainAuctionGalleryImages> commonList = new ArrayList<>();
        for (String str :
                mCommonDamageGridList) {
            MainAuctionGalleryImages image = new MainAuctionGalleryImages();
            image.setImage(str);
            commonList.add(image);
        }
        assessList.setMainAuctionGeneralImagesList(commonList);

        List<MainAuctionGalleryImages> repairList = new ArrayList<>();
        for (String str :
                mRepairRecordGridList) {
            MainAuctionGalleryImages image = new MainAuctionGalleryImages();
            image.setImage(str);
            repairList.add(image);
        }
        assessList.setMaintenancerecordsImagesList(repairList);

        List<MainAuctionGalleryImages> dangerList = new ArrayList<>();
        for (String str :
                mDangerRecordGridList) {
            MainAuctionGalleryImages image = new MainAuctionGalleryImages();
            image.setImage(str);
            dangerList.add(image);
        }
        assessList.setAdventurerecordImagesList(dangerList);

        ((AssessCarActivity)getActivity()).getUpLoadPicData(assessList);
    }

    @Override
    protected int getLayoutResId() {
        // Layout holding the six MyGridView containers that init looks up by id.
        return R.layout.fragment_up_load_pic;
    }

    @Override
    protected void initTitle(View view) {

    }

    @Override
    protected void init(View view) {

        // Arguments win over values passed to setRegisterMessage.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAssessList = (AssessList) bundle.get("assessList");
            mFlag = bundle.getInt("flag");
            mUuid = bundle.getString("uuid");
        }

        // Grid 1, banner. The list starts empty and the adapter wraps that same list. With two
        // images the grid shows cells 0 and 1 as photos and cell 2 as the add cell, so only a tap
        // at position 2, which equals size(), starts a pick.
        MyGridView bannerGrid = (MyGridView) view.findViewById(R.id.banner_grid);
        mBannerList = new ArrayList<>();
        mBannerImgGridAdapter = new BannerImgGridAdapter(getActivity(), mBannerList);
        bannerGrid.setAdapter(mBannerImgGridAdapter);
        bannerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only the trailing cell, at index size, records the grid and opens the picker.
                // Taps on existing images do nothing.
                if (position == mBannerList.size()){
                    imagePosition = 1;
                    pickImage();
                }
            }
        });

        // Grid 2, history damage. It follows the same pattern and records imagePosition 2 before
        // picking.
        MyGridView historyDamageGrid = (MyGridView) view.findViewById(R.id.history_damage_grid);
        mHistoryDamageGridList = new ArrayList<>();
        mHistoryDamageImgGridAdapter = new HistoryDamageImgGridAdapter(getActivity(), mHistoryDamageGridList);
        historyDamageGrid.setAdapter(mHistoryDamageImgGridAdapter);
        historyDamageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == mHistoryDamageGridList.size()) {
                    imagePosition = 2;
                    pickImage();
                }
            }
        });

        // Grid 3, important damage, which records imagePosition 3.
        MyGridView importDamageGrid = (MyGridView) view.findViewById(R.id.import_damage_grid);
        mImportDamageGridList = new ArrayList<>();
        mImportDamageImgGridAdapter = new ImportDamageImgGridAdapter(getActivity(), mImportDamageGridList);
        importDamageGrid.setAdapter(mImportDamageImgGridAdapter);
        importDamageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == mImportDamageGridList.size()) {
                    imagePosition = 3;
                    pickImage();
                }
            }
        });

        // Grid 4, general damage, which records imagePosition 4.
        MyGridView commonDamageGrid = (MyGridView) view.findViewById(R.id.common_damage_grid);
        mCommonDamageGridList = new ArrayList<>();
        mCommonDamageImgGridAdapter = new CommonDamageImgGridAdapter(getActivity(), mCommonDamageGridList);
        commonDamageGrid.setAdapter(mCommonDamageImgGridAdapter);
        commonDamageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == mCommonDamageGridList.size()) {
                    imagePosition = 4;
                    pickImage();
                }
            }
        });

        // Grid 5, repair records, which records imagePosition 5.
        MyGridView repairRecordGrid = (MyGridView) view.findViewById(R.id.repair_record_grid);
        mRepairRecordGridList = new ArrayList<>();
        mRepairRecordImgGridAdapter = new RepairRecordImgGridAdapter(getActivity(), mRepairRecordGridList);
        repairRecordGrid.setAdapter(mRepairRecordImgGridAdapter);
        repairRecordGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == mRepairRecordGridList.size()) {
                    imagePosition = 5;
                    pickImage();
                }
            }
        });

        // Grid 6, danger records, which records imagePosition 6.
        MyGridView dangerRecordGrid = (MyGridView) view.findViewById(R.id.danger_record_grid);
        mDangerRecordGridList = new ArrayList<>();
        mDangerRecordImgGridAdapter = new DangerRecordImgGridAdapter(getActivity(), mDangerRecordGridList);
        dangerRecordGrid.setAdapter(mDangerRecordImgGridAdapter);
        dangerRecordGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == mDangerRecordGridList.size()) {
                    imagePosition = 6;
                    pickImage();
                }
            }
        });

        // The compressor has to exist before the first picked image reaches compressImage.
        // Building it here, after the grids are made, still comes before any tap can be handled.
        setCompressImage();

        // In view and change modes the stored images are appended to the freshly created, empty
        // grids. In add mode the grids stay empty and show only their add cell.
        if (mFlag != ADD_CAR) {
            showBannerImage(mAssessList.getMainAuctionGalleryImagesList());
            showHistoryImage(mAssessList.getMainAuctionOverviewImagesList());
            showImportImage(mAssessList.getMainAuctionImportantImagesList());
            showCommonImage(mAssessList.getMainAuctionGeneralImagesList());
            showRepairRecordImage(mAssessList.getMaintenancerecordsImagesList());
            showDangerRecordImage(mAssessList.getAdventurerecordImagesList());
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initParams(DataParams params) {
        // Only UP_LOAD_CAR_IMG adds parameters. Any other Api value leaves params untouched.
        switch (mApi) {
            case UP_LOAD_CAR_IMG:
                // The stored session id is sent as a JSESSIONID cookie. It is written into the
                // shared static VolleyDataUtils.mHeaders map, so the header stays there for later
                // requests that use that map.
                String session = PreferencesUtils.getString("sessionid", "");
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + session);
                params.addParam("uuid", mUuid);
                params.addParam("image", mDriveCarBase);
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        // The raw answer is logged before parsing, so a malformed reply can still be seen in the
        // log.
        LogUtil.d(TAG, result);
        switch (api) {
            case UP_LOAD_CAR_IMG:
                // The login check comes first: an expired session sends the user to LoginActivity
                // and adds nothing. Next, a failed answer shows an error and adds nothing. Only a
                // successful answer appends its path.
                UpLoadImgResult resultBean = fromJson(result, UpLoadImgResult.class);
                if (resultBean.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    break;
                }
                if (!resultBean.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    break;
                }
                showToast("图片上传成功");
                // imagePosition chooses the grid that gets the new path. A value outside 1 to 6,
                // such as 0 before any add cell was tapped, matches no case, so the path is
                // dropped after the success toast.
                switch (imagePosition){
                    case 1:
                        mBannerList.add(resultBean.getUpLoadImg().getPath());
                        mBannerImgGridAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        mHistoryDamageGridList.add(resultBean.getUpLoadImg().getPath());
                        mHistoryDamageImgGridAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        mImportDamageGridList.add(resultBean.getUpLoadImg().getPath());
                        mImportDamageImgGridAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        mCommonDamageGridList.add(resultBean.getUpLoadImg().getPath());
                        mCommonDamageImgGridAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        mRepairRecordGridList.add(resultBean.getUpLoadImg().getPath());
                        mRepairRecordImgGridAdapter.notifyDataSetChanged();
                        break;
                    case 6:
                        mDangerRecordGridList.add(resultBean.getUpLoadImg().getPath());
                        mDangerRecordImgGridAdapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PICK_IMAGE results are handled. A cancelled pick, or any other result code, leaves
        // the grids and the upload state unchanged.
        switch (requestCode){
            case PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    List<String> selectList = new ArrayList<>();
                    // The selector returns its picks under "select_result". Because pickImage sets
                    // count(1), at most one path comes back, and only the first one is used.
                    selectList.addAll(data.getStringArrayListExtra("select_result"));
                    if (selectList.size() > 0){
                        compressImage(selectList.get(0));
                    }
                }
                break;
        }
    }

    // Adapter for the banner grid over the shared list, with one extra trailing add cell. getItem
    // returns null and getItemId returns 0, so the click listeners in init work from the position
    // alone. The other five adapters repeat this code and differ only in the list and adapter that
    // their delete button touches.
    private class BannerImgGridAdapter extends BaseAdapter{

        private List<String> mImgList;
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private int mImgHeight;
        private int mImgWidth;

        BannerImgGridAdapter(Context context, List<String> bannerList) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
            mImgList = bannerList;
            setImgSize();
        }

        private void setImgSize() {
            // Cell side = (screen width - 4 × margin_10) / 2. For example, a 1080 px screen with a
            // 30 px margin gives (1080 - 120) / 2 = 480 px. The division is integer, so any odd
            // remainder is dropped.
            mImgWidth = (CommonUtils.getScreenWidth(getActivity()) -
                    getActivity().getResources().getDimensionPixelOffset(R.dimen.margin_10) * 4
            ) / 2;
            mImgHeight = mImgWidth;
        }

        @Override
        public int getCount() {
            // One more than the list size, for the add cell at index size().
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
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // New rows are inflated once and keep their ImageViews in a ViewHolder tag. Recycled
            // rows reuse that holder instead of looking up the views again.
            if (convertView == null){
                holder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_up_load_img, null);
                holder.up_load_img = (ImageView) convertView.findViewById(R.id.up_load_img);
                holder.up_load_del = (ImageView) convertView.findViewById(R.id.up_load_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Layout params are reapplied on every bind, so a recycled view always gets a square
            // of the computed side.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    mImgWidth, mImgWidth);
            holder.up_load_img.setLayoutParams(params);

            if (i == mImgList.size()){
                holder.up_load_del.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://2131558498",
                        holder.up_load_img, CommonUtils.optionsUpLoadPic());
            } else {
                holder.up_load_del.setVisibility(View.VISIBLE);
                // A photo cell shows the delete button and loads Globals.mPicDomain plus the
                // stored relative path.
                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(i),
                        holder.up_load_img, CommonUtils.optionsUpLoadPic());
            }

            // A new listener is set on every bind and captures this cell's index. A tap removes
            // that entry from the fragment's list, which is the same object as mImgList, and
            // refreshes the grid. The add cell also gets a listener, but its button is GONE, so it
            // cannot be tapped.
            holder.up_load_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBannerList.remove(i);
                    mBannerImgGridAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        /**
         * Caches the photo view and the delete button of one inflated row.
         */
        private class ViewHolder{
            ImageView up_load_img;
            ImageView up_load_del;
        }
    }

    // Same as the banner adapter, over mHistoryDamageGridList. Its delete button removes entries
    // from that list and refreshes this adapter.
    private class HistoryDamageImgGridAdapter extends BaseAdapter{

        private List<String> mImgList;
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private int mImgHeight;
        private int mImgWidth;

        HistoryDamageImgGridAdapter(Context context, List<String> historyList) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
            mImgList = historyList;
            setImgSize();
        }

        private void setImgSize() {
            // Uses the same two-column square sizing as the banner grid, so all six grids line up.
            mImgWidth = (CommonUtils.getScreenWidth(getActivity()) -
                    getActivity().getResources().getDimensionPixelOffset(R.dimen.margin_10) * 4
            ) / 2;
            mImgHeight = mImgWidth;
        }

        @Override
        public int getCount() {
            // Size plus one, for the add cell.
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
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_up_load_img, null);
                holder.up_load_img = (ImageView) convertView.findViewById(R.id.up_load_img);
                holder.up_load_del = (ImageView) convertView.findViewById(R.id.up_load_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    mImgWidth, mImgWidth);
            holder.up_load_img.setLayoutParams(params);
            if (i == mImgList.size()){
                holder.up_load_del.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://2131558498",
                        holder.up_load_img, CommonUtils.optionsUpLoadPic());
            } else {
                holder.up_load_del.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(i),
                        holder.up_load_img, CommonUtils.optionsUpLoadPic());
            }

            holder.up_load_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the captured index from the history list, which is the same list as
                    // mImgList, and redraws.
                    mHistoryDamageGridList.remove(i);
                    mHistoryDamageImgGridAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        private class ViewHolder{
            ImageView up_load_img;
            ImageView up_load_del;
        }
    }

    // Same as the banner adapter, over mImportDamageGridList, the important damage photos.
    private class ImportDamageImgGridAdapter extends BaseAdapter{

        private List<String> mImgList;
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private int mImgHeight;
        private int mImgWidth;

        ImportDamageImgGridAdapter(Context context, List<String> importList) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
            mImgList = importList;
            setImgSize();
        }

        private void setImgSize() {
            mImgWidth = (CommonUtils.getScreenWidth(getActivity()) -
                    getActivity().getResources().getDimensionPixelOffset(R.dimen.margin_10) * 4
            ) / 2;
            mImgHeight = mImgWidth;
        }

        @Override
        public int getCount() {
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
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_up_load_img, null);
                holder.up_load_img = (ImageView) convertView.findViewById(R.id.up_load_img);
                holder.up_load_del = (ImageView) convertView.findViewById(R.id.up_load_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    mImgWidth, mImgWidth);
            holder.up_load_img.setLayoutParams(params);
            // The last index, equal to the list size, is the add cell. All lower indexes are
            // uploaded photos.
            if (i == mImgList.size()){
                holder.up_load_del.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://2131558498",
                        holder.up_load_img, CommonUtils.optionsUpLoadPic());
            } else {
                holder.up_load_del.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(i),
                        holder.up_load_img, CommonUtils.optionsUpLoadPic());
            }

            holder.up_load_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the captured index from the important damage list and redraws this
                    // grid.
                    mImportDamageGridList.remove(i);
                    mImportDamageImgGridAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        private class ViewHolder{
            ImageView up_load_img;
            ImageView up_load_del;
        }
    }

    // Same as the banner adapter, over mCommonDamageGridList, the general damage photos.
    private class CommonDamageImgGridAdapter extends BaseAdapter{

        private List<String> mImgList;
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private int mImgHeight;
        private int mImgWidth;

        CommonDamageImgGridAdapter(Context context, List<String> commonList) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
            mImgList = commonList;
            setImgSize();
        }

        private void setImgSize() {
            mImgWidth = (CommonUtils.getScreenWidth(getActivity()) -
                    getActivity().getResources().getDimensionPixelOffset(R.dimen.margin_10) * 4
            ) / 2;
            mImgHeight = mImgWidth;
        }

        @Override
        public int getCount() {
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
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_up_load_img, null);
                holder.up_load_img = (ImageView) convertView.findViewById(R.id.up_load_img);
                holder.up_load_del = (ImageView) convertView.findViewById(R.id.up_load_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    mImgWidth, mImgWidth);
            holder.up_load_img.setLayoutParams(params);
            // The trailing cell hides its delete button. Every other cell loads its path through
            // ImageLoader.
            if (i == mImgList.size()){
                holder.up_load_del.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://2131558498",
                        holder.up_load_img, CommonUtils.optionsUpLoadPic());
            } else {
                holder.up_load_del.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(i),
                        holder.up_load_img, CommonUtils.optionsUpLoadPic());
            }

            holder.up_load_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the captured index from the general damage list and redraws.
                    mCommonDamageGridList.remove(i);
                    mCommonDamageImgGridAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        private class ViewHolder{
            ImageView up_load_img;
            ImageView up_load_del;
        }
    }

    // Same as the banner adapter, over mRepairRecordGridList, the repair record photos.
    private class RepairRecordImgGridAdapter extends BaseAdapter{

        private List<String> mImgList;
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private int mImgHeight;
        private int mImgWidth;

        RepairRecordImgGridAdapter(Context context, List<String> repairList) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
            mImgList = repairList;
            setImgSize();
        }

        private void setImgSize() {
            mImgWidth = (CommonUtils.getScreenWidth(getActivity()) -
                    getActivity().getResources().getDimensionPixelOffset(R.dimen.margin_10) * 4
            ) / 2;
            mImgHeight = mImgWidth;
        }

        @Override
        public int getCount() {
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
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_up_load_img, null);
                holder.up_load_img = (ImageView) convertView.findViewById(R.id.up_load_img);
                holder.up_load_del = (ImageView) convertView.findViewById(R.id.up_load_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    mImgWidth, mImgWidth);
            holder.up_load_img.setLayoutParams(params);
            // At index size() the add cell is drawn. Below that, photos are loaded from mPicDomain
            // plus the path.
            if (i == mImgList.size()){
                holder.up_load_del.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://2131558498",
                        holder.up_load_img, CommonUtils.optionsUpLoadPic());
            } else {
                holder.up_load_del.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(i),
                        holder.up_load_img, CommonUtils.optionsUpLoadPic());
            }

            holder.up_load_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the captured index from the repair record list and redraws.
                    mRepairRecordGridList.remove(i);
                    mRepairRecordImgGridAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        private class ViewHolder{
            ImageView up_load_img;
            ImageView up_load_del;
        }
    }

    // Same as the banner adapter, over mDangerRecordGridList, the danger record photos.
    private class DangerRecordImgGridAdapter extends BaseAdapter{

        private List<String> mImgList;
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private int mImgHeight;
        private int mImgWidth;

        DangerRecordImgGridAdapter(Context context, List<String> dangerList) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
            mImgList = dangerList;
            setImgSize();
        }

        private void setImgSize() {
            mImgWidth = (CommonUtils.getScreenWidth(getActivity()) -
                    getActivity().getResources().getDimensionPixelOffset(R.dimen.margin_10) * 4
            ) / 2;
            mImgHeight = mImgWidth;
        }

        @Override
        public int getCount() {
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
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_up_load_img, null);
                holder.up_load_img = (ImageView) convertView.findViewById(R.id.up_load_img);
                holder.up_load_del = (ImageView) convertView.findViewById(R.id.up_load_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    mImgWidth, mImgWidth);
            holder.up_load_img.setLayoutParams(params);
            // The add cell gets no visible delete button. Photo cells get one.
            if (i == mImgList.size()){
                holder.up_load_del.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://2131558498",
                        holder.up_load_img, CommonUtils.optionsUpLoadPic());
            } else {
                holder.up_load_del.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgList.get(i),
                        holder.up_load_img, CommonUtils.optionsUpLoadPic());
            }

            holder.up_load_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the captured index from the danger record list and redraws.
                    mDangerRecordGridList.remove(i);
                    mDangerRecordImgGridAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        private class ViewHolder{
            ImageView up_load_img;
            ImageView up_load_del;
        }
    }

    // Appends every stored image string to the banner list and refreshes once. It appends rather
    // than replaces, so running it twice duplicates entries. A null list throws
    // NullPointerException. The next five methods do the same for their own grids.
    private void showBannerImage(List<MainAuctionGalleryImages> list) {
        for (MainAuctionGalleryImages images :
                list) {
            mBannerList.add(images.getImage());
        }
        mBannerImgGridAdapter.notifyDataSetChanged();
    }

    // Loads stored overview images into the history damage grid.
    private void showHistoryImage(List<MainAuctionGalleryImages> list) {
        for (MainAuctionGalleryImages images :
                list) {
            mHistoryDamageGridList.add(images.getImage());
        }
        mHistoryDamageImgGridAdapter.notifyDataSetChanged();
    }

    // Loads stored important images into the important damage grid.
    private void showImportImage(List<MainAuctionGalleryImages> list) {
        for (MainAuctionGalleryImages images :
                list) {
            mImportDamageGridList.add(images.getImage());
        }
        mImportDamageImgGridAdapter.notifyDataSetChanged();
    }

    // Loads stored general images into the general damage grid.
    private void showCommonImage(List<MainAuctionGalleryImages> list) {
        for (MainAuctionGalleryImages images :
                list) {
            mCommonDamageGridList.add(images.getImage());
        }
        mCommonDamageImgGridAdapter.notifyDataSetChanged();
    }

    // Loads stored maintenance record images into the repair record grid.
    private void showRepairRecordImage(List<MainAuctionGalleryImages> list) {
        for (MainAuctionGalleryImages images :
                list) {
            mRepairRecordGridList.add(images.getImage());
        }
        mRepairRecordImgGridAdapter.notifyDataSetChanged();
    }

    // Loads stored adventure record images into the danger record grid.
    private void showDangerRecordImage(List<MainAuctionGalleryImages> list) {
        for (MainAuctionGalleryImages images :
                list) {
            mDangerRecordGridList.add(images.getImage());
        }
        mDangerRecordImgGridAdapter.notifyDataSetChanged();
    }

    private void pickImage() {
        // READ_EXTERNAL_STORAGE is checked only from API 16, where that permission was introduced.
        // Without it, the permission is requested, and a grant comes back through
        // onRequestPermissionsResult, which calls this method again. imagePosition is already set
        // by then, so it still names the right grid.
        if (Build.VERSION.SDK_INT >= 16 &&
                ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(me.nereo.multi_image_selector.R.string.mis_permission_rationale),REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            MultiImageSelector selector = MultiImageSelector.create(getActivity());
            // The camera entry is hidden from Android N on and shown on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                selector.showCamera(false);
            } else {
                selector.showCamera(true);
            }
            // count(1) together with multi() lets the user pick at most one photo. start(this,
            // ...) delivers the result to this fragment's onActivityResult under PICK_IMAGE.
            selector.count(1);
            selector.multi();
            selector.start(this, PICK_IMAGE);
        }
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system says a rationale should be shown, a dialog explains the request first.
        // Pressing OK asks for the permission, and Cancel does nothing, so the picker does not
        // open. In every other case the permission is requested directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            new IosDialog.Builder(getActivity())
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request goes through the fragment rather than the activity, so
                            // the answer reaches this fragment's onRequestPermissionsResult.
                            UpLoadPicFragment.this.requestPermissions(new String[]{permission}, requestCode);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION){
            // an interrupted request delivers empty results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                pickImage();
            }
        } else {
            // Request codes other than the storage one are passed on to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void compressImage(String imgPath) {
        // An empty path is ignored, so no compression or upload starts.
        if (!imgPath.isEmpty()){
            File imageFile = new File(imgPath);
            // Compression runs on the io scheduler. The result comes back on the main thread,
            // where loadData and the later adapter updates run. A compression error is logged
            // and reported, and no upload starts.
            compressedImage.compressToFileAsObservable(imageFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            try {
                                // The compressed file is Base64-encoded for the "image" parameter.
                                // If encoding fails, the stack trace is printed and the method
                                // returns without any toast, so mApi is not set and no request is
                                // sent.
                                mDriveCarBase = Base64Bitmap.encodeBase64File(file.getPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            // mApi is set before loadData, because initParams reads it while
                            // building this request.
                            mApi = Api.UP_LOAD_CAR_IMG;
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

    // Builds the compressor used by compressImage. It bounds the width to 750 px and writes JPEG
    // files at quality 100 into the public Pictures directory. Writing there depends on the
    // device's external storage being available.
    private void setCompressImage() {
        compressedImage = new Compressor.Builder(getActivity())
                .setMaxWidth(750)
                .setQuality(100)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).build();
    }
}
