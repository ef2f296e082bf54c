/*
 * Requests camera and external-storage read permission when the screen starts and opens
 * CameraActivity with request code 1 once both are granted. A refusal shows a toast and closes the
 * screen. onActivityResult then relays the camera's outcome to whoever opened this screen: it
 * either closes quietly or returns the captured file name.
 */
package com.cynemex.cardealer.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.cynemex.cardealer.baseCode.activity.BaseActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import rx.Subscriber;

/**
 * 权限申请类
 */
public class PermissionActivity extends BaseActivity  {
    /**
     * Extra key for the captured file name. onActivityResult writes the same "filename" key as a
     * literal.
     */
    public static final String KEY_FILENAME = "filename";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void init() {
        //申请相机和存储读取权限，获准后打开相机
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // The request call emits one combined value, which is true only when every
                        // listed permission is granted.
                        if (granted) {
                            // Request code 1 matches the case in onActivityResult. The flags of
                            // the intent that opened this screen are passed on to the camera
                            // launch.
                            switchActivityForResult(CameraActivity.class, 1, null, getIntent().getFlags());
                        }else {
                            showToast(" 请开启相应权限");
                            finish();
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled. Any other result leaves this screen open with
        // nothing returned.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A true "finish" extra closes without returning data. Otherwise the file name
                    // is copied into a new bundle and handed back to the caller.
                    if (data.getBooleanExtra("finish", false)) {
                        finish();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("filename", data.getStringExtra("filename"));
                        finishActivityWithExtra(bundle);
                    }
                    break;
            }
        }
    }
}
