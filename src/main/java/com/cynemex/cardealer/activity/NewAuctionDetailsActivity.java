/*
 * Shows the details of one auctioned car and links to its bid history, trading status history and
 * continue-trading screens. init reads the cached login data to set three permission flags from
 * the operations of menu 85, binds the views and requests STORE_MANAGER_AUCTION_DETAIL. initParams
 * adds the session cookie and the auctionid/basecarid extras from the launching intent, and
 * disposeResult fills the views and stores auctioninfo. Until auctioninfo is set, every click
 * except back is ignored, and each link opens its screen only if its flag is true. When any of
 * those screens returns RESULT_OK, the same request runs again to refresh the page.
 */
package com.cynemex.cardealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AuctionDetail;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.MainAuction;
import com.cynemex.cardealer.result.MainAuctionBaseInfos;
import com.cynemex.cardealer.result.NewAuctionDetailsApiData;
import com.cynemex.cardealer.result.NewAuctionDetailsResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

/** @category 新拍卖详情 */

public class NewAuctionDetailsActivity extends DataLoadActivity {
    /**
     * Holds the request about to be made. initParams switches on it, so it must be assigned before
     * every loadData call.
     */
    private Api mApi;//接口标示
    private static final String TAG = "NewAuctionDetailsActivity";
    /**
     * Request codes passed to switchActivityForResult and matched again in onActivityResult, where
     * all three cause the same reload.
     */
    private static final int CAROFFERHISTORY = 1;//车辆报价历史
    private static final int TRADINGSTATUSHISTORY = 2;//交易状态记录
    private static final int CONTINUETRADING = 3;//继续交易

