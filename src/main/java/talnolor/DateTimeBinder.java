/*
 * Binds a chosen time of day to a button. It shows the formatted time, gives screen readers the
 * same time after a localized prefix, and installs a ShowJourneyClickListener built from the host
 * and that time.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.ui.view.DateTimeButton;
import de.talnolor.utils.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class DateTimeBinder implements Function1 {
    public final DateTimeButton button;
    public final FragmentHost host;

    public DateTimeBinder(DateTimeButton dateTimeButton, FragmentHost fragmentHost) {
        this.button = dateTimeButton;
        this.host = fragmentHost;
    }

    @Override
    public final Object invoke(Object value) {
        TimeOfDay timeOfDay = (TimeOfDay) value;
        DateTimeButton dateTimeButton = this.button;
        // With no button the call only returns Unit. Otherwise a null time fails the not-null
        // check before the button is changed.
        if (dateTimeButton != null) {
            Intrinsics.checkNotNull(timeOfDay);
            FragmentHost fragmentHost = this.host;
            dateTimeButton.setText(DateTimeFormatter.getTimeString(timeOfDay, fragmentHost.requireContext()));
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(fragmentHost.getString(R.string.haf_descr_time_prefix));
            stringBuilder.append(" ");
            stringBuilder.append(DateTimeFormatter.getTimeString(timeOfDay, fragmentHost.requireContext()));
            dateTimeButton.setContentDescription(stringBuilder.toString());
            dateTimeButton.setOnClickListener(new ShowJourneyClickListener(fragmentHost, timeOfDay));
        }
        return Unit.INSTANCE;
    }
}
