package de.rendavia.mticket.model.ticket;

import java.util.Map;

/**
 * The layout of a ticket template: its id, the state shown in the header and the look of each state.
 */
public class FlaggedTicket {

    private int id;
    private int stateCode;
    private int ticketId;
    private int headerHeight = 120;
    private boolean flagged;
    private Map<String,StateLayout> states;

    public int getId() {
        return id;
    }

    public int getStateCode() {
        return stateCode;
    }

    public int getTicketId() {
        return ticketId;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * The look of the header in the state with the code, if the template has one for it.
     */
    public StateLayout getStateLayout(int stateCode) {
        return states == null ? null : states.get(String.valueOf(stateCode));
    }

    /**
     * The header of a ticket in one state: its style and the elements of its areas.
     */
    public static class StateLayout {

        private TicketElement style;
        private TicketElement background;
        private TicketElement left;
        private TicketElement right;
        private TicketElement top;
        private TicketElement bottom;

        public TicketElement getStyle() {
            return style;
        }

        public TicketElement getBackground() {
            return background;
        }

        public TicketElement getLeft() {
            return left;
        }

        public TicketElement getRight() {
            return right;
        }

        public TicketElement getTop() {
            return top;
        }

        public TicketElement getBottom() {
            return bottom;
        }
    }
}
