package talnolor

import android.view.View
import androidx.lifecycle.runtime.R

/** Walks up the chain of parent views and returns the first [LifecycleOwner] stored on one of them, or null. */
fun View.findViewTreeLifecycleOwner(): LifecycleOwner? =
    generateSequence(this) { view ->
        // Returning null ends the sequence once a parent is no longer a View
        view.parent as? View
    }.mapNotNull { viewParent ->
        viewParent.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
    }.firstOrNull()

/**
 * Stores the given [LifecycleOwner] as a tag on this [View], where
 * [View.findViewTreeLifecycleOwner] finds it for this view and its descendants.
 */
fun View.setViewTreeLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    // Passing null removes the owner from this view, so lookups then continue to the view's
    // ancestors.
    setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
}
