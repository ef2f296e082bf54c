// Replacement of PermissionGen (kr.co.namee.permissiongen), not served by any registry: asks for the missing runtime
// permissions and calls the activity's @PermissionSuccess or @PermissionFail method for the request code.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = {};

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) dispatch(activity, requestCode, true);
        else ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults counts as refused here, running @PermissionFail; PermissionGen
        // fails only on a listed refusal, so it runs @PermissionSuccess.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
        dispatch(activity, requestCode, granted);
    }

    private static void dispatch(Object target, int requestCode, boolean granted) {
        // PermissionGen calls only the first match among the activity class's own methods; this
        // stub also searches superclasses and calls every match.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                PermissionSuccess ok = m.getAnnotation(PermissionSuccess.class);
                PermissionFail fail = m.getAnnotation(PermissionFail.class);
                if (granted ? ok == null || ok.requestCode() != requestCode : fail == null || fail.requestCode() != requestCode) continue;
                try {
                    m.setAccessible(true);
                    m.invoke(target);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
