/*
 * Gson TypeAdapter that converts java.sql.Time to and from text in the pattern hh:mm:ss a, for
 * example 02:30:00 PM. Its static FACTORY serves only the Time type.
 */
package talnolor;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Matches the exact class only. For any other type, including subclasses of Time, the
            // factory returns null.
            if (typeToken.getRawType() == Time.class) {
                return (TypeAdapter<T>) new SqlTimeAdapter();
            }
            return null;
        }
    };
    public final SimpleDateFormat timeFormat;

    public SqlTimeAdapter() {
        // The pattern uses hh (hours 1 to 12) and the AM/PM marker a. The marker text comes from
        // the default locale.
        this.timeFormat = new SimpleDateFormat("hh:mm:ss a");
    }

    @Override
    public final Object read(JsonReader reader) {
        Time time;
        // When the next token is JsonToken.NULL, one reader call is made and null is returned.
        if (reader.v0() == JsonToken.NULL) {
            reader.q0();
            return null;
        }
        String value = reader.s0();
        try {
            // SimpleDateFormat keeps mutable state, so read and write both lock on this adapter
            // while using timeFormat.
            synchronized (this) {
                time = new Time(this.timeFormat.parse(value).getTime());
            }
            return time;
        } catch (ParseException e) {
            // Parse failures become a JsonSyntaxException that includes the raw value and the
            // reader's path.
            throw new JsonSyntaxException("Failed parsing '" + value + "' as SQL Time; at path " + reader.z(), e);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object object) {
        Time time = (Time) object;
        String formatted;
        // A null Time is handled by a single writer call and nothing is formatted.
        if (time == null) {
            writer.v();
            return;
        }
        synchronized (this) {
            formatted = this.timeFormat.format((Date) time);
        }
        writer.e0(formatted);
    }
}
