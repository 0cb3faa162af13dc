/*
 * Creates a RelativeLayout for a given Context. It calls childListener through an
 * OnChildRemovedListener when the layout's children change.
 */
package talnolor

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout

class RelativeLayoutFactory(private val childListener: () -> Unit) : Function1<Context, ViewGroup> {
    override fun invoke(ctx: Context): ViewGroup {
        val relativeLayout = RelativeLayout(ctx)
        // A ViewGroup keeps only one hierarchy listener, so setting another later replaces this
        // one.
        relativeLayout.setOnHierarchyChangeListener(OnChildRemovedListener(childListener))
        return relativeLayout
    }
}
