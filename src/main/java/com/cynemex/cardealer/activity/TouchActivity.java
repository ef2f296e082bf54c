/*
 * Demonstrates two touch features on a full-screen window. Two images are added at fixed margins
 * inside the root layout; dragging either one updates its margins so it follows the finger.
 * Clicking the decor_view element captures the whole window through the root view's drawing cache
 * and shows the capture in a dialog. That cache stays enabled while the dialog is up and is
 * released again when the dialog is dismissed and when the activity is destroyed. Request and
 * response handling repeat the LOGIN pattern used by other DataLoadActivity screens.
 */
package com.cynemex.cardealer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.ycwcardealer.R;

public class TouchActivity extends DataLoadActivity implements View.OnTouchListener{
    private static final String TAG = "TouchActivity";
    private Api mApi;
    /**
     * Offset between the finger's raw screen position and the dragged view's margins, recorded on
     * ACTION_DOWN and reused on each ACTION_MOVE.
     */
    private int xDelta;
    private int yDelta;
    private ViewGroup mViewGroup;

    @Override
    protected int getLayoutResId() {
        // requestWindowFeature only takes effect if it is called before the content view is set,
        // so it is placed in this method along with the full-screen flags.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_touch;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mViewGroup = (ViewGroup) findViewById(R.id.root);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.d0);
        imageView.setOnTouchListener(this);
        mViewGroup.addView(imageView);
        // The cast only holds if the root view is a RelativeLayout, since addView gave the image
        // the parent's default layout params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView
                .getLayoutParams();
        // Margins are in pixels, so the first image starts 100 px from the top-left corner and the
        // second starts at 200 px.
        layoutParams.leftMargin = 100;
        layoutParams.topMargin = 100;
        imageView.setLayoutParams(layoutParams);


        ImageView imageView1 = new ImageView(this);
        imageView1.setImageResource(R.mipmap.d1);
        imageView1.setOnTouchListener(this);
        mViewGroup.addView(imageView1);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) imageView1
                .getLayoutParams();
        layoutParams1.leftMargin = 200;
        layoutParams1.topMargin = 200;
        imageView1.setLayoutParams(layoutParams1);


        findViewById(R.id.decor_view).setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                popShotSrceenDialog();
            }
        });
    }

    /**
     * Turns on the root view's drawing cache and returns the cached bitmap of the whole window;
     * the cache is left enabled afterwards.
     */
    public static Bitmap capture(Activity activity){
        activity.getWindow().getDecorView().getRootView().setDrawingCacheEnabled(true);
        return activity.getWindow().getDecorView().getRootView().getDrawingCache();
    }

    private void popShotSrceenDialog() {
        final AlertDialog shareWxDialog = new AlertDialog.Builder(this).create();
        View contentView = View.inflate(this, R.layout.show_cut_screen_layout, null);
        final ImageView  mCutScreenImg = (ImageView) contentView.findViewById(R.id.show_cut_screen_img);
        contentView.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareWxDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.share_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // The bitmap shown in the dialog is the drawing cache itself, so the cache is destroyed
        // only after the dialog is dismissed, once the image is no longer on screen.
        shareWxDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getWindow().getDecorView().getRootView().destroyDrawingCache();
                getWindow().getDecorView().getRootView().setDrawingCacheEnabled(false);
            }
        });
        // 截取当前窗口的画面
        getWindow().getDecorView().getRootView().setDrawingCacheEnabled(true);
        // buildDrawingCache renders the current window contents before getDrawingCache reads them,
        // so the capture matches what the user was looking at.
        getWindow().getDecorView().getRootView().buildDrawingCache();
        Bitmap b = getWindow().getDecorView().getRootView().getDrawingCache();
        mCutScreenImg.setImageBitmap(b);
        shareWxDialog.setView(contentView);
        Window shareWxDialogWindow = shareWxDialog.getWindow();
        shareWxDialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        Display d = shareWxDialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = shareWxDialogWindow.getAttributes();
        // The dialog takes 80% of the display height, for example 1536 px on a 1920 px display;
        // its width is left at the window default.
        p.height = (int) (d.getHeight() * 0.8);
        p.gravity = Gravity.CENTER|Gravity.CENTER_HORIZONTAL;
        shareWxDialogWindow.setAttributes(p);
        shareWxDialog.show();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void onClick(View v) {
        // Only the default branch is present, so every click routed here does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        // Same LOGIN request fields as TomorrowPlanActivity: the session cookie goes into the
        // shared Volley header map, and phone and userId come from preferences.
        switch (mApi) {
            case LOGIN:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("phone", PreferencesUtils.getString("per_user_phone", ""));
                params.addParam("userId", PreferencesUtils.getString("per_user_id", ""));
                break;
        }
    }

    /**
     * For LOGIN, a response asking for login opens LoginActivity; otherwise an unsuccessful result
     * shows the system-anomaly toast.
     */
    @Override
    protected void disposeResult(final Api api, String result) {
        LogUtil.d(TAG, result);
        Result mResultBean = null;
        switch (api) {
            case LOGIN:
                mResultBean = fromJson(result, Result.class);
                if (mResultBean.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }

                if (!mResultBean.isSuccess())
                    showNewToast(R.string.system_anomaly);
                return;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Raw coordinates are relative to the screen, so they stay stable while the view itself
        // moves under the finger.
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        Log.d(TAG, "onTouch: " + "x= " + X + "y=" + Y);
        // Masking drops the pointer-index bits, so multi-touch variants of an action still match
        // these cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view
                        .getLayoutParams();
                // If the left margin is 100 and the finger lands at x = 150, xDelta becomes 50;
                // the grab point then stays fixed within the view while dragging.
                xDelta = X - lParams.leftMargin;
                yDelta = Y - lParams.topMargin;
                Log.d(TAG, "ACTION_DOWN: " + "xDelta= " + xDelta + "yDelta=" + yDelta);
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
                        .getLayoutParams();
                // Continuing the example, a finger at x = 230 gives a left margin of 230 − 50 =
                // 180.
                int xDistance = X - xDelta;
                int yDistance = Y - yDelta;
                Log.d(TAG, "ACTION_MOVE: " + "xDistance= " + xDistance + "yDistance=" + yDistance);
                layoutParams.leftMargin = xDistance;
                layoutParams.topMargin = yDistance;
                view.setLayoutParams(layoutParams);
                break;
        }
        mViewGroup.invalidate();
        // Returning true consumes ACTION_DOWN, which is what lets this listener keep receiving the
        // ACTION_MOVE events that follow.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cache in case capture or the dialog left it enabled while the activity was
        // torn down.
        getWindow().getDecorView().getRootView().destroyDrawingCache();
        getWindow().getDecorView().getRootView().setDrawingCacheEnabled(false);

    }

}
