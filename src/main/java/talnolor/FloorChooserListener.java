/*
 * Keeps a FloorChooserView for use as a floor-click listener of the floor chooser adapter; it
 * declares nothing besides its constructor.
 */
package talnolor;

import de.talnolor.maps.floorchooser.FloorChooserAdapter;
import de.talnolor.maps.floorchooser.FloorChooserView;

public final class FloorChooserListener implements FloorChooserAdapter.FloorClickListener {

    public final FloorChooserView floorChooser;

    public FloorChooserListener(FloorChooserView floorChooser) {
        super();
        this.floorChooser = floorChooser;
    }
}
