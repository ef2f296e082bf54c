// Replacement of org.litepal.LitePalApplication, not served by any registry: the Application base the app's
// BaseApplication extends; it hands its context to LitePal so the store can open.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
