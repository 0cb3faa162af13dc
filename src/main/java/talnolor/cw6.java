/*
 * Runtime annotation with a names array; its empty @Target permits it only inside other
 * annotations.
 */
package talnolor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface cw6 {
    String[] names();
}
