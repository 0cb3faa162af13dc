package talnolor

// Receiver lambda of an optional format section.
object OptionalZeroLambda : (FormatBase.Builder) -> Unit {
    /**
     * Appends a number padded with zeros to the given builder.
     */
    override operator fun invoke(builder: FormatBase.Builder) {
        builder.appendNumber(PaddingType.ZERO)
    }
}
