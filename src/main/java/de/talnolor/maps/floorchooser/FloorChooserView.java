/*
 * RecyclerView that shows floors through a FloorListAdapter from bottom to top and follows a
 * FloorChooserViewModel. setup subscribes observers to the floor list and the selected floor.
 * Changes in height are posted as resize actions. floorChangeListeners keeps the listeners for
 * floor choices.
 */
package de.talnolor.maps.floorchooser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.talnolor.android.R;

import talnolor.DataView;
import talnolor.FloorChooserFloorsObserver;
import talnolor.FloorChooserItemListener;
import talnolor.FloorChooserListener;
import talnolor.FloorChooserResizeAction;
import talnolor.FloorChooserSelectionObserver;
import talnolor.FloorChooserViewModel;
import talnolor.FloorListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FloorChooserView extends RecyclerView {
    public BottomSheetDialog bottomSheet;
    public FloorChooserViewModel viewModel;
    public LifecycleOwner lifecycleOwner;

    public final FloorListAdapter adapter;
    /**
     * Told when a floor is chosen.
     */
    public final List<FloorChooserListener> floorChangeListeners = new ArrayList<>();
    public final ArrayList pendingFloors = new ArrayList<>();

    public FloorChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Row height comes from a dimension resource, in pixels, and is passed to the adapter.
        int elementHeight = getContext().getResources().getDimensionPixelSize(
                R.dimen.haf_minheight_normal);
        // The two listener arguments are separate FloorChooserItemListener instances, both bound
        // to this view.
        adapter = new FloorListAdapter(elementHeight,
                new FloorChooserItemListener(this),
                new FloorChooserItemListener(this));
        setAdapter(adapter);
        // Orientation 1 is LinearLayoutManager.VERTICAL; with reverse layout the first floor sits
        // at the bottom.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), 1, false);
        manager.setReverseLayout(true);
        setLayoutManager(manager);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only height changes count. The action is posted so it runs after the current layout pass
        // rather than inside it.
        if (h != oldh) {
            post(new FloorChooserResizeAction(this, h));
        }
    }

    public void setup(FloorChooserViewModel viewModel, LifecycleOwner lifecycleOwner) {
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        // Observation needs both arguments non-null; otherwise they are stored but nothing is
        // observed.
        if (viewModel != null && lifecycleOwner != null) {
            viewModel.floors.observe(lifecycleOwner, new FloorChooserFloorsObserver(this));
            this.viewModel.selectedFloor.observe(this.lifecycleOwner, new FloorChooserSelectionObserver(this));
        }

    }

    public interface OnFloorSelectedListener {
        void onFloorSelected(DataView dataView);
    }
}
