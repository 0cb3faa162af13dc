package de.rendavia.ticketkauf.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service that hands out a {@link TickeosBinder} to its clients.
 */
public class TickeosMobileService extends Service {

    /**
     * One binder per service instance, so every bound client gets the same object.
     */
    private final TickeosBinder binder = new TickeosBinder(this);


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


}
