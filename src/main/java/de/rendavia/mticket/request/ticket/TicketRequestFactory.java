/*
 * Requests the tickets described by a TicketTemplateRequest from the current backend's ticket URL,
 * reads them as a list of Ticket2 and, inside parse, saves them through TicketStore before
 * returning them. The static create method only wraps the constructor.
 */
package de.rendavia.mticket.request.ticket;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.dao.ticket.TicketStore;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.exception.ResponseException;
import de.rendavia.mticket.model.ticket.Ticket2;
import de.rendavia.mticket.model.ticketlist.TicketTemplateRequest;
import de.rendavia.mticket.request.Request;

import java.net.URL;
import java.util.Collections;
import java.util.List;

/**
 * Downloads tickets with their templates and stores them, so they can be shown offline.
 */
public class TicketRequestFactory extends Request<List<Ticket2>> {

    private final TicketTemplateRequest request;

    public TicketRequestFactory(Context context, TicketTemplateRequest request) {
        // The TypeToken keeps the Ticket2 element type so the JSON array is read as Ticket2
        // objects.
        super(context, new TypeToken<List<Ticket2>>() {
        }.getType());
        this.request = request;
    }

    public static TicketRequestFactory create(Context context, TicketTemplateRequest request) {
        return new TicketRequestFactory(context, request);
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getTicketUrl();
    }

    @Override
    public Object getBody() {
        return request;
    }

    @Override
    protected List<Ticket2> parse(String text) throws ResponseException {
        List<Ticket2> tickets = super.parse(text);
        // A null result becomes an empty list and nothing is stored, so callers can iterate
        // without a null check; that list is immutable, so adding to it throws.
        if (tickets == null) {
            return Collections.emptyList();
        }
        // Storing happens inside parse, so the tickets are in the database before the caller
        // receives the list.
        new TicketStore(getContext(), DatabaseProvider.getInstance(getContext())).saveTickets(tickets);
        return tickets;
    }
}
