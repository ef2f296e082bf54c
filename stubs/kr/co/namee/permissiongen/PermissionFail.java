// Replacement of PermissionGen's @PermissionFail (kr.co.namee.permissiongen), not served by any registry:
// marks the no-argument method PermissionGen calls when the permissions of requestCode are refused.
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionFail {
    int requestCode();
}
