/*
 * Reads one stored ticket by purchase id off the main thread and hands it to a listener on the
 * main thread. The constructor keeps only the application context, so a running load holds no
 * activity. isRunning lets a caller check whether a load is still running before it starts
 * another.
 */
package de.rendavia.mticket.ticket;

import android.content.Context;
import android.os.AsyncTask;

import de.rendavia.mticket.dao.ticket.TicketStore;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.ticket.Ticket2;

/**
 * Loads a downloaded ticket in the background.
 */
public class TicketDataLoader extends AsyncTask<Void, Void, Ticket2> {

    private final TicketEventListener listener;
    private final Context context;
    private final String purchaseId;

    public TicketDataLoader(TicketEventListener listener, Context context, String purchaseId) {
        this.listener = listener;
        this.context = context.getApplicationContext();
        this.purchaseId = purchaseId;
    }

    public boolean isRunning() {
        return getStatus() == Status.RUNNING;
    }

    @Override
    protected Ticket2 doInBackground(Void... voids) {
        // A new store is built for each load, over the database instance that DatabaseProvider
        // shares.
        return new TicketStore(context, DatabaseProvider.getInstance(context)).loadTicket(purchaseId);
    }

    @Override
    protected void onPostExecute(Ticket2 ticket) {
        // Whatever doInBackground returned is passed on unchanged.
        listener.onTicketLoaded(ticket);
    }
}
