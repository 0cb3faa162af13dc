/*
 * Provides a static lookup of a style value by key on a Location, and a Supplier that reads the
 * value of the shared ConfigFlagSupplier.
 */
package talnolor;

import java.util.Map;

public final class ContentTextFormatter implements Supplier {
    public static final String getMetaValue(Location location5, String str) {
        Map<String, String> map;
        ContentStyle contentStyle = location5.contentStyle;
        // Returns null when the location has no content style, the style has no value map, or the
        // key is absent.
        if (contentStyle == null || (map = contentStyle.values) == null) {
            return null;
        }
        return map.get(str);
    }

    @Override
    public Object get() {
        return ((ConfigFlags) ConfigFlagSupplier.INSTANCE.get()).value();
    }
}
