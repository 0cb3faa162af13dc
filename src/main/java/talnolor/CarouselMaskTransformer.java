/*
 * Replaces a fixed corner size with a capped corner radius of the same size and returns any other
 * corner size unchanged.
 */
package talnolor;

import com.google.android.material.carousel.MaskableFrameLayout;

public final class CarouselMaskTransformer implements ShapeAppearance.CornerSizeOperator {
    @Override
    public final CornerSize transform(CornerSize cornerSize) {
        int i10 = MaskableFrameLayout.f;
        return cornerSize instanceof FixedCornerSize ? new CappedCornerRadius(((FixedCornerSize) cornerSize).size) : cornerSize;
    }
}
