package talnolor;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.push.PushAboRepository;

/**
 * Deletes the navigation push subscription tied to a connection, if one exists.
 */
public final class NavigationAboTask implements Runnable {

    public final ConnectionHistoryManager owner;
    public final Connection connectionId;

    public NavigationAboTask(ConnectionHistoryManager owner, Connection connectionId) {
        this.owner = owner;
        this.connectionId = connectionId;
    }

    @Override
    public final void run() {
        ConnectionPushAbo correspondingAbo = PushAboRepository.instanceHolder.get().getAboForConnection(connectionId);

        // Only a navigation subscription for this connection is deleted
        boolean isApplicable = correspondingAbo != null && correspondingAbo.isNavigationAbo();
        if (isApplicable) {
            // The listener passed to the delete call ignores the outcome.
            new PushAboManager(owner.m_context).deleteSubscription(correspondingAbo.getId(), new NoOpTextInputListener());
        }
    }
}
