/*
 * Handles the countdown toggle. It records the mode on the options, sets the times button to the
 * opposite state, and, when a callback is set, forwards the new value to the screen's view model.
 */
package talnolor;

import android.widget.CompoundButton;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

public final class CountdownCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final StationTableOverviewOptions options;

    public CountdownCheckListener(StationTableOverviewOptions stationTableOverviewOptions) {
        this.options = stationTableOverviewOptions;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.options.countdownMode = isChecked;
        this.options.timesButton.setChecked(!isChecked);
        StationTableOverviewOptions.Callback callback = this.options.callback;
        // The callback is cast to StationTableOptionsCallback, so any other Callback
        // implementation here throws ClassCastException.
        if (callback != null) {
            ((StationTableOptionsCallback) callback).screen.viewModel.countdownEnabled.setValue(Boolean.valueOf(isChecked));
        }
    }
}
