/*
 * Maps a TierBookingStateProperties to its bookee's label, returning null when the input or its
 * bookee is null; any other type throws ClassCastException.
 */
package talnolor;

public final class ConfigValueReader implements UnaryFunction {

    @Override
    public final Object invoke(Object obj) {
        TierBookingStateProperties properties = (TierBookingStateProperties) obj;
        if (properties != null) {
            Bookee feature = properties.bookee;
            if (feature != null) {
                return feature.label;
            }
        }
        return null;
    }
}
