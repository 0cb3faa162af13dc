/*
 * Abstract base that passes null to the StubBase constructor and fixes NODE_TYPE at zero.
 */
package talnolor;

public abstract class AbstractTypedNode extends StubBase implements RemoteSettingsService {

    public static final int NODE_TYPE = 0;

    protected AbstractTypedNode() {
        super(null);
    }
}
