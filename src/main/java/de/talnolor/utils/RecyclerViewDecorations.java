/*
 * Item decorations that add pixel spacing around RecyclerView items. The list variant gives every
 * item side and bottom spacing and gives only the first laid-out item a top spacing. The grid
 * variant splits the horizontal spacing across columns so that the gap between neighbours adds up
 * to the full value, and it can mirror this for reversed layouts.
 */
package de.talnolor.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A util class with things to decorate RecyclerViews.
 */
public abstract class RecyclerViewDecorations {

    /**
     * Makes spacing for rows and columns between items of a recycler with vertical layout.
     * Only the first item gets a top spacing.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public final int horizontalSpacing;
        public final int verticalSpacing;

        public SpacesItemDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = outRect.right = horizontalSpacing;
            outRect.bottom = verticalSpacing;

            RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(view);
            // The layout position is used, so the top gap follows the first displayed row. A
            // missing view holder gives -1 and no top spacing.
            int adapterPosition = childViewHolder == null ? -1 : childViewHolder.getLayoutPosition();
            if (adapterPosition == 0) {
                outRect.top = verticalSpacing;
            } else {
                outRect.top = 0;
            }
        }
    }

    /**
     * Makes spacing for rows and columns between items of a grid with vertical layout.
     */
    public static class GridSpacesItemDecoration extends SpacesItemDecoration {

        public final int spanCount;
        public final boolean includeEdge;
        public final boolean reverseLayout;

        public GridSpacesItemDecoration(int spanCount, int hSpace, int vSpace, boolean reverseLayout) {
            this(spanCount, hSpace, vSpace, false, reverseLayout);
        }

        public GridSpacesItemDecoration(int spanCount, int hSpace, int vSpace, boolean includeEdge, boolean reverseLayout) {
            super(hSpace, vSpace);
            this.spanCount = spanCount;
            this.includeEdge = includeEdge;
            this.reverseLayout = reverseLayout;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(view);
            // The absolute adapter position is preferred, with a fallback to the layout position
            // when the holder reports NO_POSITION.
            int adapterPosition = childViewHolder == null ? -1 : childViewHolder.getAbsoluteAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION && childViewHolder != null) {
                adapterPosition = childViewHolder.getLayoutPosition();
            }
            int column = adapterPosition % spanCount;

            // With spanCount 3 and horizontalSpacing 30, the columns get left/right values of
            // 0/20, 10/10 and 20/0. Each gap between two columns then totals 30, and the outer
            // edges get none.
            int left = column * horizontalSpacing / spanCount;
            int right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;

            outRect.left = reverseLayout ? right : left;
            outRect.right = reverseLayout ? left : right;

            // When includeEdge is set, every item gets bottom spacing; otherwise only items with
            // another row below them get it. The top offset is never set here.
            if (includeEdge || adapterPosition + spanCount < parent.getAdapter().getItemCount()) {
                outRect.bottom = verticalSpacing;
            }
        }

    }

}
