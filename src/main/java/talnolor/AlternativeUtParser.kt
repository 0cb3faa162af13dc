/*
 * Configures a ParsingFormat builder by adding the alternative "UT".
 */
package talnolor

object AlternativeUtParser : Function1<ParsingFormat.Builder, Unit> {
    override fun invoke(builder: ParsingFormat.Builder) {
        builder.addAlternative("UT")
    }
}
