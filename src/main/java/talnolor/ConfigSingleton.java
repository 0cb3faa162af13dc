/*
 * Lazily created, process-wide holder for a SharedConfig. getInstance is synchronized, so
 * concurrent first calls still create a single instance.
 */
package talnolor;

public final class ConfigSingleton {
    public static ConfigSingleton instance;
    public static final SharedConfig DEFAULT_CONFIG = new SharedConfig(0, 0, 0, false, false);
    public SharedConfig config;

    public static synchronized ConfigSingleton getInstance() {
        if (instance == null) {
            instance = new ConfigSingleton();
        }
        return instance;
    }
}
