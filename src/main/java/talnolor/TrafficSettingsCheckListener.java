/*
 * Tells a TrafficSettingsControl that a switch has changed.
 */
package talnolor;

import android.widget.CompoundButton;

import de.talnolor.ui.view.TrafficSettingsControl;

public final class TrafficSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TrafficSettingsControl control;

    public TrafficSettingsCheckListener(TrafficSettingsControl control) {
        this.control = control;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button and its new checked state are not passed on; every change, on or off,
        // triggers onSettingChanged.
        this.control.onSettingChanged();
    }
}
