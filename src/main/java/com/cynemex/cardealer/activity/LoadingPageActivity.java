/*
 * Splash screen that either counts down and moves to LoginActivity or, with no network, shows a
 * dialog that opens the system wireless settings and then ends the process. A java.util.Timer
 * fires MyTimerTask once a second on a background thread. Each tick posts a message to
 * timeHandler, which updates the countdown on the main thread and navigates when it reaches 1.
 * Both closeTimer and the handler cancel the timer and null myTimerTask before navigating.
 */
package com.cynemex.cardealer.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */
public class LoadingPageActivity extends DataLoadActivity {

    private static final String TAG = "LoadingPageActivity";

    private TextView mLoadingViewPageSkip;

    private Timer mTimer;
    private MyTimerTask myTimerTask;
    /**
     * Decremented on each tick before it is checked. Starting at 3, the immediate first tick gives
     * 2 and the tick one second later gives 1, which leaves the screen, so the splash lasts about
     * one second.
     */
    private int countdown = 3;
    private static final int HANDLER_TIMER = 1;

    private ProgressDialog progressDialog;
    private Activity parentActivity;
    private File apkFilePath;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void init() {
        // When this activity is not the root of its task, another activity already sits below it,
        // so it finishes at once and skips both the countdown and the move to login.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        ImageView mImageView = (ImageView) findViewById(R.id.loading_img);
        mImageView.setImageResource(R.mipmap.ic_loading_img);
        mLoadingViewPageSkip = (TextView) findViewById(R.id.loading_view_page_skip);
        mLoadingViewPageSkip.setVisibility(View.GONE);
        mLoadingViewPageSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTimer();
            }
        });

        if (isNetworkConnected()) {
            openTimer();
        } else {
            setNetworkMethod(this);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initParams(DataParams params) {

    }

    @Override
    protected void disposeResult(Api api, String response) {
        LogUtil.d(TAG, response);

        switch (api) {

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_loading_page;
    }

    /**
     * 开启计时器
     */
    private void openTimer() {
        mTimer = new Timer();
        // The task is only scheduled when none is pending, so a second call does not start a
        // second countdown; a delay of 0 makes the first tick run straight away.
        if (null == myTimerTask) {
            myTimerTask = new MyTimerTask();
            mTimer.schedule(myTimerTask, 0, 1000);
        }
    }

    /**
     * 关闭计时器
     */
    private void closeTimer() {
        // Acts only when both objects exist; nulling myTimerTask afterwards keeps a later tick or
        // click from starting LoginActivity a second time.
        if (null != myTimerTask && null != mTimer) {
            myTimerTask.cancel();
            mTimer.cancel();
            myTimerTask = null;
            startActivity();
        }
    }

    /**
     * 跳转到登录页
     */
    private void startActivity() {
        switchActivityAndFinish(LoginActivity.class, null, 1);
    }

    /**
     * 系统联网设置的弹出窗，设置网络
     *
     * @param context
     */
    private void setNetworkMethod(final Context context) {
        IosDialog dialog = new IosDialog.Builder(context).setTitle(getString(R.string.loading_page_dialog_title))
                .setMessage(getString(R.string.loading_page_dialog_set_net))
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = null;
                        // 先判断当前系统版本
                        if (android.os.Build.VERSION.SDK_INT > 10) {  // 3.0以上
                            // Above API level 10 the public settings action is used; older systems
                            // get an explicit component for the settings app's wireless screen.
                            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                            intent.setAction("android.intent.action.VIEW");
                        }

                        context.startActivity(intent);
                        dialog.dismiss();
                        // The process is killed right after the settings screen is started, so the
                        // app is gone when the user returns and must be launched again; the cancel
                        // button ends the process the same way.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).create();

        dialog.show();
    }

    /**
     * 计时器
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask.run executes on the Timer's own thread, so the view update is handed to
            // the main-thread Handler instead of being done here.
            Message message = new Message();
            message.what = HANDLER_TIMER;
            timeHandler.sendMessage(message);
        }
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it is bound to the
     * main thread's Looper and handleMessage can touch views.
     */
    private Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (HANDLER_TIMER == msg.what) {
                countdown--;
                if (1 == countdown) {
                    mLoadingViewPageSkip.setText(getString(R.string.loading_page_skip) + " " + countdown);
                } else {
                    mLoadingViewPageSkip.setText(getString(R.string.loading_page_skip) + " " + countdown);
                }

                // Same stop sequence as closeTimer. Because of the null check on myTimerTask, a
                // tick already queued before the cancel only lowers the countdown and updates the
                // text.
                if (1 == countdown && null != myTimerTask && null != mTimer) {
                    myTimerTask.cancel();
                    mTimer.cancel();
                    myTimerTask = null;
                    startActivity();
                }
            }
            super.handleMessage(msg);
        }
    };
}
