/*
 * Returns the pattern of a JourneyMatchRequestParams argument; any other argument type throws
 * ClassCastException.
 */
package talnolor;

public final class FieldGetter implements Function1 {
    @Override
    public final Object invoke(Object it) {
        return ((JourneyMatchRequestParams) it).pattern;
    }
}
