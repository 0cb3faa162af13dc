/*
 * Watches a view's layout and, only when its bounds really change, posts a call to t1 on the
 * carousel layout manager for a later turn of the view's message queue.
 */
package talnolor;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager carouselLayoutManager) {
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final void onLayoutChange(final View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        final CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // The new left, top, right and bottom match the old ones, so the view neither moved nor
        // resized and nothing is posted.
        if (i == i5 && i2 == i6 && i3 == i7 && i4 == i8) {
            return;
        }
        view.post(() -> carouselLayoutManager.t1());
    }
}
