/*
 * Builds a RealtimeFormatter for a stop time view from its styled attributes and the global
 * realtime configuration. The formatter gets a fixed icon, delay and cancellation switches, text
 * style ids and a maximum icon size. Its same-line delay setting is then chosen from the
 * delayPosition attribute.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.TypedArray;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;

import talnolor.DelayPosition;

public class RealtimeFormatterFactory {

    public static synchronized RealtimeFormatter getRealTimeFormatterForStopView(Context context, TypedArray styledAttributes) {
        // set the text formatter
        RealtimeFormatter formatter = new RealtimeFormatter(context);

        // set the icons
        formatter.setRtIconResId(R.drawable.haf_rt_stboard);

        // load icon and text style attributes
        formatter.setShowDelay(styledAttributes.getBoolean(R.styleable.StopTimeView_hafShowDelay, true));
        formatter.setShowCancelation(styledAttributes.getBoolean(R.styleable.StopTimeView_showCancelation, true));
        formatter.setDelayTextStyleId(styledAttributes.getResourceId(R.styleable.StopTimeView_delayTextStyle, 0));
        formatter.setTimeTextStyleId(styledAttributes.getResourceId(R.styleable.StopTimeView_timeTextStyle, 0));
        formatter.setIconMaxSize(styledAttributes.getDimensionPixelSize(R.styleable.StopTimeView_iconMaxSize, -1));

        // A missing attribute reads as 0, and that value must still match some DelayPosition id,
        // or the method throws.
        int delayPosition = styledAttributes.getInteger(R.styleable.StopTimeView_delayPosition, 0);
        for (int style : DelayPosition.values(3)) {
            if (DelayPosition.getId(style) == delayPosition) {
                MainConfig.RealtimeMode mode = MainConfig.instance.getRealtimeMode();
                // Style 1 always sets same-line delay, and style 3 sets it only when realtime is
                // enabled and the mode is not SCHEDULED_REAL. Any other matched style clears it.
                formatter.setSameLineDelay(style == 1
                        || (style == 3 && MainConfig.instance.isRealtimeEnabled()
                        && mode != MainConfig.RealtimeMode.SCHEDULED_REAL));

                return formatter;
            }
        }
        throw new IllegalArgumentException("Invalid DelayPosition! ID was " + delayPosition);
    }

}
