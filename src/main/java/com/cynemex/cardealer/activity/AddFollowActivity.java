/*
 * Records a follow-up for the account whose id arrives in the intent extra "id". The user writes
 * text, picks one of four contact methods and a next follow-up date, and can attach up to nine
 * photos. A location fix fills in the address. Photos move through takeSuccess, showImg, a chain
 * of compressImage calls, a token request, and then a chain of upLoadPic calls that add each
 * returned URL to mImgList, which the grid shows. Both network calls go through loadData, and
 * initParams and disposeResult branch on mApi, so mApi must be set right before each loadData
 * call.
 */
package com.cynemex.cardealer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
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
import com.cynemex.cardealer.baseCode.activity.TakePhotoActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.baseCode.util.TackPhotoHelper;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.ResultUpLoadPic;
import com.cynemex.cardealer.result.TokenResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.DateUtils;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.view.MyGridView;
import com.cynemex.cardealer.view.SharePopWindow;
import com.cynemex.cardealer.ycwcardealer.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Photo picking comes from TakePhotoActivity, which calls takeSuccess. Requests are sent through
 * loadData, which branches on the mApi value at the time of the call.
 */
public class AddFollowActivity extends TakePhotoActivity {
    /**
     * Request code checked in onRequestPermissionsResult. A grant there restarts the location
     * client, and a denial may show the settings dialog.
     */
    private static final int ACCESS_COARSE_LOCATION_REQUEST_CODE = 5;
    private static final String TAG = "AddFollowActivity";
    /**
     * Request code sent with the app-details settings intent. On return, onResume relies on
     * isLocationCallBack, not on this code, to restart location.
     */
    private static final int ACCESS_LOCATION_CALL_BACK = 6;
    private ImageView add_follow_msg_img;
    private ImageView add_follow_phone_img;
    private ImageView add_follow_wechat_img;
    private ImageView add_follow_talk_img;
    private TextView add_follow_next_text;
    private EditText add_follow_content;
    private TextView add_follow_location;
    private MyGridView add_follow_grid;
    //--------------定位声明----------------
    private BDLocationListener myListener = new MyLocationListener();
    /**
     * 系统服务提供的地址信息
     */
    private LocationClient mLocationClient = null;
    /**
     * 时间选择器控件
     */
    private TimePickerView pvCustomTime;
    /**
     * Sent to the server as nextfollowtime. It holds the CommonUtils.getNewTime format, while
     * add_follow_next_text shows the CommonUtils.getTime format of the same date. It starts as "无"
     * until a date is confirmed.
     */
    private String mFollowNextText = "无";
    /**
     * Uploaded image URLs in upload order. The adapter holds this same list object, so any add or
     * remove here followed by notifyDataSetChanged redraws the grid. Each entry is posted as
     * followupimage[i].
     */
    private List<String> mImgList;
    private ImgGridAdapter mImgGridAdapter;
    private SharePopWindow sharePopWindow;
    private String mFollowType = "";
    /**
     * Photo slots still free, out of nine. A full upload batch subtracts the batch size, and each
     * delete adds one back. It is also the selection limit passed to the album picker, and zero
     * blocks the add tile.
     */
    private int mTackPhotoCount = 9;
    /**
     * Compressed files of the current batch only. showImg creates a new list each time, so later
     * batches never upload earlier files again.
     */
    private List<File> mImgFileList;
    private Compressor compressedImage;
    private Api mApi;
    private String uCropPicPath;
    /**
     * Set only when the user chooses to open app settings for location. After that, onResume
     * restarts the location client.
     */
    private boolean isLocationCallBack;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_follow;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        // The listener and the options are both applied before start(), so the first fix uses the
        // high-accuracy, address-returning settings from initLocation.
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        //注册监听函数
        initLocation();
        mLocationClient.start();
        add_follow_content = (EditText) findViewById(R.id.add_follow_content);
        add_follow_location = (TextView) findViewById(R.id.add_follow_location);
        findViewById(R.id.add_follow_talk).setOnClickListener(this);
        findViewById(R.id.add_follow_wechat).setOnClickListener(this);
        findViewById(R.id.add_follow_phone).setOnClickListener(this);
        findViewById(R.id.add_follow_msg).setOnClickListener(this);

        add_follow_talk_img = (ImageView) findViewById(R.id.add_follow_talk_img);
        add_follow_wechat_img = (ImageView) findViewById(R.id.add_follow_wechat_img);
        add_follow_phone_img = (ImageView) findViewById(R.id.add_follow_phone_img);
        add_follow_msg_img = (ImageView) findViewById(R.id.add_follow_msg_img);

