/*
 * Reports a datetimepicker-changed tracking event with type cancelled on every click, whatever the
 * button index.
 */
package talnolor;

import android.content.DialogInterface;

import de.talnolor.tracking.Webbug;

public final class DateTimePickerCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Webbug.trackEvent("datetimepicker-changed", new Webbug.ParamPair("type", "cancelled"));
    }
}
