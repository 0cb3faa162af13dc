/*
 * Shared static slots for a reflected Method, an initialized flag and a lock.
 */
package talnolor;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static boolean initialized;
    public static final Object LOCK = new Object();
    public static Method method;
}
