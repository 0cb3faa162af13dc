/*
 * Holds a GoogleMapComponent and a map wrapper, so that running it calls the component's static
 * startGoogleMapRunner with both of them.
 */
package talnolor;

import de.talnolor.googlemap.component.GoogleMapComponent;

public final class MapMarkerRunnable implements Runnable {
    public final GoogleMapComponent component;
    public final GoogleMapWrapper marker;

    public MapMarkerRunnable(GoogleMapComponent googleMapComponent, GoogleMapWrapper googleMapWrapper) {
        this.component = googleMapComponent;
        this.marker = googleMapWrapper;
    }

    @Override
    public final void run() {
        GoogleMapComponent.startGoogleMapRunner(this.component, this.marker);
    }
}
