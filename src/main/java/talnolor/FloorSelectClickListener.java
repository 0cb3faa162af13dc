/*
 * Click handler for one floor entry: it posts the entry's DataView as the selected floor on the
 * chooser's view model, then passes it to each registered OnFloorSelectedListener in list order.
 */
package talnolor;

import android.view.View;

import de.talnolor.maps.floorchooser.FloorChooserView;

import java.util.ArrayList;

public final class FloorSelectClickListener implements View.OnClickListener {
    public final FloorChooserAdapter controller;
    public final DataView floor;

    public FloorSelectClickListener(FloorChooserAdapter adapter, DataView dataView) {
        this.controller = adapter;
        this.floor = dataView;
    }

    @Override
    public final void onClick(View pView) {
        FloorChooserAdapter adapter = this.controller;
        // With a null adapter the click does nothing; neither the view model nor any listener is
        // told.
        if (adapter != null) {
            FloorChooserView floorChooserView = adapter.floorChooserView;
            FloorChooserViewModel viewModel = floorChooserView.viewModel;
            DataView floor = this.floor;
            viewModel.selectedFloor.postValue(floor);
            for (FloorChooserView.OnFloorSelectedListener onFloorSelectedListener : (ArrayList<FloorChooserView.OnFloorSelectedListener>) floorChooserView.floorSelectedListeners) {
                onFloorSelectedListener.onFloorSelected(floor);
            }
        }
    }
}
