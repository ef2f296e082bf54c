/*
 * Crop screen driven by UCrop extras. init reads the image at the input URI, crop() cuts the
 * centre to the requested ratio and shrinks it to the size limit, and the result is shown for
 * preview. The "完成" button writes it as JPEG to the output URI and returns RESULT_OK with that
 * URI. A read or write failure returns UCrop.RESULT_ERROR carrying the exception. BaseActivity
 * runs initTitle before init, so both title buttons are wired before the image loads.
 */
package com.cynemex.cardealer.activity.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kevin.crop.UCrop;
import com.cynemex.cardealer.baseCode.activity.BaseActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * UCrop 的裁剪页：按要求的宽高比裁取图片中间部分，缩到最大尺寸以内，预览后点"完成"写入输出地址
 */
public class CropActivity extends BaseActivity {
    /**
     * Set only when init decodes the image; onClick compresses it into the output.
     */
    private Bitmap mCropped;
    private Uri mOutputUri;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_crop;
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("裁剪图片");
        TextView title_right_text = (TextView) findViewById(R.id.title_right_text);
        title_right_text.setText("完成");
        title_right_text.setOnClickListener(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Kept for onClick, which writes to this URI and echoes it in the result.
        mOutputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            InputStream in = getContentResolver().openInputStream((Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
            Bitmap source = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream returns null for data it cannot decode; throwing sends that case down
            // the same error path as a failed open.
            if (source == null) {
                throw new IOException("无法读取图片");
            }
            // A missing extra reads as 0, which crop() takes as no ratio or no size limit.
            mCropped = crop(source, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(mCropped);
        } catch (IOException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
            finish();
        }
    }

    /**
     * 取中间最大的 ratioX:ratioY 区域（比例为 0 时不裁），再等比缩到 maxX x maxY 以内（为 0 时不限）
     */
    private Bitmap crop(Bitmap source, float ratioX, float ratioY, int maxX, int maxY) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            // Example: a 4000x3000 image at 1:1 gives 4000 > 3000, so width becomes 3000. A
            // 1000x1000 limit then gives scale 1/3, the cut starts at x 500, and the output is
            // 1000x1000.
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY);
            } else {
                height = Math.round(width * ratioY / ratioX);
            }
        }
        float scale = 1;
        if (maxX > 0 && maxY > 0) {
            // Capped at 1, so images already inside the limit are never enlarged.
            scale = Math.min(1, Math.min((float) maxX / width, (float) maxY / height));
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        // Math.max keeps each side at least 1 pixel, since createScaledBitmap rejects zero sizes.
        return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_text:
                try {
                    OutputStream out = getContentResolver().openOutputStream(mOutputUri);
                    mCropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, mOutputUri));
                } catch (IOException e) {
                    setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
                }
                finish();
                break;
        }
    }
}
