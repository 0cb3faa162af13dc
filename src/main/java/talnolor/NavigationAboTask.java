/*
 * Deletes the push subscription tied to one connection, but only when that subscription is a
 * navigation subscription.
 */
package talnolor;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.push.PushRepository;

import haf.PushAboManager;

public final class NavigationAboTask implements Runnable {

    public final NavigationAboOwner owner;
    public final Connection connectionId;

    public NavigationAboTask(NavigationAboOwner owner, Connection connectionId) {
        this.owner = owner;
        this.connectionId = connectionId;
    }

    @Override
    public final void run() {
        // Looks up the subscription stored for this connection; the result may be null.
        ConnectionPushAbo correspondingAbo = PushRepository.getInstance().getConnectionAbo(connectionId);

        // Only a navigation subscription for this connection is deleted
        boolean isApplicable = correspondingAbo != null && correspondingAbo.isNavigationAbo();
        if (isApplicable) {
            // The delete is passed a no-op listener, so its outcome is not acted on here.
            new PushAboManager(owner.getContext()).deleteSubscription(correspondingAbo.getId(), new NoOpTextInputListener());
        }
    }
}
