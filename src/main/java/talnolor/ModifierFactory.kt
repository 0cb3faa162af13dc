/*
 * Builds a layout Modifier for text from a TextStyle by driving the Composer directly. It reads
 * four remembered slots in a fixed order: the style resolved for the layout direction, a typeface
 * State resolved from that style, a mutable ParagraphIntrinsicsCache, and a
 * ParagraphLayoutMeasurePolicy that wraps the cache. Each slot is recomputed only when its inputs
 * change, and the cache is updated in place.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints

/**
 * Factory for style based [Modifier].
 *
 * @param style style in use
 */
class ModifierFactory(
    private val style: TextStyle
) : (Modifier, Composer, Int) -> Modifier {
    @OptIn(InternalComposeApi::class)
    override fun invoke(base: Modifier, composer: Composer, changed: Int): Modifier {
        // Slots are matched by position, so the group key and the order of the rememberedValue
        // reads below must stay the same across compositions. endReplaceableGroup closes this
        // group.
        composer.startReplaceableGroup(1582736677)
        val density = composer.consume(LocalDensity)
        val fontFamilyResolver = composer.consume(LocalFontFamilyResolver)
        val layoutDirection = composer.consume(LocalLayoutDirection)

        // style with defaults resolved for the layout direction
        val styleChanged = composer.changed(style) or composer.changed(layoutDirection)
        var rememberedStyle = composer.rememberedValue()
        // Composer.Empty marks a slot that has never been written, so the first composition always
        // computes the value.
        if (styleChanged || rememberedStyle === Composer.Empty) {
            rememberedStyle = resolveDefaults(style, layoutDirection)
            composer.updateRememberedValue(rememberedStyle)
        }
        val resolvedStyle = rememberedStyle as TextStyle

        // typeface resolved from the font attributes of the resolved style
        val resolverChanged = composer.changed(fontFamilyResolver) or composer.changed(resolvedStyle)
        // The second slot depends on the resolved style, not the raw one, so a change in layout
        // direction also reaches the typeface.
        var rememberedTypeface = composer.rememberedValue()
        if (resolverChanged || rememberedTypeface === Composer.Empty) {
            // Missing font attributes default to normal weight, normal style and full synthesis.
            // The result is a State, which is read through value further down.
            rememberedTypeface = fontFamilyResolver.resolve(
                resolvedStyle.fontFamily,
                resolvedStyle.fontWeight ?: FontWeight.Normal,
                resolvedStyle.fontStyle ?: FontStyle.Normal,
                resolvedStyle.fontSynthesis ?: FontSynthesis.All
            )
            composer.updateRememberedValue(rememberedTypeface)
        }
        val typefaceState = rememberedTypeface as State<*>

        var rememberedCache = composer.rememberedValue()
        // The cache is created only once. Later changes are copied into the same instance by the
        // check below.
        if (rememberedCache === Composer.Empty) {
            val typeface = typefaceState.value
            val created = ParagraphIntrinsicsCache()
            created.layoutDirection = layoutDirection
            created.density = density
            created.fontFamilyResolver = fontFamilyResolver
            created.style = style
            created.typeface = typeface
            created.defaultTextSize = computeDefaultTextSize(style, density, fontFamilyResolver)
            rememberedCache = created
            composer.updateRememberedValue(rememberedCache)
        }
        val intrinsicsCache = rememberedCache as ParagraphIntrinsicsCache

        // recompute only when one of the inputs changed
        val typeface = typefaceState.value
        // Compares each stored input with the current one and, if any differs, refreshes every
        // field, including the default text size. A new typeface State value on its own is enough
        // to trigger this.
        if (layoutDirection != intrinsicsCache.layoutDirection
            || density != intrinsicsCache.density
            || fontFamilyResolver != intrinsicsCache.fontFamilyResolver
            || resolvedStyle != intrinsicsCache.style
            || typeface != intrinsicsCache.typeface
        ) {
            intrinsicsCache.layoutDirection = layoutDirection
            intrinsicsCache.density = density
            intrinsicsCache.fontFamilyResolver = fontFamilyResolver
            intrinsicsCache.style = resolvedStyle
            intrinsicsCache.typeface = typeface
            intrinsicsCache.defaultTextSize = computeDefaultTextSize(resolvedStyle, density, fontFamilyResolver)
        }

        // changedInstance compares by identity, and the cache is mutated rather than replaced, so
        // the policy is not rebuilt and sees updates through the shared cache.
        val cacheChanged = composer.changedInstance(intrinsicsCache)
        var measurePolicy = composer.rememberedValue()
        if (cacheChanged || measurePolicy === Composer.Empty) {
            measurePolicy = ParagraphLayoutMeasurePolicy(intrinsicsCache)
            composer.updateRememberedValue(measurePolicy)
        }
        // The remembered slot is typed Any, so the policy is cast to the lambda type that
        // Modifier.layout expects.
        @Suppress("UNCHECKED_CAST")
        val result = Modifier.layout(
            measurePolicy as MeasureScope.(Measurable, Constraints) -> MeasureResult
        )
        composer.endReplaceableGroup()
        return result
    }
}
