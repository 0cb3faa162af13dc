/*
 * Stores each camera event on the MapLiveLocations view model, then recomputes the locations in
 * view and passes them to updateSelection. The recompute happens only when a map configuration is
 * present and its mobility config is enabled.
 */
package talnolor;

import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.maps.events.CameraEvent;
import de.talnolor.utils.CoreUtilsKt;

public final class CameraEventObserver2 implements Observer2 {
    public final MapLiveLocations viewModel;

    public CameraEventObserver2(MapLiveLocations viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        CameraEvent cameraEvent = (CameraEvent) obj;
        MapLiveLocations viewModel = this.viewModel;
        // The event is stored before any check, so it is kept even when no configuration is loaded
        // and nothing is recomputed.
        viewModel.cameraEvent = cameraEvent;
        MapConfiguration mapConfiguration = (MapConfiguration) viewModel.viewModel.getMapConfiguration().getValue();
        if (mapConfiguration != null) {
            MobilityMapConfig mobilityMapConfiguration = mapConfiguration.getMobilityMapConfiguration();
            // Locations in view are recomputed only when a mobility config exists and is
            // enabled; a null or disabled config returns early.
            if (mobilityMapConfiguration == null || !CoreUtilsKt.isItTrue(mobilityMapConfiguration.enabled)) {
                return;
            }
            viewModel.updateSelection(viewModel.addLocationsInView(null));
        }
    }
}
