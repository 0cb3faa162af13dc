/*
 * Placemark with no id or style: the constructor passes three nulls, and toString reports both
 * styles as null.
 */
package talnolor;

public final class KmlPlacemark extends KmlObject {
    protected KmlPlacemark() {
        super(null, null, null);
    }

    @Override
    public final String toString() {
        return "Placemark{\n style id=null,\n inline style=null\n}\n";
    }
}
