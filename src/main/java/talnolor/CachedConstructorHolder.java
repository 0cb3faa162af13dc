/*
 * Holds one mutable static slot for a reflective Constructor, shared process-wide and null until
 * assigned.
 */
package talnolor;

import java.lang.reflect.Constructor;

public final class CachedConstructorHolder {
    public static Constructor<? extends Object> cachedConstructor;
}
