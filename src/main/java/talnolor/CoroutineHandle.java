/*
 * Internal handle that exposes its parent Job and cancellation with a cause.
 */
package talnolor;

@InternalApi
public interface CoroutineHandle extends DisposableHandle {
    Job getParent();

    boolean cancelWith(Throwable cause);
}
