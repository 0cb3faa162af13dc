/*
 * An immutable map of service objects keyed by their Class, built from a Builder's entries.
 */
package talnolor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry {
    public final Map<Class<?>, Object> services;

    public ServiceRegistry(Builder builder) {
        // Copies the builder's map before wrapping it, so later changes to the builder don't reach
        // a built registry.
        HashMap hashMap = new HashMap(builder.entries);
        this.services = Collections.unmodifiableMap(hashMap);
    }

    public static final class Builder {
        public final HashMap entries = new HashMap();
    }
}
