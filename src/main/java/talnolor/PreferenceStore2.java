package talnolor;

import java.util.Map;
import java.util.Set;

/**
 * A named store of string values by key that outlives the process.
 */
public interface PreferenceStore2 {

    String get(String key);

    String getString(String key);

    String getValue(String key);

    void put(String key, String value);

    void putString(String key, String value);

    void setValue(String key, String value);

    default void putValue(String key, String value) {
        put(key, value);
    }

    void set(String key, String value);

    void remove(String key);

    boolean contains(String key);

    Set<String> getKeys();

    Set<String> keys();

    Map<String, ?> getAll();

    void clear();

    /**
     * Drops what is held in memory, so the next read sees the stored values.
     */
    void reload();
}
