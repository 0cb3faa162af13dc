/*
 * A click opens the link action given at construction; a null action makes clicks do nothing.
 */
package talnolor

import android.view.View

/** Opens the location's external link. */
internal class ExternalLinkClick(
    private val location: Location,
    private val action: ExternalLinkProvider.ExternalLinkAction?
) : View.OnClickListener {
    override fun onClick(view: View) {
        action?.open()
    }
}
