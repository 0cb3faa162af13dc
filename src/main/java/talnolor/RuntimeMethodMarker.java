/*
 * Member-less marker for methods; runtime retention keeps it readable by reflection, and
 * @Documented lists it in Javadoc.
 */
package talnolor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = {ElementType.METHOD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface RuntimeMethodMarker {
}
