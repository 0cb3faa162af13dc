/*
 * Stores the given Boolean into DepartureItemSchema.isSelectedFavorite and returns Unit.
 */
package talnolor;

public final class BooleanPreferenceSetter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        // Unboxing throws NullPointerException on null before anything is stored.
        value.booleanValue();
        DepartureItemSchema.isSelectedFavorite.set(value);
        return Unit.INSTANCE;
    }
}
