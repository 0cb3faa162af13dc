/*
 * Binds the `_cTFS` int field of one CtfsSettings instance to a mutable property reference whose
 * get and set read and write that field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable property reference to `_cTFS`.
 */
class CTFSPropertyRef(bd: CtfsSettings) : MutablePropertyReference0Impl(
    bd,
    CtfsSettings::class.java,
    "_cTFS",
    "get_cTFS()I",
    0
) {
    override fun get(): Any = (receiver as CtfsSettings)._cTFS
    /**
     * Any Number is narrowed with toInt, so a Long or Double is truncated, while a non-Number
     * value throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as CtfsSettings)._cTFS = (value as Number).toInt()
    }
}
