/*
 * Reads the stored backend messages, keeps those of one type whose time window includes the
 * current time, and converts each to a DashboardMessage. getMessages is static and opens a new
 * MessageStore over the database on every call, while the singleton instance holds no state.
 */
package de.rendavia.mticket;

import android.content.Context;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.manifest.ManifestMessage;
import de.rendavia.mticket.model.message.DashboardMessage;
import de.rendavia.mticket.peer.manifest.MessageStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the backend for the dashboard, by type ("inline_dashboard").
 */
public final class DashboardMessageStore {

    private static final DashboardMessageStore INSTANCE = new DashboardMessageStore();

    private DashboardMessageStore() {
    }

    public static DashboardMessageStore getInstance() {
        return INSTANCE;
    }

    public static List<DashboardMessage> getMessages(Context context, String type) {
        List<ManifestMessage> matching = new ArrayList<>();
        for (ManifestMessage message : new MessageStore(DatabaseProvider.getInstance(context)).getMessages()) {
            // The type is called on, so a null type throws, while stored messages with a null type
            // are just skipped.
            if (type.equals(message.getType())) {
                matching.add(message);
            }
        }
        long now = TimeProvider.currentTimeMillis();
        List<DashboardMessage> result = new ArrayList<>();
        for (ManifestMessage message : matching) {
            // A from or to of zero or less means no bound on that side, and both bounds are
            // inclusive: with from 1000 and to 2000, now 1000 and 2000 are kept but 2001 is
            // dropped.
            if ((message.getFrom() <= 0 || now >= message.getFrom()) && (message.getTo() <= 0 || now <= message.getTo())) {
                // The round trip through a Gson JSON tree copies the fields whose JSON names match
                // into a new DashboardMessage.
                result.add(GsonProvider.getGson().fromJson(GsonProvider.getGson().toJsonTree(message), DashboardMessage.class));
            }
        }
        return result;
    }
}
