// Replacement of PhotoDraweeView's OnViewTapListener (me.relex.photodraweeview), not served by any registry:
// told of a tap on the view outside the photo, with x and y in view pixels.
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
