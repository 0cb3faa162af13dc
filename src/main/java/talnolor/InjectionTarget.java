/*
 * Marks parameters, methods and fields; with no retention declared, it is not visible through
 * runtime reflection.
 */
package talnolor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface InjectionTarget {}
