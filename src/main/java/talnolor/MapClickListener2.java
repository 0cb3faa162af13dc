/*
 * Click listener that sends an event on the map view model's resetEvents through MapLiveDataUtils;
 * the clicked view is ignored.
 */
package talnolor;

import android.view.View;

import de.talnolor.map.viewmodel.MapLiveDataUtils;
import de.talnolor.map.viewmodel.MapViewModel;

public final class MapClickListener2 implements View.OnClickListener {
    public final MapViewModel viewModel;

    public MapClickListener2(MapViewModel mapViewModel) {
        this.viewModel = mapViewModel;
    }

    @Override
    public final void onClick(View view) {
        MapLiveDataUtils.sendEvent(this.viewModel.resetEvents);
    }
}
