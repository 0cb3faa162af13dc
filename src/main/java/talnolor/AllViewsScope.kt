/*
 * Yields the given view first and then, only when it is a ViewGroup, everything the flattening
 * iterator over its children produces.
 */
package talnolor

import android.view.View
import android.view.ViewGroup

internal suspend fun SequenceScope<View>.allViews(view: View) {
    yield(view)
    if (view is ViewGroup) {
        val wrapper = ViewGroupWrapper.VIEW_GROUP_WRAPPER
        yieldAll(FlatteningIterator(ViewGroupChildIterator(view), wrapper))
    }
}
