/*
 * Disposable handle that, when disposed, removes the one listener it holds from its owner's
 * callbacks collection, ending that registration.
 */
package talnolor;

public final class ListenerDisposable2 implements Disposable {

    public final ContentOwner owner;
    public final Function1 listener;

    public ListenerDisposable2(ContentOwner contentOwner, Function1 listener) {
        this.owner = contentOwner;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        this.owner.callbacks.remove(this.listener);
    }
}
