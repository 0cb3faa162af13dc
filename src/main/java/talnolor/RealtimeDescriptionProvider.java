/*
 * Builds a RealtimeLabelBuilder from the holder's current state each time it is invoked as an h94
 * function.
 */
package talnolor;

import android.content.Context;

import de.talnolor.utils.RealtimeFormatter;

public final class RealtimeDescriptionProvider implements h94 {

    public final RealtimeFormatter formatter;
    public final Context context;
    public final RealtimeHolder holder;

    public RealtimeDescriptionProvider(Context context, RealtimeFormatter formatter, RealtimeHolder holder) {
        this.context = context;
        this.holder = holder;
        this.formatter = formatter;
    }

    @Override
    public Object invoke() {
        // Leg and time are read from holder.state at call time, so each invoke reflects the
        // current state and returns a new builder.
        return new RealtimeLabelBuilder(
                context,
                holder.state.getLeg(),
                holder.state.time,
                formatter
        );
    }
}
