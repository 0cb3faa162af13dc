/*
 * Map provider enum whose string codes are indexed in codeToProvider for lookup by code.
 */
package talnolor;

import java.util.HashMap;

public enum MapProvider {
    GOOGLE("GOOGLE"),
    /**
     * OSM's code is the empty string, so its toString is empty and a lookup with the empty string
     * yields OSM.
     */
    OSM(""),
    MAPBOX("MAPBOX");

    public static final HashMap codeToProvider = new HashMap();
    public final String code;

    MapProvider(String code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return this.code;
    }

    static {
        for (MapProvider c : values()) {
            codeToProvider.put(c.code, c);
        }
    }
}
