/*
 * Runs a camera preview and returns one captured JPEG to the caller. The intent flags choose the
 * mode: 1 means portrait, and any other value means landscape. The mode fixes the screen
 * orientation, the preview rotation and whether the shot is rotated before it is saved. The camera
 * is opened in onResume and released in onPause. The surface arrives separately through the
 * SurfaceHolder callbacks, so the preview starts only once both exist. A capture writes the bytes
 * to app-private storage and finishes with the file name; a cancel, back press, open failure or
 * save failure finishes with the cancel flag instead.
 */
package com.cynemex.cardealer.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cynemex.cardealer.baseCode.activity.BaseActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 自定义相机：模式（intent flags）1 为竖拍，0 为横拍。拍下的 JPEG 存在应用私有目录，
 * 以 "filename" 返回；取消时返回 "finish"=true
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PictureCallback {
    private Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * Set once in init; onResume reads it to rotate the preview, and onPictureTaken reads it to
     * decide whether to rotate the saved image.
     */
    private boolean mPortrait;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void init() {
        // The whole flag set is compared, so flags of 1 plus any other bit give landscape mode.
        mPortrait = getIntent().getFlags() == 1;
        setRequestedOrientation(mPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ((SurfaceView) findViewById(R.id.camera_surface)).getHolder().addCallback(this);
        findViewById(R.id.camera_take).setOnClickListener(this);
        findViewById(R.id.camera_cancel).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mCamera = Camera.open();
            // Portrait mode turns the preview 90 degrees to match the locked portrait screen;
            // landscape mode uses 0.
            mCamera.setDisplayOrientation(mPortrait ? 90 : 0);
        } catch (RuntimeException e) {
            // 没有可用的后置相机（open 失败或返回 null）
            showToast("无法打开相机");
            cancel();
            return;
        }
        // If the surface does not exist yet, this returns early and surfaceCreated starts the
        // preview later.
        startPreview();
    }

    @Override
    protected void onPause() {
        // Nulling the field after release makes startPreview and the capture button do nothing
        // until onResume opens the camera again.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        // Needs both an open camera and a live surface, so whichever of onResume or surfaceCreated
        // runs second is the one that starts the preview.
        if (mCamera == null || mHolder == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder stops a later onResume from attaching the preview to a destroyed
        // surface.
        mHolder = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_take:
                if (mCamera != null) {
                    // Disabled so a second tap cannot start another capture while one is running;
                    // the activity finishes after the callback, so the button is never re-enabled.
                    v.setEnabled(false);
                    // Only the JPEG callback is passed; the shutter and raw callbacks are null.
                    mCamera.takePicture(null, null, this);
                }
                break;
            case R.id.camera_cancel:
                cancel();
                break;
        }
    }

    /**
     * 竖拍时把（横向的）传感器照片转成竖图再保存
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        byte[] jpeg = data;
        // Only portrait shots are decoded; if decoding returns null, the original bytes are saved
        // unrotated.
        Bitmap bitmap = mPortrait ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // A 90-degree turn swaps the sides, so a 4000x3000 capture becomes 3000x4000.
            matrix.postRotate(90);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
                    .compress(Bitmap.CompressFormat.JPEG, 100, out);
            jpeg = out.toByteArray();
        }
        // The name is unique per millisecond; the caller resolves it with getFileStreamPath,
        // because openFileOutput writes into the app's files directory.
        String filename = "camera_" + System.currentTimeMillis() + ".jpg";
        try {
            FileOutputStream fos = openFileOutput(filename, MODE_PRIVATE);
            try {
                fos.write(jpeg);
            } finally {
                // Closed in finally so the stream is released even when write throws; an exception
                // from close also reaches the catch below.
                fos.close();
            }
        } catch (IOException e) {
            showToast("照片保存失败");
            cancel();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("filename", filename);
        finishActivityWithExtra(bundle);
    }

    /**
     * Finishes with finish=true and no filename key.
     */
    private void cancel() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("finish", true);
        finishActivityWithExtra(bundle);
    }

    @Override
    public void onBackPressed() {
        // Routed through cancel so the caller receives the cancel extra rather than a plain
        // finish.
        cancel();
    }
}
