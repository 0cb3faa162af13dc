/*
 * Runnable that calls HaconMapComponent.refreshMap on the stored component, so a map refresh can
 * be handed to anything that takes a Runnable.
 */
package talnolor;

import de.talnolor.haconmap.component.HaconMapComponent;

public final class MapRefreshTask implements Runnable {

    public final HaconMapComponent mapComponent;

    public MapRefreshTask(HaconMapComponent haconMapComponent) {
        this.mapComponent = haconMapComponent;
    }

    @Override
    public void run() {
        HaconMapComponent.refreshMap(this.mapComponent);
    }
}
