/*
 * Holds a process-wide volatile Boolean state holder, starting as DefaultStates.EMPTY, and a
 * shared lock object.
 */
package talnolor;

public final class DialogState {
    public static volatile StateHolder<Boolean> enabledState = (StateHolder<Boolean>) (StateHolder) DefaultStates.EMPTY;
    public static final Object lock = new Object();
}
