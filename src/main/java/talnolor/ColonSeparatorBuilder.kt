/*
 * Writes a colon into the builder, then a zero-padded field after it.
 */
package talnolor

object ColonSeparatorBuilder : Function1<Builder, Unit> {
    override operator fun invoke(builder: Builder) {
        appendChar(builder, ':')
        builder.appendPaddedField(PaddingType.ZERO)
    }
}
