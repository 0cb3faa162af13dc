/*
 * A ticket element naming one image; the accelerator and animation elements extend it.
 */
package de.rendavia.mticket.model.ticket;

public class ImageElement extends TicketElement {

    private String imageName;

    public String getImageName() {
        return imageName;
    }
}
