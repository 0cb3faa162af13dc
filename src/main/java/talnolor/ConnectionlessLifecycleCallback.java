/*
 * Links an ApiConnectionManager to a host's lifecycle callbacks. e() and g() register this helper
 * with the manager while pendingTasks has entries, and h() removes it from the manager again. The
 * constructor registers the helper with the host under a fixed tag.
 */
package talnolor;

public final class ConnectionlessLifecycleCallback extends LifecycleHelperBase {
    public final ApiConnectionManager apiManager;
    public final SmallArraySet pendingTasks;


    @Override
    public final void e() {
        // With an empty pendingTasks set nothing is registered and the manager is left unchanged.
        if (!this.pendingTasks.isEmpty()) {
            this.apiManager.registerHelper(this);
        }
    }

    @Override
    public final void g() {
        this.started = true;
        if (!this.pendingTasks.isEmpty()) {
            this.apiManager.registerHelper(this);
        }
    }

    @Override
    public final void h() {
        this.started = false;
        // Detach this helper from the manager if it is still the registered one
        synchronized (ApiConnectionManager.LOCK) {
            if (apiManager.lifecycleHelper == this) {
                apiManager.lifecycleHelper = null;
                apiManager.pendingKeys.clear();
            }
        }
    }

    public ConnectionlessLifecycleCallback(ActivityLifecycleHost provider, ApiConnectionManager apiManager) {
        super(provider);
        this.pendingTasks = new SmallArraySet<>(0);
        this.apiManager = apiManager;
        provider.registerCallback("ConnectionlessLifecycleHelper", this);
    }
}
