package talnolor

import android.view.View
import android.view.ViewGroup
import de.talnolor.utils.childsTaggedWith

/**
 * The views inside a view group that carry the given tag, at any depth.
 */
class TaggedChildrenLookup(private val tag: Int) : (ViewGroup) -> Sequence<View> {
    override fun invoke(group: ViewGroup): Sequence<View> = group.childsTaggedWith(tag).asSequence()
}
