package talnolor;

/**
 * Marks an object as handled or unhandled
 */
public abstract class HandledState {
    /**
     * This flag only ever goes from false to true. No method here resets it.
     */
    public boolean handled;

    /**
     * Returns whether the object is marked as already handled
     * @return the handled state
     */
    public boolean isHandled() {
        return this.handled;
    }

    /**
     * Marks the object as already handled
     */
    public void setHandled() {
        this.handled = true;
    }
}
