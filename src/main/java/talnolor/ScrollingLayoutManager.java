/*
 * Linear layout manager whose W0 builds a DpiScrollSpeedCalculator from the recycler's context,
 * aims it at the given position and passes it to X0.
 */
package talnolor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollingLayoutManager extends LinearLayoutManager {
    public ScrollingLayoutManager(int i) {
        super(i);
    }

    @Override
    public final void W0(RecyclerView recyclerView, int i) {
        DpiScrollSpeedCalculator linearSmoothScroller = new DpiScrollSpeedCalculator(recyclerView.getContext());
        linearSmoothScroller.targetPosition = i;
        X0(linearSmoothScroller);
    }
}
