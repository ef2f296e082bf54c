/*
 * Shows transfer details for one car, identified by the "auctioncarId" and "basecarId" intent
 * extras, and opens TransferMessageActivity to view or upload transfer material. init reads the
 * upload permission from the stored login data, sizes the image and requests the details.
 * disposeResult fills the views and sets mIsSupplyconfirm and mIsUploadMessage, which onClick then
 * uses to choose how to open the message screen. When that screen returns OK, the details are
 * reloaded and mIsUpdata is set. After that, leaving by the back arrow or the back key reports a
 * result to the caller instead of a plain finish.
 */
package com.cynemex.cardealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.cynemex.cardealer.result.CarTransferInfoResult;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class TransferDetailsActivity extends DataLoadActivity {
    private static final String TAG = "TransferDetailsActivity";
    private ImageView transfer_details_img;
    private TextView transfer_details_name, transfer_details_auction_times, transfer_details_car_num;
    private TextView transfer_details_car_vin, transfer_details_status, transfer_details_upload_status;
    private TextView transfer_details_check;
    private Api mApi;
    /**
     * Mirrors whether the last response had getSupplyconfirm() == 1; it is forwarded to the
     * message screen in the bundle.
     */
    private boolean mIsSupplyconfirm;
    /**
     * True when the last response had getHasTransfer() == 1; it decides whether the message screen
     * opens with 24 without a permission check or with 25 after one.
     */
    private boolean mIsUploadMessage;
    /**
     * Set once a reload follows an OK result from the message screen; from then on both back paths
     * use finishActivityForResult.
     */
    private boolean mIsUpdata;
    /**
     * Request code for TransferMessageActivity, matched in onActivityResult.
     */
    private static final int CODE_MESSAGE = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transfer_details;
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("过户详情");
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        // upload becomes true only when the saved login data has a menu with id 77 that lists an
        // operation with id 10154.
        String loginData = PreferencesUtils.getString("per_login_data", "");
        LoginResult loginResult = fromJson(loginData, LoginResult.class);
        List<LoginMenuOperas> list = loginResult.getLoginApiData().getLoginMenuOperasList();
        for (LoginMenuOperas loginMenuOperas : list) {
            if (loginMenuOperas.getMenuId() == 77) {
                List<LoginOperas> loginOperasList = loginMenuOperas.getLoginOperasList();
                for (LoginOperas loginOperas : loginOperasList) {
                    if (loginOperas.getOperaId() == 10154) {
                        upload = true;
                    }
                }
            }
        }

        // The image is given a 4:3 box, with the division done first in integers: width 1080 gives
        // 1080/4 = 270, then 270 * 3 = 810. Width 1081 also gives 810 because the remainder is
        // dropped.
        int screenWidth = CommonUtils.getScreenWidth(this);
        int screenHeight = screenWidth / 4 * 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        transfer_details_img = (ImageView) findViewById(R.id.transfer_details_img);
        transfer_details_img.setLayoutParams(layoutParams);
        transfer_details_name = (TextView) findViewById(R.id.transfer_details_name);
        transfer_details_auction_times = (TextView) findViewById(R.id.transfer_details_auction_times);
        transfer_details_car_num = (TextView) findViewById(R.id.transfer_details_car_num);
        transfer_details_car_vin = (TextView) findViewById(R.id.transfer_details_car_vin);
        transfer_details_status = (TextView) findViewById(R.id.transfer_details_status);
        transfer_details_upload_status = (TextView) findViewById(R.id.transfer_details_upload_status);
        transfer_details_check = (TextView) findViewById(R.id.transfer_details_check);
        transfer_details_check.setOnClickListener(this);
        mApi = Api.GET_TRANSFER_DETAILS;
        loadData(mApi, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // Same branching as onBackPressed, so both ways out report an update in the same
                // way.
                if (mIsUpdata) {
                    finishActivityForResult();
                } else {
                    finish();
                }
                break;
            case R.id.transfer_details_check:
                Bundle bundle = new Bundle();
                bundle.putString("auctioncarId", getIntent().getStringExtra("auctioncarId"));
                bundle.putString("basecarId", getIntent().getStringExtra("basecarId"));
                bundle.putBoolean("supplyconfirm", mIsSupplyconfirm);
                // If material is already uploaded, the screen opens with 24 whatever the
                // permission; otherwise opening with 25 needs the upload permission, and without
                // it only a toast appears.
                if (mIsUploadMessage) {
                    switchActivityForResult(TransferMessageActivity.class, CODE_MESSAGE, bundle, 24);
                } else {
                    if (upload) {
                        switchActivityForResult(TransferMessageActivity.class, CODE_MESSAGE, bundle, 25);
                    } else {
                        showNewToast("您没有该权限");
                    }
                }
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case GET_TRANSFER_DETAILS:
                // The session cookie goes into the shared header map of VolleyDataUtils, and both
                // car ids from the intent are sent.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("auctioncarId", getIntent().getStringExtra("auctioncarId"));
                params.addParam("basecarId", getIntent().getStringExtra("basecarId"));
                break;
        }
    }

    @Override
    protected void disposeResult(Api fromApi, String result) {
        LogUtil.d(TAG, result);
        switch (fromApi) {
            case GET_TRANSFER_DETAILS:
                CarTransferInfoResult carTransferInfoResult = fromJson(result, CarTransferInfoResult.class);
                if (carTransferInfoResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }

                if (carTransferInfoResult.isSuccess()) {
                    String imgUrl = carTransferInfoResult.getCarTransferInfoApiData().getCarTransferInfo().getGalleryImage();
                    // URLs that already begin with the pic_domain_start string are used as they
                    // are; any other value is prefixed with Globals.mPicDomain.
                    if (imgUrl.startsWith(getResources().getString(R.string.pic_domain_start))) {
                        ImageLoader.getInstance().displayImage(imgUrl, transfer_details_img, CommonUtils.optionsList());
                    } else {
                        ImageLoader.getInstance().displayImage(Globals.mPicDomain + imgUrl, transfer_details_img, CommonUtils.optionsList());
                    }
                    transfer_details_name.setText(carTransferInfoResult.getCarTransferInfoApiData().getCarTransferInfo().getChexing());
                    transfer_details_auction_times.setText(carTransferInfoResult.getCarTransferInfoApiData().getCarTransferInfo().getAuctiondate() + " " + carTransferInfoResult.getCarTransferInfoApiData().getCarTransferInfo().getSourcearea());
                    transfer_details_car_num.setText(carTransferInfoResult.getCarTransferInfoApiData().getCarTransferInfo().getChepaihaoma());
                    transfer_details_car_vin.setText(carTransferInfoResult.getCarTransferInfoApiData().getCarTransferInfo().getCheliangVINhao());
                    // Status 1 and status 0 each get their own label; any other value, e.g. 2 or
                    // -1, falls to the third label. Only 1 sets mIsSupplyconfirm.
                    if (carTransferInfoResult.getCarTransferInfoApiData().getCarTransferInfo().getSupplyconfirm() == 1) {
                        transfer_details_status.setText("已确认");
                        mIsSupplyconfirm = true;
                    } else if (carTransferInfoResult.getCarTransferInfoApiData().getCarTransferInfo().getSupplyconfirm() == 0) {
                        transfer_details_status.setText("未确认");
                        mIsSupplyconfirm = false;
                    } else {
                        transfer_details_status.setText("驳回");
                        mIsSupplyconfirm = false;
                    }
                    // The flag and the button label are set together here, so onClick opens the
                    // message screen in the mode that matches the label shown.
                    if (carTransferInfoResult.getCarTransferInfoApiData().getCarTransferInfo().getHasTransfer() == 1) {
                        mIsUploadMessage = true;
                        transfer_details_upload_status.setText("是");
                        transfer_details_check.setText("查看");
                    } else {
                        mIsUploadMessage = false;
                        transfer_details_upload_status.setText("否");
                        transfer_details_check.setText("上传");
                    }
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the message screen marks the details as updated and fetches them
        // again; any other result goes to super only.
        if (resultCode == RESULT_OK && requestCode == CODE_MESSAGE) {
            mIsUpdata = true;
            mApi = Api.GET_TRANSFER_DETAILS;
            loadData(mApi, true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same rule as the title back arrow.
        if (mIsUpdata) {
            finishActivityForResult();
        } else {
            finish();
        }
    }

    /**
     * Upload permission, false by default, so without the matching login operation the upload path
     * stays blocked.
     */
    boolean upload = false;
}
