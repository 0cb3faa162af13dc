/*
 * Keeps the station table's countdown button opposite to the button this listener watches: every
 * check change sets it to the inverse state.
 */
package talnolor;

import android.widget.CompoundButton;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

public final class TimesCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final StationTableOverviewOptions options;

    public TimesCheckListener(StationTableOverviewOptions options) {
        this.options = options;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        options.countdownButton.setChecked(!isChecked);
    }
}
