/*
 * Passes the binding stored in a view's tag to binder, then, for a ViewGroup, applies
 * FragmentRemoveLambda to each fragment container it holds.
 */
package talnolor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.viewbinding.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class BindingViewCallback(
    private val binder: (Any) -> Unit,
    private val fragment: Fragment?,
    private val context: Context?,
) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        val androidView = view as View
        val binding = androidView.getTag(R.id.binding_reference) as HasRootView
        binder(binding)
        if (androidView is ViewGroup) {
            // Uses the fragment's child manager first and falls back to the activity's support
            // manager; if neither is available, manager is null.
            val manager = fragment?.childFragmentManager
                ?: (context as? FragmentActivity)?.supportFragmentManager
            androidView.forEachFragmentContainer(FragmentRemoveLambda(manager))
        }
    }
}
