/*
 * Runnable that, if push is enabled in the push manager settings, runs a sync on a new
 * PushAboManager built from the host's context and the lifecycle owner.
 */
package talnolor;

import android.content.Context;

import de.talnolor.data.push.PushManager;

public final class PushRegistrationTask implements Runnable {
    public final PushHost host;
    public final LifecycleOwner config;

    public PushRegistrationTask(PushHost pushHost, LifecycleOwner lifecycleOwner) {
        this.host = pushHost;
        this.config = lifecycleOwner;
    }

    @Override
    public final void run() {
        PushHost pushHost = this.host;
        if (PushManager.lazyInstance.getValue().settings.isEnabled()) {
            Object updateRunner = PushAboManager.updateRunner;
            LifecycleOwner lifecycleOwner = this.config;
            Context context = pushHost.context;
            // Each run builds a new manager, and the sync writes its log to a NoOpLogSink.
            new PushAboManager(context, lifecycleOwner).sync(new NoOpLogSink(), false);
        }
    }
}
