// Stand-in for Fresco (com.facebook.drawee.backends.pipeline): the served Fresco needs native image-pipeline
// libraries that Robolectric's JVM lacks, and the app only calls initialize (PhotoDraweeView's replacement uses UIL).
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context context) {
    }
}
