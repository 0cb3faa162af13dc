/*
 * Composable that draws a Painter tinted with a color inside the caller's modifier. The changed
 * bits of each parameter are merged into dirty, and the body is skipped when nothing changed and
 * the composer allows it. Otherwise the default tint is filled in from the local content color and
 * alpha, and the tint's color filter is remembered across recompositions. Painters without a
 * usable intrinsic size get the iconPadding modifier. The restart scope keeps the arguments so the
 * call can run again.
 */
package talnolor;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class TintedPainterKt {
    public static final androidx.compose.ui.f iconPadding = androidx.compose.foundation.layout.g.k(androidx.compose.ui.f.a.a,
            24);

    public static final void drawTinted(Painter painter, androidx.compose.ui.f modifier, long tint, Composer composer, int changedFlags, int defaultFlags) {
        int one = 1;
        ComposerImpl composerImpl = composer.startRestartGroup(-1142959010);
        int dirty;
        // Each parameter owns a slice of changedFlags: mask 6 for painter, 0x30 for a slot
        // compared with null, 0x180 for modifier and 0xc00 for tint. When the caller left a slice
        // at zero, the composer is asked, and the higher or lower bit of the slice is set for
        // changed or unchanged, for example 4 or 2.
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changedInstance(painter) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        TintColorFilter tintFilter = null;
        if ((changedFlags & 0x30) == 0) {
            dirty |= composerImpl.changed(null) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            // With bit 8 of defaultFlags set, the tint is treated as a default and marked
            // unchanged with 1024.
            dirty |= (defaultFlags & 8) == 0 && composerImpl.changed(tint) ? 2048 : 1024;
        }
        // 0x493 selects the lowest bit and the low bit of each of the four slices. 1170 is 2 + 16
        // + 128 + 1024, meaning every slice reports unchanged and the lowest bit is clear.
        if ((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // When the lowest changed bit is set and defaults are still valid, the defaults are
            // skipped. A default tint then has its changed bits cleared.
            if ((changedFlags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaultFlags & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else if ((defaultFlags & 8) != 0) {
                // Default tint: the current content color with the current content alpha.
                long contentColor = ((ColorValue) composerImpl.consume(ContentColorLocal.LOCAL)).value;
                tint = ColorValue.withAlpha(((Number) composerImpl.consume(ContentAlphaLocal.LOCAL)).floatValue(), contentColor);
                // Clearing 0x1c00 removes the tint slice's changed bits once the default has been
                // filled in.
                dirty &= ~0x1c00;
            }
            composerImpl.endDefaults();
            // invalid is 1 when the tint slice reads 2048, or when the slice is undecided and the
            // composer reports a new tint. For example, slice 1024 XOR 0xc00 gives 2048, so an
            // unchanged tint leaves invalid at 0.
            int invalid = ((dirty & 0x1c00 ^ 0xc00) <= 2048 || !composerImpl.changed(tint)) && (dirty & 0xc00) != 2048 ? 0 : one;
            Object remembered = composerImpl.rememberedValue();
            Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            // The color filter is rebuilt only when the tint changes.
            if (invalid != 0 || remembered == empty) {
                // An unspecified tint leaves the filter null, so the painter is drawn untinted,
                // and that null is remembered as well.
                if (!ColorValue.equalsColor(tint, ColorValue.UNSPECIFIED)) {
                    // On API 29 and up the platform filter comes from BlendModeFilterFactory, and
                    // below that from a PorterDuffColorFilter with the ARGB tint. Both receive
                    // blend mode value 5.
                    tintFilter = new TintColorFilter(tint, 5,
                            Build.VERSION.SDK_INT >= 29 ? BlendModeFilterFactory.INSTANCE.create(tint, 5) : new PorterDuffColorFilter(ColorConversions.toArgb(tint), BlendModes.toPorterDuffMode(5)));
                }
                composerImpl.updateRememberedValue(tintFilter);
                remembered = tintFilter;
            }
            ComposeColorFilter colorFilter = (ComposeColorFilter) remembered;
            composerImpl.startReplaceGroup(980601995);
            composerImpl.endGroup(false);
            androidx.compose.ui.f.a companion = androidx.compose.ui.f.a.a;
            IconDefaults.Companion iconDefaults = IconDefaults.COMPANION;
            androidx.compose.ui.f sizeModifier;
            // Painters without a usable intrinsic size get the default icon size.
            if (!PackedSize2.isEqual(painter.getIntrinsicSize(), 9205357640488583168L)) {
                long size = painter.getIntrinsicSize();
                if (!Float.isInfinite(PackedSize2.getWidth(size)) || !Float.isInfinite(PackedSize2.getHeight(size))) {
                    sizeModifier = companion;
                } else {
                    sizeModifier = iconPadding;
                }
            } else {
                sizeModifier = iconPadding;
            }
            BoxMeasureHelper.emptyBox(androidx.compose.ui.draw.b.a(modifier.d(sizeModifier), painter, null, SizeScaler.Companion.FIT, 0.0F, colorFilter, 22).d(companion), composerImpl, 0);
        }
        ScopeUpdateScope scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            // tint at this point is the value after any default was filled in, and that value is
            // what the restart lambda stores with the other arguments.
            scopeUpdateScope.content = new ContentUpdateLambda(painter, modifier, tint, changedFlags, defaultFlags);
        }
    }
}
