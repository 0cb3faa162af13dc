/*
 * Temporal query that converts any temporal object to a ZonedDateTime, throwing DateTimeException
 * when it lacks the needed zone, date or time fields.
 */
package talnolor;

import java.time.ZonedDateTime;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class ZonedDateTimeQuery implements TemporalQuery {
    @Override
    public final Object queryFrom(TemporalAccessor temporalAccessor) {
        return ZonedDateTime.from(temporalAccessor);
    }
}
