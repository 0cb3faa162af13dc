/*
 * Saved state for the suspending MapConfigurationFactory.create. It holds the resumed result, the
 * label and fields for values kept across the suspension. Each resumption goes back into create
 * with this object as the continuation.
 */
package talnolor;

import java.util.HashMap;

@DebugMetadata(c = "de.talnolor.maps.data.MapConfigurationFactory", f = "MapConfigurationFactory.kt", l = 88, m = "create")
public final class GetMapConfigContinuation extends ContinuationImpl {

    public Object result;
    public String configKey;
    public HashMap mapSettings;
    public int label;

    public GetMapConfigContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the highest bit of label before create is called again with this continuation.
        label |= Integer.MIN_VALUE;

        return MapConfigurationFactory.create(null, null, this);
    }
}
