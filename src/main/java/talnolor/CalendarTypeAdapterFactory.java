/*
 * Adapter factory that returns one shared calendar adapter when asked for Calendar or
 * GregorianCalendar, and returns null for every other type so that other factories can be tried.
 */
package talnolor;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarTypeAdapterFactory implements AdapterFactory {

    public final BuiltinAdapters.CalendarAdapter adapter;

    public CalendarTypeAdapterFactory(BuiltinAdapters.CalendarAdapter typeAdapter) {
        this.adapter = typeAdapter;
    }

    @Override
    public final <T> ValueAdapter<T> create(final JsonProcessor gson, final TypeDescriptor<T> typeToken) {
        final Class<? super T> rawType = typeToken.getRawType();
        // The raw type is compared by identity, so Calendar subclasses other than
        // GregorianCalendar get null.
        if (rawType != Calendar.class && rawType != GregorianCalendar.class) {
            return null;
        }
        // The same adapter instance is cast to serve both requested calendar types.
        return (ValueAdapter<T>) this.adapter;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + this.adapter + "]";
    }
}
