/*
 * Navigation action whose createScreen returns a new WebTicketShopScreen on every call, shown
 * under the tickets title and icon.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.WebTicketShopScreen

object TicketWeb : StackNavigationAction("webview_ticket_shop", R.string.haf_nav_title_tickets, R.drawable.haf_menu_tickets), MoreScreenAction {
    override fun createScreen(activity: FragmentActivity): WebTicketShopScreen = WebTicketShopScreen()
}
