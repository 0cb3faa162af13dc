package talnolor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Holds a list of property names; only usable as a member of other annotations.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface PropertyNames {

    /**
     * @return the property names
     */

    String[] value();
}
