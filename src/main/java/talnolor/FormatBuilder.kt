/*
 * Builds a list of format pieces in a sink. Literal text becomes a constant piece. Alternative and
 * zero-fallback formats run their lambdas against self and wrap the formats then held in the sink.
 * asFormatter wraps the sink's formats in a FormatSpec.
 */
package talnolor

interface FormatBuilder<Target, ActualSelf: FormatBuilder<Target, ActualSelf>> : FormatBase {
    val sink: FormatTarget<Target>
    fun addFormats(otherFormats: Array<out (ActualSelf) -> Unit>, mainFormat: (ActualSelf) -> Unit) {
        val others = otherFormats.map { acf ->
            FormatSequence(self.also(acf).sink.formats)
        }
        // The main lambda runs only after every alternative lambda has run against self.
        val main = FormatSequence(self.also(mainFormat).sink.formats)
        sink.add(AlternativesParsing(main, others))
    }
    fun addFormat(onZero: String, format: (ActualSelf) -> Unit) {
        val sink = this.sink
        val formatter = FormatSequence(self.also(format).sink.formats)
        sink.add(ZeroFormat(onZero, formatter))
    }
    val self: ActualSelf

    override fun asFormatter(): FormatSpec<Target> =
        FormatSpec(sink.formats)

    override fun addText(value: String) {
        sink.add(ConstantStringFormat(value))
    }
}
