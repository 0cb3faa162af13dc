/*
 * Builds the class serial descriptor named "kotlinx.datetime.MonthBased", whose elements
 * MonthsDescriptorBuilder adds; MonthBasedSerializer uses it as its lazy initializer.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object DescriptorFactory : Function0<SerialDescriptor> {
    override fun invoke(): SerialDescriptor =
        buildClassSerialDescriptor("kotlinx.datetime.MonthBased", builderAction = MonthsDescriptorBuilder)
}
