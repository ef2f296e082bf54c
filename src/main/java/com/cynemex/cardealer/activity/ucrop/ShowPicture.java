/*
 * Shows one image from the app's private file storage, decoded at a reduced size so it roughly
 * fits the screen. onCreate decodes the file twice: first only the bounds, to pick a sample size,
 * then the real bitmap. onDestroy recycles that bitmap and detaches it from the view.
 */
package com.cynemex.cardealer.activity.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.widget.ImageView;

import com.cynemex.cardealer.ycwcardealer.R;

public class ShowPicture extends Activity {

    private static final String TAG = "ShowPicture";
    private ImageView mPicture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        mPicture = (ImageView) findViewById(R.id.picture);
        String filename = getIntent().getStringExtra("filename");
        Log.i(TAG, filename);
        // The extra names a file in the app's private files directory, not a full path.
        String path = getFileStreamPath(filename).getAbsolutePath();
        Display display = getWindowManager().getDefaultDisplay();
        float dw = display.getWidth();
        float dh = display.getHeight();

        // Read only the image bounds to pick a sample size that fits the screen
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float w = options.outWidth;
        float h = options.outHeight;
        float wSize = 1;
        float hSize = 1;
        if (h > dh || w > dw) {
            if (w > h) {
                // Example: a 4000×3000 image on a 1080×1920 display takes this branch and gets
                // round(3000/1920) = 2, so it decodes at half size. An image no larger than the
                // screen keeps a factor of 1.
                hSize = Math.round(h / dh);
                wSize = hSize;
            } else {
                wSize = Math.round(w / dw);
                hSize = wSize;
            }

        }

        // A fresh Options object drops inJustDecodeBounds, which would otherwise make the second
        // decode return no bitmap.
        options = new BitmapFactory.Options();
        options.inSampleSize = (int) wSize;

        Bitmap bm = BitmapFactory.decodeFile(path, options);
        BitmapDrawable b = new BitmapDrawable(getResources(), bm);
        mPicture.setImageDrawable(b);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!(mPicture.getDrawable() instanceof BitmapDrawable))
            return;
        BitmapDrawable tmp = (BitmapDrawable) mPicture.getDrawable();
        // This runs only after the type check, since the view may hold no drawable or one that is
        // not a bitmap. The drawable is then cleared so the view never draws a recycled bitmap.
        tmp.getBitmap().recycle();
        mPicture.setImageDrawable(null);
    }
}
