/*
 * Configures a format builder by passing it, with one alternative init and a second lambda, to
 * formatWithAlternatives.
 */
package talnolor

object ConfigBuilderLambda : Function1<FormatBuilder.BuildScope, Unit> {
    override fun invoke(builder: FormatBuilder.BuildScope) {
        formatWithAlternatives(builder, arrayOf(AlternativeParsingInit2), AlternativeParsingLambda4)
    }
}
