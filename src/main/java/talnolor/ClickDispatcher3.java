/*
 * Click listener whose behaviour is picked by an integer kind fixed at construction, with the
 * stored target cast to a different type for each kind. Kind 0 flips the enabled flag in a map
 * view model's live settings, kind 1 calls a Function0, and every other kind runs a Runnable.
 */
package talnolor;

import android.view.View;

import de.talnolor.map.viewmodel.MapLiveDataUtils;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.map.viewmodel.MapViewModel.LiveMapSettingsData;
import de.talnolor.maps.view.DefaultMapContent;

public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Picks the branch in onClick; it must match the runtime type of target, or the cast there
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher3(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int i = DefaultMapContent.defaultInt;
                MapViewModel mapViewModel = (MapViewModel) obj;
                // Nothing happens while settingsLive holds no value yet.
                if (mapViewModel.settingsLive.getValue() == null) {
                    return;
                }
                boolean z = !((LiveMapSettings) mapViewModel.settingsLive.getValue()).enabled;
                LiveMapSettingsData liveMapSettingsData = mapViewModel.settingsObserver;
                LiveMapSettings liveMapSettings = (LiveMapSettings) liveMapSettingsData.getValue();
                // The current value of settingsObserver is copied with the flipped enabled flag
                // and handed to MapLiveDataUtils.postValueOnUi; when that value is null, null is
                // posted instead.
                MapLiveDataUtils.postValueOnUi(liveMapSettingsData, liveMapSettings != null ? LiveMapSettings.copy(liveMapSettings, null, false, null, z, 95) : null);
                return;
            case 1:
                ((Function0) obj).invoke();
                return;
            // Any kind other than 0 or 1 lands here, so the target must then be a Runnable.
            default:
                ((Runnable) obj).run();
                return;
        }
    }
}
