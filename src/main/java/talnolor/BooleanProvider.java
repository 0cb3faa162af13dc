package talnolor;

/**
 * Reports whether something is ready.
 */
public interface BooleanProvider {
    boolean isReady();
}
