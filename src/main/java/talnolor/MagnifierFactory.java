/*
 * Singleton PointerHandler that creates platform Magnifier instances wrapped in MagnifierWrapper.
 * create either takes a default Magnifier or builds one from size, corner radius, elevation,
 * initial zoom and clipping, converting values through the given DensityScope. The wrapper's show
 * applies an optional zoom and then shows the magnifier at the source point, adding the
 * magnifier's own center when that offset is specified.
 */
package talnolor;

import android.view.View;
import android.widget.Magnifier;

public final class MagnifierFactory implements PointerHandler {
    public static final MagnifierFactory INSTANCE = new MagnifierFactory();

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final PopupHandle create(View paramView, boolean paramBoolean, long paramLong, float paramFloat1, float paramFloat2, boolean paramBoolean1, DensityScope paramDensityScope, float paramFloat3) {
        // When this flag is true, every other argument is ignored and the platform defaults apply.
        if (paramBoolean)
            return new MagnifierWrapper(new Magnifier(paramView));
        long l = paramDensityScope.toSize(paramLong);
        // The corner radius and elevation are converted from dp to px. A NaN input is checked
        // after conversion, and a NaN means the builder's default is kept.
        float f1 = paramDensityScope.dpToPx(paramFloat1);
        float f2 = paramDensityScope.dpToPx(paramFloat2);
        Magnifier.Builder builder = new Magnifier.Builder(paramView);
        // packed size whose two halves are both NaN, i.e. no size given
        if (l != 9205357640488583168L)
            builder.setSize(MathUtils.roundToInt(SizeUtils.width(l)), MathUtils.roundToInt(SizeUtils.height(l)));
        if (!Float.isNaN(f1))
            builder.setCornerRadius(f1);
        if (!Float.isNaN(f2))
            builder.setElevation(f2);
        if (!Float.isNaN(paramFloat3))
            builder.setInitialZoom(paramFloat3);
        // Clipping is always set explicitly, unlike the optional values above.
        builder.setClippingEnabled(paramBoolean1);
        Magnifier magnifier = builder.build();
        return new MagnifierWrapper(magnifier);
    }

    public static final class MagnifierWrapper extends PlatformMagnifier.MagnifierBase {
        public MagnifierWrapper(Magnifier param1Magnifier) {
            super(param1Magnifier);
        }

        @Override
        public final void show(long param1Long1, long param1Long2, float param1Float) {
            // A NaN zoom leaves the magnifier's current zoom unchanged.
            if (!Float.isNaN(param1Float))
                this.magnifier.setZoom(param1Float);
            // The four-argument show places the magnifier at the second offset. Otherwise the
            // platform positions it from the source point alone.
            if (Objects2.isSpecified(param1Long2)) {
                this.magnifier.show(Offset.getX(param1Long1), Offset.getY(param1Long1), Offset.getX(param1Long2), Offset.getY(param1Long2));
            } else {
                this.magnifier.show(Offset.getX(param1Long1), Offset.getY(param1Long1));
            }
        }
    }
}
