/*
 * Composable chip texts that first resolve a content color, then fold the styling arguments into a
 * copy of a TextAppearance and pass it to a text composable. Chip renders a String through
 * BasicStringText, and ChipSelectable renders a SemanticsConfigHolder plus extras through
 * BasicAnnotatedText. Both take their default appearance from DefaultColors, which is built from
 * DefaultValueFactory and a structural policy.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Local holding the current TextAppearance, made with DefaultValueFactory as its factory and
 * StructuralPolicy.INSTANCE. The result of EqualityPolicies.structural() is not kept.
 */
@JvmField
val DefaultColors: DynamicLocal<TextAppearance> = run {
    EqualityPolicies.structural()
    DynamicLocal(DefaultValueFactory, StructuralPolicy.INSTANCE)
}

@Composable
fun Chip(
    label: String,
    modifier: Modifier = Modifier,
    contentColor: Long = ColorValues.Unspecified,
    borderColor: Long = TextUnits.UNSPECIFIED,
    textStyle: FontStyleBits? = null,
    fontStyle: FontEmphasis? = null,
    fontFamily: FontFamilyRef? = null,
    backgroundColor: Long = TextUnits.UNSPECIFIED,
    shape: DecorationValue? = null,
    borderWidth: AlignmentValue? = null,
    iconColor: Long = TextUnits.UNSPECIFIED,
    maxLines: Int = 1,
    enabled: Boolean = true,
    maxWidth: Int = Int.MAX_VALUE,
    maxHeight: Int = 1,
    onClick: ((SelectionEvent) -> Unit)? = null,
    colors: TextAppearance = DefaultColors.current
) {
    // 16 marks an unset color
    val chipColors = if (contentColor != 16L) {
        contentColor
    } else {
        // Fallback order is the explicit contentColor, then colors.color, then the shared state's
        // current value. For example, contentColor 16 with colors.color 16 falls through to the
        // shared value, while colors.color 5 would be used as is.
        colors.color.run {
            // The shared current value must be a ColorValues, otherwise the cast throws.
            if (this != 16L) this else (SharedStateHolder.sharedState.current as ColorValues).value
        }
    }
    val contentColor = chipColors
    val ctx = contentColor
    val borderColor = borderColor
    val textStyle = textStyle
    val fontStyle = fontStyle
    val fontFamily = fontFamily
    val backgroundColor = backgroundColor
    val shape = shape
    val _border_width = borderWidth?.value
    // A null borderWidth is passed on as Int.MIN_VALUE, so copyWith always receives an Int.
    val borderWidth = _border_width ?: Int.MIN_VALUE
    val iconColor = iconColor
    // Only the resolved color, passed as ctx, differs from the inputs; the other styling values go
    // to copyWith as given, alongside a fixed constant. onClick and the size and line limits go
    // straight to BasicStringText.
    BasicStringText(
        label,
        modifier,
        TextAppearance.copyWith(colors, ctx, borderColor, fontStyle, textStyle, fontFamily, backgroundColor, shape, borderWidth, iconColor, 16609104),
        onClick,
        maxLines,
        enabled,
        maxWidth,
        maxHeight
    )
}

/**
 * Same color resolution and appearance merging as Chip, but with no defaults, for annotated text
 * with an extras map.
 */
@Composable
fun ChipSelectable(
    text: SemanticsConfigHolder,
    modifier: Modifier,
    contentColor: Long,
    borderColor: Long,
    textStyle: FontStyleBits?,
    fontStyle: FontEmphasis?,
    fontFamily: FontFamilyRef?,
    backgroundColor: Long,
    shape: DecorationValue?,
    borderWidth: AlignmentValue?,
    iconColor: Long,
    maxLines: Int,
    enabled: Boolean,
    maxWidth: Int,
    maxHeight: Int,
    extras: Map<*, *>,
    onClick: ((SelectionEvent) -> Unit)?,
    colors: TextAppearance
) {
    // 16 marks an unset color
    val chipColors = if (contentColor != 16L) {
        contentColor
    } else {
        colors.color.run {
            if (this != 16L) this else (SharedStateHolder.sharedState.current as ColorValues).value
        }
    }
    val contentColor = chipColors
    val ctx = contentColor
    val borderColor = borderColor
    val textStyle = textStyle
    val fontStyle = fontStyle
    val fontFamily = fontFamily
    val backgroundColor = backgroundColor
    val shape = shape
    val _border_width = borderWidth?.value
    val borderWidth = _border_width ?: Int.MIN_VALUE
    val iconColor = iconColor
    // Unlike Chip, extras is forwarded and the final argument is null.
    BasicAnnotatedText(
        text,
        modifier,
        TextAppearance.copyWith(colors, ctx, borderColor, fontStyle, textStyle, fontFamily, backgroundColor, shape, borderWidth, iconColor, 16609104),
        onClick,
        maxLines,
        enabled,
        maxWidth,
        maxHeight,
        extras,
        null
    )
}
