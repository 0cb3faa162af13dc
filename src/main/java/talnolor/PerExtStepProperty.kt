/*
 * A mutable property reference to the _perExtStep Int of an ExtStepHolder. set accepts any Number
 * and stores its toInt() value.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PerExtStepProperty(holder: ExtStepHolder) :
    MutablePropertyReference0Impl(holder, ExtStepHolder::class.java, "_perExtStep", "get_perExtStep()I", 0) {

    override fun get(): Any? {
        return (receiver as ExtStepHolder)._perExtStep
    }

    override fun set(value: Any?) {
        (receiver as ExtStepHolder)._perExtStep = (value as Number).toInt()
    }
}
