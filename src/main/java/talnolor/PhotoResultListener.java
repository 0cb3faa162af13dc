package talnolor;

import android.os.Bundle;

public final class PhotoResultListener implements FragmentResultCallback {
    public final IconPickerCallbackAdapter setContentView;

    public PhotoResultListener(IconPickerCallbackAdapter adapter) {
        this.setContentView = adapter;
    }

    /**
     * A missing icon key skips the load, but onIconCleared is called in both cases, including
     * after a successful load.
     */
    @Override public final void onResult(Bundle bundle, String str) {
        String string = bundle.getString("TakeMeThereIconSelectionScreen.icon");
        IconSelection.IconSelectorCallback iconSelectorCallback = (IconSelection.IconSelectorCallback) setContentView.target;
        if (string != null) {
            iconSelectorCallback.onIconLoaded(new IconSelection.IconWrapper(null, string, null, 5));
        }
        iconSelectorCallback.onIconCleared();
    }
}
