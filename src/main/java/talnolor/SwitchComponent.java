/*
 * Themed switch. Switch first builds a dirty mask recording which arguments changed, and skips to
 * flush when the mask shows nothing new. Otherwise it resolves the defaults, gathers sixteen
 * colours from the theme and colour roles, and passes them to androidx.compose.material3.a.a.
 * Finally it stores a restart lambda with its arguments on the recompose scope.
 */
package talnolor;

public final class SwitchComponent {

    /**
     * Themed switch. Bit 4 of {@code defaults} selects the default modifier, bit 8 the default
     * enabled state.
     */
    public static final void Switch(boolean checked, Function1<? super Boolean, Unit> onCheckedChange,
            androidx.compose.ui.f modifier, boolean enabled, Composer composer, int changed, int defaults) {
        ComposerImpl q = composer.startRestart(-1254832953);
        int dirty;
        // Each argument owns a two-bit pair in changed and dirty: checked 6, onCheckedChange 0x30,
        // modifier 0x180, enabled 0xc00. A pair left at 0 by the caller is filled with the higher
        // code (4, 32, 256, 2048) when the compare call returns true, and with the lower code (2,
        // 16, 128, 1024) otherwise.
        if ((changed & 6) == 0) {
            dirty = (q.applyBoolean(checked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= q.matchesValue(onCheckedChange) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        androidx.compose.ui.f modifier$iv;
        if (modifierDefault != 0) {
            // A defaulted modifier sets its whole pair to 0x180 without comparing the value.
            dirty |= 0x180;
            modifier$iv = modifier;
        } else if ((changed & 0x180) == 0) {
            modifier$iv = modifier;
            dirty |= q.applyObject(modifier) ? 256 : 128;
        } else {
            modifier$iv = modifier;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= q.applyBoolean(enabled) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 plus the lower-code bit of each pair. The result equals 1170 =
        // 2+16+128+1024 only when every pair holds its lower bit and bit 0 is clear, e.g. dirty
        // 0x492; then, if hasPending, the body is skipped.
        if ((dirty & 0x493) == 1170 && q.hasPending()) {
            q.flush();
        } else {
            // modifier$iv and enabled after this substitution are what the restart lambda
            // captures, together with the original defaults mask.
            modifier$iv = modifierDefault != 0 ? androidx.compose.ui.f.a.a : modifier$iv;
            enabled = enabledDefault != 0 ? true : enabled;
            long checkedThumb = ThemeProvider.current(q).colors.accent.tertiary;
            long checkedBorder = ThemeProvider.current(q).colors.accent.secondary;
            long checkedTrack = ThemeProvider.current(q).colors.accent.primary;
            long checkedIcon = ThemeProvider.current(q).colors.accent.primary;
            long uncheckedThumb = ThemeProvider.current(q).colors.base.quaternary;
            long uncheckedBorder = ThemeProvider.current(q).colors.base.secondary;
            long uncheckedTrack = ThemeProvider.current(q).colors.base.primary;
            long disabledCheckedBorder = ThemeProvider.current(q).neutral.secondary;
            long disabledCheckedIcon = ThemeProvider.current(q).neutral.primary;
            long disabledCheckedThumb = ThemeProvider.current(q).neutral.tertiary;
            long disabledCheckedTrack = ThemeProvider.current(q).neutral.primary;
            long disabledUncheckedBorder = ThemeProvider.current(q).neutral.secondary;
            long disabledUncheckedThumb = ThemeProvider.current(q).neutral.tertiary;
            long disabledUncheckedTrack = ThemeProvider.current(q).neutral.primary;
            ColorRole surfaceContainerHighest = ColorRole.SurfaceContainerHighest;
            float elevation = SwitchDimensions.elevation;
            // Unchecked icon colours come from the SurfaceContainerHighest role instead of the app
            // theme; the disabled variant is that colour at 0.38 alpha composited over the colour
            // scheme's surface.
            long uncheckedIcon = ColorRoles.resolve(surfaceContainerHighest, q);
            long disabledUncheckedIcon = ColorBlend.compositeOver(
                    ColorAlpha.withAlpha(0.38F, ColorRoles.resolve(surfaceContainerHighest, q)),
                    ((ColorSchemeValues) q.evaluate(ColorRoles.localColorScheme)).surface);
            // Long16Record takes thumb, track, border, icon for each of checked, unchecked,
            // disabled-checked and disabled-unchecked. The mask keeps the first three pairs via
            // 0x3fe, and moves enabled's pair from 0xc00 to 0x6000 with dirty << 3 & 0xe000,
            // because a null argument now precedes enabled.
            androidx.compose.material3.a.a(checked, onCheckedChange, modifier$iv, null, enabled,
                    new Long16Record(checkedThumb, checkedTrack, checkedBorder, checkedIcon, uncheckedThumb,
                            uncheckedTrack, uncheckedBorder, uncheckedIcon, disabledCheckedThumb, disabledCheckedTrack,
                            disabledCheckedBorder, disabledCheckedIcon, disabledUncheckedThumb, disabledUncheckedTrack,
                            disabledUncheckedBorder, disabledUncheckedIcon),
                    null, q, dirty & 0x3fe | dirty << 3 & 0xe000);
        }
        // endRestart may return null, and then no restart lambda is stored; otherwise the scope
        // gets a ComposeLambdaInvoker holding the same arguments.
        final RecomposeScopeImpl scope = q.endRestart();
        if (scope != null) {
            scope.updateBlock = new ComposeLambdaInvoker(checked, onCheckedChange, modifier$iv, enabled, changed, defaults);
        }
    }
}
