/*
 * Paints highlight bands behind the selected ranges of a year-grid RecyclerView in the Material
 * date picker. For each selected range, onDraw turns the start and end years into adapter
 * positions and then into grid rows. It draws one rectangle per visible row, running from the
 * centre of the start cell to the centre of the end cell. The two UTC calendars are scratch
 * objects that are overwritten for each range on every draw pass.
 */
package talnolor;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public final class CalendarRangeDecoration extends RecyclerView.ItemDecoration {
    /**
     * Scratch calendar for each range's end millis. It is reset with setTimeInMillis before every
     * read, so no value carries over between ranges.
     */
    public final Calendar endCalendar;
    public final com.google.android.material.datepicker.c materialCalendar;
    public final Calendar startCalendar;

    public CalendarRangeDecoration(com.google.android.material.datepicker.c materialCalendar) {
        Calendar start = CalendarUtils.getUtcCalendar(null);
        this.startCalendar = start;
        this.endCalendar = CalendarUtils.getUtcCalendar(null);
        this.materialCalendar = materialCalendar;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Does nothing unless the view uses the year adapter and a grid layout, because both the
        // position math and the span count depend on them.
        if ((recyclerView.x instanceof CalendarAdapter) && (recyclerView.y instanceof GridLayoutManager)) {
            CalendarAdapter calendarAdapter = (CalendarAdapter) recyclerView.x;
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.y;
            com.google.android.material.datepicker.c calendar = this.materialCalendar;
            for (Pair<Long, Long> range : calendar.q.n()) {
                Long first = range.first;
                Long second = range.second;
                this.startCalendar.setTimeInMillis(first.longValue());
                this.endCalendar.setTimeInMillis(second.longValue());
                // The position is the range's year (Calendar field 1, YEAR) minus the adapter's
                // base year value. For example, a range that starts three years after the base
                // lands at position 3.
                int startPosition = this.startCalendar.get(1) - calendarAdapter.materialCalendar.r.b.h;
                int endPosition = this.endCalendar.get(1) - calendarAdapter.materialCalendar.r.b.h;
                View startView = gridLayoutManager.L(startPosition);
                View endView = gridLayoutManager.L(endPosition);
                // Rows come from integer division by the span count. With 3 columns, position 7
                // lies in row 2 and position 2 lies in row 0.
                int spanCount = gridLayoutManager.Q;
                int startRow = startPosition / spanCount;
                int endRow = endPosition / spanCount;
                // Fill every grid row covered by the range, from the start cell's center to the end cell's center
                for (int row = startRow; row <= endRow; row++) {
                    // The row's first cell supplies the band's top and bottom. Rows whose first
                    // cell is not laid out (null) are skipped, so off-screen rows get no band.
                    View rowStartView = gridLayoutManager.L(gridLayoutManager.Q * row);
                    if (rowStartView != null) {
                        int top = rowStartView.getTop() + calendar.w.d.a.top;
                        int bottom = rowStartView.getBottom() - calendar.w.d.a.bottom;
                        int left;
                        // The band starts at the left edge for every row after the first, and also
                        // in the first row if the start cell is not on screen.
                        if (row != startRow || startView == null) {
                            left = 0;
                        } else {
                            left = (startView.getWidth() / 2) + startView.getLeft();
                        }
                        int right;
                        // The band reaches the view's full width except in the last row, where it
                        // stops at the end cell's centre if that cell is visible.
                        if (row != endRow || endView == null) {
                            right = recyclerView.getWidth();
                        } else {
                            right = (endView.getWidth() / 2) + endView.getLeft();
                        }
                        canvas.drawRect(left, top, right, bottom, calendar.w.h);
                    }
                }
            }
        }
    }
}
