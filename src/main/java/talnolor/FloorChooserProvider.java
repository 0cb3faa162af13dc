/*
 * Finds the floor chooser view in the fragment's content view when invoked, not at construction,
 * so the provider can exist before that view does.
 */
package talnolor;

import de.talnolor.maps.floorchooser.FloorChooserView;

public final class FloorChooserProvider implements Function0 {
    public final MapScreenFragment host;

    public FloorChooserProvider(MapScreenFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final Object invoke() {
        return (FloorChooserView) host.requireContentView().findViewById(de.talnolor.android.R.id.view_map_floor_chooser);
    }
}
