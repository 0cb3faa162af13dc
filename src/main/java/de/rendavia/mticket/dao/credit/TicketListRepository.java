package de.rendavia.mticket.dao.credit;

import android.content.Context;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.peer.credit.CreditPeer;

/**
 * The credits of the account as the ticket screens read and replace them.
 */
public class TicketListRepository extends CreditPeer {

    public TicketListRepository(Context context, DatabaseProvider databaseProvider, String backendKey) {
        super(context, databaseProvider, backendKey);
    }
}
