package talnolor;

/**
 * Base class for components whose initialization requires more than creating the object.
 */
public abstract class InitializableComponent2 extends ContextComponent {

    public boolean initialized;

    /**
     * Counts every component created, so it can be compared with initializedCount.
     */
    public InitializableComponent2(AppContext appContext) {
        super(appContext);
        ((AppContext) this.appContext).componentCount++;
    }

    /**
     * Called by {@link #initialize()}; returns true if the component finishes its initialization later.
     */
    public abstract boolean onInitialize();

    /**
     * Throws if this component has not been initialized yet.
     */
    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Initializes this component.
     */
    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        // A true result leaves the component uninitialized here, so initializedCount is raised
        // only once the work is done.
        boolean hasInitializedLater = onInitialize();
        if (!hasInitializedLater) {
            // count this component as initialized in the app context
            ((AppContext) appContext).initializedCount.incrementAndGet();
            initialized = true;
        }
    }
}
