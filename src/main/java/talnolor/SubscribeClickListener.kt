/*
 * Click listener that passes the fragment's context, view lifecycle owner and subscribe result
 * launcher to PushSubscriptionManager.runIfUserHasAgreed.
 */
package talnolor

import android.view.View

class SubscribeClickListener(val fragment: PushEditScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        // requireContext throws when the fragment is detached at click time.
        val context = fragment.requireContext()
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val launcher = fragment.subscribeResultLauncher
        PushSubscriptionManager.runIfUserHasAgreed(
            context,
            viewLifecycleOwner,
            launcher
        )
    }
}
