/*
 * Draws an analog clock from four drawables, a dial plus hour, minute and second hands, and
 * refreshes it once a second. A background scheduled executor posts redrawTask to the main looper
 * each second. The task reads the time from TimeProvider, updates the hand positions through
 * setTime, sets an accessibility description and invalidates the view so onDraw repaints. Ticking
 * starts when the view is attached or its window gains focus, and stops on detach or focus loss.
 * onMeasure and onDraw both shrink the dial evenly when the space is smaller than its intrinsic
 * size, but never enlarge it.
 */
package de.rendavia.mticket.view.clock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import de.rendavia.mticket.common.TimeProvider;
import de.tickeos.mobile.android.R;

import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@RemoteViews.RemoteView
public class BaseClock extends View {
    /**
     * Hand positions are stored as fractional units (minutes out of 60, hours out of 12) and
     * converted to degrees in onDraw.
     */
    private float minutes;
    private float hours;
    private float seconds;
    private Drawable dial;
    /**
     * The dial's intrinsic size is captured once in the constructor and used by onMeasure as the
     * preferred size.
     */
    private int dialWidth;
    private int dialHeight;
    private Drawable hourHand;
    private Drawable minuteHand;
    private Drawable secondHand;
    private Handler tickHandler;
    private Runnable redrawTask;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> tickFuture;

    public BaseClock(Context context) {
        this(context, null);
    }

    public BaseClock(Context context, AttributeSet attrSet) {
        this(context, attrSet, 0);
    }

    public BaseClock(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        Resources res = this.getContext().getResources();
        this.dial = res.getDrawable(R.drawable.tickeos_clock_dial);
        this.hourHand = res.getDrawable(R.drawable.tickeos_clock_hand_hour);
        this.minuteHand = res.getDrawable(R.drawable.tickeos_clock_hand_minute);
        this.secondHand = res.getDrawable(R.drawable.tickeos_clock_hand_second);
        TimeProvider.getCalendar();
        this.dialWidth = this.dial.getIntrinsicWidth();
        this.dialHeight = this.dial.getIntrinsicHeight();
        this.setupTicker();
    }

    private void setTime(Calendar calendar) {
        // Fields 10, 12 and 13 are Calendar.HOUR (0 to 11), MINUTE and SECOND.
        int hour = calendar.get(10);
        int minute = calendar.get(12);
        this.seconds = (float)calendar.get(13);
        float minutesSeconds = (float)minute + this.seconds / 60.0F;
        // the minute hand only moves on full minutes
        if (this.seconds == 0.0F || this.minutes == 0.0F) {
            // minutes is also refreshed while it is 0, so the first tick sets it with the seconds
            // included. Example: a first tick at 10:25:37 gives minutes = 25 + 37/60 ≈ 25.62 and
            // hours ≈ 10.43. The minute hand then stays there until the tick at 10:26:00 sets it
            // to 26.
            this.minutes = minutesSeconds;
        }

        // The hour hand moves only when the minute hand does, because hours adds the stored
        // minutes as a fraction of an hour.
        this.hours = (float)hour + this.minutes / 60.0F;
    }

    private void setupTicker() {
        // Bound to the main looper so that setTime, the description and invalidate run on the UI
        // thread rather than on an executor thread.
        this.tickHandler = new Handler(Looper.getMainLooper());
        this.redrawTask = new Runnable() {
            public void run() {
                Calendar calendar = TimeProvider.getCalendar();
                BaseClock.this.setTime(calendar);
                BaseClock.this.setContentDescription(DateUtils.formatDateTime(BaseClock.this.getContext(), calendar.getTimeInMillis(), 129));
                BaseClock.this.invalidate();
            }
        };
    }

