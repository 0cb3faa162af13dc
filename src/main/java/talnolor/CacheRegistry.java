/*
 * KeyedRegistry implementation that adds no fields or methods of its own.
 */
package talnolor;

import java.util.LinkedHashMap;

public final class CacheRegistry implements KeyedRegistry {
    static {
        new LinkedHashMap<>();
    }
}
