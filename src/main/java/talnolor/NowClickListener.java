/*
 * Handles a now button for one of three targets, chosen by the constructor used: a trip request
 * header, a tariff search screen or a time picker dialog. onClick checks them in that order and
 * resets only the one that is set.
 */
package talnolor;

import android.view.View;

import de.talnolor.utils.DateTimeUtils;

public final class NowClickListener implements View.OnClickListener {
    public final HafTimePickerDialog picker;
    public final ConnectionRequestViewModel2 header;
    public final TariffSearchScreen screen;

    /**
     * Time picker variant: clicking sets the picker's time to the current system time and
     * refreshes the picker.
     */
    public NowClickListener(HafTimePickerDialog hafTimePickerDialog) {
        this.picker = hafTimePickerDialog;
        this.header = null;
        this.screen = null;
    }

    /** The tariff search's now button: its date becomes now (null). */
    public NowClickListener(TariffSearchScreen screen) {
        this.picker = null;
        this.header = null;
        this.screen = screen;
    }

    /** The trip planner header's now button: the request's time becomes now. */
    public NowClickListener(int kind, ConnectionRequestViewModel2 header) {
        // The kind argument is not kept; only header is stored.
        this.picker = null;
        this.header = header;
        this.screen = null;
    }

    @Override
    public final void onClick(View view) {
        if (this.header != null) {
            this.header.setRequestTime(null);
            return;
        }
        if (this.screen != null) {
            this.screen.viewModel.getDate().setValue(null);
            return;
        }
        kotlinx.datetime.LocalTime now = DateTimeUtils.nowAsSystemDateTime().getTime();
        this.picker.dateTime = now;
        this.picker.updateTimePicker();
    }
}
