/*
 * Builds the personal page: the user name from preferences, the app version, rows for password
 * change, dealer, source and transfer statistics, logout, and a switch saved to preferences. No
 * network request is made here, since initParams and disposeResult switch over no cases. Logout
 * goes through a confirmation dialog, then clears preferences and opens the login screen. The
 * refresh-layout callbacks do nothing.
 */
package com.cynemex.cardealer.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.cynemex.cardealer.activity.ChangePasswordActivity;
import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.activity.MyCarDealerActivity;
import com.cynemex.cardealer.activity.MyCarSourceActivity;
import com.cynemex.cardealer.baseCode.fragment.DataLoadFragment;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.view.RoundImageView;
import com.cynemex.cardealer.ycwcardealer.R;

/**
 * 我的
 */
public class MyFragment extends DataLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "AuctionActivity";
    private Api mApi;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void init(View view) {
        RoundImageView my_user_head = (RoundImageView) view.findViewById(R.id.my_user_head);
        TextView my_user_name = (TextView) view.findViewById(R.id.my_user_name);
        // Uses the name saved under "per_user_name", or R.string.user_name when none is saved.
        my_user_name.setText(PreferencesUtils.getString("per_user_name", getString(R.string.user_name)));

        View my_change_password_layout = view.findViewById(R.id.my_change_password_layout);
        // Every row reuses one item layout, so item_my_text and its siblings have to be looked up
        // inside each row view, not in the fragment root.
        TextView item_my_text = (TextView) my_change_password_layout.findViewById(R.id.item_my_text);
        item_my_text.setText("修改密码");
        my_change_password_layout.setOnClickListener(this);

        View my_check_version_layout = view.findViewById(R.id.my_check_version_layout);
        TextView item_my_text1 = (TextView) my_check_version_layout.findViewById(R.id.item_my_text);
        TextView item_my_text_right = (TextView) my_check_version_layout.findViewById(R.id.item_my_text_right);
        ImageView item_my_img_right = (ImageView) my_check_version_layout.findViewById(R.id.item_my_img_right);
        item_my_text1.setText("当前版本");
        // The right-hand text shows the app version name; its arrow is hidden in the next step.
        item_my_text_right.setText(CommonUtils.getVersionName(getActivity()));
        item_my_img_right.setVisibility(View.GONE);
        my_check_version_layout.setOnClickListener(this);

        View my_out_layout = view.findViewById(R.id.my_out_layout);
        TextView item_my_text_out = (TextView) my_out_layout.findViewById(R.id.item_my_text);
        item_my_text_out.setText("退出当前账户");
        my_out_layout.setOnClickListener(this);

        //我的车商
        View my_car_dealer_layout = view.findViewById(R.id.my_car_dealer_layout);
        TextView item_my_text_car_dealer = (TextView) my_car_dealer_layout.findViewById(R.id.item_my_text);
        ImageView item_my_img_right4 = (ImageView) my_car_dealer_layout.findViewById(R.id.item_my_img_right);
        item_my_text_car_dealer.setText("车商统计");
        // The statistics rows hide their right arrow in the same way as the version row.
        item_my_img_right4.setVisibility(View.GONE);
        my_car_dealer_layout.setOnClickListener(this);
        View my_car_dealer_line = view.findViewById(R.id.my_car_dealer_line);

        //我的车源
        View my_car_source_layout = view.findViewById(R.id.my_car_source_layout);
        TextView item_my_text_car_source = (TextView) my_car_source_layout.findViewById(R.id.item_my_text);
        ImageView item_my_img_right5 = (ImageView) my_car_source_layout.findViewById(R.id.item_my_img_right);
        item_my_text_car_source.setText("车源统计");
        item_my_img_right5.setVisibility(View.GONE);
        my_car_source_layout.setOnClickListener(this);
        View my_car_source_line = view.findViewById(R.id.my_car_source_line);

        //我的过户
        View my_car_transfer_layout = view.findViewById(R.id.my_car_transfer_layout);
        TextView item_my_text_car_transfer = (TextView) my_car_transfer_layout.findViewById(R.id.item_my_text);
        ImageView item_my_img_right6 = (ImageView) my_car_transfer_layout.findViewById(R.id.item_my_img_right);
        item_my_text_car_transfer.setText("过户统计");
        item_my_img_right6.setVisibility(View.GONE);
        my_car_transfer_layout.setOnClickListener(this);
        View my_car_transfer_line = view.findViewById(R.id.my_car_transfer_line);


        Switch switch1 = (Switch) view.findViewById(R.id.switch1);

        // Defaults to true when nothing is saved, so the switch starts on at first run.
        if (PreferencesUtils.getBoolean("show_all_car_message", true)) {
            switch1.setChecked(true);
        } else {
            switch1.setChecked(false);
        }

        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle is saved at once; there is no separate save step.
                PreferencesUtils.putBoolean("show_all_car_message", b);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle(View view) {


    }

    @Override
    protected void initParams(DataParams params) {
        // No cases, so no request parameters are added.
        switch (mApi) {


        }

    }

    @Override
    protected void disposeResult(Api api, String json) {
        LogUtil.d(TAG, json);
        // The response is only logged; no API is handled here.
        switch (api) {


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_change_password_layout:
                switchActivity(ChangePasswordActivity.class, null);
                break;
            case R.id.my_check_version_layout:


                break;
            case R.id.my_out_layout:
                // Logout always goes through the confirmation dialog first.
                commonDialog();
                break;
            case R.id.my_car_dealer_layout://车商统计
                // Dealer and transfer statistics open the same activity and differ only in the
                // last argument, 32 or 26.
                switchActivity(MyCarDealerActivity.class, null, 32);
                break;
            case R.id.my_car_source_layout://车源统计
                // Source statistics open their own activity with no extra argument.
                switchActivity(MyCarSourceActivity.class, null);
                break;
            case R.id.my_car_transfer_layout://过户统计
                switchActivity(MyCarDealerActivity.class, null, 26);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false reports that there is no more data to load.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    /**
     * Builds the logout confirmation. The positive button dismisses the dialog and then calls
     * loginOut, and the negative button has no listener.
     */
    private void commonDialog() {
        IosDialog.Builder builder = new IosDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.system_prompt));
        builder.setMessage(getString(R.string.sign_out));
        //设置你的操作事项
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                loginOut();
            }
        });

        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    private void loginOut() {
        // Stored preferences are cleared before the toast and before the switch to LoginActivity,
        // which also finishes the current screen.
        PreferencesUtils.clearPre();
        showToast(R.string.sign_out_succeed);
        switchActivityAndFinish(LoginActivity.class, null);
    }


}
