// Replacement of PhotoDraweeView (me.relex.photodraweeview), not served by any registry, whose Fresco drawee can't run
// on the JVM: an ImageView that loads the given URI with Universal-Image-Loader and reports taps to its listeners.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoDraweeView extends ImageView {
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private final GestureDetector taps;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setPhotoUri(Uri uri) {
        String url = uri.getScheme() == null ? "file://" + uri.getPath() : uri.toString();
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().displayImage(url, this);
        else setImageURI(Uri.parse(url));
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only single taps are handled; the pinch and double-tap zoom that PhotoDraweeView offers
        // do nothing here.
        return taps.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void tap(float x, float y) {
        Drawable d = getDrawable();
        if (d != null && photoTapListener != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            getImageMatrix().mapRect(r);
            r.offset(getPaddingLeft(), getPaddingTop());
            if (r.contains(x, y)) {
                photoTapListener.onPhotoTap(this, (x - r.left) / r.width(), (y - r.top) / r.height());
                return;
            }
        }
        if (viewTapListener != null) viewTapListener.onViewTap(this, x, y);
    }
}
