/*
 * Function object that cancels each RequestHandle passed to it.
 */
package talnolor

class RequestIdsCleanup() : kotlin.jvm.functions.Function1<RequestHandle, kotlin.Unit> {


    override fun invoke(request: RequestHandle) {
        request.cancel()
    }

}
