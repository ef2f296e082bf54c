/*
 * Takes or picks a photo and shows it: the two buttons call TackPhotoHelper.tackPhoto with
 * argument 0 or 1 on the TakePhoto instance from the base class. On success, the first image of
 * the result is loaded from its compressed path into imageView, and both its original and
 * compressed paths are printed. Cancel and failure only run the base handling, and the title and
 * onClick hooks do nothing.
 */
package com.cynemex.cardealer.activity;

import android.view.View;
import android.widget.ImageView;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cynemex.cardealer.baseCode.activity.TakePhotoActivity;
import com.cynemex.cardealer.baseCode.util.TackPhotoHelper;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;

public class TackPhotoActivity extends TakePhotoActivity {

    private static final String TAG = "com.cynemex.cardealer.activity.TackPhotoActivity";
    private ImageView imageView;

    @Override
    protected void initTitle() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tack_photo;
    }

    @Override
    protected void init() {
        imageView = (ImageView) findViewById(R.id.image_view);
        findViewById(R.id.tack_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TackPhotoHelper.tackPhoto(getTakePhoto(), 0);
            }
        });
        findViewById(R.id.tack_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TackPhotoHelper.tackPhoto(getTakePhoto(), 1);
            }
        });
    }

    private void showImg(ArrayList<TImage> images) {
        if (!images.isEmpty()) {
            ImageLoader.getInstance().displayImage("file://" + images.get(0).getCompressPath(), imageView, CommonUtils.optionsList());   //显示图片
            System.out.println("------------OriginalPath------------" + images.get(0).getOriginalPath());
            System.out.println("------------CompressPath------------" + images.get(0).getCompressPath());
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The base handling runs first, then the image is shown.
        super.takeSuccess(result);
        showImg(result.getImages());
    }
}
