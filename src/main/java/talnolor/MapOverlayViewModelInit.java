package talnolor;

import de.talnolor.map.viewmodel.MapViewModel;

public final class MapOverlayViewModelInit implements Function0 {
    public final MapOverlayDialogFragment owner;

    public MapOverlayViewModelInit(MapOverlayDialogFragment mapOverlayDialogFragment) {
        this.owner = mapOverlayDialogFragment;
    }

    @Override
    public final Object invoke() {
        MapViewModel.Companion.getClass();
        // The view model factory is scoped to the owner as a child fragment and is built anew on
        // each invocation.
        return MapViewModel.Factory.forChildFragment(this.owner);
    }
}
