package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.utils.CollectionsUtilsKt;
import de.talnolor.utils.RealtimeFormatter;
import de.talnolor.utils.RealtimeFormatterFactory;

import talnolor.EventDate;
import talnolor.RealtimeLabelBuilder;
import talnolor.Stop;
import talnolor.TimeDescriptionCallable;

/**
 * Text view showing the arrival or departure time of a stop.
 */
public class StopTimeView extends AppCompatTextView {

    public RealtimeFormatter realtimeFormatter;

    /**
     * show a countdown ("in x minutes") instead of the time
     */
    public boolean countdownMode;

    /**
     * Show departure information
     */
    public boolean departure;

    /**
     * Data for display
     */
    public RealtimeLabelBuilder stopData;


    /**
     * true while the constructor applies the attributes; no remeasuring then
     */
    public boolean initializing;
    public WrapContentWidthMode wrapContentWidth = WrapContentWidthMode.NORMAL;
    public boolean contentDescriptionDisabled;
    /**
     * cached width of the widest placeholder text
     */
    public int cachedWidth;

    /**
     * Create a new stop time view.
     *
     * @param context context
     * @param attrs   xml attributes
     */
    public StopTimeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            final TypedArray theme = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.StopTimeView, 0, 0);
            try {
                // Suppresses the remeasure in updateContent while setWrapContentWidth runs from
                // the constructor.
                initializing = true;
                int mode = theme.getInteger(R.styleable.StopTimeView_wrapContentWidth, 0);
                boolean success = false;
                for (WrapContentWidthMode widthMode : WrapContentWidthMode.values()) {
                    if (widthMode.value == mode) {
                        setWrapContentWidth(widthMode);
                        success = true;
                        break;
                    }
                }

                if (!success) {
                    // Only the enum values 0, 1 and 2 are accepted; any other attribute value
                    // fails inflation.
                    throw new IllegalArgumentException("Invalid WrapContentWidth! ID was " + mode);
                }

                realtimeFormatter = RealtimeFormatterFactory.getRealTimeFormatterForStopView(getContext(), theme);
                contentDescriptionDisabled = theme.getBoolean(R.styleable.StopTimeView_contentDescriptionDisabled, false);
                initializing = false;
            } finally {
                theme.recycle();
            }
        }
    }

    public void setCountdownMode(final boolean mode) {
        countdownMode = mode;
        updateContent();
    }

    public void setDeparture(final boolean isDeparture) {
        departure = isDeparture;
        updateContent();
    }

    /**
     * Set the data to be displayed in this view, using the view's own
     * realtime formatter.
     *
     * @param stop station/stop data
     * @param date date and time of the "current moment". Countdown timers
     *            (e.g. "in x minutes") are computed relatively to this
     *            date.
     */
    public void setStop(final Stop stop, final EventDate date) {
        stopData = new RealtimeLabelBuilder(getContext(), stop, date, realtimeFormatter);
        updateContent();
    }

    public void setStop(final RealtimeLabelBuilder builder, final boolean isDeparture) {
        stopData = builder;
        if (builder.formatter == null) {
            builder.formatter = realtimeFormatter;
        }
        departure = isDeparture;
        updateContent();
    }

    public void setStop(final Stop stop, final EventDate date, final boolean isDeparture) {
        stopData = new RealtimeLabelBuilder(getContext(), stop, date, realtimeFormatter);
        departure = isDeparture;
        updateContent();
    }

    public void setUpdate(StopUpdate update) {
        if (update != null) {
            stopData = new RealtimeLabelBuilder(getContext(), update.stop, update.journey, realtimeFormatter);
            departure = update.departure;
            countdownMode = update.countdownMode;
            realtimeFormatter.setDelayColorResource("stationtable");
            updateContent();
        }
    }

    public final void updateContent() {
        if (stopData == null) {
            return;
        }
        final CharSequence txt = stopData.getRealtimeText(departure, countdownMode);
        setText(txt);
        if (!initializing) {
            // Any content change drops the cached placeholder width, so onMeasure recomputes it.
            cachedWidth = 0;
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }
        if (contentDescriptionDisabled) {
            setContentDescription(null);
        } else {
            // Without a formatter the description cannot be built, so this fails loudly instead.
            if (stopData.formatter == null) {
                throw new IllegalStateException("RealtimeFromatter is null");
            }
            // cache key for each combination of departure and countdown mode
            int key = departure ? countdownMode ? 6 : 7 : countdownMode ? 5 : 8;
            setContentDescription(CollectionsUtilsKt.getOrPutCatching(stopData.descriptionCache, key, "",
                    new TimeDescriptionCallable(stopData, countdownMode, departure)));
        }
    }

    public void setWrapContentWidth(WrapContentWidthMode mode) {
        wrapContentWidth = mode;
        updateContent();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (stopData == null || wrapContentWidth == WrapContentWidthMode.NORMAL) {
            return;
        }

        // Compares the mode of the spec to the mode constant, so any exact-size spec keeps the
        // width the parent asked for.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }

        // The width depends on placeholder text rather than the current time, so a fixed-width
        // column does not jump as times change.
        if (cachedWidth <= 0) {
            // measure the placeholder texts once and keep the widest
            boolean approximated = wrapContentWidth == WrapContentWidthMode.MAX_APPROX_REAL_TIME;
            final Spannable realtimePlaceholderText = realtimeFormatter.getPlaceholderTime(approximated, false);
            cachedWidth = measureWidth(realtimePlaceholderText);

            final Spannable offsetTimePlaceholderText = realtimeFormatter.getPlaceholderTime(approximated, true);
            cachedWidth = Math.max(cachedWidth, measureWidth(offsetTimePlaceholderText));

            if (countdownMode) {
                // if countdownMode is on, we also need to measure those
                final int maxCountdownTime = MainConfig.instance.properties.getInt("MAX_COUNTDOWN_TIME", 20);
                // Countdown texts at 0, +max and -max minutes are measured, e.g. with the default
                // 20: zero, "in 20" and "20 ago" forms.
                cachedWidth = Math.max(cachedWidth, measureWidth(realtimeFormatter.getFormattedCountdown(0, true)));
                cachedWidth = Math.max(cachedWidth, measureWidth(realtimeFormatter.getFormattedCountdown(maxCountdownTime, true)));
                cachedWidth = Math.max(cachedWidth, measureWidth(realtimeFormatter.getFormattedCountdown(-maxCountdownTime, true)));
            }
        }

        int width = cachedWidth + getPaddingLeft() + getPaddingRight();
        // Padding is added to the text width, then the suggested minimum width wins if larger.
        width = Math.max(width, getSuggestedMinimumWidth());

        setMeasuredDimension(width, getMeasuredHeight());
    }

    public final int measureWidth(Spannable placeholderText) {
        // The 10000 px layout width keeps each placeholder on one line so the widest line is its
        // natural width.
        final StaticLayout layout = new StaticLayout(placeholderText, getPaint(), 10000, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        float width = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            width = Math.max(width, layout.getLineWidth(i));
        }
        return (int) width;
    }

    public enum WrapContentWidthMode {
        // do not use wrap width
        NORMAL(0),
        // wrap to the widest real time placeholder
        MAX_REAL_TIME(1),
        // wrap to the widest approximated real time placeholder
        MAX_APPROX_REAL_TIME(2);

        public final int value;

        WrapContentWidthMode(int value) {
            this.value = value;
        }

    }

    public static final class StopUpdate {
        public final Stop stop;
        public final boolean departure;
        public final boolean countdownMode;
        public final EventDate journey;

        public StopUpdate(final Stop stop, final EventDate datetime,
                          final boolean departure, final boolean countdownMode) {
            this.stop = stop;
            this.departure = departure;
            this.countdownMode = countdownMode;
            this.journey = datetime;
        }
    }
}
