/*
 * Formats the integer value of a single option as a distance through FormattersKt.formatDistance;
 * the factory picks it for integer options whose description type is not DURATION.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.utils.FormattersKt;

import talnolor.SingleOption;
import talnolor.ValueStore2;

public class DistanceOptionDescriptionProvider extends SingleOptionDescriptionProvider {

    public DistanceOptionDescriptionProvider(Context context, SingleOption option, ValueStore2 valueStore) {
        super(context, option, valueStore);
    }

    @Override
    public final String formatValue(Context context, Object value) {
        return FormattersKt.formatDistance(context, (Integer) value);
    }
}
