// Replacement of TakePhoto (com.jph.takephoto), which no registry serves: photo from the camera or the gallery, by system intents.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * Get one from TakePhotoImpl; its activity forwards onCreate, onSaveInstanceState,
 * onActivityResult and onRequestPermissionsResult. The result goes to the TakeResultListener.
 */
public interface TakePhoto {

    /** Camera shot written to outPutUri (a file URI). */
    void onPickFromCapture(Uri outPutUri);

    void onPickFromGallery();

    /** Gallery pick of at most limit images. */
    void onPickMultiple(int limit);

    /** A null config turns compression off. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
