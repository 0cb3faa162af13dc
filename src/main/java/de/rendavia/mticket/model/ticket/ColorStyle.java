/*
 * A ticket element that holds one colour string besides the inherited type.
 */
package de.rendavia.mticket.model.ticket;

public class ColorStyle extends TicketElement {

    private String color;

    public String getColor() {
        return color;
    }
}
