/*
 * A runtime-retained method annotation that carries a path, a method string and a body flag. Only
 * method has no default and must be given at each use.
 */
package talnolor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRequest {
    String path() default "";

    String method();

    boolean hasBody() default false;
}
