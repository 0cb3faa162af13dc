/*
 * Groups a RecomposeScopeImpl and an int flag value with a payload that can be replaced after
 * construction.
 */
package talnolor;

import androidx.compose.runtime.RecomposeScopeImpl;

public final class TypedSlot {
    public final RecomposeScopeImpl descriptor;
    public final int flags;
    /**
     * Unlike the final descriptor and flags, the payload is not final and can be reassigned in
     * place.
     */
    public Object payload;

    public TypedSlot(RecomposeScopeImpl recomposeScopeImpl, int i, Object obj) {
        this.descriptor = recomposeScopeImpl;
        this.flags = i;
        this.payload = obj;
    }
}
