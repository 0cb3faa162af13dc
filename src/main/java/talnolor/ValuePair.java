/*
 * Immutable pair of a Location and a ThemeInfo; the constructor takes the Location first.
 */
package talnolor;

public final class ValuePair {
    public final ThemeInfo theme;
    public final Location context;

    public ValuePair(Location context, ThemeInfo theme) {
        this.theme = theme;
        this.context = context;
    }
}
