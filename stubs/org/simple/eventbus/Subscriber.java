// Replacement of AndroidEventBus's @Subscriber (org.simple.eventbus), not served by any registry:
// marks a one-parameter method that EventBus calls with each posted event of that type.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
}
