package talnolor;

import android.widget.CompoundButton;

import de.talnolor.app.AppPreferences;

/**
 * The search button's offline switch: while it is on, searches run offline (the stored online or
 * offline mode that AppPreferences.isOffline reads).
 */
public final class OfflineSwitchListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.getInstance().onOffModeStore.put("rmsonoffmode", isChecked ? "1" : "0");
    }
}
