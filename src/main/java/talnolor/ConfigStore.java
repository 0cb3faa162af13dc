package talnolor;

import java.util.Iterator;
import java.util.Map;

public final class ConfigStore implements ConfigSource {
    public static final EventListMap instances = new EventListMap();
    /**
     * Volatile, so get sees the latest map reference published by another thread without locking.
     */
    public volatile Map<String, ?> values;

    public static synchronized void resetAll() {
        Iterator iterator = ((EventListMap.Values) instances.values()).iterator();
        if (iterator.hasNext()) {
            ((ConfigStore) iterator.next()).getClass();
            throw null;
        }
        instances.clear();
    }

    @Override
    public final Object get(String key) {
        // Read once into a local so the lookup uses a single map even if values is replaced
        // concurrently.
        Map<String, ?> map = this.values;
        return map.get(key);
    }
}
