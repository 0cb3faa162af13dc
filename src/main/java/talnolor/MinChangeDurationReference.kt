/*
 * Binds a mutable property reference to one Journey, so generic get and set read and write its
 * _minChgDur, with set converting its value to Int.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MinChangeDurationReference(instance: Journey?) :
    MutablePropertyReference0Impl(instance, Journey::class.java, "_minChgDur", "get_minChgDur()I", 0) {
    public override fun get(): Any? {
        return (receiver as Journey)._minChgDur
    }

    public override fun set(value: Any?) {
        (receiver as Journey)._minChgDur = (value as Number).toInt()
    }
}
