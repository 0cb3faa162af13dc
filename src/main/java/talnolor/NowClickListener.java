package talnolor;

import android.view.View;

import de.talnolor.utils.DateTimeUtils;

public final class NowClickListener implements View.OnClickListener {
    public final HafTimePickerDialog picker;
    public final ConnectionRequestFragment actions;

    public NowClickListener(HafTimePickerDialog hafTimePickerDialog) {
        this.picker = hafTimePickerDialog;
        this.actions = null;
    }

    /** The trip planner header's now button: the request's time becomes now. */
    public NowClickListener(int kind, ConnectionRequestFragment actions) {
        this.picker = null;
        this.actions = actions;
    }

    @Override
    public final void onClick(View view) {
        if (this.actions != null) {
            this.actions.getViewModel().setRequestTime(null);
            return;
        }
        // Takes the current system time so the picker jumps to now rather than keeping the earlier
        // choice.
        Time2 now = DateTimeUtils.nowAsSystemDateTime().getTime();
        this.picker.dateTime = now;
        this.picker.updateTimePicker();
    }
}
