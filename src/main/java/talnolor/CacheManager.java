package talnolor;

import com.siemens.sdk.flow.trm.data.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the loyalty SDK that one of its caches is stale (a push named it, or a screen changed it):
 * posts the cache's name as a {@link MessageEvent} on the bus, where the SDK hub reloads it.
 */
public final class CacheManager {

    private CacheManager() {
    }

    public static void update(String cache, EventBus bus) {
        bus.post(new MessageEvent(cache));
    }

    /** The same under the names the campaign list and the receiver call. */
    public static void put(String cache, EventBus bus) {
        update(cache, bus);
    }

    public static void postEvent(String cache, EventBus bus) {
        update(cache, bus);
    }
}
