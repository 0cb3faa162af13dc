/*
 * Runtime annotation holding a boolean that defaults to true; its empty @Target allows no direct
 * use on declarations.
 */
package talnolor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Enabled {
    boolean value() default true;
}
