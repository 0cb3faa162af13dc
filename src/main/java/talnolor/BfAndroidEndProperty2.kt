/*
 * Exposes the bfAndroidEnd property of one IosEndHolder as a readable and writable property
 * reference, casting the bound receiver on each get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidEndProperty2(ve: IosEndHolder) : MutablePropertyReference0Impl(ve, IosEndHolder::class.java, "_bfAndroidEnd", "get_bfAndroidEnd()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as IosEndHolder).bfAndroidEnd
    }

    override fun set(value: Any?) {
        (receiver as IosEndHolder).bfAndroidEnd = value as String?
    }

}
