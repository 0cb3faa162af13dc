package de.rendavia.mticket.model.ticket.ticketstate;

import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.FlaggedTicket;
import de.rendavia.mticket.model.ticket.TicketElement;

import java.util.Date;

/**
 * The state of a ticket at a time (valid, expired, not yet valid, ...): until when it lasts, when
 * the ticket has to be looked at again, and how its header looks in it.
 */
public abstract class TicketState extends TicketStateContainer {

    private final int code;
    private final Date startDate;
    private final Date endDate;
    private FlaggedTicket.StateLayout layout;

    protected TicketState(int code, Date startDate, Date endDate) {
        this.code = code;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public int getCode() {
        return code;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    @Override
    public Date getValidity() {
        return endDate;
    }

    /**
     * A state with an end turns into another one then.
     */
    public boolean needsRefresh() {
        return endDate != null;
    }

    /**
     * When the state changes next; a state without an end never does.
     */
    public Date getRefreshDate() {
        return endDate != null ? endDate : new Date(Long.MAX_VALUE);
    }

    public boolean canActivate(BaseTicketMeta ticketMeta) {
        return false;
    }

    @Override
    public TicketState resolve(FlaggedTicket template) {
        layout = template == null ? null : template.getStateLayout(code);
        return this;
    }

    public TicketState withFlags(FlaggedTicket flags) {
        return resolve(flags);
    }

    public TicketElement getStyle() {
        return layout == null ? null : layout.getStyle();
    }

    public TicketElement getBackground() {
        return layout == null ? null : layout.getBackground();
    }

    public TicketElement getLeft() {
        return layout == null ? null : layout.getLeft();
    }

    public TicketElement getRight() {
        return layout == null ? null : layout.getRight();
    }

    public TicketElement getBottom() {
        return layout == null ? null : layout.getBottom();
    }
}
