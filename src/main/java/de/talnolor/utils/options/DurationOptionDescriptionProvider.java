/*
 * Formats the integer value of a single option as a duration in minutes; the factory picks it for
 * integer options whose description type is DURATION.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.utils.StringUtils;

import talnolor.SingleOption;
import talnolor.ValueStore2;

public class DurationOptionDescriptionProvider extends SingleOptionDescriptionProvider {

    public DurationOptionDescriptionProvider(Context context, SingleOption option, ValueStore2 valueStore) {
        super(context, option, valueStore);
    }

    @Override
    public final String formatValue(Context context, Object value) {
        // A value that is not an Integer fails this cast with a ClassCastException.
        return StringUtils.formatDurationMinutes(context, (Integer) value);
    }
}
