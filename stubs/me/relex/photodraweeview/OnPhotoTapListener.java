// Replacement of PhotoDraweeView's OnPhotoTapListener (me.relex.photodraweeview), not served by any registry:
// told of a tap on the photo, with x and y as fractions of the photo's width and height.
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
