/*
 * A ticket element that adds only a colour string to the inherited type.
 */
package de.rendavia.mticket.model.ticket;

public class ClockElement extends TicketElement {

    private String color;

    public String getColor() {
        return color;
    }
}
