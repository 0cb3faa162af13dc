/*
 * Chains the callback through DateResultCallback and CropResultHandler, then shows a
 * DatePickerDialogController for the stored context and date.
 */
package talnolor;

import android.content.Context;

import de.talnolor.tracking.Webbug;

/**
 * Opens the date picker and tracks that it was opened.
 */
public final class DatePickerLauncher implements h94 {
    public final Context context;
    public final EventDate date;
    public final j94 callback;

    public DatePickerLauncher(Context context, EventDate date, j94 callback) {
        this.context = context;
        this.date = date;
        this.callback = callback;
    }

    @Override
    public Object invoke() {

        EventDate result = date;
        j94 cb = callback;

        final DateResultCallback resultCallback = new DateResultCallback(0, cb);

        // Sent before the dialog is built, so the event is recorded even if show() fails.
        Webbug.trackEvent("datepicker-opened");

        final CropResultHandler cmd = new CropResultHandler(resultCallback);

        new DatePickerDialogController(this.context, result, cmd).show();

        return l5d.a;
    }
}
