/*
 * Declares the screen-view contract subclasses must fill in: a full refresh and per-item updates.
 */
package talnolor

import androidx.fragment.app.FragmentActivity

abstract class AbstractScreenView(context: FragmentActivity, screen: TicketWebFragment) : BaseScreenView(context, screen) {
    abstract fun refresh()

    abstract fun updateItem(item: String?, isPositive: Boolean)
}
