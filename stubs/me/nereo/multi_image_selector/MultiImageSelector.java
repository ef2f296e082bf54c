// Replacement of multi-image-selector (me.nereo.multi_image_selector), not served by any registry: start() opens
// MultiImageSelectorActivity, which returns the chosen images' file paths under EXTRA_RESULT ("select_result").
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class MultiImageSelector {
    private boolean showCamera = true;
    private int count = 9;
    /**
     * Without a call to multi() the picker returns at most one image, while multi-image-selector
     * starts in multiple mode by default.
     */
    private boolean multi;

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity()), requestCode);
    }

    private Intent intent(Context context) {
        return new Intent(context, MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, multi ? count : 1);
    }
}
