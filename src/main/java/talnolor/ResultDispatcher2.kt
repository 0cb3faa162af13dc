/*
 * Routes a callback result to a screen by kind. Kind 0 feeds a message list to a fragment's
 * adapter; any other kind returns location text to a result target and closes the screen.
 */
package talnolor

import android.os.Bundle

class ResultDispatcher2(val target: BaseScreen, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (this.kind) {
            // Nothing happens when the adapter is null, and the list passed to setItems may itself
            // be null.
            0 -> (this.target as TalnolorFragment).adapter?.setItems(arg as List<Message>?)
            else -> {
                val resultText = arg as String
                val fragment2 = target as LocationCameraInputFragment
                fragment2.getArguments()?.getString("LocationCameraInputScreen.LocationResultTarget")?.let { target ->
                    val bundle = Bundle()
                    bundle.putString("LocationCameraInputScreen.LocationResultText", resultText)
                    fragment2.getParentFragmentManager().k0(bundle, target)
                }
                // Runs even when no result target is set in the arguments, so the screen closes
                // without sending text.
                fragment2.dispatchOnBackPressed()
            }
        }
    }
}
