/*
 * Suspend lambda that returns true when the received value is non-null or the byte channel is
 * closed for writing. create binds a fresh instance to the same channel and stores its first
 * argument in data, and invoke runs that fresh instance with Unit.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.serialization.kotlinx.KotlinxSerializationConverter$deserialize$fromExtension$2", f = "KotlinxSerializationConverter.kt", l = {}, m = "invokeSuspend")
public final class KotlinxDeserializeContinuation extends SuspendLambda implements Function2 {
    public Object data;
    public final ByteChannel2 json;

    public KotlinxDeserializeContinuation(ByteChannel2 byteChannel2, Continuation<? super KotlinxDeserializeContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.json = byteChannel2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        KotlinxDeserializeContinuation kotlinxDeserializeContinuation = new KotlinxDeserializeContinuation(this.json, (Continuation) continuation);
        kotlinxDeserializeContinuation.data = obj;
        return (Continuation<Unit>) (Continuation) kotlinxDeserializeContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((KotlinxDeserializeContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before the check, so no boolean is returned on
        // failure.
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.data != null || this.json.isClosedForWrite());
    }
}
