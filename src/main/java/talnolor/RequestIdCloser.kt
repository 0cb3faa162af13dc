/*
 * Function object that closes each request handle it receives.
 */
package talnolor

class RequestIdCloser : (RequestHandle) -> Unit {

    override operator fun invoke(handle: RequestHandle) {
        handle.close()
    }
}
