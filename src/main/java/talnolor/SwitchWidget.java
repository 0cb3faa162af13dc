/*
 * A composable switch that merges theme colors into a SwitchColors value and delegates drawing to
 * SwitchKt.Switch. It follows the Compose restart-group protocol: it records which parameters
 * changed, skips the body when none did, and registers a SwitchContent that recomposes with the
 * same arguments. The theme's default SwitchColors are built once and cached on the SwitchTheme
 * object.
 */
package talnolor;

public final class SwitchWidget {
    public static final void Switch(boolean checked, Coordinator1<? super Boolean, Curve> onCheckedChange,
            androidx.compose.ui.f modifier, boolean enabled, Composer composer, int changed, int defaults) {
        // The group key identifies this function's group in the composition.
        ComposerImpl composerJ = composer.startRestartGroup(1199876775);
        int i3;
        // Each parameter has a 3-bit slot in changed. When the caller left checked's slot unknown,
        // 4 marks it changed and 2 marks it the same.
        if ((changed & 6) == 0) {
            i3 = (composerJ.changed(checked) ? 4 : 2) | changed;
        } else {
            i3 = changed;
        }
        // onCheckedChange uses bits 16 and 32, modifier 128 and 256, and enabled 1024 and 2048.
        if ((changed & 48) == 0) {
            i3 |= composerJ.changedInstance(onCheckedChange) ? 32 : 16;
        }
        // Bit 4 of defaults means modifier was omitted, and bit 8 means enabled was omitted. A
        // defaulted parameter is marked as unchanged (384 or 3072).
        int i4 = defaults & 4;
        androidx.compose.ui.f fVar;
        if (i4 != 0) {
            i3 |= 384;
            fVar = modifier;
        } else if ((changed & 384) == 0) {
            fVar = modifier;
            i3 |= composerJ.changedObject(modifier) ? 256 : 128;
        } else {
            fVar = modifier;
        }
        int i5 = defaults & 8;
        if (i5 != 0) {
            i3 |= 3072;
        } else if ((changed & 3072) == 0) {
            i3 |= composerJ.changed(enabled) ? 2048 : 1024;
        }
        // 1171 masks bit 0 plus each parameter's "same" bit. A result of 1170 (2+16+128+1024)
        // means all four parameters are unchanged, so a skipping composer jumps to the group end.
        if ((i3 & 1171) == 1170 && composerJ.getSkipping()) {
            composerJ.skipToGroupEnd();
        } else {
            // Defaults are resolved only when the body runs: the empty modifier for the modifier
            // slot and true for enabled.
            fVar = i4 != 0 ? androidx.compose.ui.f.a.a : fVar;
            if (i5 != 0) {
                enabled = true;
            }
            long colorTrack = MaterialTheme.getColors(composerJ).accent.active.background;
            long colorUncheckedTrack = MaterialTheme.getColors(composerJ).accent.inactive.foreground;
            ColorSet palette;
            // The two branches use separate replace-group keys, so switching enabled swaps groups
            // instead of reusing the other branch's slots.
            if (enabled) {
                composerJ.startReplaceGroup(-1000676582);
                palette = MaterialTheme.getColors(composerJ).accent.active;
            } else {
                composerJ.startReplaceGroup(-1000675334);
                palette = MaterialTheme.getColors(composerJ).base;
            }
            long colorThumb = palette.content;
            composerJ.endGroup(false);
            long colorBackground = MaterialTheme.getColors(composerJ).base.background;
            long colorForeground = MaterialTheme.getColors(composerJ).base.foreground;
            long colorIcon = ColorUtils.iconDefault;
            SwitchTheme tokens = (SwitchTheme) composerJ.consume(SwitchThemeKt.LocalSwitchTheme);
            SwitchColors themeColors = tokens.cachedColors;
            // The defaults are built on the first call only and cached on the theme. Every
            // disabled color is the token at 0.38 alpha.
            if (themeColors == null) {
                long transparent;
                ColorToken accentToken;
                ColorToken disabledToken;
                themeColors = new SwitchColors(SwitchThemeKt.resolve(tokens, ColorTokens.thumb),
                        transparent = ColorUtils.transparent, SwitchThemeKt.resolve(tokens, accentToken = ColorTokens.accent),
                        transparent,
                        ColorUtils.withAlpha(0.38F, SwitchThemeKt.resolve(tokens, disabledToken = ColorTokens.disabled)),
                        transparent, ColorUtils.withAlpha(0.38F, SwitchThemeKt.resolve(tokens, disabledToken)),
                        SwitchThemeKt.resolve(tokens, accentToken), SwitchThemeKt.resolve(tokens, ColorTokens.surface),
                        ColorUtils.withAlpha(0.38F, SwitchThemeKt.resolve(tokens, disabledToken)),
                        ColorUtils.withAlpha(0.38F, SwitchThemeKt.resolve(tokens, ColorTokens.outline)),
                        ColorUtils.withAlpha(0.38F, SwitchThemeKt.resolve(tokens, disabledToken)));
                tokens.cachedColors = themeColors;
            }
            long transparent = ColorUtils.transparent;
            // 16L marks an unset color; the theme default is used instead
            long checkedThumb = colorThumb == 16L ? themeColors.checkedThumbColor : colorThumb;
            // The checked icon, checked border and disabled checked icon always take the
            // transparent color unless it equals 16L.
            long checkedThumbIcon = transparent != 16L ? transparent : themeColors.checkedThumbIconColor;
            long checkedTrack = colorTrack != 16L ? colorTrack : themeColors.checkedTrackColor;
            long checkedBorder = transparent != 16L ? transparent : themeColors.checkedBorderColor;
            long disabledCheckedThumb = colorBackground != 16L ? colorBackground : themeColors.disabledCheckedThumbColor;
            long disabledCheckedIcon = transparent == 16L ? themeColors.disabledCheckedIconColor : transparent;
            // Example: if colorIcon is 16L, disabledCheckedTrack falls back to the cached theme
            // value. Otherwise colorIcon is used.
            long disabledCheckedTrack = colorIcon != 16L ? colorIcon : themeColors.disabledCheckedTrackColor;
            long uncheckedThumb = colorTrack == 16L ? themeColors.uncheckedThumbColor : colorTrack;
            long uncheckedTrack = colorUncheckedTrack == 16L ? themeColors.uncheckedTrackColor : colorUncheckedTrack;
            long disabledUncheckedThumb = colorBackground == 16L ? themeColors.disabledUncheckedThumbColor : colorBackground;
            long disabledUncheckedTrack = colorForeground != 16L ? colorForeground : themeColors.disabledUncheckedTrackColor;
            long disabledUncheckedBorder = colorIcon != 16L ? colorIcon : themeColors.disabledUncheckedBorderColor;
            // Masking with 0x1ffe forwards bits 1 to 12 of the change flags and drops bit 0.
            SwitchKt.Switch(checked, onCheckedChange, fVar, enabled,
                    new SwitchColors(checkedThumb, checkedThumbIcon, checkedTrack, checkedBorder, disabledCheckedThumb,
                            disabledCheckedIcon, disabledCheckedTrack, uncheckedThumb, uncheckedTrack,
                            disabledUncheckedThumb, disabledUncheckedTrack, disabledUncheckedBorder),
                    null, composerJ, i3 & 0x1ffe);
        }
        // A non-null scope means this call can be restarted. The stored lambda re-invokes Switch
        // with the same inputs and the resolved modifier.
        RecomposeScopeImpl recomposeScopeImplV = composerJ.endRestartGroup();
        if (recomposeScopeImplV != null) {
            recomposeScopeImplV.content = new SwitchContent(checked, onCheckedChange, fVar, enabled, changed, defaults);
        }
    }
}
