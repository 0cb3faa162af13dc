/*
 * Passes "Z" and ZoneParseLambda to the builder's formatIfZero when invoked.
 */
package talnolor

public object AlternativeParsingLambda6 : Function1<FormatBase.Builder, Unit> {
    override fun invoke(p1: FormatBase.Builder) {
        p1.formatIfZero("Z", ZoneParseLambda)
    }
}
