/*
 * Holds spring specs built once with 400f in the init block: one for Float, one for IntOffset and
 * one for PackedSize. It also offers two factories that build fade transitions, an EnterTransition
 * and a ContextProvider.
 */
package talnolor

object FloatSpecs {
    @JvmField
    val floatSpec: SpringConfig<Float>
    @JvmField
    val offsetSpec: SpringConfig<IntOffset>
    @JvmField
    val sizeSpec: SpringConfig<PackedSize>

    init {
        // the converter and the defaults value are created or read here but never used
        val offsetConverter = TariffConverters.offsetConverter
        TwoWayConverter(IntOffsetToVector, VectorToIntOffset)
        floatSpec = SpecFactory.createSpec(400.0f, null, 5)
        val defaults = SpecDefaults.value
        // The offset and size specs pass a packed 1-by-1 value and flag 1, where the float spec
        // passes null and flag 5.
        offsetSpec = SpecFactory.createSpec(400.0f, IntOffset(IntOffsetOps.pack(1, 1)), 1)
        sizeSpec = SpecFactory.createSpec(400.0f, PackedSize(PackedSizeOps.pack(1, 1)), 1)
    }

    @JvmStatic
    fun createEnterSpec(): EnterTransition {
        // Each call builds a new spring spec and transition, so no two calls return the same
        // object.
        return EnterTransition(TransitionData(FadeTransition(0.0f, SpecFactory.createSpec(400.0f, null, 5)), null, false, null, 62))
    }

    @JvmStatic
    fun createExitSpec(): ContextProvider {
        return ContextProvider(TransitionData(FadeTransition(0.0f, SpecFactory.createSpec(400.0f, null, 5)), null, false, null, 62))
    }
}
