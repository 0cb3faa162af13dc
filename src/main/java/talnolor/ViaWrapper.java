/*
 * Extends ViaBase with a stored ViaConfig, passing the listener list and the int straight to the
 * base class.
 */
package talnolor;

public final class ViaWrapper extends ViaBase {
    public final ViaConfig delegate;

    public ViaWrapper(ViaConfig delegate, ViaListenerList listeners, int i) {
        super(listeners, i);
        this.delegate = delegate;
    }
}
