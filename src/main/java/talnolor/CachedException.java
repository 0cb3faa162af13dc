package talnolor;

/**
 * Exception that is reused to avoid the cost of building stack traces.
 */
public final class CachedException
        extends jga {
    /**
     * When stack traces are disabled, every caller receives the same shared instance.
     */
    public static CachedException getInstance() {
        // A fresh instance is only needed when stack traces are enabled.
        if (jga.b) {
            return new CachedException();
        }
        return sharedInstance;
    }

    public static final CachedException sharedInstance = new CachedException();

    static {
        // Gives the shared instance a fixed stack trace instead of the one captured at class load.
        sharedInstance.setStackTrace(jga.f);
    }
}
