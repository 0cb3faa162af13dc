/*
 * Click handler for one floor entry in a floor chooser. On click it closes the chooser's bottom
 * sheet, posts the floor as the selected floor on the view model, and passes the same floor to
 * every pending listener.
 */
package talnolor;

import android.view.View;

import de.talnolor.maps.floorchooser.FloorChooserAdapter;
import de.talnolor.maps.floorchooser.FloorChooserView;

import java.util.ArrayList;

public final class FloorSelectListener implements View.OnClickListener {
    public final FloorChooserAdapter.FloorChooserListener floorChooserCallback;
    public final DataView floor;

    public FloorSelectListener(FloorChooserAdapter.FloorChooserListener floorChooserCallback, DataView floor) {
        this.floorChooserCallback = floorChooserCallback;
        this.floor = floor;
    }

    @Override
    public final void onClick(View v) {
        FloorChooserAdapter.FloorChooserListener callback = this.floorChooserCallback;
        // Without a callback the click does nothing.
        if (callback != null) {
            // The listener is cast to FloorChooserViewCallback, so any other FloorChooserListener
            // implementation fails here with a ClassCastException.
            FloorChooserView floorChooser = ((FloorChooserViewCallback) callback).chooserView;

            if (floorChooser.bottomSheet != null) {
                floorChooser.bottomSheet.dismiss();
                // Clearing the reference after dismissing means a later click does not dismiss the
                // same sheet again.
                floorChooser.bottomSheet = null;
            }

            FloorChooserViewModel viewModel = floorChooser.viewModel;
            DataView floor = this.floor;
            if (viewModel != null) {
                viewModel.selectedFloor.postValue(floor);
            }

            // Listeners are called in list order with the same floor object that was posted to the
            // view model.
            for (FloorChooserView.OnFloorSelectedListener floorChooserListener : (ArrayList<FloorChooserView.OnFloorSelectedListener>) floorChooser.pendingFloors) {
                floorChooserListener.onFloorSelected(floor);
            }
        }
    }
}
