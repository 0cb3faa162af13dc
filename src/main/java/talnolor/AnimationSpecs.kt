/*
 * Fixed lookup table that pairs each listed TariffConverters converter with one float. Lookups go
 * by converter key, and the map returns null for a converter that is not listed.
 */
package talnolor

object AnimationSpecs {
    // Float value kept for each converter
    val specs = mapOf(
        TariffConverters.sizeConverter to 1f,
        TariffConverters.intOffsetConverter to 1f,
        TariffConverters.intSizeConverter to 1f,
        TariffConverters.offsetConverter to 0.01f,
        TariffConverters.paddingConverter to 0.5f,
        TariffConverters.lineConverter to 0.5f,
        TariffConverters.tileConverter to 0.5f,
        TariffConverters.rectFloatConverter to 0.1f,
        TariffConverters.pointFloatConverter to 0.1f
    )
}
