/*
 * Defines a time format as hours, a ':' separator and minutes. It then adds the empty alternative
 * parsing block under AlternativeParsingConfig.
 */
package talnolor

object TimeFormatBuilder : Function1<FormatBase.Builder, Unit> {
    override fun invoke(builder: FormatBase.Builder) {
            builder.appendHours()
            builder.appendChar(':')
            builder.appendMinutes()
            builder.formatWithAlternatives(
                arrayOf<(FormatBase.Builder) -> Unit>(EmptyAlternativeParsingBlock),
                AlternativeParsingConfig
            )
    }
}
