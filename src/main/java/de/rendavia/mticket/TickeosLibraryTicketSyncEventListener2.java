/*
 * Told when a ticket sync ends, with whether anything changed, or with the failing status.
 */
package de.rendavia.mticket;

import de.rendavia.mticket.request.HttpResponseStatus;

public interface TickeosLibraryTicketSyncEventListener2 {

    void onTicketSyncFinished(boolean changed);

    void onTicketSyncFailed(HttpResponseStatus status);
}
