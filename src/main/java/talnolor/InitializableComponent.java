/*
 * Base for components that their AppContext counts and that can be initialized at most once.
 */
package talnolor;

public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public abstract boolean onInitialize();

    /**
     * Each construction raises the owner's registeredCount, whether or not initialize is called
     * later.
     */
    public InitializableComponent(AppContext ctx) {
        super(ctx);
        ((AppContext) this.owner).registeredCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        // A false result from onInitialize marks the component as done and increments the shared
        // atomic initializedCount. Any call after that throws.
        if (!this.initialized) {
            // a component that reports true handles its own initialization state
            if (!onInitialize()) {
                ((AppContext) this.owner).initializedCount.incrementAndGet();
                this.initialized = true;
                return;
            }
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }
}
