/*
 * Adapts a subscription handle to Disposable: each dispose call releases the handle given at
 * construction.
 */
package talnolor;

public final class SubscriptionDisposable implements Disposable {

    public final SubscriptionHandle subscription;

    public SubscriptionDisposable(SubscriptionHandle subscription) {
        super();
        this.subscription = subscription;
    }

    @Override
    public void dispose() {
        SubscriptionHandle subscription = this.subscription;

        subscription.release();
    }
}
