/*
 * Reads an icon name from a result bundle and forwards it to an icon selector callback.
 */
package talnolor;

import android.os.Bundle;

public final class PhotoResultListener implements BundleRestorer {
    public final IconSelector.IconSelectorCallback callback;

    public PhotoResultListener(IconSelector.IconSelectorCallback callback) {
        this.callback = callback;
    }

    @Override public final void onResult(Bundle bundle, String requestKey) {
        String string = bundle.getString("TakeMeThereIconSelectionScreen.icon");
        IconSelector.IconSelectorCallback iconSelectorCallback = callback;
        // A missing key yields null, and then no icon is loaded.
        if (string != null) {
            iconSelectorCallback.onIconLoaded(new IconSelector.IconWrapper(null, string, null));
        }
        iconSelectorCallback.onIconCleared();
    }
}
