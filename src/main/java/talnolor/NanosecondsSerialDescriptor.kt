/*
 * Builds a serial descriptor with one element named nanoseconds, using NanosecondsSerializer's
 * descriptor, no annotations, and not optional.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class NanosecondsSerialDescriptor(arity: Int) : Lambda<Unit>(arity), (DescriptorBuilder) -> Unit {

    override fun invoke( it: DescriptorBuilder) {
        it.addElement("nanoseconds", NanosecondsSerializer.descriptor, listOf(), false)
    }

    companion object {
        val INSTANCE = NanosecondsSerialDescriptor(1)
    }
}
