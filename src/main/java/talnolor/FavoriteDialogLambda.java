/*
 * Callback that takes a Boolean but ignores its value; it always opens the favorite dialog for the
 * captured location in the captured fragment, with true as the third argument.
 */
package talnolor;

public final class FavoriteDialogLambda implements Function1 {

    public final Location item;
    public final androidx.fragment.app.g fragment;

    public FavoriteDialogLambda(androidx.fragment.app.g fragment, Location item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final Object invoke(Object boolean_0) {
        ((Boolean) boolean_0).booleanValue();

        androidx.fragment.app.g fragment = this.fragment;
        Location item = this.item;

        FavoriteLocationDialogs.showFavoriteDialog(fragment, item, true);

        return Unit.INSTANCE;
    }
}
