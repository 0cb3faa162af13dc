/*
 * Restores a location search screen's typed text from saved state.
 */
package talnolor;

import android.os.Bundle;

public final class LocationTextRestorer implements BundleRestorer {
    public final LocationSearchScreen screen;

    public LocationTextRestorer(LocationSearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState, String key) {
        LocationSearchScreen screen = this.screen;
        screen.getClass();
        // Reads a fixed key rather than the key argument. The empty default means result is never
        // null, so an absent entry clears the field.
        String result = savedInstanceState.getString("LocationCameraInputScreen.LocationResultText", "");
        screen.inputEditText.setText(result);
        screen.inputEditText.setSelection(result.length());
    }
}
