/*
 * Smooth scroller for a CarouselLayoutManager that takes its direction vector and per-axis offsets
 * from the layout manager; f yields an offset only when m1() is true and g only when it is false.
 */
package talnolor;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends androidx.recyclerview.widget.w {
    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final PointF a(int i) {
        return this.layoutManager.c(i);
    }

    @Override
    public final int f(int i, View view) {
        // Returns 0 when F is null or m1() is false; otherwise A minus the value j1 gives for the
        // position c0 reports for the view.
        if (this.layoutManager.F == null || !this.layoutManager.m1()) {
            return 0;
        }
        int position = RecyclerView.m.c0(view);
        float offset = this.layoutManager.j1(position, this.layoutManager.i1(position));
        // Example: A of 120 and an offset of 80.5 give 39.5, truncated toward zero to 39; -39.5
        // would give -39.
        return (int) (this.layoutManager.A - offset);
    }

    @Override
    public final int g(int i, View view) {
        // Mirror of f, used only when m1() is false.
        if (this.layoutManager.F == null || this.layoutManager.m1()) {
            return 0;
        }
        int position = RecyclerView.m.c0(view);
        float offset = this.layoutManager.j1(position, this.layoutManager.i1(position));
        return (int) (this.layoutManager.A - offset);
    }
}
