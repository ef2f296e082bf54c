/*
 * Sends the saved state, activity results and permission results into a lazily created TakePhoto
 * before handing each to the superclass. The default take* callbacks only write to the log.
 */
package com.cynemex.cardealer.baseCode.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.tz.common.util.LogUtil;

/**
 * Base of the screens that take photos: it is the listener of its TakePhoto and hands it the
 * activity and permission results. Subclasses override the take* callbacks and call super.
 */
public abstract class TakePhotoActivity extends DataLoadActivity implements TakePhoto.TakeResultListener {

    private static final String TAG = "TakePhotoActivity";
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets the saved state before super.onCreate runs; getTakePhoto creates it here
        // on first use.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, whatever the request code; super still receives it
        // too.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        getTakePhoto().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // This activity is both the host and the result listener.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Logs only the image count, not the images.
        LogUtil.d(TAG, "takeSuccess: " + result.getImages().size() + " image(s)");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtil.e(TAG, "takeFail: " + msg);
    }

    @Override
    public void takeCancel() {
        LogUtil.d(TAG, "takeCancel");
    }
}
