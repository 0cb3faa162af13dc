/*
 * A DensityScope that also offers one suspending action taking a coroutine frame.
 */
package talnolor;

public interface SuspendableAction extends DensityScope {
    Object performSuspend(CoroutineFrame continuation);
}
