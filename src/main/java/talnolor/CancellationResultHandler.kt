/*
 * Exposes a BufferedChannel as a three-argument function reference. invoke casts its arguments to
 * a Throwable, a ChannelResult and a CoroutineContext, then passes a value rebuilt from the
 * result, together with the context, to callUndeliveredElement.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class CancellationResultHandler(channel: BufferedChannel<*>) :
    FunctionReferenceImpl(
        3,
        channel,
        BufferedChannel::class.java,
        "onCancellationChannelResultImplDoNotCall",
        "onCancellationChannelResultImplDoNotCall-5_sEAP8(Ljava/lang/Throwable;Ljava/lang/Object;Lkotlin/coroutines/CoroutineContext;)V",
        0,
    ), Function3<Any?, Any?, Any?, Unit> {
    public override operator fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        val p0 = p0 as Throwable
        val p1 = (p1 as ChannelResult<*>).a
        val p2 = p2 as CoroutineContext
        // The !! throws NullPointerException when the channel's f is null.
        val onUndelivered = (this.receiver as BufferedChannel<Any?>).f!!
        onUndelivered.callUndeliveredElement(ChannelResult.a(p1)!!, p2)
    }
}
