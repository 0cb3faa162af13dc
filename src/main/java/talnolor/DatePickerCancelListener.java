/*
 * Sends a date-picker tracking event with type "cancelled" each time the attached dialog button is
 * clicked; the button index is ignored.
 */
package talnolor;

import android.content.DialogInterface;

import de.talnolor.tracking.Webbug;

public final class DatePickerCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Webbug.trackEvent("datepicker-changed", new Webbug.ParamPair("type", "cancelled"));
    }
}
