/*
 * Descriptor builder step that declares a single required "days" element described by
 * DaysDescriptor.
 */
package talnolor

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

object DaysSchemaDescriptor : (ClassSerialDescriptorBuilder) -> Unit by({ it: ClassSerialDescriptorBuilder -> it.element("days", DaysDescriptor, emptyList(), false); }) {

}
