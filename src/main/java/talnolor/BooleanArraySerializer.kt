/*
 * Serializes BooleanArray on top of PrimitiveArraySerializer. e reports the array size. m writes
 * elements 0 until size, each with its index, through the encoder. i wraps an existing array in a
 * builder, and l supplies an empty array. h decodes the value at one index and appends it to the
 * builder.
 */
package talnolor

class BooleanArraySerializer(serializer: KSerializer<Boolean>) :
    PrimitiveArraySerializer<Boolean, BooleanArray, BooleanArrayBuilder>(serializer) {
    public override fun e(content: BooleanArray) = content.size

    public override fun m(encoder: CompositeEncoder, content: BooleanArray, size: Int) {
        for (i in 0 until size) {
            encoder.e(b, i, content[i])
        }
    }

    public override fun i(content: BooleanArray): BooleanArrayBuilder {
        val builder = BooleanArrayBuilder()
        builder.a = content
        builder.b = content.size
        builder.b(10)
        return builder
    }

    public override fun l() = BooleanArray(0)

    public override fun h(
        decoder: CompositeDecoder,
        index: Int,
        builder: BooleanArrayBuilder,
        checkIndex: Boolean,
    ) {
        val value = decoder.g(b, index)
        PrimitiveArrayBuilder.c(builder)
        // b is the next write slot; for a builder made by i it starts at content.size, so decoded
        // values go after the existing ones.
        builder.a[builder.b++] = value
    }

    companion object {
        @JvmField
        val INSTANCE = BooleanArraySerializer(BooleanSerializer.a_3)
    }
}
