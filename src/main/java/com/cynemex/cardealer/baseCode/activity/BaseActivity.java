/*
 * Base activity for the screen plumbing the screens share. onCreate sets the layout and then calls
 * initTitle and init, so both can look up views. The switchActivity* helpers all build their
 * intent through newIntent, with flags 0 unless given. The *AndFinish variants start the next
 * screen before closing this one. One progress dialog and one toast are kept per instance, and
 * onDestroy dismisses the dialog and removes the activity through BaseApplication.
 */
package com.cynemex.cardealer.baseCode.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.tz.common.util.ToastUtil;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.ycwcardealer.R;

/**
 * Base of every screen: sets getLayoutResId() as content, then calls initTitle() and init(). The
 * int passed to switchActivity* travels as the intent flags, and targets read it back with
 * getIntent().getFlags() as a mode.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Created on the first showProgressDialog call and reused after that.
     */
    private AlertDialog mProgressDialog;
    /**
     * Last toast from showNewToast, kept so the next call can cancel it.
     */
    private Toast mToast;

    protected abstract int getLayoutResId();

    protected abstract void initTitle();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initTitle();
        init();
    }

    /** The intent of every switch, here and in BaseFragment: the bundle as extras, the mode as flags. */
    public static Intent newIntent(android.content.Context context, Class<?> cls, Bundle bundle, int flags) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // setFlags replaces every flag, so 0 leaves the intent with none.
        intent.setFlags(flags);
        return intent;
    }

    protected void switchActivity(Class<?> cls, Bundle bundle) {
        switchActivity(cls, bundle, 0);
    }

    protected void switchActivity(Class<?> cls, Bundle bundle, int flags) {
        startActivity(newIntent(this, cls, bundle, flags));
    }

    protected void switchActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        switchActivityForResult(cls, requestCode, bundle, 0);
    }

    protected void switchActivityForResult(Class<?> cls, int requestCode, Bundle bundle, int flags) {
        startActivityForResult(newIntent(this, cls, bundle, flags), requestCode);
    }

    protected void switchActivityAndFinish(Class<?> cls, Bundle bundle) {
        switchActivityAndFinish(cls, bundle, 0);
    }

    protected void switchActivityAndFinish(Class<?> cls, Bundle bundle, int flags) {
        // The next screen is started before this one finishes.
        switchActivity(cls, bundle, flags);
        finish();
    }

    /**
     * Callers reload when they see RESULT_OK.
     */
    protected void finishActivityForResult() {
        setResult(RESULT_OK);
        finish();
    }

    protected void finishActivityWithExtra(Bundle bundle) {
        // The bundle's keys become the result extras alongside RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    protected void showToast(String text) {
        // Goes through ToastUtil, unlike showNewToast, which manages its own Toast.
        ToastUtil.showText(this, text);
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * Replaces the toast still showing instead of queueing another one.
     */
    protected void showNewToast(String text) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    protected void showNewToast(int resId) {
        showNewToast(getString(resId));
    }

    protected void showProgressDialog() {
        showProgressDialog(true);
    }

    /**
     * One loading dialog per screen; cancelable says whether back closes it.
     */
    protected void showProgressDialog(boolean cancelable) {
        if (mProgressDialog == null) {
            mProgressDialog = new AlertDialog.Builder(this).setView(R.layout.dialog_progress).create();
        }
        // Set on every call because the dialog is reused: a later call with false makes a dialog
        // first shown as cancelable ignore back.
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    protected void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so a still-showing dialog is not
        // leaked.
        dismissProgressDialog();
        BaseApplication.removeActivity(this);
        super.onDestroy();
    }
}
