/*
 * Supplies the weekday column headers of a calendar grid, with one item per day of the week. Items
 * start at a chosen first day and wrap around past the last weekday. Each view is a recycled or
 * newly inflated TextView. Its text and content description come from the adapter's single
 * Calendar, set to that weekday. The first day comes either from the calendar's own default or
 * from the constructor argument.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public final class DayOfWeekAdapter extends BaseAdapter {
    public final Calendar calendar = CalendarUtils.getInstance(null);
    /**
     * Calendar field 7 is DAY_OF_WEEK, so this is the highest weekday number (7 for the Gregorian
     * calendar), and it doubles as the item count.
     */
    public final int daysInWeek = this.calendar.getMaximum(7);
    public final int firstDayOfWeek;

    public DayOfWeekAdapter() {
        this.firstDayOfWeek = this.calendar.getFirstDayOfWeek();
    }

    public DayOfWeekAdapter(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.daysInWeek;
    }

    // Positions are shifted by the first day of the week and wrap around past the last day.
    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        int i2 = this.daysInWeek;
        if (i < i2) {
            // For example, with 7 days and first day 2 (Monday), position 6 gives 8, which wraps
            // to 1 (Sunday). Positions at or past the count return null.
            int i3 = i + this.firstDayOfWeek;
            if (i3 > i2) {
                i3 -= i2;
            }
            return Integer.valueOf(i3);
        }
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return 0L;
    }

    @Override // android.widget.Adapter
    @SuppressLint({"WrongConstant"})
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) view;
        // A new header is inflated only when no view is offered for reuse; a recycled view is
        // expected to be a TextView from this layout.
        if (view == null) {
            Context context = viewGroup.getContext();
            int i2 = R.layout.mtrl_calendar_day_of_week;
            textView = (TextView) LayoutInflater.from(context).inflate(i2, viewGroup, false);
        }
        // The same wrap-around as getItem maps the position to a weekday number.
        int i3 = i + this.firstDayOfWeek;
        int i4 = this.daysInWeek;
        if (i3 > i4) {
            i3 -= i4;
        }
        Calendar calendar = this.calendar;
        // Only the DAY_OF_WEEK field of the shared calendar is changed before it is read.
        calendar.set(7, i3);
        Resources resources = textView.getResources();
        Configuration configuration = resources.getConfiguration();
        // Style 4 is Calendar.NARROW_FORMAT in the configuration's locale, while style 2 below is
        // LONG in the default locale and fills the spoken column description.
        textView.setText(calendar.getDisplayName(7, 4, configuration.locale));
        textView.setContentDescription(String.format(viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView;
    }
}
