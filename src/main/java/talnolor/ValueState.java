package talnolor;

/**
 * Read access to a value together with a flag telling whether it has been initialized.
 */
public interface ValueState<T> {
    boolean isInitialized();

    T getValue();

}
