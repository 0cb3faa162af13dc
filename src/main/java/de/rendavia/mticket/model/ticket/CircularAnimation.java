/*
 * Duration and radius of a circular motion; they default to 2000 and 1 when the data leaves them
 * out.
 */
package de.rendavia.mticket.model.ticket;

public class CircularAnimation {

    private int duration = 2000;
    private float radius = 1;

    public int getDuration() {
        return duration;
    }

    public float getRadius() {
        return radius;
    }
}
