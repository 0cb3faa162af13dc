package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property reference exposing HciContext.locMode. Reads return the current value, and writes
 * replace it.
 */
public class LocModeProperty(context: HciContext) : MutablePropertyReference0Impl(context, HciContext::class.java, "_locMode", "get_locMode()Lde/talnolor/hci/model/HCISOTMode;", 0) {
    override fun get(): Any? {
        return (receiver as HciContext).locMode
    }

    /**
     * The value is cast to HciSotMode, so any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HciContext).locMode = value as HciSotMode
    }
}
