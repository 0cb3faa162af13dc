/*
 * dispose() does nothing, so repeated or early calls have no effect.
 */
package talnolor;

public final class NoOpDisposable implements Disposable {
    @Override
    public final void dispose() {
    }
}
