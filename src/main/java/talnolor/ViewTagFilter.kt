package talnolor

import android.view.View

/**
 * Matches the views whose tag is the given one.
 */
class ViewTagFilter(private val tag: Int) : (View) -> Boolean {
    override fun invoke(view: View): Boolean = view.tag == tag
}
