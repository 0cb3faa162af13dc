package talnolor

import kotlin.coroutines.Continuation

/**
 * Base of a service method: each invocation builds one HTTP call and hands it to adapt.
 */
abstract class HttpServiceMethod<ResponseT, ReturnT>(val requestFactory: ServiceRequestFactory, val callFactory: Call.Factory, val responseConverter: Converter2<HttpResponseBody, ResponseT>) : ServiceMethod<ReturnT>() {

    /**
     * Adapts [request] to the service method's return type.
     *
     * @param request the call to adapt
     * @param args the method arguments to the service call; for suspending calls the last one is the continuation
     * @return the adapted call or, for suspending calls, the result or the suspension marker
     */
    abstract fun adapt(request: ServiceHttpCall<ResponseT>, args: Array<Any?>): Any?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(args: Array<Any?>): ReturnT {
        // A new ServiceHttpCall is built from args on every invocation.
        return adapt(ServiceHttpCall(requestFactory, args, callFactory, responseConverter), args) as ReturnT
    }

    /** Adapts the call with [callAdapter] to `ReturnT`. */
    class CallAdapted<ResponseT, ReturnT>(requestFactory: ServiceRequestFactory, callFactory: Call.Factory, responseConverter: Converter2<HttpResponseBody, ResponseT>, val callAdapter: ServiceCallAdapter<ResponseT, ReturnT>) : HttpServiceMethod<ResponseT, ReturnT>(requestFactory, callFactory, responseConverter) {
        override fun adapt(request: ServiceHttpCall<ResponseT>, args: Array<Any?>): Any? {
            return callAdapter.adapt(request)
        }
    }

    /**
     * Adapts the call to a [ServiceCall] and suspends until it has completed.
     * Cancelling the coroutine also cancels the call.
     */
    class SuspendForResponse<ResponseT>(requestFactory: ServiceRequestFactory, callFactory: Call.Factory, responseConverter: Converter2<HttpResponseBody, ResponseT>, val callAdapter: ServiceCallAdapter<ResponseT, ServiceCall<ResponseT>>) : HttpServiceMethod<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {

        override fun adapt(request: ServiceHttpCall<ResponseT>, args: Array<Any?>): Any? {
            val call = callAdapter.adapt(request)
            // A suspending method gets its continuation as the last argument.
            @Suppress("UNCHECKED_CAST")
            val continuation = args[args.size - 1] as Continuation<Any?>?
            return try {
                // Wraps the intercepted continuation, so the call resumes through the caller's
                // dispatcher and cancellation can be observed.
                val cancellable = CancellableContinuation2(1, ContinuationIntercepts.intercepted(continuation!!))
                // Registered before enqueue, so a cancellation at any later point also cancels the
                // HTTP call.
                cancellable.invokeOnCancellation(CancelJobOnError(call))
                call.enqueue(ContinuationCallback(cancellable))
                // Returns the value if the callback has already resumed, otherwise the suspension
                // marker.
                cancellable.getResult()
            } catch (e: Exception) {
                // Exceptions raised while setting up the call go to suspendAndThrow with the
                // caller's continuation instead of propagating directly.
                SuspendThrowHelper.suspendAndThrow(e, continuation!!)
            }
        }
    }

    /**
     * Adapts the call to a [ServiceCall] and suspends until its body is available.
     * Cancelling the coroutine also cancels the call.
     */
    class SuspendForBody<ResponseT>(requestFactory: ServiceRequestFactory, callFactory: Call.Factory, responseConverter: Converter2<HttpResponseBody, ResponseT>, val callAdapter: ServiceCallAdapter<ResponseT, ServiceCall<ResponseT>>) : HttpServiceMethod<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {

        override fun adapt(request: ServiceHttpCall<ResponseT>, args: Array<Any?>): Any? {
            val call = callAdapter.adapt(request)
            @Suppress("UNCHECKED_CAST")
            val continuation = args[args.size - 1] as Continuation<Any?>?
            return try {
                val cancellable = CancellableContinuation2(1, ContinuationIntercepts.intercepted(continuation!!))
                cancellable.invokeOnCancellation(CancelOnError(call))
                // Same steps as SuspendForResponse, but the callback resumes with the response
                // body.
                call.enqueue(BodyContinuationCallback(cancellable))
                cancellable.getResult()
            } catch (e: Exception) {
                SuspendThrowHelper.suspendAndThrow(e, continuation!!)
            }
        }
    }
}
