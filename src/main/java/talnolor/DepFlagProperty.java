/*
 * Exposes the _isDep field of a Journey as a mutable property reference, reading and writing the
 * field directly on the bound journey.
 */
package talnolor;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class DepFlagProperty extends MutablePropertyReference0Impl {
    public DepFlagProperty(Journey journey) {
        super(journey, Journey.class, "_isDep", "get_isDep()Z", 0);
    }

    @Override
    public final Object get() {
        return ((Journey) this.receiver)._isDep;
    }

    @Override
    public final void set(Object value) {
        ((Journey) this.receiver)._isDep = (Boolean) value;
    }
}
