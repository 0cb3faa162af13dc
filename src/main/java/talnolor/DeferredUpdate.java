/*
 * Runnable that, when run, has the owner's controller prepare and then apply the stored update.
 */
package talnolor;

public final class DeferredUpdate implements Runnable {
    public UpdateOwner owner;
    public UpdateRequest update;

    @Override
    public final void run() {
        UpdateController occurrence = this.owner.controller;
        occurrence.prepare();
        occurrence.apply(this.update);
    }
}
