/*
 * Defers a call to update on a boolean state holder, passing the stored value and true, until run
 * is called.
 */
package talnolor;

public final class BooleanUpdateTask implements Runnable {
    public final BooleanStateHolder target;
    public final Boolean value;

    public BooleanUpdateTask(BooleanStateHolder stateHolder, Boolean bool) {
        this.value = bool;
        this.target = stateHolder;
    }

    @Override
    public final void run() {
        this.target.update(this.value, true);
    }
}
