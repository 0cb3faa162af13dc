/*
 * Mutable holder of an int location. isLocationSet is false only for Integer.MIN_VALUE, which
 * marks an unset location.
 */
package talnolor;

public final class LocationHolder {
    public int location;

    public LocationHolder(int i) {
        this.location = i;
    }

    public final boolean isLocationSet() {
        return this.location != Integer.MIN_VALUE;
    }

    @Override
    public final String toString() {
        return super.toString() + "{ location = " + this.location + " }";
    }
}
