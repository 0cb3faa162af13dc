/*
 * Generic parser contract that turns a list into an object of the given Kotlin class.
 */
package talnolor;

import java.util.ArrayList;
import kotlin.reflect.KClass;

public interface ResponseParser<T> {
    Object parse(KClass kClass, ArrayList list);
}
