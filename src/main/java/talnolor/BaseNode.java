/*
 * Abstract StubBase subtype that is marked RemoteMarker and always passes null to super.
 */
package talnolor;

public abstract class BaseNode extends StubBase implements RemoteMarker {

    public static final int DEFAULT_FLAGS = 0;

    protected BaseNode() {
        super(null);
    }

}
