package de.talnolor.ui.draganddrop;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The drag and drop list's grid: spanCount columns filled top to bottom; recyclerView is the list
 * it lays out.
 */
public class DragAndDropLayoutManager extends StaggeredGridLayoutManager {
    public RecyclerView recyclerView;

    public DragAndDropLayoutManager(int spanCount) {
        super(spanCount, VERTICAL);
    }
}
