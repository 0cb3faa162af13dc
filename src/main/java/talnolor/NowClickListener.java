package talnolor;

import android.view.View;

import de.talnolor.utils.DateTimeUtils;

public final class NowClickListener implements View.OnClickListener {
    public final HafTimePickerDialog picker;

    public NowClickListener(HafTimePickerDialog hafTimePickerDialog) {
        this.picker = hafTimePickerDialog;
    }

    @Override
    public final void onClick(View view) {
        // Takes the current system time so the picker jumps to now rather than keeping the earlier
        // choice.
        Time2 now = DateTimeUtils.nowAsSystemDateTime().getTime();
        this.picker.dateTime = now;
        this.picker.updateTimePicker();
    }
}
