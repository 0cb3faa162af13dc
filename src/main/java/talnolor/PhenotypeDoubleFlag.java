/*
 * Converts a raw flag value to a Double: a Double is returned as is, a Float is widened and a
 * String is parsed; anything else, or an unparsable String, is logged and yields null.
 */
package talnolor;

import android.util.Log;

public final class PhenotypeDoubleFlag extends wke {
    public PhenotypeDoubleFlag(jle source, String name, Object defaultValue) {
        super(source, name, defaultValue);
    }

    @Override
    public Object c(Object v) {
        if (v instanceof Double) {
            final Double v1 = (Double) v;
            return v1;

        } else if (v instanceof Float) {
            final Float v1 = (Float) v;
            // Widening keeps the float's binary value, so 0.1f becomes 0.10000000149011612.
            final double d = v1.doubleValue();
            final Double v2 = Double.valueOf(d);
            return v2;

        } else {
            if (v instanceof String) {
                final String str = (String) v;

                try {
                    final double value = Double.parseDouble(str);
                    final Double v3 = Double.valueOf(value);
                    return v3;

                } catch (final NumberFormatException e) {
                }
            }

            final String conditionalKey = this.b;
            final String prefix = this.a.c;
            // The name goes through jr9.a with prefix and key unless prefix is the empty string,
            // in which case the key alone is used; a null prefix still goes through jr9.a.
            final String flagName = prefix == null || !prefix.isEmpty() ? jr9.a(prefix, conditionalKey) : conditionalKey;
            Log.e("PhenotypeFlag", "Invalid double value for " + flagName + ": " + v);

            final Object o = null;
            return o;
        }
    }
}
