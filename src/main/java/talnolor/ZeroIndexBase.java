/*
 * Base font list state whose index is fixed at 0 and cannot be overridden.
 */
package talnolor;

public abstract class ZeroIndexBase implements FontListState {
    @Override
    public final int getIndex() {
        return 0;
    }
}