    private void startTicking() {
        // The null check stops attach and focus gain, which can both call this, from creating a
        // second schedule.
        if (this.tickFuture == null) {
            // A fresh executor is needed on each start because stopTicking shuts the previous one
            // down.
            this.executor = Executors.newScheduledThreadPool(2);
            // setTime and drawing are posted to the main looper through tickHandler. The first
            // tick runs immediately at delay 0.
            this.tickFuture = this.executor.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    BaseClock.this.tickHandler.post(BaseClock.this.redrawTask);
                }
            }, 0L, 1000L, TimeUnit.MILLISECONDS);
        }

    }

    private void stopTicking() {
        // Removing queued posts first drops a redraw that was posted just before the cancel.
        // cancel(false) does not interrupt a post that is already running.
        this.tickHandler.removeCallbacks(this.redrawTask);
        if (this.tickFuture != null) {
            this.tickFuture.cancel(false);
            this.tickFuture = null;
            this.executor.shutdown();
        }

    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.startTicking();
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.stopTicking();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int availableWidth = this.getRight() - this.getLeft();
        int availableHeight = this.getBottom() - this.getTop();
        int x = availableWidth / 2;
        int y = availableHeight / 2;
        Drawable dial = this.dial;
        int w = dial.getIntrinsicWidth();
        int h = dial.getIntrinsicHeight();
        boolean scaled = false;
        // When the view is smaller than the dial, one scale factor is applied about the center.
        // Example: a 200 x 200 dial in a 100 x 150 view scales by min(0.5, 0.75) = 0.5.
        if (availableWidth < w || availableHeight < h) {
            scaled = true;
            float scale = Math.min((float)availableWidth / (float)w, (float)availableHeight / (float)h);
            canvas.save();
            canvas.scale(scale, scale, (float)x, (float)y);
        }

        int w2 = w / 2;
        int h2 = h / 2;
        dial.setBounds(x - w2, y - h2, x + w2, y + h2);
        dial.draw(canvas);
        // Each hand gets its own save and restore, so its rotation does not add to the next
        // hand's. The final restore under scaled pairs with the scaling save.
        canvas.save();
        // The hour hand turns hours / 12 of a circle, so 3.5 hours gives 105 degrees.
        canvas.rotate(this.hours / 12.0F * 360.0F, (float)x, (float)y);
        Drawable hourHand = this.hourHand;
        int w3 = hourHand.getIntrinsicWidth();
        int h3 = hourHand.getIntrinsicHeight();
        int w4 = w3 / 2;
        int h4 = h3 / 2;
        hourHand.setBounds(x - w4, y - h4, x + w4, y + h4);
        hourHand.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.rotate(this.minutes / 60.0F * 360.0F, (float)x, (float)y);
        Drawable minuteHand = this.minuteHand;
        w3 = minuteHand.getIntrinsicWidth();
        h3 = minuteHand.getIntrinsicHeight();
        w4 = w3 / 2;
        h4 = h3 / 2;
        minuteHand.setBounds(x - w4, y - h4, x + w4, y + h4);
        minuteHand.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.rotate(this.seconds / 60.0F * 360.0F, (float)x, (float)y);
        Drawable secondHand = this.secondHand;
        w3 = secondHand.getIntrinsicWidth();
        h3 = secondHand.getIntrinsicHeight();
        w4 = w3 / 2;
        h4 = h3 / 2;
        secondHand.setBounds(x - w4, y - h4, x + w4, y + h4);
        secondHand.draw(canvas);
        canvas.restore();
        if (scaled) {
            canvas.restore();
        }

    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        float widthRatio = 1.0F;
        float heightRatio = 1.0F;
        // Mode 0 is MeasureSpec.UNSPECIFIED, so only a bounded size smaller than the dial lowers a
        // ratio. Example: a 200 x 300 dial offered at most 100 px of width, with unspecified
        // height, gets scale 0.5 and asks for 100 x 150 before resolveSize applies the specs.
        if (widthMode != 0 && widthSize < this.dialWidth) {
            widthRatio = (float)widthSize / (float)this.dialWidth;
        }

        if (heightMode != 0 && heightSize < this.dialHeight) {
            heightRatio = (float)heightSize / (float)this.dialHeight;
        }

        float scale = Math.min(widthRatio, heightRatio);
        this.setMeasuredDimension(resolveSize((int)((float)this.dialWidth * scale), widthMeasureSpec), resolveSize((int)((float)this.dialHeight * scale), heightMeasureSpec));
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus stops the redraws even while the view stays attached.
        if (!hasWindowFocus) {
            this.stopTicking();
        } else {
            this.startTicking();
        }

    }
}
