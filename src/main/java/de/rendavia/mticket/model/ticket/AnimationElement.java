package de.rendavia.mticket.model.ticket;

/**
 * An image moving in a line or a circle, to tell a live ticket from a copy.
 */
public class AnimationElement extends ImageElement {

    private LinearAnimation linear;
    private CircularAnimation circular;

    public Object getAnimation() {
        return linear != null ? linear : circular;
    }
}