    private TextView new_auction_car_detail, new_auction_order, new_auction_number, new_auction_car_license, new_auction_car_vin, new_auction_car_license_time, new_auction_start, new_auction_end, new_auction_money, new_auction_high_bid, new_auction_bid_number, new_auction_bid_merchant_number, new_auction_service_site, new_auction_send_result;
    private TextView new_auction_result, new_auction_status;
    private TextView new_auction_bid_history, new_auction_trading_status_history;
    private Button new_auction_continue_trading;
    /**
     * Stays null until the first successful response arrives. onClick uses it as the readiness
     * check before reading the car id or status.
     */
    private MainAuction auctioninfo;
    /**
     * Permission flags start false and are set only in init. A flag stays false if menu 85 or its
     * operation is absent from the cached login data.
     */
    private boolean pricehis = false;
    private boolean dealzt = false;
    private boolean dealon = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_auction_details;
    }

    @Override
    protected void init() {
        // Registers this screen in BaseApplication's activity list.
        BaseApplication.addActivity(this);
        //获取菜单权限
        String per_login_data = PreferencesUtils.getString("per_login_data", "");
        // The login response cached in preferences under "per_login_data" is parsed again here.
        // The flags below come only from this cached copy, not from the server.
        LoginResult loginResult = fromJson(per_login_data, LoginResult.class);
        List<LoginMenuOperas> loginMenuOperasList = loginResult.getLoginApiData().getLoginMenuOperasList();
        for (int i = 0; i < loginMenuOperasList.size(); i++) {
            // Every menu entry is scanned. If more than one entry has id 85, their operations all
            // count, because a flag is only ever set to true and never reset.
            if (loginMenuOperasList.get(i).getMenuId() == 85) {
                List<LoginOperas> loginOperasList = loginMenuOperasList.get(i).getLoginOperasList();
                for (int j = 0; j < loginOperasList.size(); j++) {
                    // Each operation id is tested on its own. For example, operations [10207,
                    // 10192] give pricehis = true, dealon = true and dealzt = false.
                    if (loginOperasList.get(j).getOperaId() == 10207) {
                        pricehis = true;
                    }
                    if (loginOperasList.get(j).getOperaId() == 10191) {
                        dealzt = true;
                    }
                    if (loginOperasList.get(j).getOperaId() == 10192) {
                        dealon = true;
                    }
                }
            }
        }
        //初始化
        new_auction_car_detail = findViewById(R.id.new_auction_car_detail);
        new_auction_order = findViewById(R.id.new_auction_order);
        new_auction_number = findViewById(R.id.new_auction_number);
        new_auction_car_license = findViewById(R.id.new_auction_car_license);
        new_auction_car_vin = findViewById(R.id.new_auction_car_vin);
        new_auction_car_license_time = findViewById(R.id.new_auction_car_license_time);
        new_auction_start = findViewById(R.id.new_auction_start);
        new_auction_end = findViewById(R.id.new_auction_end);
        new_auction_money = findViewById(R.id.new_auction_money);
        new_auction_result = findViewById(R.id.new_auction_result);
        new_auction_status = findViewById(R.id.new_auction_status);
        new_auction_high_bid = findViewById(R.id.new_auction_high_bid);
        new_auction_bid_number = findViewById(R.id.new_auction_bid_number);
        new_auction_bid_merchant_number = findViewById(R.id.new_auction_bid_merchant_number);
        new_auction_service_site = findViewById(R.id.new_auction_service_site);
        new_auction_send_result = findViewById(R.id.new_auction_send_result);
        new_auction_bid_history = findViewById(R.id.new_auction_bid_history);
        new_auction_trading_status_history = findViewById(R.id.new_auction_trading_status_history);
        new_auction_continue_trading = findViewById(R.id.new_auction_continue_trading);
        //设置监听
        new_auction_bid_history.setOnClickListener(this);
        new_auction_trading_status_history.setOnClickListener(this);
        new_auction_continue_trading.setOnClickListener(this);
        //请求数据
        mApi = Api.STORE_MANAGER_AUCTION_DETAIL;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView title_back = findViewById(R.id.title_back);
        // The back arrow is made visible and sent to onClick, which finishes the screen the same
        // way the system back key does.
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("拍卖详情");
    }

    @Override
    public void onClick(View v) {
        // Before the detail loads, the three links would read a null auctioninfo, so every click
        // except back is dropped.
        if (auctioninfo == null && v.getId() != R.id.title_back) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_back://返回
                // Uses finishActivityForResult, the same call as onBackPressed, so both ways of
                // leaving behave alike.
                finishActivityForResult();
                break;
            case R.id.new_auction_bid_history://报价历史
                if (pricehis) {
                    Bundle bundle = new Bundle();
                    // The bid history screen gets both the car id and the current auction status.
                    bundle.putString("auctionid", auctioninfo.getAuctionCarId());
                    bundle.putInt("auctionStatus", auctioninfo.getStatus());
                    switchActivityForResult(CarOfferHistoryActivity.class, CAROFFERHISTORY, bundle);
                } else {
                    // Without the permission, only a toast is shown and no screen opens.
                    showNewToast(R.string.not_have_permission);
                }
                break;
            case R.id.new_auction_trading_status_history://交易状态记录
                if (dealzt) {
                    Bundle bundle = new Bundle();
                    bundle.putString("auctionid", auctioninfo.getAuctionCarId());
                    // The trading status screen gets only the car id.
                    switchActivityForResult(TradingStatusHistoryActivity.class, TRADINGSTATUSHISTORY, bundle);
                } else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
            case R.id.new_auction_continue_trading://继续交易
                if (dealon) {
                    Bundle bundle = new Bundle();
                    bundle.putString("auctionid", auctioninfo.getAuctionCarId());
                    // The continue-trading screen also gets only the car id. A RESULT_OK from it
                    // triggers a reload in onActivityResult.
                    switchActivityForResult(ContinueTradingActivity.class, CONTINUETRADING, bundle);
                } else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void initParams(DataParams params) {
        // Only STORE_MANAGER_AUCTION_DETAIL adds parameters. Any other value of mApi sends the
        // request without them.
        switch (mApi) {
            case STORE_MANAGER_AUCTION_DETAIL:
                // The session id is written into the shared VolleyDataUtils header map. It
                // therefore also applies to later requests that use that map, not just this one.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                // Both ids come from the intent that started this screen. A missing extra makes
                // getStringExtra return null.
                params.addParam("auctionid", getIntent().getStringExtra("auctionid"));
                params.addParam("basecarid", getIntent().getStringExtra("basecarid"));
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String data) {
        // Logs the raw response before it is parsed.
        LogUtil.d(TAG, data);
        switch (api) {
            case STORE_MANAGER_AUCTION_DETAIL:
                NewAuctionDetailsResult result = fromJson(data, NewAuctionDetailsResult.class);
                // Session expiry is checked first. The user is sent to LoginActivity, the views
                // are not filled and auctioninfo keeps its previous value.
                if (result.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // Any other failure shows a toast and leaves the views and auctioninfo unchanged.
                if (!result.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                //获取BaseInfos对象
                MainAuctionBaseInfos baseInfos = result.getNewAuctionDetailsApiData().getBaseInfos();
                NewAuctionDetailsApiData newAuctionDetailsApiData = result.getNewAuctionDetailsApiData();
                //获取MainAuction对象
                auctioninfo = result.getNewAuctionDetailsApiData().getMainAuction();
                new_auction_car_detail.setText(baseInfos.getCheliangxinxi());
                // Numbers are joined with "" so they become strings. TextView.setText(int) would
                // treat the number as a resource id instead.
                new_auction_order.setText(auctioninfo.getAuctionIndex() + "");
                new_auction_number.setText(auctioninfo.getAuctionNum());
                new_auction_car_license.setText(baseInfos.getChepaihaoma());
                new_auction_car_vin.setText(baseInfos.getCheliangVINhao());
                new_auction_car_license_time.setText(baseInfos.getCheliangzhucheriqi());
                new_auction_start.setText(auctioninfo.getStartPrice() + "");
                new_auction_end.setText(auctioninfo.getReservePrice() + "");
                new_auction_money.setText(auctioninfo.getFeePrice() + "");
                // Maps the auction status code to a label. Any code not listed, such as 4 or 101,
                // falls to the default and shows 待拍卖.
                switch (auctioninfo.getStatus()) {
                    case 0:
                        new_auction_result.setText("未拍卖");
                        break;
                    case 1:
                        new_auction_result.setText("正在拍卖");
                        break;
                    case 2:
                        new_auction_result.setText("已成交");
                        break;
                    case 3:
                        new_auction_result.setText("流拍");
                        break;
                    case 102:
                        new_auction_result.setText("线下成交");
                        break;
                    case 103:
                        new_auction_result.setText("买家违约");
                        break;
                    case 106:
                        new_auction_result.setText("卖家违约");
                        break;
                    case 107:
                        new_auction_result.setText("买家违约待确认");
                        break;
                    case 108:
                        new_auction_result.setText("卖家违约待确认");
                        break;
                    case 201:
                        new_auction_result.setText("线上沟通违约");
                        break;
                    case 202:
                        new_auction_result.setText("线上成交违约待确认");
                        break;
                    case 203:
                        new_auction_result.setText("线上成交违约");
                        break;
                    case 204:
                        new_auction_result.setText("平台违约");
                        break;
                    case -1:
                        new_auction_result.setText("撤销拍卖");
                        break;
                    default:
                        new_auction_result.setText("待拍卖");
                        break;
                }
                // The same mapping is applied separately to the final status, so the two labels
                // can differ for one car.
                switch (auctioninfo.getFinalStatus()) {
                    case 0:
                        new_auction_status.setText("未拍卖");
                        break;
                    case 1:
                        new_auction_status.setText("正在拍卖");
                        break;
                    case 2:
                        new_auction_status.setText("已成交");
                        break;
                    case 3:
                        new_auction_status.setText("流拍");
                        break;
                    case 102:
                        new_auction_status.setText("线下成交");
                        break;
                    case 103:
                        new_auction_status.setText("买家违约");
                        break;
                    case 106:
                        new_auction_status.setText("卖家违约");
                        break;
                    case 107:
                        new_auction_status.setText("买家违约待确认");
                        break;
                    case 108:
                        new_auction_status.setText("卖家违约待确认");
                        break;
                    case 201:
                        new_auction_status.setText("线上沟通违约");
                        break;
                    case 202:
                        new_auction_status.setText("线上成交违约待确认");
                        break;
                    case 203:
                        new_auction_status.setText("线上成交违约");
                        break;
                    case 204:
                        new_auction_status.setText("平台违约");
                        break;
                    case -1:
                        new_auction_status.setText("撤销拍卖");
                        break;
                    default:
                        new_auction_status.setText("待拍卖");
                        break;
                }
                // With no auctionDetail in the response, the highest-bidder field is cleared.
                if (result.getNewAuctionDetailsApiData().getAuctionDetail() == null) {
                    new_auction_high_bid.setText("");
                } else {
                    AuctionDetail auctionDetail = result.getNewAuctionDetailsApiData().getAuctionDetail();
                    // While the auction is running (status 1), the bidder's name is replaced by
                    // CommonUtils.showText(""). Any other status shows the name.
                    if (auctioninfo.getStatus() == 1) {//拍卖中不显示最高出价者姓名
                        new_auction_high_bid.setText(CommonUtils.showText(""));
                    } else {
                        new_auction_high_bid.setText(auctionDetail.getUserName());//最高出价者姓名
                    }
                }
                // The bid count and the bidder count come from the api data object, not from
                // auctioninfo.
                new_auction_bid_number.setText(newAuctionDetailsApiData.getBidnum() + "");//出价次数
                new_auction_bid_merchant_number.setText(newAuctionDetailsApiData.getBidmerchantnum() + "");//出价资源方数
                new_auction_service_site.setText(baseInfos.getShopName());
                // A send count of 0 shows 未发送. Any other value shows 已发送.
                new_auction_send_result.setText(newAuctionDetailsApiData.getSendtimes() == 0 ? "未发送" : "已发送");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key ends the screen the same way as the title back arrow.
        finishActivityForResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a refresh. A cancelled child screen leaves the shown data as it
        // was.
        if (resultCode == RESULT_OK) {
            // Request codes other than the three listed are ignored.
            switch (requestCode) {
                case CAROFFERHISTORY://出价历史
                case TRADINGSTATUSHISTORY://交易状态
                case CONTINUETRADING://继续交易
                    //重新刷新数据
                    mApi = Api.STORE_MANAGER_AUCTION_DETAIL;
                    loadData(mApi, true);
                    break;
            }
        }
    }
}
