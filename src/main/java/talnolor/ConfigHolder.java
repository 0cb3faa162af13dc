/*
 * Exposes one shared config, built once at interface initialization from the builder's default
 * values.
 */
package talnolor;

import java.util.Map;

public interface ConfigHolder {
    MapConfig config = createConfig();

    static MapConfig createConfig() {
        Map contextMap = new MapConfig.Builder().values = MapConfig.Builder.DEFAULTS;
        return new MapConfig(contextMap);
    }
}
