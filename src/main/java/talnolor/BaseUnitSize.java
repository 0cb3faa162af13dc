/*
 * Abstract base that passes null to StubBase and has a static size fixed at zero.
 */
package talnolor;

public abstract class BaseUnitSize extends StubBase implements RemoteRefreshListener {
    public static final int size;

    static {
        size = 0;
    }

    protected BaseUnitSize() {
        super(null);
    }
}
