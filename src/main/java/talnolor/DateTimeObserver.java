/*
 * Receives Spanned text as a callback argument, writes it into the wrapped date-time button and
 * returns Unit.
 */
package talnolor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.text.Spanned;

import de.talnolor.ui.planner.view.ConnectionRequestHeaderView;
import de.talnolor.ui.view.DateTimeButton;

public final class DateTimeObserver implements Function1 {
    public final DateTimeButton dateTimeButton;

    public DateTimeObserver(final DateTimeButton dateTimeButton) {
        this.dateTimeButton = dateTimeButton;
    }

    @Override
    public final Object invoke(final Object text) {
        // The argument must be a Spanned; any other type fails here with ClassCastException.
        final Spanned spanned = (Spanned) text;
        int stable = ConnectionRequestHeaderView.ZERO_FLAG;
        this.dateTimeButton.setText(spanned);
        return Unit.INSTANCE;
    }
}
