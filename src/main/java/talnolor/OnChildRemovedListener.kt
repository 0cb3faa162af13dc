package talnolor

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.functions.Function0 as Invocable0
import kotlin.Unit as VoidResult

/**
 * Reports every removal of a direct child; additions are ignored.
 */
class OnChildRemovedListener(val onChildRemoved: Invocable0<VoidResult>) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        // do nothing
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        onChildRemoved.invoke()
    }
}
