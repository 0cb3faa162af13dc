/*
 * Builds a FragmentContainerView in the container's context and gives it the id R.id.fragment_map,
 * returning it as the root view.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import de.talnolor.android.R

class FragmentContainerFactory2(@JvmField val container: ViewGroup) : HasRootView {
    override fun getRoot(): View {
        val context = container.context
        val view: View = FragmentContainerView(context)
        view.id = R.id.fragment_map
        return view
    }
}
