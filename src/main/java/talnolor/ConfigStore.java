/*
 * Loads configuration from a raw properties resource into a map, with every value trimmed. Typed
 * getters convert strings and fall back to a default when a key is missing, empty or cannot be
 * parsed. The protected copy constructor shares the source's map.
 */
package talnolor;

import android.content.Context;

import androidx.collection.ArrayMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * The app's configuration: the key/value pairs of the shipped res/raw/haf_config.properties.
 */
public class ConfigStore implements ConfigSource {
    /**
     * Static registry that resetAll empties while holding the class lock.
     */
    public static final ArrayMap instances = new ArrayMap();
    /**
     * Volatile, so a newly assigned map is seen by readers on other threads.
     */
    public volatile Map<String, ?> values;

    public static synchronized void resetAll() {
        Iterator iterator = instances.values().iterator();
        if (iterator.hasNext()) {
            ((ConfigStore) iterator.next()).getClass();
            throw null;
        }
        instances.clear();
    }

    @Override
    public final Object get(String key) {
        Map<String, ?> map = this.values;
        return map.get(key);
    }

    public ConfigStore(Context context) {
        Properties properties = new Properties();
        // try-with-resources closes the stream even if load throws. An IOException becomes an
        // IllegalStateException, so construction fails rather than producing an empty
        // configuration.
        try (InputStream in = context.getResources().openRawResource(de.talnolor.android.R.raw.haf_config)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("configuration not readable", e);
        }
        Map<String, String> map = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            // Trimming means a value written as " true " still reads as true in getBoolean.
            map.put(key, properties.getProperty(key).trim());
        }
        this.values = map;
    }

    protected ConfigStore(ConfigStore source) {
        // Assigns the same map reference, so both instances read identical values.
        this.values = source.values;
    }

    public boolean containsKey(String key) {
        return this.values.containsKey(key);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = get(key);
        return value != null ? value.toString() : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, null);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        // Only "1" or any casing of "true" gives true. Any other non-empty value, such as "yes",
        // gives false rather than the default.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public int getInt(String key, int defaultValue) {
        String value = getString(key, null);
        try {
            // Integer.decode also accepts a sign, hex and octal, so "0x1F" gives 31 and "010"
            // gives 8. Text it cannot parse returns the default.
            return value == null || value.isEmpty() ? defaultValue : Integer.decode(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        String value = getString(key, null);
        try {
            // Parses the same way as getInt, but into a long.
            return value == null || value.isEmpty() ? defaultValue : Long.decode(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * A colon separated list, such as "STATIONTABLE:CONNECTION"; the default is split the same way.
     */
    public String[] getStringArray(String key, String defaultValue) {
        String value = getString(key, defaultValue);
        if (value == null || value.isEmpty()) {
            return new String[0];
        }
        // String.split drops trailing empty parts, so "A:" gives ["A"], while ":A" gives ["",
        // "A"].
        String[] parts = value.split(":");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }
}
