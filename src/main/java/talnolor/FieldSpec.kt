/*
 * Exposes one accessor property as a zero-padded field, giving a lens to read it and a descriptor
 * to name it for display.
 */
package talnolor

internal abstract class ZeroPaddedField<Target>(
    override val field: AccessorProperty,
    val leadingZeros: Int,
    val trailingZeros: Int,
    val zerosToAdd: List<Int>,
) : FieldSpec<Target> {
    /**
     * A new lens is built on each read, carrying the accessor's getter and all three padding
     * settings.
     */
    override val lens: FieldLens<Target>
        get() = ZeroPaddedLens(
            getter = field.accessor::getterNotNull,
            leadingZeros = leadingZeros,
            trailingZeros = trailingZeros,
            zerosToAdd = zerosToAdd,
        )

    /**
     * The descriptor wraps a single entry and ignores no fields; zerosToAdd goes only into the
     * lens, not into the entry.
     */
    override fun createDescriptor(): Descriptor<Target> = Descriptor(
        fields = listOf(
            ZeroPaddedWrapper(
                listOf(
                    ZeroPaddedEntry(
                        leadingZeros = leadingZeros,
                        trailingZeros = trailingZeros,
                        field = field.accessor,
                        displayName = field.name,
                    )
                )
            )
        ),
        ignoredFields = emptyList(),
    )
}
