/*
 * Continuation state for the suspend restore of a cached bundle entry. Its fields keep locals
 * across the suspensions. invokeSuspend records the result, sets label's sign bit to mark a
 * resumption, and calls restore again with null arguments and this object.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.app.dataflow.objectcache.ExternallyCachedBundleEntry", f = "ExternallyCachedBundleEntry.kt", l = {110, 54}, m = "restore")
public final class RestoreContinuation<T> extends ContinuationImpl {
    public ParcelableCachedBundle entry;
    public Object state;
    public Object data;
    public ValueRef ref;
    public Object result;
    public int label;
    public final ParcelableCachedBundle owner;

    public RestoreContinuation(ParcelableCachedBundle parcelableCachedBundle, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = parcelableCachedBundle;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.restore(null, null, this);
    }
}
