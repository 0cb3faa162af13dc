/*
 * Runtime-retained annotation for method parameters. It carries a part value, empty by default,
 * and an encoding that defaults to binary.
 */
package talnolor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface FormPart {
    String encoding() default "binary";

    String value() default "";
}
