/*
 * Continuation object for the suspend function py3.a. Its fields hold the locals that function
 * needs across suspension points. invokeSuspend stores the resumed result in p, sets the top bit
 * of q, and calls py3.a again with null arguments and this object so it can resume from the saved
 * fields.
 */
package talnolor;

@sf2(
        c = "kotlinx.coroutines.flow.FlowKt__ChannelsKt",
        f = "Channels.kt",
        l = {32, 33},
        m = "emitAllImpl$FlowKt__ChannelsKt"
)
public final class oy3<T> extends g22 {
    public boolean i;
    public int q;

    public iy3 b;
    public ao0 h;
    public hha f;

    public Object p;

    public oy3(e22 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p = obj;
        q |= Integer.MIN_VALUE;
        return py3.a(null, null, false, this);
    }
}
