/*
 * Adds one non-optional Int element named months, with no annotations, to a class serial
 * descriptor builder.
 */
package talnolor

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

object MonthsDescriptorBuilder : Function1<ClassSerialDescriptorBuilder, Unit> {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("months", Int.serializer().descriptor, emptyList(), false)
    }
}
