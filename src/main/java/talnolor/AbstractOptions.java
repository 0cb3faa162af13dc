/*
 * Abstract base for option classes: DEFAULT_FLAGS is 0, and the constructor passes null to
 * StubBase.
 */
package talnolor;

public abstract class AbstractOptions extends StubBase implements BitmapDescriptorFactoryHolder {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractOptions() {
        super(null);
    }
}
