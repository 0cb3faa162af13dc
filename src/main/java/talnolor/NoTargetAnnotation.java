/*
 * Retained at runtime. Its empty target list lets it annotate no declaration, so it can only be
 * used as a member type inside other annotation declarations.
 */
package talnolor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface NoTargetAnnotation {
}
