/*
 * No-argument function that creates a new default Subscription on each call.
 */
package talnolor;

public final class SubscriptionDefaultSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Subscription.createDefault();
    }
}
