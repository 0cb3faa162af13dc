/*
 * Probes once, in the static initializer, whether java.sql is on the classpath. If it is, it
 * builds date adapters that turn a java.util.Date into a java.sql.Date or Timestamp with the same
 * epoch milliseconds, and takes the SQL adapter factories. Without java.sql every adapter and
 * factory field is null, so callers check sqlAvailable first.
 */
package talnolor;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlDateSupport {
    public static final boolean sqlAvailable;
    public static DateTypeAdapter.DateType sqlDateAdapter;
    public static DateTypeAdapter.DateType sqlTimestampAdapter;
    public static SqlDateTypeAdapter.Factory dateTypeFactory;
    public static SqlTimeAdapter.Factory timeTypeFactory;
    public static SqlTimestampAdapter.Factory timestampTypeFactory;

    static {
        boolean z = false;
        try {
            // Class.forName throws ClassNotFoundException when the class is absent, which leaves
            // the flag false.
            Class.forName("java.sql.Date");
            z = true;
        } catch (ClassNotFoundException ignored) {
        }
        sqlAvailable = z;
        if (z) {
            sqlDateAdapter = new DateTypeAdapter.DateType(Date.class) {
                @Override
                public final java.util.Date deserialize(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            sqlTimestampAdapter = new DateTypeAdapter.DateType(Timestamp.class) {
                @Override
                public final java.util.Date deserialize(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            dateTypeFactory = SqlDateTypeAdapter.FACTORY;
            timeTypeFactory = SqlTimeAdapter.FACTORY;
            timestampTypeFactory = SqlTimestampAdapter.FACTORY;
        } else {
            sqlDateAdapter = null;
            sqlTimestampAdapter = null;
            dateTypeFactory = null;
            timeTypeFactory = null;
            timestampTypeFactory = null;
        }
    }
}
