/*
 * Shows the trading-status history of one auction, whose id arrives as the "auctionid" intent
 * extra, and lets the user cancel the current status or continue trading. The mApi field chooses
 * which request the DataLoadActivity base sends next. init and onActivityResult set it to the
 * history request, and the cancel dialog's confirm button sets it to the cancel request.
 * initParams switches on mApi, and disposeResult switches on the fromApi it is given. History
 * results are appended to mBidDetailsList, the list the adapter shows, so the list is cleared
 * before a reload. The dealon flag, read from the stored login data, gates the continue-trading
 * screen.
 */
package com.cynemex.cardealer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.TradingStatusHistoryAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.ResultMods;
import com.cynemex.cardealer.result.ResultModsResult;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

public class TradingStatusHistoryActivity extends DataLoadActivity {
    private static final String TAG = "TradingStatusHistoryActivity";
    /**
     * Backing list shared with the adapter by reference; disposeResult appends to it and
     * onActivityResult clears it, so it must be changed in place rather than replaced, or the
     * adapter would keep showing the old list.
     */
    private List<ResultMods> mBidDetailsList;
    private ListView send_car_history_list;
    private TradingStatusHistoryAdapter mTradingStatusHistoryAdapter;
    /**
     * Request that loadData sends next; initParams reads it while building parameters, so it must
     * be set before each loadData call.
     */
    private Api mApi;
    private LinearLayout mNoMessageLayout;
    private boolean mCanLoadMore = true;
    /**
     * Request code used when opening ContinueTradingActivity and matched in onActivityResult.
     */
    private static final int CONTINUE_TRADING = 1;    //继续交易

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trading_status_history;
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("交易状态历史");
        TextView title_right_text = (TextView) findViewById(R.id.title_right_text);
        title_right_text.setText("撤销");
        title_right_text.setOnClickListener(this);
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        // dealon becomes true only if the saved login response under "per_login_data" has a menu
        // with id 85 that lists an operation with id 10192; otherwise it keeps its default of
        // false.
        String loginData = PreferencesUtils.getString("per_login_data", "");
        LoginResult loginResult = fromJson(loginData, LoginResult.class);
        List<LoginMenuOperas> list = loginResult.getLoginApiData().getLoginMenuOperasList();
        for (LoginMenuOperas loginMenuOperas : list) {
            if (loginMenuOperas.getMenuId() == 85) {
                List<LoginOperas> loginOperasList = loginMenuOperas.getLoginOperasList();
                for (LoginOperas loginOperas : loginOperasList) {
                    if (loginOperas.getOperaId() == 10192) {
                        dealon = true;
                    }
                }
            }
        }
        mBidDetailsList = new ArrayList<>();
        send_car_history_list = (ListView) findViewById(R.id.send_car_history_list);
        mTradingStatusHistoryAdapter = new TradingStatusHistoryAdapter(this, mBidDetailsList);
        send_car_history_list.setAdapter(mTradingStatusHistoryAdapter);
        findViewById(R.id.trading_status_history).setOnClickListener(this);
        mApi = Api.STORE_MANAGER_AUCTION_HISTORY;
        // First load of the history for this auction; the response arrives in disposeResult under
        // STORE_MANAGER_AUCTION_HISTORY.
        loadData(mApi, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_text:
                commonDialog();
                break;
            case R.id.trading_status_history:
                // Without the permission only a toast appears; with it, the same auction id is
                // forwarded so the next screen works on this auction.
                if (dealon) {
                    Bundle bundle = new Bundle();
                    bundle.putString("auctionid", getIntent().getStringExtra("auctionid"));
                    switchActivityForResult(ContinueTradingActivity.class, CONTINUE_TRADING, bundle);
                } else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case STORE_MANAGER_AUCTION_HISTORY:
            case CANCEL_OFF_LINE_STATUS:
                // Both requests put the session cookie into the shared header map of
                // VolleyDataUtils and send the auction id from the intent.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("auctionid", getIntent().getStringExtra("auctionid"));
                break;
        }
    }

    @Override
    protected void disposeResult(Api fromApi, String result) {
        LogUtil.d(TAG, result);
        switch (fromApi) {
            case STORE_MANAGER_AUCTION_HISTORY:
                ResultModsResult resultModsResult = fromJson(result, ResultModsResult.class);
                // A response that asks for login sends the user to LoginActivity and skips the
                // rest of the handling.
                if (resultModsResult.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }

                if (resultModsResult.isSuccess()) {
                    // Results are appended, not replaced, which is why onActivityResult clears the
                    // list before reloading; otherwise every entry would appear twice.
                    mBidDetailsList.addAll(resultModsResult.getResultModsApiData().getResultModsList());
                    mTradingStatusHistoryAdapter.notifyDataSetChanged();
                    // After a successful load the ListView and the no-message layout swap
                    // visibility, e.g. zero records on the first load show only the placeholder.
                    if (mBidDetailsList.isEmpty()) {
                        send_car_history_list.setVisibility(View.GONE);
                        mNoMessageLayout.setVisibility(View.VISIBLE);
                    } else {
                        send_car_history_list.setVisibility(View.VISIBLE);
                        mNoMessageLayout.setVisibility(View.GONE);
                    }
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
            case CANCEL_OFF_LINE_STATUS:
                Result resultObj = fromJson(result, Result.class);
                if (resultObj.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // Error code "-1" is checked before isSuccess and ends with its own toast, so that
                // case never reaches the generic system-anomaly toast.
                if(resultObj.getErrorcode().equals("-1")){
                    showNewToast("无法撤销");
                    return;
                }
                if (resultObj.isSuccess()) {
                    showNewToast("撤销当前状态成功");
                    // After a successful cancel the screen closes with a result, so the caller can
                    // refresh.
                    finishActivityForResult();
                } else {
                    showNewToast(R.string.system_anomaly);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from ContinueTradingActivity triggers a reload; the list is cleared
        // first because the history handler appends.
        if (resultCode == RESULT_OK && requestCode == CONTINUE_TRADING) {
            mBidDetailsList.clear();
            mApi = Api.STORE_MANAGER_AUCTION_HISTORY;
            loadData(mApi, true);
        }
    }

    /**
     * Confirmation dialog in which only the positive button sends the cancel request; the negative
     * button has no listener and just closes the dialog.
     */
    private void commonDialog() {
        IosDialog.Builder builder = new IosDialog.Builder(this);
        builder.setMessage("是否确认撤销当前状态");
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // mApi is switched before loadData so that initParams builds the cancel request
                // and the response is routed to the CANCEL_OFF_LINE_STATUS branch.
                mApi = Api.CANCEL_OFF_LINE_STATUS;
                loadData(mApi, true);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * Continue-trading permission, set in init and read in onClick.
     */
    private boolean dealon;
}
