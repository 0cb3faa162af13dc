package talnolor;

/** The adapter of the kids dial: its places around the current position in the middle. */
public abstract class BaseDialAdapter extends CircularLayoutAdapter {
}
