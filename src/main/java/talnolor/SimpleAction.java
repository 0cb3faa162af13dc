package talnolor;

/**
 * A single-method callback with no arguments and no result, so a lambda can implement it.
 */
public interface SimpleAction {
    void perform();
}
