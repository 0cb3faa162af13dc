/*
 * Disposable whose dispose does nothing, so it can be called any number of times.
 */
package talnolor;

public final class NoOpDisposable2 implements Disposable {
    @Override // talnolor.Disposable
    public final void dispose() {
    }
}
