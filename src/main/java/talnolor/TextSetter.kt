/*
 * Sets the query input's text and visibility through ViewUtils, and does nothing when the binding
 * has no query input.
 */
package talnolor

import de.talnolor.utils.ViewUtils

class TextSetter(
    val binding: QueryInputHost
): (String?) -> Unit {

    override operator fun invoke(s: String?) {
        val queryInput = this.binding.viewBinding.queryInput ?: return

        ViewUtils.setTextAndVisibility(queryInput, s)
    }
}
