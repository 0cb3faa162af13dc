/*
 * Loads the Material date picker's item styles and range fill from the current theme. The
 * constructor resolves the theme's materialCalendarStyle attribute to a style resource and reads
 * the MaterialCalendar attributes from it. It turns each day and year style resource id into a
 * CalendarItemStyle and builds a Paint from the default color of the range fill color state list.
 * The attribute array is recycled once all reads are done.
 */
package talnolor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;

public final class MaterialCalendarStyles {
    public final CalendarItemStyle startStyle;
    public final CalendarItemStyle invalidDayStyle;
    public final CalendarItemStyle selectedDayStyle;
    public final CalendarItemStyle todayDayStyle;
    public final Paint rangePaint;
    public final CalendarItemStyle yearStyle;
    public final CalendarItemStyle selectedYearStyle;
    public final CalendarItemStyle todayYearStyle;

    public MaterialCalendarStyles(Context context) {
        int materialCalendarStyle = R.attr.materialCalendarStyle;
        // The data field of the resolved value is used as the style resource that holds the
        // MaterialCalendar attributes.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ThemeAttributes.resolveOrThrow(context, com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName(), materialCalendarStyle).data, R.styleable.MaterialCalendar);
        // getResourceId falls back to 0 when the style leaves an attribute unset, and that 0 is
        // passed on to CalendarItemStyle.create; startStyle holds the dayStyle attribute.
        this.startStyle = CalendarItemStyle.create(obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0), context);
        this.invalidDayStyle = CalendarItemStyle.create(obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0), context);
        this.selectedDayStyle = CalendarItemStyle.create(obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0), context);
        this.todayDayStyle = CalendarItemStyle.create(obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0), context);
        ColorStateList resolveColorStateList = TypedArrayResolver.resolveColorStateList(context, obtainStyledAttributes, R.styleable.MaterialCalendar_rangeFillColor);
        this.yearStyle = CalendarItemStyle.create(obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0), context);
        this.selectedYearStyle = CalendarItemStyle.create(obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0), context);
        this.todayYearStyle = CalendarItemStyle.create(obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0), context);
        Paint paint = new Paint();
        this.rangePaint = paint;
        // Only the default color of the state list is kept; colors for other states are dropped.
        paint.setColor(resolveColorStateList.getDefaultColor());
        // This must stay after every read, because a recycled TypedArray may not be accessed
        // again.
        obtainStyledAttributes.recycle();
    }
}
