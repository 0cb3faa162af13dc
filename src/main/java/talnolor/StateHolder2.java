package talnolor;

/**
 * Base class holding a loading flag.
 *
 * @param <S> The state class to use.
 */
public abstract class StateHolder2<S> {

    /**
     * Starts false.
     */
    public final MutableFlyoutState loadingState =
            StateFactory.createStructuralState(Boolean.FALSE);
}
