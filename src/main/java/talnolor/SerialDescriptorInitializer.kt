/*
 * Sets the builder's b field to an empty list when invoked.
 */
package talnolor

class SerialDescriptorInitializer(val descriptorBuilder: ObjectSerializer) : (SerialDescriptorBuilder) -> Unit {

    override fun invoke(builder: SerialDescriptorBuilder) {
        builder.b = emptyList()
    }
}
