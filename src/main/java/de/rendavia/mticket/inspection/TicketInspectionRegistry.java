/*
 * Keeps one static list of inspection listeners that every instance of this registry shares;
 * register adds a listener once and unregister removes it.
 */
package de.rendavia.mticket.inspection;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screens told about ticket inspections in progress.
 */
public class TicketInspectionRegistry {

    private static final List<TicketInspectionListener> LISTENERS = new CopyOnWriteArrayList<>();

    public void register(Context context, TicketInspectionListener listener) {
        // A listener already in the list (by equals) is skipped, so each listener appears only
        // once.
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public void unregister(Context context, TicketInspectionListener listener) {
        LISTENERS.remove(listener);
    }
}
