/*
 * Info-window adapter whose getInfoContents always throws a NullPointerException.
 */
package talnolor;

import android.view.View;

public final class InfoWindowAdapterStub implements GoogleMapWrapper.InfoWindowAdapter {
    @Override
    public final View getInfoContents(Marker7 marker) {
        throw null;
    }
}
