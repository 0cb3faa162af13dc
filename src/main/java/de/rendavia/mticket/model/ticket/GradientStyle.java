/*
 * A ticket element with a list of colour strings and an orientation that defaults to "vertical".
 */
package de.rendavia.mticket.model.ticket;

import java.util.List;

public class GradientStyle extends TicketElement {

    private List<String> colors;
    private String orientation = "vertical";

    public List<String> getColors() {
        return colors;
    }

    public String getOrientation() {
        return orientation;
    }
}
