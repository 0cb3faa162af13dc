/*
 * Encodes one string as a JSON literal tied to source and stores it in the owner under key, using
 * the owner node's serializers module.
 */
package talnolor

class ValueSubmitItem(
    val owner: JsonTreeEncoder,
    val key: String,
    val source: SerialDescriptor,
) : AbstractEncoder() {
    override val serializersModule: SerializersModule
        get() = owner.node.serializersModule

    override fun encodeString(value: String) {
        val literal = JsonLiteral(value, false, source)
        owner.putElement(literal, key)
    }
}
