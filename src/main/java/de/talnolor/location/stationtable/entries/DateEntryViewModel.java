/*
 * Pairs a DateTimeValue with its display text and accessibility description. The given
 * DateEntryFormatter computes both strings once, in the constructor. Every getter returns those
 * stored values without formatting again.
 */
package de.talnolor.location.stationtable.entries;

import android.support.annotation.NonNull;

import de.talnolor.data.DateTimeValue;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class DateEntryViewModel {
    private final DateTimeValue date;

    private final String dateContentDescription;
    private final CharSequence dateText;

    public DateEntryViewModel(@NonNull DateEntryFormatter context, @NonNull DateTimeValue date) {
        this.date = date;
        dateText = context.formatDate(date);
        dateContentDescription = context.formatContentDescription(date);
    }

    public CharSequence getDateText() {
        return dateText;
    }

    public String getDateContentDescription() {
        return dateContentDescription;
    }

    public DateTimeValue getDate() {
        return date;
    }
}
