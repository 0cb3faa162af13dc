package de.rendavia.mticket.view.dateslider;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * The texts for dates of a validity (today, tomorrow, the date).
 */
public class DateLabelProvider {

    private final Context context;

    public DateLabelProvider(Context context) {
        this.context = context;
    }

    public String getLabel(Date date) {
        return DateFormat.getDateFormat(context).format(date);
    }
}
