package de.rendavia.mticket.model.ticket.activation;

import android.widget.Button;

import java.util.Date;

/**
 * The activation of a ticket with a return trip: the return trip is used once activated.
 */
public class Activation {

    private boolean active;
    private Validity returnTripValidity;
    private Button button;

    public boolean isActive() {
        return active;
    }

    public Validity getReturnTripValidity() {
        return returnTripValidity;
    }

    public Button getButton() {
        return button;
    }

    /**
     * When the return trip of the ticket may be used.
     */
    public static class Validity {

        private Date begin;
        private Date end;

        public Date getBegin() {
            return begin;
        }

        public Date getEnd() {
            return end;
        }
    }

    public static class Button {

        private String label;

        public String getLabel() {
            return label;
        }
    }
}
