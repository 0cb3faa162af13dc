package de.rendavia.mticket.model.ticket.ticketstate;

import de.rendavia.mticket.model.ticket.BaseTicketMeta;

import java.util.Date;

/**
 * The outward trip is used; the return trip waits for its activation.
 */
public class ReturnTripPendingTicketState extends TicketState {

    public ReturnTripPendingTicketState(Date validityEnd, Date displayEnd) {
        super(6, validityEnd, displayEnd);
    }

    @Override
    public boolean canActivate(BaseTicketMeta ticketMeta) {
        return ticketMeta.hasActivation() && !ticketMeta.isReturnTripActivated();
    }
}
