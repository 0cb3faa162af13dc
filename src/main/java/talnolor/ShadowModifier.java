/*
 * Adds a shadow graphics layer element to a modifier and, separately, supplies the value of the
 * shared FlagGroup supplier.
 */
package talnolor;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ShadowGraphicsLayerElement;

public final class ShadowModifier implements ValueSupplier {

    /**
     * Applies a dynamic shadow to this modifier with a specific [shape].
     */
    public static Modifier applyShadow(Modifier modifier, float
            elevation, OutlineShape shape, boolean clip, int mask) {
        boolean clip2;
        // With mask bit 4 set, the passed clip is ignored and clipping is on only for positive
        // elevation.
        if ((mask & 4) != 0) {
            clip2 = Float.compare(elevation, 0) > 0;
        } else {
            clip2 = clip;
        }
        long shadowColor = GraphicsLayerDefaults.defaultShadowColor;
        // Float.compare counts NaN as greater than 0, so a NaN elevation also adds the element;
        // zero or negative elevation without clipping returns the modifier itself.
        if (Float.compare(elevation, 0) > 0 || clip2) {
            return modifier.then(new ShadowGraphicsLayerElement(elevation, shape, clip2, shadowColor, shadowColor));
        } else {
            return modifier;
        }
    }

    @Override
    public Object get() {
        return ((FlagGroup) FlagGroupHolder.supplier.get()).value();
    }
}
