/*
 * Carries a boolean to its owner's receiver. run looks up owner.receiver when it executes, not at
 * construction, and passes the flag to apply.
 */
package talnolor;

public final class DeferredCallRunnable implements Runnable {
    public final /* synthetic */ FlagDispatcher owner;
    public final /* synthetic */ boolean flag;

    public /* synthetic */ DeferredCallRunnable(FlagDispatcher owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.owner.receiver.apply(this.flag);
    }
}
