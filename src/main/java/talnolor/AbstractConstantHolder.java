/*
 * Abstract base that hands null to its superclass constructor and exposes a DEFAULT_FLAGS constant
 * of zero.
 */
package talnolor;

public abstract class AbstractConstantHolder extends
        ConstantHolderBase implements ConstantSource {
    protected AbstractConstantHolder() {
        super(null);
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    public static final int DEFAULT_FLAGS;
}
