package de.rendavia.ticketkauf.service;

import android.os.Binder;

/**
 * The binding of TickeosMobileService: hands its clients the service.
 */
public class TickeosBinder extends Binder {

    private final TickeosMobileService service;

    public TickeosBinder(TickeosMobileService service) {
        this.service = service;
    }

    public TickeosMobileService getService() {
        return service;
    }
}
