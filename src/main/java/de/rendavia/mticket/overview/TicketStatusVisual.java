/*
 * Builds both parts of a ticket's status: a localized text with the time until start or the time
 * left, and a square bitmap ring. The compact flag can be changed after construction. It shortens
 * the text to its largest unit and draws the ring at 24 instead of 32 dp.
 */
package de.rendavia.mticket.overview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import de.rendavia.mticket.common.ColorUtils;
import de.tickeos.mobile.android.R;

/**
 * The status of a ticket in the widget: the time to its start or left of it, and a ring showing
 * how much of its validity has passed.
 */
public class TicketStatusVisual {

    private final Context context;
    private boolean compact;

    public TicketStatusVisual(Context context, boolean compact) {
        this.context = context;
        this.compact = compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * "1 d 2 h", "2 h 5 min" or "5 min" (compact: the largest unit only).
     */
    public String formatStatus(long millis, boolean remaining) {
        // Negative durations count as zero, and partial minutes are cut off. For example,
        // 93,780,000 ms is 1563 min, which splits into 1 d, 2 h and 3 min. That shows as "1 d 2
        // h", since minutes are dropped once days appear, or as "1 d" when compact.
        long minutes = Math.max(0, millis) / 60000L;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        long mins = minutes % 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append(" d");
            if (!compact && hours > 0) {
                text.append(' ').append(hours).append(" h");
            }
        } else if (hours > 0) {
            text.append(hours).append(" h");
            if (!compact && mins > 0) {
                text.append(' ').append(mins).append(" min");
            }
        } else {
            // Under one hour the minutes are always shown, so a zero or negative duration gives "0
            // min".
            text.append(mins).append(" min");
        }
        // The same duration text goes into one of two string resources: the "left" one when
        // remaining is true, otherwise the "starts" one.
        return context.getString(remaining ? R.string.eos_widget_status_left : R.string.eos_widget_status_starts, text.toString());
    }

    public Bitmap createProgressBitmap(float percent) {
        int size = Math.round(ColorUtils.dpToPx(compact ? 24 : 32, context));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 8f);
        // The box is inset by size/8 on each side while the stroke is size/8 wide and centred on
        // the path, so the ring stays inside the bitmap. At 96 px the inset is 12 px and half the
        // stroke is 6 px.
        RectF bounds = new RectF(size / 8f, size / 8f, size - size / 8f, size - size / 8f);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.rgb(0, 120, 60));
        // The coloured arc starts at the top (-90°) and sweeps clockwise over the share still
        // left, so percent 0.25 gives 270°. The share is clamped: percent above 1 draws no
        // coloured arc, and below 0 a full ring.
        canvas.drawArc(bounds, -90, 360f * Math.max(0f, Math.min(1f, 1f - percent)), false, paint);
        return bitmap;
    }
}
