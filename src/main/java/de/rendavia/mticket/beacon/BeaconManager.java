package de.rendavia.mticket.beacon;

import android.app.Activity;
import android.content.Context;

import de.rendavia.mticket.ticket.pager.TicketPagerAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ticket inspections announced by beacons. Beacon scanning is not part of this build: started,
 * it finds none, so its listeners hear of no inspection.
 */
public final class BeaconManager {

    private static final BeaconManager INSTANCE = new BeaconManager();
    private final List<BeaconListener> listeners = new CopyOnWriteArrayList<>();
    private final List<TicketPagerAdapter> pagers = new CopyOnWriteArrayList<>();

    private BeaconManager() {
    }

    public static BeaconManager getInstance() {
        return INSTANCE;
    }

    public void start(Context context, BeaconListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void stop(Context context, BeaconListener listener) {
        listeners.remove(listener);
    }

    public void attach(Activity activity, TicketPagerAdapter pager) {
        if (!pagers.contains(pager)) {
            pagers.add(pager);
        }
    }

    public void detach(Context context, TicketPagerAdapter pager) {
        pagers.remove(pager);
    }
}
