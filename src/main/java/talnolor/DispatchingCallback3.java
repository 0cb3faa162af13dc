/*
 * One callback class serving two uses, chosen by kind. Kind 0 feeds a packed size's low word to an
 * IntValueProperty. Any other kind sets a map fragment's maximum bounding box from a GeoRect.
 */
package talnolor;

import de.talnolor.data.GeoRect;

public final class DispatchingCallback3 implements j94 {
    public final int kind;
    public final Object target;

    public DispatchingCallback3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // The target's type must match kind, or the cast below throws ClassCastException.
        switch (this.kind) {
            case 0: {
                // For example, packed 0x0000000A00000014 yields 0x14 = 20, and the upper word 10
                // is ignored.
                long packed = ((PackedSize) obj).packed;
                // low 32 bits of the packed value
                ((IntValueProperty) this.target).applyValue((int) (4294967295L & packed));
                return l5d.a;
            }
            default: {
                GeoRect rect = (GeoRect) obj;
                ((MapScreenFragment) this.target).getMapView().setMaxBoundingBox(rect);
                return l5d.a;
            }
        }
    }
}
