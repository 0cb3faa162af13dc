/*
 * Saved state for the map data provider's network map config call. On resume it stores the
 * incoming result and calls getNetworkMapConfig again with itself. A suspended marker is passed up
 * unchanged; any other value is wrapped in a Result.
 */
package talnolor;

import android.content.Context;

@DebugMetadata(c = "de.talnolor.data.maps.NetworkMapDataProvider", f = "NetworkMapDataProvider.kt", l = {93, 94, 44}, m = "getNetworkMapConfig-gIAlu-s")
public final class NetworkMapConfigContinuation extends ContinuationImpl {
    // Holds a Context for getNetworkMapConfig to keep across suspensions; nothing here writes it.
    public Context context;
    public Object result;
    public int state;
    public final MapConfig2 this$0;

    public NetworkMapConfigContinuation(MapConfig2 mapConfig2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = mapConfig2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on every resume, before getNetworkMapConfig is called again.
        this.state |= Integer.MIN_VALUE;
        Object networkMapConfig = this.this$0.getNetworkMapConfig(null, this);
        return networkMapConfig == CoroutineSingletons.COROUTINE_SUSPENDED ? networkMapConfig : new Result(networkMapConfig);
    }
}
