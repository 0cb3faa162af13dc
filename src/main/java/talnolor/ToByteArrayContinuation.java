package talnolor;

@DebugMetadata(c = "io.ktor.util.ByteChannelsKt", f = "ByteChannels.kt", l = {91}, m = "toByteArray")
public final class ToByteArrayContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    // Placeholder constructor; always fails.
    public ToByteArrayContinuation() {
        super(null);
        throw null;
    }

    public ToByteArrayContinuation(Continuation continuation) {
        super(continuation);
    }

    // Stores the result, marks the continuation as resumed and re-enters toByteArray.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells toByteArray to reuse this frame rather than wrap a new continuation;
        // the lower bits keep the label.
        this.label |= Integer.MIN_VALUE;
        return ByteChannelsKt.toByteArray(null, this);
    }
}
