/*
 * Tests whether the container's tag equals the given tag; the result depends only on the
 * container, not on the view passed in.
 */
package talnolor

import android.view.View
import android.view.ViewGroup

class TagMatchPredicate(
    private val container: ViewGroup,
    private val tag: Any
) : Function1<View, Boolean> {

    override operator fun invoke(input: View): Boolean {
        return tag == container.tag
    }
}
