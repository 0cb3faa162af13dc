/*
 * At run time, reads the navigation front, the forwarded callback request and the show-hint flag
 * from the listener's outer screen, then passes them with the request and id to dispatch.
 */
package talnolor

class RequestRunnable(
        val listener: LocationSearchScreen.Listener,
        val request: Location,
        val indicationId: Int) : Runnable {
    override fun run() {
        val screen: LocationSearchScreen = listener.getOuter()
        val nf: INavigationFront = screen.getNavigationFront()
        val noticeForwards: CallbackRequest = screen.getCallbackRequest().forwards()
        val indicationOneShot: Boolean = screen.getConfiguration().getShowHint()
        dispatch(nf, request, noticeForwards, indicationId, indicationOneShot)
    }
}
