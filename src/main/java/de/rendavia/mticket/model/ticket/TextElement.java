/*
 * A text with colour, size, weight, slant and alignment. The size defaults to 14, the alignment to
 * "left", and bold and italic to false. The barcode and timer elements extend it.
 */
package de.rendavia.mticket.model.ticket;

public class TextElement extends TicketElement {

    private String text;
    private String color;
    private float textSize = 14;
    private boolean bold;
    private boolean italic;
    /**
     * The alignment is a free string; nothing here checks it against a fixed set of values.
     */
    private String alignment = "left";

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public float getTextSize() {
        return textSize;
    }

    public String getAlignment() {
        return alignment;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }
}
