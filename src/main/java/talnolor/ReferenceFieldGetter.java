/*
 * Maps JourneyMatchRequestParams to its location's name, or null when no location is set; other
 * input types throw ClassCastException.
 */
package talnolor;

public final class ReferenceFieldGetter implements SingleArgFunction {
    @Override // talnolor.SingleArgFunction
    public final Object invoke(Object input) {
        Location location = ((JourneyMatchRequestParams) input).getLocation();
        if (location != null) {
            return location.getName();
        }
        return null;
    }
}
