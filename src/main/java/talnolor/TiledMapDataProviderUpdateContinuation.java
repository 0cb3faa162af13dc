/*
 * Holds the suspended state of the update coroutine, a list, a context and the provider plus the
 * label and result, so update can be re-entered on resume.
 */
package talnolor;

import android.content.Context;

import java.util.ArrayList;

@DebugMetadata(c = "de.talnolor.maps.manager.TiledMapDataProvider", f = "TiledMapDataProvider.kt", l = {78, 80}, m = "update")
public final class TiledMapDataProviderUpdateContinuation extends ContinuationImpl {
    public ArrayList L$0;
    public Context L$1;
    public TiledMapDataProvider L$2;
    public int label;
    public Object result;
    public final TiledMapDataProvider<Object, Object> this$0;

    public TiledMapDataProviderUpdateContinuation(TiledMapDataProvider tiledMapDataProvider, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = tiledMapDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, so update continues from the saved
        // label and fields rather than starting again.
        this.label |= 0x80000000;
        return this.this$0.update(null, false, this);
    }
}
