/*
 * Shows the details of one car in an auction lot and offers a popup menu of actions on that lot.
 * init parses the stored login data to set permission flags from operation ids, then fills the
 * views from the MainAuction passed in the intent, using the "position" extra to pick which car's
 * base info to show. The title's right icon opens a popup whose first three rows appear only when
 * the matching flag is set. Choosing cancel or revoke stores the Api in mApi and calls loadData;
 * initParams reads mApi to build that request, and disposeResult turns the reply into a toast. The
 * edit row starts EditAuctionActivity for a result, and an OK result closes this screen.
 */
package com.cynemex.cardealer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.MainAuction;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class AuctionCarDetailsActivity extends DataLoadActivity {

    /**
     * Tag for logging each raw server reply in disposeResult.
     */
    private static final String TAG = "AuctionCarDetailsActivity";
    //修改拍卖车辆信息
    private static final int MODIFY_AUCTION = 1;

    /**
     * Set in onClick just before loadData; initParams switches on it, and a switch on a null enum
     * throws NullPointerException, so it must be assigned before any request is built.
     */
    private Api mApi;
    /**
     * Replaced by a new window on every showPopItem call; the pop_layout cases in onClick dismiss
     * whichever window was shown last.
     */
    private PopupWindow mPopWindow;
    /**
     * Taken from the intent in init and shared by the display code, initParams (auction id) and
     * the bundles passed to the edit and details screens.
     */
    private MainAuction mMainAuction;

    //是否有取消拍卖的权限
    private boolean mCanCancelAuction;
    //是否有撤销拍卖的权限
    private boolean mCanRevokeAuction;
    //是否有修改拍卖车辆信息的权限
    private boolean mCanModifyMessage;
    private boolean mCanSureNum;
    //是否有添加车辆的权限
    private boolean mCanAddCar;
    //是否有联合拍卖的权限
    private boolean mCanAuctionTogether;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auction_car_details;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        // The login reply saved under "per_login_data" is parsed again here to learn which
        // operations this user may perform.
        String data = PreferencesUtils.getString("per_login_data", "");
        LoginResult result = fromJson(data, LoginResult.class);
        List<LoginMenuOperas> menuOperas = result.getLoginApiData().getLoginMenuOperasList();
        // Flags are only ever set to true and never cleared, so an operation id found under any
        // menu grants it; ids other than 10051, 10052 and 10053 are ignored, leaving mCanSureNum
        // and the other flags false.
        for (LoginMenuOperas menuOpera : menuOperas) {
            for (LoginOperas loginOpera : menuOpera.getLoginOperasList()){
                switch (loginOpera.getOperaId()) {
                    case 10051:
                        mCanCancelAuction = true;
                        break;
                    case 10052:
                        mCanRevokeAuction = true;
                        break;
                    case 10053:
                        mCanModifyMessage = true;
                        break;
                }
            }
        }
        // "car_message" must hold a MainAuction; "position" defaults to 0, the first car of the
        // lot, and every later get(position) relies on it being in range.
        mMainAuction = (MainAuction) getIntent().getSerializableExtra("car_message");
        int position = getIntent().getIntExtra("position", 0);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.auction_car_layout);
        ImageView carImage = (ImageView) findViewById(R.id.auction_car_img);
        TextView carCardView = (TextView) findViewById(R.id.auction_car_card);
        TextView carNameView = (TextView) findViewById(R.id.auction_car_name);
        TextView carNumView = (TextView) findViewById(R.id.auction_car_num);
        TextView testStatusView = (TextView) findViewById(R.id.auction_car_test_status);

        // Example: a 1080-pixel-wide screen gives 1080 / 3.4 = 317.6, cast to 317, and a height of
        // 317 * 3 / 4 = 237 after integer division, keeping a 4:3 image area.
        double wight = CommonUtils.getScreenWidth(this);
        //按屏幕宽度计算图片区域的像素宽度
        int pxWidth = (int) (wight / 3.4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pxWidth, pxWidth * 3 / 4);
        relativeLayout.setLayoutParams(params);

        // path stays empty when the selected car has no gallery images; otherwise only the first
        // image is used, prefixed with the picture domain.
        String path = "";
        if (mMainAuction.getMainAuctionBaseInfosList().get(position).getMainAuctionGalleryImagesList().size() > 0) {
            path = Globals.mPicDomain + mMainAuction.getMainAuctionBaseInfosList().get(position).getMainAuctionGalleryImagesList().get(0).getImage();
        }
        ImageLoader.getInstance().displayImage(path, carImage, CommonUtils.optionsList());
        carCardView.setText(mMainAuction.getMainAuctionBaseInfosList().get(position).getChepaihaoma());
        carNameView.setText(mMainAuction.getMainAuctionBaseInfosList().get(position).getChexing());
        // The order number and auction number belong to the lot as a whole, not to the selected
        // car.
        carNumView.setText("顺序号：" + mMainAuction.getAuctionIndex());
        testStatusView.setText("拍卖编号：" + mMainAuction.getAuctionNum());

        TextView auctionDate = (TextView) findViewById(R.id.auction_date);
        TextView registrationLicenseDate = (TextView) findViewById(R.id.cheliangzhucheriqi);
        TextView annualInspectionDate = (TextView) findViewById(R.id.nianshenyouxiaoqi);
        TextView insuranceOfCommercial = (TextView) findViewById(R.id.chechuanshuidaoqiri);
        TextView insuranceOfCompulsory = (TextView) findViewById(R.id.jiaoqiangxiandaoqiri);
        TextView vin = (TextView) findViewById(R.id.cheliangVINhao);
        TextView auctionType = (TextView) findViewById(R.id.paimaileixing);
        TextView siteName = (TextView) findViewById(R.id.site_name);
        TextView startPrice = (TextView) findViewById(R.id.start_price);
        TextView reserverPrice = (TextView) findViewById(R.id.reserve_price);
        TextView feePrice = (TextView) findViewById(R.id.fee_price);
        TextView servicePrice = (TextView) findViewById(R.id.service_price);
        TextView status = (TextView) findViewById(R.id.status);
        auctionDate.setText(mMainAuction.getAuctionDate());
        registrationLicenseDate.setText(mMainAuction.getMainAuctionBaseInfosList().get(position).getCheliangzhucheriqi());
        annualInspectionDate.setText(mMainAuction.getMainAuctionBaseInfosList().get(position).getNianshenyouxiaoqi());
        insuranceOfCommercial.setText("商业险  " + mMainAuction.getMainAuctionBaseInfosList().get(position).getChechuanshuidaoqiri());
        insuranceOfCompulsory.setText("交强险  " + mMainAuction.getMainAuctionBaseInfosList().get(position).getJiaoqiangxiandaoqiri());
        vin.setText(mMainAuction.getMainAuctionBaseInfosList().get(position).getCheliangVINhao());
        // A lot holding more than one car is labelled a joint auction, a lot of one car a single
        // auction.
        if (mMainAuction.getMainAuctionBaseInfosList().size() > 1) {
            auctionType.setText("车辆合拍");
        } else {
            auctionType.setText("车辆单拍");
        }
        siteName.setText(mMainAuction.getMainAuctionSiteInfo().getSourceArea());
        startPrice.setText(mMainAuction.getStartPrice() + "元");
        reserverPrice.setText(mMainAuction.getReservePrice() + "元");
        feePrice.setText(mMainAuction.getFeePrice() + "元");
        servicePrice.setText(mMainAuction.getServicePrice() + "元");
        // Status -1 is revoked, 0 not started, 1 in progress, 2 sold and 3 unsold; any other value
        // is shown the same as 0.
        switch (mMainAuction.getStatus()) {
            case -1:
                status.setText("撤销拍卖");
                break;
            case 0:
                status.setText("未开始拍卖");
                break;
            case 1:
                status.setText("正在拍卖");
                break;
            case 2:
                status.setText("中拍");
                break;
            case 3:
                status.setText("流拍");
                break;
            default:
                status.setText("未开始拍卖");
                break;
        }
    }

    @Override
    protected void initTitle() {
        // Both title icons use this activity as listener, so their clicks arrive in onClick.
        ImageView backView = (ImageView) findViewById(R.id.title_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.title_text);
        textView.setText("拍卖车辆详情");
        ImageView classifyView = (ImageView) findViewById(R.id.title_classify_img);
        classifyView.setVisibility(View.VISIBLE);
        classifyView.setImageResource(R.mipmap.ic_title_right_img);
        classifyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The pop_layout ids belong to the rows of the popup built in showPopItem, which also
        // registers this activity as their listener.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_classify_img:
                showPopItem(v);
                break;
            case R.id.pop_layout1:
                mPopWindow.dismiss();
                mApi = Api.CANCEL_AUCTION;
                // The second argument is passed as true for both server actions.
                loadData(mApi, true);
                break;
            case R.id.pop_layout2:
                mPopWindow.dismiss();
                mApi = Api.REVOKE_AUCTION;
                loadData(mApi, true);
                break;
            case R.id.pop_layout3:
                mPopWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable("car_message", mMainAuction);
                // The edit screen's answer is handled in onActivityResult, which matches it
                // against MODIFY_AUCTION.
                switchActivityForResult(EditAuctionActivity.class, MODIFY_AUCTION, bundle, MODIFY_AUCTION);
                break;
            case R.id.pop_layout4:
                // This row has no permission flag, so it is always offered and opens the car
                // details screen with the same lot.
                mPopWindow.dismiss();
                bundle = new Bundle();
                bundle.putSerializable("car_message", mMainAuction);
                switchActivity(CarDetailsActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        // The raw reply is logged before parsing for both actions.
        LogUtil.d(TAG, result);
        switch (api) {
            case CANCEL_AUCTION:
                Result cancelResult = fromJson(result, Result.class);
                // The login check comes first, so a reply asking for login sends the user to
                // LoginActivity whatever its success value.
                if (cancelResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (cancelResult.isSuccess()) {
                    showToast("取消拍卖成功");
                } else {
                    showToast("取消拍卖失败");
                }
                break;
            case REVOKE_AUCTION:
                Result revokeResult = fromJson(result, Result.class);
                if (revokeResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (revokeResult.getErrorcode().equals("-6")) {
                    showToast("车辆正在拍卖无法撤消拍卖");
                } else if (revokeResult.isSuccess()) {
                    showToast("撤消拍卖成功");
                } else {
                    showToast("撤消拍卖失败");
                }
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        // Only the cancel and revoke requests get parameters; other Api values add nothing.
        switch (mApi) {
            case CANCEL_AUCTION:
            case REVOKE_AUCTION:
                // mHeaders is reached through the class, so the session cookie written here stays
                // in that shared map for later requests too.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // Both actions send the lot's auction car id, not an id of the selected car.
                params.addParam("auctionid", mMainAuction.getAuctionCarId());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the edit screen closes this one, since the lot it shows may have
        // changed; other results leave it open.
        if (resultCode == RESULT_OK && requestCode == MODIFY_AUCTION) {
            finishActivityForResult();
        }
    }

    /**
     * Builds a fresh popup each time it is called, so row visibility always follows the current
     * permission flags.
     */
    private void showPopItem(View view) {
        View contentView = getLayoutInflater().inflate(R.layout.item_auction_car_details_pop, null);
        LinearLayout cancelLayout = (LinearLayout) contentView.findViewById(R.id.pop_layout1);
        LinearLayout returnLayout = (LinearLayout) contentView.findViewById(R.id.pop_layout2);
        LinearLayout amendLayout = (LinearLayout) contentView.findViewById(R.id.pop_layout3);
        LinearLayout layout4 = (LinearLayout) contentView.findViewById(R.id.pop_layout4);
        cancelLayout.setOnClickListener(this);
        returnLayout.setOnClickListener(this);
        amendLayout.setOnClickListener(this);
        layout4.setOnClickListener(this);
        // GONE removes a row from the layout entirely, so the remaining rows close up instead of
        // leaving gaps.
        if (mCanCancelAuction) {
            cancelLayout.setVisibility(View.VISIBLE);
        } else {
            cancelLayout.setVisibility(View.GONE);
        }
        if (mCanRevokeAuction) {
            returnLayout.setVisibility(View.VISIBLE);
        } else {
            returnLayout.setVisibility(View.GONE);
        }
        if (mCanModifyMessage) {
            amendLayout.setVisibility(View.VISIBLE);
        } else {
            amendLayout.setVisibility(View.GONE);
        }
        // Width 450 and height 610 are fixed pixel sizes, not scaled to the screen.
        mPopWindow = new PopupWindow(contentView, 450, 610);
        mPopWindow.setAnimationStyle(R.style.popup_window_anim);

        // The background is fully transparent (alpha 00); together with focusable and
        // outside-touchable it lets a touch outside the popup, or the back key, close it.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00F8F8F8"));
        mPopWindow.setBackgroundDrawable(dw);

        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        // The offsets move the popup 250 pixels left and 30 pixels down from the anchor's
        // bottom-left corner.
        mPopWindow.showAsDropDown(view, -250, 30);
    }
}
