/*
 * Resets the map fragment's padding to zero on every side and, if a trip search button exists,
 * schedules TripButtonRevealRunnable for it; returns Unit as a Function0.
 */
package talnolor;

import android.view.View;

import de.talnolor.utils.DimensionRect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshMapViewAction implements Function0 {
    public final MapPlannerFragment this$0;

    public RefreshMapViewAction(MapPlannerFragment mapPlannerFragment) {
        this.this$0 = mapPlannerFragment;
    }

    @Override
    public final Object invoke() {
        MapPlannerFragment fragment = this.this$0;
        DimensionRect zero = DimensionRect.Companion.getZero();
        fragment.getMapViewModel().setMapPadding(zero.getLeft(), zero.getTop(), zero.getRight(), zero.getBottom());
        View view = fragment.getTripSearchButton();
        if (view != null) {
            // The reveal is posted to the button's message queue 150 ms later, so it runs on the
            // UI thread after the padding change.
            view.postDelayed(new TripButtonRevealRunnable(view), 150L);
        }
        return Unit.INSTANCE;
    }
}
