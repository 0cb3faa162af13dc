/*
 * JSON adapter that maps java.sql.Date to and from text in the MMM d, yyyy pattern. JSON null maps
 * to Java null in both directions. FACTORY creates a new adapter only for that exact raw type.
 */
package talnolor;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends JsonTypeAdapter {

	public static final JsonTypeAdapterFactory
			FACTORY = new JsonTypeAdapterFactory() {
		@Override
		public final <T> JsonTypeAdapter<T> create(final JsonMapper gson, final JsonTypeToken<T> type) {
			// Matches the exact class only, so other types get null and are left to other
			// factories.
			return type.getRawType() == Date.class ? (JsonTypeAdapter<T>) new SqlDateTypeAdapter() : null;
		}
	};

	/**
	 * SimpleDateFormat is not thread-safe, so read and write lock this adapter around each use.
	 * The pattern uses the default locale.
	 */
	public final SimpleDateFormat
          format =
			new SimpleDateFormat("MMM d, yyyy");

	@Override
	public final Date read(final JsonTokenReader in) {
		Date date;
		if (in.peek() == JsonTokenType.NULL) {
			in.nextNull();
			date = null;
		} else {
			final String value = in.nextString();
			try {
				synchronized (this) {
					final java.util.Date utilDate = format.parse(value);
					// Converts through epoch milliseconds into a java.sql.Date.
					date = new Date(utilDate.getTime());
				}
			} catch (final ParseException e) {
				// A parse failure becomes a JsonParseException that carries the raw text and the
				// reader path.
				throw new JsonParseException("Failed parsing '" + value + "' as SQL Date; at path " + in.getPath(), e);
			}
		}
		return date;
	}

	@Override
	public final void write(final JsonTokenWriter out, final Object value) {
		final Date date = (Date) value;
		if (date == null) {
			out.nullValue();
		} else {
			final String text;
			synchronized (this) {
				text = format.format(date);
			}
			out.value(text);
		}
	}
}
