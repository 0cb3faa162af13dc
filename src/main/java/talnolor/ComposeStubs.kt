/*
 * Composable text helpers built around IconTintLocal, a composition local of DefaultValues2
 * styles. TintedIcon merges its argument into the currently provided style and provides the result
 * to its content. StyledText resolves each text parameter from its arguments, fixed defaults and
 * that local, then calls TextRenderer.render. Both turn the caller's changed flags into dirty
 * words that decide whether the group can be skipped, and both register a restart block that
 * reruns them.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

object ComposeStubs {
    /**
     * Its default comes from Provider and new values are compared structurally; StyledText reads
     * it when style is left to its default.
     */
    @JvmField
    val IconTintLocal: ValueLocal<DefaultValues2>

    init {
        SnapshotPolicies.structuralPolicy()
        IconTintLocal = ValueLocal(Provider.INSTANCE, StructuralEquality.INSTANCE)
    }

    /**
     * Default factory for IconTintLocal; its single instance has arity 0 and returns
     * TextStyleDefaults.defaultStyle.
     */
    class Provider(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
        override fun invoke(): Any? = TextStyleDefaults.defaultStyle

        companion object {
            @JvmField
            val INSTANCE = Provider(0)
        }
    }

    @JvmStatic
    fun TintedIcon(iconTintLocal: DefaultValues2, content: ComposableContent2, composer: UiComposer, changed: Int) {
        val group = composer.startRestartGroup(1772272796)
        // Bits 1–2 cover iconTintLocal: if the caller left them clear, the group compares the
        // value, giving 4 when it changed and 2 when it did not.
        var dirty = if ((changed and 6) == 0) {
            (if (group.changed(iconTintLocal)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 4–5 do the same for content, with 32 for a new instance and 16 for the same one.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (group.changedInstance(content)) 32 else 16)
        }
        // Mask 0x13 tests bit 0 and both unchanged bits. With changed = 0 and nothing new, dirty
        // is 2 or 16 = 18 and the group may skip; a new content gives 34, and 34 and 0x13 = 2, so
        // the body runs.
        if ((dirty and 0x13) == 18 && group.isSkipping()) {
            group.skipToGroupEnd()
        } else {
            val local = IconTintLocal
            val merged = (group.consume(local) as DefaultValues2).merge(iconTintLocal)
            // Content's flag slot (0x70) is forwarded with bit 3 added, and the merged style is
            // what content reads from the local.
            LocalProviders.provide(local.provides(merged), content, group, (dirty and 0x70) or 8)
        }
        // The restart reruns TintedIcon with the original arguments and changed value.
        val scope = group.endRestartGroup()
        if (scope != null) {
            scope.block = TintedIconRestart(iconTintLocal, content, changed)
        }
    }

    @JvmStatic
    fun StyledText(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: TextFontStyle?,
        fontWeight: TextFontWeight?,
        fontFamily: TextFontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecorationValue?,
        textAlign: TextAlignValue?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Function1<TextLayoutInfo, Unit>?,
        style: DefaultValues2?,
        composer: UiComposer,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) {
        // changed holds three-bit slots for text (bits 1–3) through textAlign (bits 28–30),
        // changed1 holds them for lineHeight through style, and defaults has one bit per parameter
        // left to its default.
        var dirty = changed
        val group = composer.startRestartGroup(1028090691)
        if ((changed and 6) == 0) {
            dirty = (if (group.changed(text)) 4 else 2) or changed
        }
        // A defaulted parameter gets both bits of its slot set, here 0x30, and is never compared.
        val modifierDefault = defaults and 2
        var currentModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (group.changed(modifier)) 32 else 16)
        }
        val colorDefault = defaults and 4
        if (colorDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (group.changed(color)) 256 else 128)
        }
        // 0x6c00 here and 0x6d80000 below fill the slots of parameters that the defaults block
        // always resets, so they are not compared.
        var dirtyMid = dirty or 0x6c00
        val fontWeightDefault = defaults and 0x20
        if (fontWeightDefault != 0) {
            dirtyMid = 0x36c00 or dirty
        } else if ((0x30000 and changed) == 0) {
            dirtyMid = dirtyMid or (if (group.changed(fontWeight)) 131072 else 65536)
        }
        var dirtyHigh = 0x6d80000 or dirtyMid
        val textAlignDefault = defaults and 0x200
        var currentTextAlign = textAlign
        if (textAlignDefault != 0) {
            dirtyHigh = 0x36d80000 or dirtyMid
        } else if ((0x30000000 and changed) == 0) {
            dirtyHigh = dirtyHigh or (if (group.changed(textAlign)) 536870912 else 268435456)
        }
        // 0x36db6 fills every changed1 slot except style's, which is compared only when style is
        // not defaulted: 1048576 means changed, 524288 unchanged.
        var dirty1 = changed1 or 0x36db6
        var currentStyle = style
        if ((changed1 and 0x180000) == 0) {
            dirty1 = dirty1 or (if ((defaults and 0x10000) == 0 && group.changed(style)) 1048576 else 524288)
        }
        var currentColor = color
        var currentFontSize = fontSize
        var currentLetterSpacing = letterSpacing
        var currentLineHeight = lineHeight
        var currentOverflow = overflow
        var currentSoftWrap = softWrap
        var currentMaxLines = maxLines
        var currentMinLines = minLines
        val currentFontFamily: TextFontFamily?
        val currentDecoration: TextDecorationValue?
        val currentOnTextLayout: Function1<TextLayoutInfo, Unit>?
        val currentFontStyle: TextFontStyle?
        val currentFontWeight: TextFontWeight?
        if ((dirtyHigh and 0x12492493) == 306783378 && (0x92493 and dirty1) == 599186 && group.isSkipping()) {
            group.skipToGroupEnd()
            currentFontFamily = fontFamily
            currentDecoration = textDecoration
            currentOnTextLayout = onTextLayout
            currentFontStyle = fontStyle
            currentFontWeight = fontWeight
        } else {
            group.startDefaults()
            // With bit 0 of changed set and the defaults still valid, the given arguments are kept
            // instead of being replaced by defaults.
            if ((changed and 1) != 0 && !group.defaultsInvalid()) {
                group.skipToGroupEnd()
                currentFontWeight = fontWeight
                currentFontFamily = fontFamily
                currentOnTextLayout = onTextLayout
                if ((0x10000 and defaults) != 0) {
                    dirty1 = dirty1 and 0x380000.inv()
                }
                currentFontStyle = fontStyle
                currentDecoration = textDecoration
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier
                }
                if (colorDefault != 0) {
                    currentColor = ColorValues.UNSPECIFIED
                }
                // These arguments always take their default values here
                currentFontSize = TextUnits.UNSPECIFIED
                currentFontStyle = null
                currentFontWeight = if (fontWeightDefault != 0) null else fontWeight
                if (textAlignDefault != 0) {
                    currentTextAlign = null
                }
                if ((0x10000 and defaults) != 0) {
                    // A defaulted style comes from IconTintLocal.
                    currentStyle = group.consume(IconTintLocal) as DefaultValues2
                    dirty1 = dirty1 and 0x380000.inv()
                }
                currentFontFamily = null
                currentOnTextLayout = null
                currentOverflow = 1
                currentSoftWrap = true
                currentMinLines = 1
                currentMaxLines = Int.MAX_VALUE
                currentLetterSpacing = currentFontSize
                currentLineHeight = currentLetterSpacing
                currentDecoration = null
            }
            group.endDefaults()
            val contentColor = (group.consume(ContentColorLocal.local) as ColorValues).value
            val contentAlpha = (group.consume(ContentAlphaLocal.local) as Number).toFloat()
            // 16L marks an unspecified color
            val textColor = if (currentColor != 16L) {
                currentColor
            } else if (currentStyle!!.color() != 16L) {
                currentStyle!!.color()
            } else {
                // Only when neither the argument nor the style has a color is the content color
                // used, with the content alpha applied.
                ColorValues.copyWithAlpha(contentAlpha, contentColor)
            }
            // Color is passed as 0L since it reaches the renderer through the ColorSource; a null
            // textAlign becomes Int.MIN_VALUE.
            val mergedStyle = DefaultValues2.copyWith(
                currentStyle, 0L, currentFontSize, currentFontWeight, currentFontStyle, currentFontFamily,
                currentLetterSpacing, currentDecoration, currentTextAlign?.value ?: Int.MIN_VALUE,
                currentLineHeight, 16609105
            )
            // The ColorSource is rebuilt only when textColor changed or nothing was remembered
            // yet, which the composer marks with its empty sentinel.
            val colorChanged = group.changed(textColor)
            var remembered = group.rememberedValue()
            if (colorChanged || remembered === UiComposer.companion.empty) {
                val resolvedColor = textColor
                remembered = object : ColorSource {
                    override fun color(): Long = resolvedColor
                }
                group.updateRememberedValue(remembered)
            }
            val colorSource = remembered as ColorSource
            // Flags are repacked in render's parameter order: text and modifier come from
            // dirtyHigh, onTextLayout's slot moves from bits 16–18 to 10–12, and a left shift by 9
            // moves overflow through minLines into bits 13–24; style's slot stays 0.
            val shifted = dirty1 shl 9
            TextRenderer.render(
                text, currentModifier, mergedStyle, currentOnTextLayout, currentOverflow, currentSoftWrap,
                currentMaxLines, currentMinLines, colorSource, group,
                (dirtyHigh and 0x7e) or ((dirty1 shr 6) and 0x1c00) or (0xe000 and shifted) or
                    (0x70000 and shifted) or (0x380000 and shifted) or (shifted and 0x1c00000),
                0
            )
        }
        val scope = group.endRestartGroup()
        if (scope != null) {
            // Resolved values are captured so that the restart repeats this call, passing changed
            // with bit 0 set and the same defaults.
            val finalModifier = currentModifier
            val finalColor = currentColor
            val finalFontSize = currentFontSize
            val finalTextAlign = currentTextAlign
            val finalLetterSpacing = currentLetterSpacing
            val finalLineHeight = currentLineHeight
            val finalOverflow = currentOverflow
            val finalSoftWrap = currentSoftWrap
            val finalMaxLines = currentMaxLines
            val finalMinLines = currentMinLines
            val finalStyle = currentStyle
            scope.block = { restartComposer: Any?, _: Any? ->
                StyledText(
                    text, finalModifier, finalColor, finalFontSize, currentFontStyle, currentFontWeight,
                    currentFontFamily, finalLetterSpacing, currentDecoration, finalTextAlign, finalLineHeight,
                    finalOverflow, finalSoftWrap, finalMaxLines, finalMinLines, currentOnTextLayout, finalStyle,
                    restartComposer as UiComposer, ChangedFlags.update(changed or 1),
                    ChangedFlags.update(changed1), defaults
                )
                Unit
            }
        }
    }
}
