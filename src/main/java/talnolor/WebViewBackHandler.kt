/*
 * On back press, goes back in the fragment's web view history when it can, and otherwise navigates
 * up from the fragment.
 */
package talnolor

class WebViewBackHandler(@JvmField val fragment: TicketWebFragment) : UnaryFunction {
    override fun invoke(o: Any?): Any? {
        o as BackPressedCallback
        if (fragment.webView?.canGoBack() == true) {
            fragment.webView?.goBack()
        } else {
            FragmentKt.findNavController(fragment).navigateUp()
        }
        return UnitResult.INSTANCE
    }
}
