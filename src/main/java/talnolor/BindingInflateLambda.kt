/*
 * Turns a view-binding inflate function into a view factory. It uses the fragment's inflater, or
 * one built from the context when there is no fragment. It inflates against a new FrameLayout
 * without attaching, then tags the root with the binding so the binding can be read back from the
 * view.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.viewbinding.R
import androidx.fragment.app.Fragment

class BindingInflateLambda(
    private val fragment: Fragment?,
    private val inflate: Function3<LayoutInflater, ViewGroup?, Boolean, Any?>
) : Function1<Context, View> {
    override fun invoke(context: Context): View {
        val inflater = fragment?.layoutInflater ?: LayoutInflater.from(context)
        val binding = inflate.invoke(inflater, FrameLayout(context), false) as HasRootView
        val root = binding.root
        root.setTag(R.id.binding_reference, binding)
        return root
    }

}
