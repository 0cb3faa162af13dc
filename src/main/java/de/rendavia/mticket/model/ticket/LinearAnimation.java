/*
 * Duration and distance of a straight motion; they default to 2000 and 1 unless the data sets
 * them.
 */
package de.rendavia.mticket.model.ticket;

public class LinearAnimation {

    private int duration = 2000;
    private float distance = 1;

    public int getDuration() {
        return duration;
    }

    public float getDistance() {
        return distance;
    }
}
