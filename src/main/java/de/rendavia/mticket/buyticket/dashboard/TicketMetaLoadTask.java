/*
 * Reads the metadata of one ticket by its purchase id from the ticket database on a background
 * thread. It then hands the metadata to a TicketMetaListener on the main thread. isRunning lets a
 * caller tell whether a load is still in progress before it starts another.
 */
package de.rendavia.mticket.buyticket.dashboard;

import android.content.Context;
import android.os.AsyncTask;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository;

/**
 * Loads the metadata of one ticket in the background.
 */
public class TicketMetaLoadTask extends AsyncTask<Void, Void, BaseTicketMeta> {

    private final TicketMetaListener listener;
    private final Context context;
    private final String purchaseId;

    public TicketMetaLoadTask(TicketMetaListener listener, Context context, String purchaseId) {
        this.listener = listener;
        // Only the application context is kept, so a task that outlives its screen does not hold
        // on to that screen.
        this.context = context.getApplicationContext();
        this.purchaseId = purchaseId;
    }

    public boolean isRunning() {
        // True from execute until onPostExecute has returned; false before execute (PENDING) and
        // after completion (FINISHED).
        return getStatus() == Status.RUNNING;
    }

    @Override
    protected BaseTicketMeta doInBackground(Void... voids) {
        return new TicketDatabaseRepository(DatabaseProvider.getInstance(context)).getTicket(purchaseId);
    }

    @Override
    protected void onPostExecute(BaseTicketMeta meta) {
        // Runs on the main thread; the result is passed on as it came from the repository, without
        // a null check.
        listener.onTicketMetaLoaded(meta);
    }
}
