package talnolor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Points a tooltip at a row of a list: the first of the given positions that is laid out, and in
 * it the first view with one of the given ids (else the whole row).
 */
public final class RecyclerViewTooltipTarget implements TooltipCallback {
    public final RecyclerView recyclerView;
    public final int[] viewIds;
    public final int[] positions;

    public RecyclerViewTooltipTarget(RecyclerView recyclerView, int[] viewIds, int[] positions) {
        this.recyclerView = recyclerView;
        this.viewIds = viewIds;
        this.positions = positions;
    }

    @Override
    public boolean getTarget(Rect rect) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return false;
        }
        for (int position : positions) {
            View row = recyclerView.getLayoutManager().findViewByPosition(position);
            if (row == null) {
                continue;
            }
            View target = row;
            for (int id : viewIds) {
                View found = row.findViewById(id);
                if (found != null) {
                    target = found;
                    break;
                }
            }
            return target.getGlobalVisibleRect(rect);
        }
        return false;
    }
}
