/*
 * Holds two-way converters, each built from a function that maps a type to a SingleValue,
 * TwoFloats or FourFloats and a function that maps it back.
 */
package talnolor

object TariffConverters {
    val offsetConverter: TwoWayConverter<Number, SingleValue> =
        TwoWayConverter(NumberToFloatFunction, FloatValueFunction)

    /**
     * Unlike offsetConverter, both directions truncate to Int, so 2.7 goes in as 2.0 and comes
     * back as 2.
     */
    val sizeConverter: TwoWayConverter<Number, SingleValue> =
        TwoWayConverter(NumberToIntFunction, IntValueFunction)

    val rectFloatConverter: TwoWayConverter<Dp, SingleValue> =
        TwoWayConverter(FloatToSingleFunction, SingleToFloatFunction)

    /**
     * The float bits pass through unchanged both ways, so values are kept exactly.
     */
    val pointFloatConverter: TwoWayConverter<DpOffset, TwoFloats> =
        TwoWayConverter(PackedToFloatPairFunction, FloatPairToPackedFunction)

    val lineConverter: TwoWayConverter<PackedFloatSize, TwoFloats> =
        TwoWayConverter(PackedSizeToPairFunction, PairToPackedSizeFunction)

    val tileConverter: TwoWayConverter<Offset, TwoFloats> =
        TwoWayConverter(PackedTileToPairFunction, PairToPackedTileFunction)

    /**
     * Converting back rounds each float; intOffsetConverter also sets negatives to zero, but this
     * one does not.
     */
    val intSizeConverter: TwoWayConverter<PackedIntSize, TwoFloats> =
        TwoWayConverter(PackedIntToPairFunction, IntPairToPackedFunction)

    val intOffsetConverter: TwoWayConverter<PackedIntOffset, TwoFloats> =
        TwoWayConverter(PackedIntOffsetFunction, IntOffsetToPackedFunction)

    val paddingConverter: TwoWayConverter<RectFloat, FourFloats> =
        TwoWayConverter(RectToFourFloatsFunction, FourFloatsToRectFunction)
}
