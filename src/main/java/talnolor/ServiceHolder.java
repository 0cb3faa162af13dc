/*
 * Wraps an Android Service. getComponent takes the logger from the service's AppContext, passes it
 * to AppContext.init and returns it.
 */
package talnolor;

import android.app.Service;
import android.content.Context;

/**
 * Holder of an [Service] to access its callbacks conveniently.
 */
public final class ServiceHolder<T extends Context & ServiceCallback> {
    public final Service service;

    public final Logger3 getComponent() {
        Logger3 logger = AppContext.get(service, null, null).logger;
        AppContext.init(logger);
        return logger;
    }

    public ServiceHolder(Service service) {
        this.service = service;
    }
}
