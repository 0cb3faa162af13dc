/*
 * Adapts a DateField to JourneyEvent values by handing each operation to the event. Field values
 * come from the event or its data, and time conversion goes through adjustTime.
 */
package talnolor;

import java.util.Map;

public final class DateFieldAdapter extends FieldAdapter {

    public DateFieldAdapter(DateField dateField) {
        super(dateField);
    }

    @Override
    public final long convertTime(JourneyEvent dateTime, long time) {
        JourneyEventCompanion companion = JourneyEvent.companion;
        // The first adjustTime argument is always true here.
        return dateTime.adjustTime(true, time);
    }

    @Override
    public final Map<FieldKey, Integer> getFieldValues(JourneyEvent dateTime) {
        return dateTime.getData().getFieldValues();
    }

    @Override
    public final int getFieldValue(JourneyEvent dateTime, FieldKey field) {
        return dateTime.getFieldValue(field);
    }
}
