/*
 * Shows one outside car passed in through the intent and lets users with login operation 10005
 * mark it as delivered from the title bar. init reads the cached login JSON to set mCanSureCar,
 * then calls initTitle, which needs that flag, and then fills the detail views from mOutSideCar.
 * Tapping the right title text stores OUTSIDE_CAR_SEND in mApi and calls loadData. initParams
 * builds that request from mApi, and disposeResult handles the reply: it sends the user to login,
 * closes the screen with a result, or shows a failure toast.
 */
package com.cynemex.cardealer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.OutSideCar;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class OutSideCarDetailsActivity extends DataLoadActivity {

    private static final String TAG = "OutSideCarDetailsActivity";

    //拍卖修改
    private static final int MODIFY_AUCTION = 1;

    /**
     * Car shown on this screen, read from the "out_side_car" extra. init dereferences it right
     * away, so the extra must be present.
     */
    private OutSideCar mOutSideCar;

    /**
     * Kind of request that loadData is running. initParams switches on it, so it has to be set
     * before loadData is called.
     */
    private Api mApi;

    /**
     * True when any operation in the cached login menus has id 10005. Otherwise it stays false,
     * and the title's right text gets no label or click handler.
     */
    private boolean mCanSureCar;

    private PopupWindow mPopWindow;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ouside_car_details;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mOutSideCar = (OutSideCar) getIntent().getSerializableExtra("out_side_car");
        // Cached login response as JSON. The nested loops scan every menu's operation list without
        // stopping at the first hit, and any match sets the flag.
        String loginData = PreferencesUtils.getString("per_login_data", "");
        List<LoginMenuOperas> loginMenuOpera = fromJson(loginData, LoginResult.class).getLoginApiData().getLoginMenuOperasList();
        for (LoginMenuOperas menu : loginMenuOpera) {
            List<LoginOperas> loginOperas = menu.getLoginOperasList();
            for (LoginOperas opera : loginOperas) {
                if (opera.getOperaId() == 10005) {
                    mCanSureCar = true;
                }
            }
        }
        // Must run after the loop above, because it reads mCanSureCar.
        initTitle();
        RelativeLayout auction_car_layout = (RelativeLayout) findViewById(R.id.auction_car_layout);
        ImageView auction_car_img = (ImageView) findViewById(R.id.auction_car_img);
        TextView auction_car_card = (TextView) findViewById(R.id.auction_car_card);
        TextView auction_car_name = (TextView) findViewById(R.id.auction_car_name);
        TextView auction_car_num = (TextView) findViewById(R.id.auction_car_num);
        TextView auction_car_test_status = (TextView) findViewById(R.id.auction_car_test_status);

        // The card is sized from the screen width. For example, a 1080 px screen gives a width of
        // (int)(1080 / 3.4) = 317 and an integer height of 317 * 3 / 4 = 237.
        int item_width = (int) (CommonUtils.getScreenWidth(this) / 3.4);
        int item_height = item_width * 3 / 4;
        auction_car_layout.setLayoutParams(new LinearLayout.LayoutParams(item_width, item_height));
        auction_car_img.setImageResource(R.mipmap.ic_holder);
        auction_car_card.setText(mOutSideCar.getBrand());
        auction_car_name.setText(mOutSideCar.getModel());
        auction_car_num.setText(getString(R.string.auction_car_num) + mOutSideCar.getFvin());
        // Status 1 shows the delivered label. Every other value, including 0, shows the
        // not-delivered label.
        if (mOutSideCar.getStatus() == 1) {
            auction_car_test_status.setText("车辆已送达");
        } else {
            auction_car_test_status.setText("车辆未送达");
        }

        TextView auction_date = (TextView) findViewById(R.id.auction_date);
        TextView cheliangzhucheriqi = (TextView) findViewById(R.id.cheliangzhucheriqi);
        TextView nianshenyouxiaoqi = (TextView) findViewById(R.id.nianshenyouxiaoqi);
        TextView chechuanshuidaoqiri = (TextView) findViewById(R.id.chechuanshuidaoqiri);
        TextView jiaoqiangxiandaoqiri = (TextView) findViewById(R.id.jiaoqiangxiandaoqiri);
        TextView cheliangVINhao = (TextView) findViewById(R.id.cheliangVINhao);

        auction_date.setText(mOutSideCar.getAreasite());
        cheliangzhucheriqi.setText(mOutSideCar.getKey_id());
        // Both prices are shown as their raw value with the yuan sign appended.
        nianshenyouxiaoqi.setText(mOutSideCar.getStartprice() + "元");
        chechuanshuidaoqiri.setText(mOutSideCar.getReserveprice() + "元");
        jiaoqiangxiandaoqiri.setText(mOutSideCar.getSource());
        cheliangVINhao.setText(mOutSideCar.getCreatedate());
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitle() {
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("外部车辆详情");
        // The delivered button depends on mCanSureCar, which init sets from the login rights.
        if (mCanSureCar) {
            TextView sure = (TextView) findViewById(R.id.title_right_text);
            sure.setText("确认送达");
            sure.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_text:
                // The request kind is recorded before loadData, because initParams reads mApi to
                // choose which parameters to add.
                mApi = Api.OUTSIDE_CAR_SEND;
                loadData(mApi, true);
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case OUTSIDE_CAR_SEND:
                // The session cookie goes into the shared static header map of VolleyDataUtils,
                // not into params. An empty id is sent when no session id is stored.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("carid", mOutSideCar.getCarid());
                params.addParam("keyid", mOutSideCar.getKey_id());
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case OUTSIDE_CAR_SEND:
                // The login check comes first: a reply that asks for re-login sends the user to
                // LoginActivity and skips the success test.
                Result parse = fromJson(result, Result.class);

                if (parse.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }

                if (parse.isSuccess()) {
                    showToast("车辆送达成功");
                    // Delivery confirmed, so the screen closes through the base class's result
                    // path instead of a plain finish.
                    finishActivityForResult();
                    return;
                } else {
                    showToast(getString(R.string.auction_make_sure_false));
                    return;
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showPopItem(View v) {
        View contentView = getLayoutInflater().inflate(R.layout.item_auction_car_details_pop, null);
        LinearLayout pop_layout1 = (LinearLayout) contentView.findViewById(R.id.pop_layout1);
        LinearLayout pop_layout2 = (LinearLayout) contentView.findViewById(R.id.pop_layout2);
        LinearLayout pop_layout3 = (LinearLayout) contentView.findViewById(R.id.pop_layout3);
        LinearLayout pop_layout4 = (LinearLayout) contentView.findViewById(R.id.pop_layout4);

        pop_layout1.setOnClickListener(this);
        pop_layout2.setOnClickListener(this);
        pop_layout3.setOnClickListener(this);
        pop_layout4.setOnClickListener(this);
        mPopWindow = new PopupWindow(contentView,
                400, 510);

        mPopWindow.setAnimationStyle(R.style.popup_window_anim);

        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();

        mPopWindow.showAsDropDown(v, -250, 30);
    }
}
