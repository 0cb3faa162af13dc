package talnolor;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

/**
 * Reads and writes _dTrnCmpSX through its accessors on the receiver. The receiver must be a HimMatchJourney, and
 * set accepts only a TrainComposition or null.
 */
public final class BoundFieldProperty extends MutablePropertyReference0Impl {
    public BoundFieldProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final Object get() {
        return ((HimMatchJourney) this.receiver).get_dTrnCmpSX();
    }

    @Override
    public final void set(Object value) {
        ((HimMatchJourney) this.receiver).set_dTrnCmpSX((TrainComposition) value);
    }
}
