/*
 * Observer that, on every change, copies the view model's selected floor into the floor chooser's
 * adapter and refreshes the adapter.
 */
package talnolor;

import de.talnolor.maps.floorchooser.FloorChooserView;

public final class FloorChooserObserver implements Observer2 {
    public final FloorChooserView floorChooser;

    public FloorChooserObserver(FloorChooserView floorChooser) {
        this.floorChooser = floorChooser;
    }

    @Override
    public final void onChanged(Object obj) {
        // The emitted DataView is cast, but the floor is read from the view model, not from this
        // value.
        DataView dataView = (DataView) obj;
        FloorChooserView floorChooserView = this.floorChooser;
        FloorListAdapter adapter = floorChooserView.adapter;
        adapter.currentFloor = floorChooserView.viewModel.selectedFloor.getValue();
        adapter.refresh();
    }
}
