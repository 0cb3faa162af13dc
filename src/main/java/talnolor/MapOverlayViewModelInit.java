/*
 * Supplies the map view model lazily. Each invoke calls MapViewModel.Companion.forChildFragment
 * with the stored dialog fragment.
 */
package talnolor;

import de.talnolor.map.viewmodel.MapViewModel;
import kotlin.jvm.functions.Function0;

public final class MapOverlayViewModelInit implements Function0<MapViewModel> {
    public final MapOverlayDialogFragment owner;

    public MapOverlayViewModelInit(MapOverlayDialogFragment mapOverlayDialogFragment) {
        this.owner = mapOverlayDialogFragment;
    }

    @Override
    public final MapViewModel invoke() {
        return MapViewModel.Companion.forChildFragment(this.owner);
    }
}
