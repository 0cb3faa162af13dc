/*
 * Bottom sheet layout that lists floors. setup installs a FloorChooserAdapter and, when a view
 * model is given, observes its floor list and selected floor for as long as the lifecycle owner
 * lives.
 */
package de.talnolor.maps.floorchooser;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import talnolor.BottomSheetFloorsObserver;
import talnolor.BottomSheetSelectionObserver;
import talnolor.FloorChooserViewModel;
import talnolor.LifecycleOwner;

public class FloorChooserBottomSheetContent extends LinearLayout {

    public RecyclerView recycler;
    public FloorChooserAdapter adapter;
    public FloorChooserViewModel viewModel;

    public void setup(FloorChooserViewModel viewModel, LifecycleOwner lifecycleOwner, FloorChooserAdapter.FloorClickListener listener) {
        this.viewModel = viewModel;
        adapter = new FloorChooserAdapter(listener);
        // recycler must be assigned before setup, or this call fails with a NullPointerException.
        recycler.setAdapter(adapter);
        // With a null view model the adapter stays empty, since nothing in setup feeds it.
        if (this.viewModel != null) {
            this.viewModel.floors.observe(lifecycleOwner, new BottomSheetFloorsObserver(this));
            this.viewModel.selectedFloor.observe(lifecycleOwner, new BottomSheetSelectionObserver(this));
        }
    }


    public FloorChooserBottomSheetContent(Context context) {
        super(context);
    }
}
