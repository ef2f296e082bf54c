/*
 * Drives the TakePhoto library to capture a photo or pick pictures from the gallery. Each call
 * makes a timestamped .jpg path in a temp folder on external storage and applies the picker
 * options. Only tackPhoto also applies compression, capped at 100 * 1024 = 102400 bytes and 800
 * pixels. The call then captures into that file (position 0) or opens the gallery (position 1).
 * The static mLimit carries the picture limit between calls: the three-argument overload sets it
 * and both two-argument methods read it.
 */
package com.cynemex.cardealer.baseCode.util;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

/**
 * 拍照的辅助类配置一些东西
 */
public class TackPhotoHelper
{
    /**
     * Starts at 1 and keeps the last limit given, so a call without a limit uses whatever the
     * previous three-argument call set.
     */
    private static int mLimit = 1;

    /**
     * 拍照
     *
     * @param takePhoto takePhoto
     * @param position  0是拍照，1是从相册中选择
     * @param limit     限制图片的数量
     */
    public static void tackPhoto(TakePhoto takePhoto, int position, int limit)
    {
        mLimit = limit;
        tackPhoto(takePhoto, position);
    }

    /**
     * 拍照
     *
     * @param takePhoto takePhoto
     * @param position  0是拍照，1是从相册中选择
     */
    public static void tackPhoto(TakePhoto takePhoto, int position)
    {
        // For example, at millisecond time 1234 this gives <external storage>/temp/1234.jpg; the
        // folder is created first if it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();

        Uri imageUri = Uri.fromFile(file);

        // 配置压缩
        configCompress(takePhoto);

        // 配置takePhotoOption
        configTakePhotoOption(takePhoto);

        // Only the capture case uses imageUri; a position other than 0 or 1 does nothing after the
        // options are applied.
        switch (position)
        {
            case 0:
                takePhoto.onPickFromCapture(imageUri);
                break;
            case 1:
                // A limit above 1 opens multi-select for up to that many pictures; otherwise the
                // single-picture gallery opens.
                if (mLimit > 1)
                {
                    takePhoto.onPickMultiple(mLimit);
                } else
                {
                    takePhoto.onPickFromGallery();
                }
                break;
        }
    }


    /**
     * 拍照
     *
     * @param takePhoto takePhoto
     * @param position  0是拍照，1是从相册中选择
     */
    public static void tackPhotoNoCompress(TakePhoto takePhoto, int position)
    {
        // Same flow as tackPhoto, but configCompress is never called here.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();

        Uri imageUri = Uri.fromFile(file);

        // 配置takePhotoOption
        configTakePhotoOption(takePhoto);

        switch (position)
        {
            case 0:
                takePhoto.onPickFromCapture(imageUri);
                break;
            case 1:
                if (mLimit > 1)
                {
                    takePhoto.onPickMultiple(mLimit);
                } else
                {
                    takePhoto.onPickFromGallery();
                }
                break;
        }
    }

    /**
     * 配置是否使用自带相册和是否纠正照片
     *
     * @param takePhoto this
     */
    private static void configTakePhotoOption(TakePhoto takePhoto)
    {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // 设置是否使用自带的Gallery
        builder.setWithOwnGallery(true);
        // 设置是否纠正拍照的照片
        builder.setCorrectImage(true);
        // The options are rebuilt on every call, always with the built-in gallery and image
        // correction turned on.
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 配置照片的最大值和压缩配置
     *
     * @param takePhoto this
     */
    private static void configCompress(TakePhoto takePhoto)
    {
        // 关闭图片压缩功能
        takePhoto.onEnableCompress(null, false);
        // 配置压缩图片大小和尺寸
        CompressConfig compressConfig = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        // 开启图片压缩功能
        takePhoto.onEnableCompress(compressConfig, false);
    }


    /**
     * 图片裁剪的一些配置
     *
     * @return CropOptions
     */
    public static CropOptions getCropOptions()
    {
        //裁剪：
        CropOptions.Builder builder = new CropOptions.Builder();
        //设置裁剪尺寸
        builder.setAspectX(1200).setAspectY(800);
        // The 1200 by 800 aspect set above is a 3:2 ratio, and cropping uses the library's own
        // crop screen.
        builder.setWithOwnCrop(true);
        return builder.create();
    }
}