        findViewById(R.id.add_follow_next).setOnClickListener(this);
        add_follow_next_text = (TextView) findViewById(R.id.add_follow_next_text);
        mImgList = new ArrayList<>();
        mImgGridAdapter = new ImgGridAdapter(this, mImgList);
        add_follow_grid = (MyGridView) findViewById(R.id.add_follow_grid);
        add_follow_grid.setAdapter(mImgGridAdapter);
        add_follow_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getCount reports one extra cell, so position == mImgList.size() is the trailing
                // add tile. Every other position is an uploaded image.
                if (position == mImgList.size()) {
                    // A count of zero means nine images are already attached, so no picker is
                    // offered.
                    if (mTackPhotoCount == 0) {
                        showNewToast("最多上传9张图片");
                    } else {
                        sharePop();
                    }
                } else {
                    // Tapping an uploaded image opens a preview of that one URL.
                    Bundle bundle = new Bundle();
                    bundle.putString("image_details_list", mImgList.get(position));
                    bundle.putString("image_title", "照片预览");
                    switchActivity(TransferImageDetailsActivity.class, bundle);
                }
            }
        });
        // The compressor is built once and reused for every file in every batch.
        setCompressImage();
    }




    /**
     * 图片压缩准备
     */
    private void setCompressImage() {
        // Each file is scaled to at most 750 px wide and saved as a JPEG at quality 100 in the
        // public Pictures directory. The output file is what gets uploaded.
        compressedImage = new Compressor.Builder(this)
                .setMaxWidth(750)
                .setQuality(100)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build();
    }

    /**
     * Compresses the picked files one at a time. Each success starts the next index, and the last
     * one requests an upload token. An empty list does nothing. A compression error is logged,
     * reported and closes the progress dialog, so the chain stops and no token is requested.
     */
    private void compressImage(final List<String> selectPath, final int position) {
        if (!selectPath.isEmpty()) {
            compressedImage.compressToFileAsObservable(new File(selectPath.get(position)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            try {
                                mImgFileList.add(file);
                                // With three paths, indexes 0 and 1 each start the next
                                // compression. Index 2 equals size - 1, so it switches to the
                                // token request.
                                if (position < selectPath.size() - 1) {
                                    compressImage(selectPath, position + 1);
                                } else {
                                    // mApi must change before loadData so that initParams sends
                                    // only type=images and disposeResult takes the token branch.
                                    // The progress dialog from showImg stays open through the
                                    // uploads.
                                    mApi = Api.GET_QINIU_TOKEN;
                                    loadData(mApi, true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtil.e(TAG, throwable.getMessage());
                            dismissProgressDialog();
                            showNewToast("图片压缩失败");
                        }
                    });
        }
    }

    @Override
    protected void initTitle() {
        ImageView back = (ImageView) findViewById(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText("新建跟进");
        TextView sure = (TextView) findViewById(R.id.title_right_text);
        sure.setText("发布");
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_text:
                // Checks run in this order: content, then contact method, then the date label. The
                // first empty field shows its toast and stops, so nothing is sent until all three
                // are filled.
                if (add_follow_content.getText().toString().isEmpty()) {
                    showNewToast("请输入跟进内容");
                } else if (mFollowType.isEmpty()) {
                    showNewToast("请选择跟进方式");
                } else if (add_follow_next_text.getText().toString().isEmpty()) {
                    showNewToast("请选择下次跟进日期");
                } else {
                    // Photos are not required. Whatever URLs are in mImgList at this moment are
                    // sent.
                    mApi = Api.ADD_SITE_SHOP_FOLLOW;
                    loadData(mApi, true);
                }
                break;
            // Each of the four contact cases stores its label as followtype and marks only its own
            // circle as selected. The last tap wins.
            case R.id.add_follow_talk:
                mFollowType = "面谈";
                add_follow_talk_img.setImageResource(R.mipmap.right_select_circle);
                add_follow_wechat_img.setImageResource(R.mipmap.no_select_circle);
                add_follow_phone_img.setImageResource(R.mipmap.no_select_circle);
                add_follow_msg_img.setImageResource(R.mipmap.no_select_circle);
                break;
            case R.id.add_follow_wechat:
                mFollowType = "微信";
                add_follow_talk_img.setImageResource(R.mipmap.no_select_circle);
                add_follow_wechat_img.setImageResource(R.mipmap.right_select_circle);
                add_follow_phone_img.setImageResource(R.mipmap.no_select_circle);
                add_follow_msg_img.setImageResource(R.mipmap.no_select_circle);
                break;
            case R.id.add_follow_phone:
                mFollowType = "电话";
                add_follow_talk_img.setImageResource(R.mipmap.no_select_circle);
                add_follow_wechat_img.setImageResource(R.mipmap.no_select_circle);
                add_follow_phone_img.setImageResource(R.mipmap.right_select_circle);
                add_follow_msg_img.setImageResource(R.mipmap.no_select_circle);
                break;
            case R.id.add_follow_msg:
                mFollowType = "短信";
                add_follow_talk_img.setImageResource(R.mipmap.no_select_circle);
                add_follow_wechat_img.setImageResource(R.mipmap.no_select_circle);
                add_follow_phone_img.setImageResource(R.mipmap.no_select_circle);
                add_follow_msg_img.setImageResource(R.mipmap.right_select_circle);
                break;
            // A new picker is built on every tap.
            case R.id.add_follow_next:
                initCustomTimePicker();
                break;
            default:
                break;
        }
    }

    /**
     * 参数
     *
     * @param params
     */
    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case ADD_SITE_SHOP_FOLLOW:
                // Before the publish request, the session id from preferences is placed as a
                // JSESSIONID cookie in the static VolleyDataUtils header map. It falls back to an
                // empty id if none is stored.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // The same account id also forms the upload key folder in upLoadPic.
                params.addParam("accountid", getIntent().getStringExtra("id"));
                params.addParam("followinfo", add_follow_content.getText().toString());
                params.addParam("location", add_follow_location.getText().toString());
                params.addParam("followtype", mFollowType);
                params.addParam("nextfollowtime", mFollowNextText);
                // The user-type flag is an int extra that defaults to 0 and is sent as text, so a
                // missing extra posts "0".
                params.addParam("flag", getIntent().getIntExtra("flag_user_type", 0) + "");
                // Images are sent as indexed keys. For example, two URLs become followupimage[0]
                // and followupimage[1], in the order they were uploaded.
                for (int i = 0; i < mImgList.size(); i++) {
                    params.addParam("followupimage[" + i + "]", mImgList.get(i));
                }
                break;
            case GET_QINIU_TOKEN:
                // A token request needs only the resource type. The session cookie set for
                // publishing is not re-added here.
                params.addParam("type", "images");
                break;
            default:
                break;
        }
    }

    /**
     * 处理解析
     *
     * @param s
     */
    @Override
    protected void disposeResult(Api api, String s) {
        LogUtil.d(TAG, s);
        switch (api) {
            case ADD_SITE_SHOP_FOLLOW:
                // Both responses are checked in the same order: a login redirect first, then the
                // success flag. Only a fully successful publish closes the screen with a result.
                Result result = fromJson(s, Result.class);
                if (result.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!result.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                showNewToast("新建跟进成功");
                finishActivityForResult();
                break;
            case GET_QINIU_TOKEN:
                //得到七牛云token
                TokenResult tokenResult = fromJson(s, TokenResult.class);
                if (tokenResult.isToLogin()) {
                    showNewToast(getString(R.string.login_goto));
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!tokenResult.isSuccess()) {
                    showNewToast(getString(R.string.system_anomaly));
                    return;
                }
                // Uploads start at index 0 with a single token shared by every file in the batch.
                // The list was filled by the compressImage chain.
                upLoadPic(tokenResult.getTokenApiData().getToken(), mImgFileList, 0);
                break;
            default:
                break;
        }
    }


    private void sharePop() {
        // The popup closes before the chosen action runs. The album option passes mTackPhotoCount
        // as its selection limit, and the camera option passes no count.
        sharePopWindow = new SharePopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopWindow.dismiss();
                switch (v.getId()) {
                    case R.id.share_pop_local:
                        TackPhotoHelper.tackPhoto(getTakePhoto(), 1, mTackPhotoCount);
                        break;
                    case R.id.share_pop_camera:
                        TackPhotoHelper.tackPhoto(getTakePhoto(), 0);
                        break;
                    default:
                        break;
                }
            }
        });
        // Shown centered at the bottom of the activity's root layout.
        sharePopWindow.showAtLocation((View) findViewById(R.id.add_follow_layout),
                Gravity.CENTER | Gravity.BOTTOM, 0, 0);
    }

    private void showImg(ArrayList<TImage> images) {
        // The dialog opens before the empty check and is closed later by the upload chain, by a
        // compression error, or by an upload error.
        showProgressDialog(false);
        final List<String> selectPath = new ArrayList<>();
        mImgFileList = new ArrayList<>();
        if (!images.isEmpty()) {
            for (TImage image : images) {
                // Original paths are compressed, not any cropped or already compressed paths
                // TImage may also carry.
                selectPath.add(image.getOriginalPath());
                System.out.println("--OriginalPath---:" + image.getOriginalPath());
            }
            compressImage(selectPath, 0);
        }
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }


    private void upLoadPic(final String token, final List<File> imgFileList, final int position) {
        //默认不指定key的情况下，以文件内容的hash值作为文件名
        String key = "upload/followup/" + getIntent().getStringExtra("id") + "/" + System.currentTimeMillis() + ".jpg";
        System.out.println(token);
        // A new UploadManager is made for each file. The final null argument means no extra upload
        // options.
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(new File(imgFileList.get(position).getPath()), key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            ResultUpLoadPic upLoadPic = fromJson(res.toString(), ResultUpLoadPic.class);
                            // The stored URL is the bucket domain plus the key the service
                            // returned, not the local file path.
                            mImgList.add(Globals.imagesBucketDomain + upLoadPic.getKey());
                            mImgGridAdapter.notifyDataSetChanged();
                            // Works like compressImage: each success uploads the next index. Only
                            // the last success closes the dialog and reduces the free slots, so
                            // with 9 free slots and 3 files the count becomes 6.
                            if (position < imgFileList.size() - 1) {
                                upLoadPic(token, imgFileList, position + 1);
                            } else {
                                dismissProgressDialog();
                                showNewToast("图片上传成功");
                                mTackPhotoCount = mTackPhotoCount - imgFileList.size();
                            }
                        } else {
                            // On a failure the chain stops. URLs already added from this batch
                            // stay in mImgList, but mTackPhotoCount is not reduced for them.
                            dismissProgressDialog();
                            showNewToast("图片上传失败" + (res != null ? res.toString() : ""));
                        }
                    }
                }, null);

    }

    /**
     * 获取日期，时间戳
     */
    private void initCustomTimePicker() {
        // Dates can be picked from today through December 31, twenty years on. java.util.Calendar
        // months are zero-based, so the 11 in endDate means December.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), DateUtils.getCurrMonth() - 1, DateUtils.getCurrDay());
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 20, 11, 31);

        //时间选择器 ，自定义布局

        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The server format and the label text are updated together from the same Date.
                mFollowNextText = CommonUtils.getNewTime(date);
                add_follow_next_text.setText(CommonUtils.getTime(date));

            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    // The picker's stock buttons are replaced. Confirm calls returnData, which
                    // delivers the chosen date to onTimeSelect, then dismisses. Cancel only
                    // dismisses, so earlier values stay.
                    @Override
                    public void customLayout(View v) {
                        final TextView tvNo = (TextView) v.findViewById(R.id.no_data_text);
                        final TextView tvNo2 = (TextView) v.findViewById(R.id.out_data_text);
                        final TextView tvSure = (TextView) v.findViewById(R.id.sure_data_text);
                        tvNo.setText(getString(R.string.cancel));
                        // The "无" button is hidden, yet it is still wired to reset both the server
                        // value and the label to "无".
                        tvNo2.setVisibility(View.GONE);
                        tvNo2.setText("无");
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        tvNo2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mFollowNextText = "无";
                                add_follow_next_text.setText("无");
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
        pvCustomTime.show();
    }

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location.getLocType() != BDLocation.TypeServerError) {
                String currentProvince = location.getProvince();// 当前省份
                String currentCity = location.getCity();// 当前城市
                String mAddressDetail = location.getAddrStr();//附近地址
                // A leading two-character country prefix is cut off. For example, "中国广东省…" becomes
                // "广东省…". Other addresses, and null, are set as they are.
                if (mAddressDetail != null && mAddressDetail.startsWith("中国")) {
                    int len = mAddressDetail.length();
                    add_follow_location.setText(mAddressDetail.substring(2, len));
                } else {
                    add_follow_location.setText(mAddressDetail);
                }

                CommonUtils.isEmpty(currentProvince);
                CommonUtils.isEmpty(currentCity);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is never cleared here, so once the user has gone to settings, every later
        // resume calls start again.
        if (isLocationCallBack) {
            mLocationClient.start();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed and the client stopped before super.onDestroy, so no fix reaches
        // this activity after it is destroyed.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACCESS_COARSE_LOCATION_REQUEST_CODE) {
            // 0 is PackageManager.PERMISSION_GRANTED. Only the first result is checked.
            if (grantResults[0] == 0) {
                mLocationClient.start();
            } else {
                // The settings dialog appears on denial unless the user previously chose cancel
                // there, which stored pre_allow_location as true.
                if (!PreferencesUtils.getBoolean("pre_allow_location", false)) {
                    showLocationDialog();
                }
            }
        }
    }

    private void initLocation() {
        // Returns bd09ll coordinates as a single fix, since the scan span is 0. It also asks for
        // an address, which the listener reads through getAddrStr.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        //可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(0);
        //可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);
        //可选，默认false,设置是否使用gps
        option.setLocationNotify(true);
        //可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);
        //可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        //可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);
        //可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);
        //可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * 去设置开启定位
     */
    private void showLocationDialog() {
        // Confirming sets isLocationCallBack and opens this app's details screen in system
        // settings. Cancelling clears the stored city and records the refusal so the dialog is not
        // shown again.
        new IosDialog.Builder(this).setTitle("应用需要定位权限")
                .setMessage("是否打开定位？")
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isLocationCallBack = true;
                        Intent mIntent = new Intent();
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        mIntent.setData(uri);
                        startActivityForResult(mIntent, ACCESS_LOCATION_CALL_BACK);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferencesUtils.putString("pre_location_city", "");
                        PreferencesUtils.putBoolean("pre_allow_location", true);
                        dialog.dismiss();
                    }
                }).create().show();
    }


    /**
     * Lays out one cell per uploaded URL plus a final add tile. Its list is the activity's
     * mImgList itself, so deletes here change what is published.
     */
    private class ImgGridAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private Context mContext;

        private List<String> mImgGridList;
        private int mImgWidth;
        private int mImgHeight;

        ImgGridAdapter(Context context, List<String> imgGridList) {
            mLayoutInflater = LayoutInflater.from(context);
            this.mContext = context;
            this.mImgGridList = imgGridList;
            setImgSize();
        }


        private void setImgSize() {
            // Four columns share the screen width minus six margin_10 gaps. For example, a 1080 px
            // width with a 30 px margin gives (1080 - 180) / 4 = 225 px. Height equals width, so
            // cells are square.
            mImgWidth = (CommonUtils.getScreenWidth(AddFollowActivity.this) - getResources().getDimensionPixelOffset(R.dimen.margin_10) * 6) / 4;
            mImgHeight = mImgWidth;
        }

        @Override
        public int getCount() {
            // The +1 is the add tile, so an empty list still shows one cell.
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
            View view = mLayoutInflater.inflate(R.layout.item_up_load_img, null);
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.up_load_img = (ImageView) view.findViewById(R.id.up_load_img);

            viewHolder.up_load_del = (ImageView) view.findViewById(R.id.up_load_del);
            view.setTag(viewHolder);
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(mImgWidth, mImgHeight);
            viewHolder.up_load_img.setLayoutParams(imgParams);

            // The add tile shows a placeholder and hides its delete icon. The listener below is
            // still attached but cannot be reached there.
            if (position == mImgGridList.size()) {
                viewHolder.up_load_del.setVisibility(View.GONE);
                viewHolder.up_load_img.setImageResource(R.mipmap.ic_img_bg);
            } else {
                viewHolder.up_load_del.setVisibility(View.VISIBLE);
                // URLs that already start with the pic_domain_start string load as they are. Any
                // other value gets Globals.mPicDomain put in front.
                if (mImgGridList.get(position).startsWith(getString(R.string.pic_domain_start))) {
                    ImageLoader.getInstance().displayImage(mImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic());
                } else {
                    ImageLoader.getInstance().displayImage(Globals.mPicDomain + mImgGridList.get(position), viewHolder.up_load_img, CommonUtils.optionsUpLoadPic());
                }
            }
            viewHolder.up_load_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when this view was built, then redraws and
                    // frees one photo slot.
                    mImgList.remove(position);
                    mImgGridAdapter.notifyDataSetChanged();
                    mTackPhotoCount++;
                }
            });
            return view;
        }

        /**
         * Holds the image and delete icon of one grid cell.
         */
        private class ViewHolder {
            ImageView up_load_img;
            ImageView up_load_del;
        }
    }
}
