// Replacement of Banner's ImageLoader (com.youth.banner.loader), not served by any registry: the app's loader
// subclass draws one banner image (a path or URL) into the ImageView the Banner gives it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
