/*
 * Continuation object for TiledMapDataProvider's publishAvailableData. Its fields hold an
 * iterator, collections, a context and live data across suspension. invokeSuspend stores the
 * result, sets the top bit of stateBits, and calls source.loadAllTiles with null and this
 * continuation.
 */
package talnolor;

import android.content.Context;

import java.util.Collection;
import java.util.Iterator;

@DebugMetadata(c = "de.talnolor.maps.manager.TiledMapDataProvider", f = "TiledMapDataProvider.kt", l = {93}, m = "publishAvailableData")
public final class PublishAvailableDataContinuation extends ContinuationImpl {
    // These public fields are only declared here. Their values are set and read outside
    // invokeSuspend.
    public Iterator regionIterator;

    public TiledMapDataProvider dataProvider;

    public Object lastResult;
    public int stateBits;
    public MutableLiveData currentRegion;
    public TiledMapDataProvider ownerProvider;
    public Context context;
    public Collection pending;

    public Collection regions;
    public final TiledMapDataProvider<Object, Object> source;

    public PublishAvailableDataContinuation(TiledMapDataProvider tiledMapDataProvider, ContinuationImpl $completion) {
        super($completion);
        this.source = tiledMapDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.source.loadAllTiles(null, this);
    }
}
