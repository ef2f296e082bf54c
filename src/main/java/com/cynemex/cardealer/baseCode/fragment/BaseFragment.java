/*
 * Base fragment matching BaseActivity. onCreateView inflates the layout and runs init, initTitle
 * and initData in that order, the reverse of the activity's title-first setup. Navigation goes
 * through BaseActivity.newIntent with the host activity as context, so it needs the fragment
 * attached. A single progress dialog is kept and dismissed when the view is destroyed.
 */
package com.cynemex.cardealer.baseCode.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tz.common.util.ToastUtil;
import com.cynemex.cardealer.baseCode.activity.BaseActivity;
import com.cynemex.cardealer.ycwcardealer.R;

/**
 * Base of every fragment: inflates getLayoutResId(), then calls init(root), initTitle(root) and
 * initData(). The switchActivity* helpers work as in BaseActivity, and results come back to the
 * fragment's own onActivityResult.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private AlertDialog mProgressDialog;

    protected abstract int getLayoutResId();

    protected abstract void init(View root);

    protected abstract void initTitle(View root);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutResId(), container, false);
        init(root);
        initTitle(root);
        // initData runs last, after init and initTitle have set up the views from root.
        initData();
        return root;
    }

    protected void switchActivity(Class<?> cls, Bundle bundle) {
        switchActivity(cls, bundle, 0);
    }

    protected void switchActivity(Class<?> cls, Bundle bundle, int flags) {
        startActivity(BaseActivity.newIntent(getActivity(), cls, bundle, flags));
    }

    protected void switchActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        switchActivityForResult(cls, requestCode, bundle, 0);
    }

    protected void switchActivityForResult(Class<?> cls, int requestCode, Bundle bundle, int flags) {
        startActivityForResult(BaseActivity.newIntent(getActivity(), cls, bundle, flags), requestCode);
    }

    /**
     * Switches, then finishes the activity holding this fragment.
     */
    protected void switchActivityAndFinish(Class<?> cls, Bundle bundle) {
        switchActivity(cls, bundle);
        // Needs the fragment attached: getActivity() is the activity to close.
        getActivity().finish();
    }

    protected void showToast(String text) {
        ToastUtil.showText(getActivity(), text);
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new AlertDialog.Builder(getActivity()).setView(R.layout.dialog_progress).create();
            // Cancelable stays at the AlertDialog default of true; only touches outside are
            // blocked.
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed with the view, since the dialog would otherwise outlive the layout it covers.
        dismissProgressDialog();
        super.onDestroyView();
    }
}
