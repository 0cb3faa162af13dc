/*
 * A ticket element with a colour and a text, both plain strings read through getters.
 */
package de.rendavia.mticket.model.ticket;

public class FlagElement extends TicketElement {

    private String color;
    private String text;

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }
}
