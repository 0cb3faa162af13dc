/*
 * Base for codecs that share a serializers module and an XML config. The inner holders are tied to
 * one codec, and the typed holder returns that codec's module.
 */
package talnolor

import kotlinx.serialization.modules.SerializersModule

abstract class XmlCodec(
    val serializersModule: SerializersModule,
    val config: XmlConfig,
) {

    abstract inner class XmlDescriptorHolder<D : CodecDescriptor>(
        val xmlDescriptor: XmlElementDescriptor
    )

    abstract inner class TypedXmlDescriptorHolder<D : XmlElementDescriptor>(
        val xmlDescriptor: D
    ) {
        fun getModule(): SerializersModule = this@XmlCodec.serializersModule
    }
}
