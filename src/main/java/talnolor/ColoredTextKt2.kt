/*
 * Renders a button-like element by checking each argument against its last value. When nothing
 * changed it skips; otherwise it hands the work to LoadingBorder. The flags word holds one
 * three-bit field per parameter, filled from the composer's change checks unless the caller
 * already set it, while callFlags marks parameters left at their defaults. Omitted arguments are
 * replaced, and unspecified colours are filled from the theme's loading-button colours. A
 * ColoredTextRestartLambda holding the final arguments is then registered so the call can be
 * repeated.
 */
package talnolor

import androidx.compose.ui.Modifier

fun ColoredText(
    modifier: Modifier,
    shape: ButtonIcon,
    style: ButtonIconTint,
    text: ButtonImage,
    interContentSpacing: String,
    contentDescription: String,
    border: String?,
    contentPadding: Float?,
    colors: ButtonColors2,
    onClick: () -> Unit,
    composer: UiComposer,
    flags: Int,
    callFlags: Int
) {
    val composer2 = composer.startRestartGroup(-1931118652)
    var modifier2 = modifier
    // For modifier's field, an omitted modifier sets 6 without a comparison; otherwise 4 means
    // changed and 2 means unchanged.
    var flags2 = if ((callFlags and 1) != 0) {
        flags or 6
    } else if ((flags and 6) == 0) {
        (if (composer2.changed(modifier)) 4 else 2) or flags
    } else {
        flags
    }
    // Each later parameter takes the next three-bit field, compared only when the caller left it
    // zero, with the lower value for unchanged and the higher for changed.
    if ((flags and 0x30) == 0) {
        flags2 = flags2 or (if (composer2.changed(shape)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        flags2 = flags2 or (if (composer2.changed(style)) 256 else 128)
    }
    if ((flags and 0xc00) == 0) {
        flags2 = flags2 or (if (composer2.changedInstance(text)) 2048 else 1024)
    }
    if ((flags and 0x6000) == 0) {
        flags2 = flags2 or (if (composer2.changed(interContentSpacing)) 16384 else 8192)
    }
    if ((flags and 0x30000) == 0) {
        flags2 = flags2 or (if (composer2.changed(contentDescription)) 131072 else 65536)
    }
    var border2 = border
    if ((callFlags and 0x40) != 0) {
        flags2 = flags2 or 0x180000
    } else if ((flags and 0x180000) == 0) {
        flags2 = flags2 or (if (composer2.changed(border)) 1048576 else 524288)
    }
    if ((flags and 0xc00000) == 0) {
        flags2 = flags2 or (if (composer2.changed(contentPadding)) 8388608 else 4194304)
    }
    // colors is compared with its previous value like the other parameters.
    if ((flags and 0x6000000) == 0) {
        flags2 = flags2 or (if (composer2.changed(colors)) 0x4000000 else 0x2000000)
    }
    if ((flags and 0x30000000) == 0) {
        flags2 = flags2 or (if (composer2.changedInstance(onClick)) 536870912 else 268435456)
    }
    val colors2: ButtonColors2
    // The mask picks bit 0 plus the lowest bit of every field. The test holds only when bit 0 is
    // clear and every field reads unchanged; then the body is skipped and colors is kept for the
    // restart lambda.
    if ((flags2 and 0x12492493) == 306783378 && composer2.skipping) {
        composer2.skipToGroupEnd()
        colors2 = colors
    } else {
        composer2.startDefaults()
        val flags3: Int
        // With bit 0 of flags set and the composer's defaults still valid, the defaults group is
        // skipped and colors is used as given.
        if ((flags and 1) != 0 && !composer2.defaultsInvalid) {
            composer2.skipToGroupEnd()
            // Clearing 0x0e000000 drops the colors field, because LoadingBorder receives only the
            // resolved copy.
            flags3 = flags2 and 0xf1ffffff.toInt()
            colors2 = colors
        } else {
            // Bits 1, 0x40 and 0x100 of callFlags mean modifier, border and colors were omitted and
            // take their defaults.
            if ((callFlags and 1) != 0) {
                modifier2 = Modifier
            }
            if ((callFlags and 0x40) != 0) {
                border2 = null
            }
            colors2 = if ((callFlags and 0x100) != 0) ButtonColors2() else colors
            flags3 = flags2 and 0xf1ffffff.toInt()
        }
        composer2.endDefaults()
        val defaultLoadingAnimationBorderColor = AppTheme.colors(composer2).buttons.loading.borderColor
        val defaultContentColor = AppTheme.colors(composer2).buttons.loading.contentColor
        val defaultBackgroundColor = AppTheme.colors(composer2).buttons.loading.backgroundColor
        val defaultAccentColor = AppTheme.colors(composer2).buttons.loading.accentColor
        val unspecifiedColor = ColorValues.unspecified
        // Any colour equal to ColorValues.unspecified takes the theme's loading colour of the same
        // role; highlightColor has no theme fallback and stays unspecified.
        val resolved = ButtonColors2(
            if (!ColorValues.equal(
                    colors2.borderColor,
                    unspecifiedColor
                )
            ) colors2.borderColor else defaultLoadingAnimationBorderColor,
            if (!ColorValues.equal(
                    colors2.contentColor,
                    unspecifiedColor
                )
            ) colors2.contentColor else defaultContentColor,
            if (!ColorValues.equal(
                    colors2.backgroundColor,
                    unspecifiedColor
                )
            ) colors2.backgroundColor else defaultBackgroundColor,
            if (!ColorValues.equal(
                    colors2.accentColor,
                    unspecifiedColor
                )
            ) colors2.accentColor else defaultAccentColor,
            if (!ColorValues.equal(
                    colors2.highlightColor,
                    unspecifiedColor
                )
            ) colors2.highlightColor else unspecifiedColor
        )
        val loadingBorderWidth = AppTheme.dimensions(composer2).sizes.loading.borderWidth
        // Shifting by 6 moves each field two slots up, making room for resolved and
        // loadingBorderWidth as LoadingBorder's second and third arguments. Modifier's field stays
        // in place, and onClick's field lands in bits 4 to 6 of the second flags word.
        val shifted = flags3 shl 6
        LoadingBorder(
            modifier2,
            resolved,
            loadingBorderWidth,
            shape,
            style,
            text,
            interContentSpacing,
            contentDescription,
            border2,
            contentPadding,
            0,
            onClick,
            composer2,
            (flags3 and 0xe) or (shifted and 0x1c00) or (shifted and 0xe000) or (shifted and 0x70000) or (shifted and 0x380000) or (shifted and 0x1c00000) or (shifted and 0xe000000) or (shifted and 0x70000000),
            (flags3 shr 24) and 0x70,
            1024
        )
    }
    // When a scope is returned, its block repeats this call with the final arguments and the
    // original flags and callFlags.
    composer2.endRestartGroup()?.let { scope ->
        scope.block = ColoredTextRestartLambda(
            modifier2,
            shape,
            style,
            text,
            interContentSpacing,
            contentDescription,
            border2,
            contentPadding,
            colors2,
            onClick,
            flags,
            callFlags
        )
    }
}
