/*
 * Configures a Builder: sets the serializer from SerializerHolder2, registers one alternative
 * format with a fallback, then sets the default text format.
 */
package talnolor

object ConfigBuilderLambda2 : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        val serializer = SerializerHolder2.serializer()
        builder.setSerializer(serializer)
        val alternative = AlternativeFormatLambda
        val fallback = FallbackFormatLambda
        formatWithAlternatives(builder, arrayOf(alternative), fallback)
        builder.setTextFormat(TextFormats.defaultFormat.value as TextFormatSpec)
    }
}
