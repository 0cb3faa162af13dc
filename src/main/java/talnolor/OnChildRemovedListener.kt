/*
 * Turns ViewGroup hierarchy events into one callback: every child removal calls onChildRemoved,
 * and additions are ignored.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.functions.Function0

class OnChildRemovedListener(val onChildRemoved: Function0<Unit>) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        // do nothing
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        onChildRemoved.invoke()
    }
}
