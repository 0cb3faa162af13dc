/*
 * Builds Compose modifiers for canvas glow and shadow effects. nxtCanvasBackgroundBlur chains two
 * gradient brushes made from the canvas glow colors. applyEffectStyles passes each effect of a
 * style through dropShadow, which adds a DropShadowElement or leaves the modifier as it is,
 * depending on the effect kind.
 */
package talnolor

import androidx.compose.ui.Modifier

public fun Modifier.nxtCanvasBackgroundBlur(
    density: DensityScope,
    colors: DesignSystemGlobalColors2,
    blurRadius: Float
): Modifier {
    // Each gradient fades from a glow color to transparent. The dp values go through density, so
    // the top offset's y (blurRadius) and the 240 and 400 dp extents scale with the screen.
    val borderBrush = BrushFactory.gradient(
        listOf(ColorUtils(colors.canvas.topGlow), ColorUtils(ColorUtils.Transparent)),
        offsetOf(Float.POSITIVE_INFINITY, density.dpToPx(blurRadius)),
        density.dpToPx(240.0f)
    )
    val backgroundBrush = BrushFactory.gradient(
        listOf(ColorUtils(colors.canvas.bottomGlow), ColorUtils(ColorUtils.Transparent)),
        offsetOf(0.0f, Float.POSITIVE_INFINITY),
        density.dpToPx(400.0f)
    )
    return androidx.compose.foundation.a.a(androidx.compose.foundation.a.a(this, borderBrush), backgroundBrush)
}

public fun Modifier.applyEffectStyles(effectStyle: GlobalEffectStyle, designSystemColors: DesignSystemGlobalColors2): Modifier {
    var modifier: Modifier = this
    // Effects apply in list order, each wrapping the result of the one before. An empty list
    // returns the receiver unchanged, and any item that is not a Spec aborts with
    // IllegalPayloadException.
    for (item in effectStyle.effects) {
        if (item !is EffectItem.Spec<*>) throw IllegalPayloadException()
        val spec = item as EffectItem.Spec<*>
        // The spec's source resolves the shadow color as a Long against the design system colors.
        val dropShadow: Modifier = dropShadow(
            modifier,
            spec,
            ((spec.source as DurationSource).getDuration(designSystemColors)),
            ShapeConverter.convert(spec.shapeInput)
        )
        modifier = dropShadow
    }
    return modifier
}

public fun dropShadow(
    modifier: Modifier,
    spec: EffectItem.Spec<*>,
    color: Long,
    shape: ClipShape
): Modifier {
    // Kind ordinal 0 draws a shadow and treats a missing radius as 0. Ordinal 1 adds nothing, and
    // any other ordinal throws IllegalPayloadException.
    when (spec.kind.ordinal) {
        0 -> {
            val radius = spec.radius?.value ?: 0.0f
            val xOffset: Float = OffsetMath.getX(spec.offset)
            val yOffset: Float = OffsetMath.getY(spec.offset)
            return androidx.compose.ui.draw.a.a(
                modifier,
                DropShadowElement(radius, shape, color, 4, yOffset, xOffset)
            )
        }
        1 -> return modifier
        else -> throw IllegalPayloadException()
    }
}
