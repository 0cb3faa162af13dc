package de.rendavia.mticket.model.ticket.ticketstate;

import java.util.Date;

/**
 * The ticket is valid until its end; it is looked at again at the refresh date.
 */
public class ActiveTicketState extends TicketState {

    public ActiveTicketState(Date refreshDate, Date endDate) {
        super(2, refreshDate, endDate);
    }

    /**
     * Valid until the end, looked at again at the end of the warning time or the validity begin.
     */
    @Override
    public Date getRefreshDate() {
        return getStartDate();
    }
}
