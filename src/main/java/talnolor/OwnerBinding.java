/*
 * Marker5 implementation that only holds a BindingOwner.
 */
package talnolor;

public final class OwnerBinding implements Marker5 {
    public final BindingOwner owner;

    public OwnerBinding(BindingOwner owner) {
        this.owner = owner;
    }
}
