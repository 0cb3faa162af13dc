/*
 * Turns each ContentConverter emitted by the source into its deserialized value, using the same
 * charset, type info and context for every one, and emits the results downstream in source order.
 */
package talnolor

import java.nio.charset.Charset

internal class DeserializingFlow(
    private val source: ConverterFlow,
    private val charset: Charset?,
    private val typeInfo: TypeInfo,
    private val converterContext: ByteChannel
) : FlowSource<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(object : FlowCollector<ContentConverter> {
            override suspend fun emit(value: ContentConverter) {
                val deserialized = value.deserialize(charset, typeInfo, converterContext)

                collector.emit(deserialized)
            }
        })
    }
}
