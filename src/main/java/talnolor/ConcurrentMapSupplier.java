/*
 * Factory whose create returns a new, empty ConcurrentHashMap on every call, typed as Object.
 */
package talnolor;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentMapSupplier implements Factory<Object>
{
    @Override // talnolor.Factory
    public final Object create() {
        return new ConcurrentHashMap<>();
    }
}
