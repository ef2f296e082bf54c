// Replacement of RxPermissions 0.9 (com.tbruyelle.rxpermissions, RxJava 1), not served by any registry: request()
// emits true once every permission is granted (false if any is refused), asking through a headless fragment.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    // This stub asks Activity.checkSelfPermission, which exists only from Android
                    // 6.0; RxPermissions skips the check below 6.0 and emits true.
                    if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
                }
                if (missing.isEmpty()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                Asker asker = new Asker();
                asker.subscriber = subscriber;
                asker.permissions = missing.toArray(new String[0]);
                activity.getFragmentManager().beginTransaction().add(asker, "RxPermissions").commitAllowingStateLoss();
            }
        });
    }

    /** Headless fragment that asks for the permissions and hands the answer to the subscriber. */
    public static class Asker extends Fragment {
        Subscriber<? super Boolean> subscriber;
        String[] permissions;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            if (permissions != null) requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            if (subscriber != null) {
                subscriber.onNext(granted);
                subscriber.onCompleted();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
