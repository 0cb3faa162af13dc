package talnolor;

import java.util.ArrayList;

/**
 * Builds a value of the requested class from the collected list.
 */
public interface ResponseParser<T> {
    Object parse(KClass kClass, ArrayList list);
}
