/*
 * Reads the currently valid tickets through TicketStore on a background thread and delivers the
 * list to a DashboardListener on the main thread.
 */
package de.rendavia.mticket.buyticket.dashboard;

import android.content.Context;
import android.os.AsyncTask;

import de.rendavia.mticket.dao.ticket.TicketStore;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;

import java.util.List;

/**
 * Loads the tickets that are not expired, for a ticket inspection.
 */
public class UnexpiredTicketsLoadTask extends AsyncTask<Void, Void, List<BaseTicketMeta>> {

    private final DashboardListener listener;
    private final Context context;

    public UnexpiredTicketsLoadTask(DashboardListener listener, Context context) {
        this.listener = listener;
        this.context = context.getApplicationContext();
    }

    @Override
    protected List<BaseTicketMeta> doInBackground(Void... voids) {
        // Each run builds a new store over the shared database instance, both given the
        // application context.
        return new TicketStore(context, DatabaseProvider.getInstance(context)).getValidTickets();
    }

    @Override
    protected void onPostExecute(List<BaseTicketMeta> tickets) {
        // Runs on the main thread and passes the list on without filtering or a null check.
        listener.onUnexpiredTicketsLoaded(tickets);
    }
}
