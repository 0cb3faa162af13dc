package de.rendavia.mticket.request.ticket;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.ticketlist.TicketSyncPayload;
import de.rendavia.mticket.model.ticketlist.TicketSyncResponse;
import de.rendavia.mticket.request.Request;

import java.net.URL;

/**
 * Compares the tickets of the device with those of the account: the answer lists the purchase ids
 * of the account, its credits and the current template colours.
 */
public class TicketSyncRequest extends Request<TicketSyncResponse> {

    private final TicketSyncPayload payload;

    public TicketSyncRequest(Context context, TicketSyncPayload payload) {
        super(context, TicketSyncResponse.class);
        this.payload = payload;
    }

    public static TicketSyncRequest create(Context context, TicketSyncPayload payload) {
        return new TicketSyncRequest(context, payload);
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getSyncUrl();
    }

    @Override
    public Object getBody() {
        return payload;
    }
}
