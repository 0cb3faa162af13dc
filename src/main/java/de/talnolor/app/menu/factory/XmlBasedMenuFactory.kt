package de.talnolor.app.menu.factory

import android.content.Context
import de.talnolor.app.menu.NavigationAction
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.app.menu.NavigationMenuBuilder
import de.talnolor.app.menu.NavigationMenuProvider
import de.talnolor.app.menu.SideDrawerBuilder
import de.talnolor.app.menu.TalnolorBottomNavigationProvider
import de.talnolor.app.menu.TalnolorDrawerProvider
import de.talnolor.app.menu.TalnolorDrawerProviderTickeos
import de.talnolor.app.menu.adapter.DrawerEntryHolder
import org.xmlpull.v1.XmlPullParser
import talnolor.TicketingBackends

/**
 * Builds a navigation menu from the menu configuration res/xml/[name].xml, which lists the entries
 * in menu order: `<action class="..."/>` names the [NavigationAction] (a Kotlin object or a class
 * with a no-argument constructor; `title="@string/..."` gives its entry a title of its own, where two
 * actions share one), `<divider/>` and `<headline title="@string/..."/>` group them.
 * "bottom" is the bottom bar, any other name a side drawer.
 */
class XmlBasedMenuFactory(private val context: Context, private val name: String) {

    /**
     * The entries of the configuration, in its order.
     */
    fun createMenuBuilder(): NavigationMenuBuilder {
        val builder = NavigationMenuBuilder()
        val resources = context.resources
        val id = resources.getIdentifier(name, "xml", context.packageName)
        require(id != 0) { "No menu configuration '$name'" }
        val parser = resources.getXml(id)
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                when (parser.name) {
                    "action" -> builder.action(loadAction(parser.getAttributeValue(null, "class"))) {
                        parser.getAttributeResourceValue(null, "title", 0).let { if (it != 0) title = it }
                    }
                    "divider" -> builder.divider()
                    "headline" -> builder.headline(parser.getAttributeResourceValue(null, "title", 0))
                }
            }
        } finally {
            parser.close()
        }
        return builder
    }

    /**
     * Makes the configured actions known to [NavigationActionProvider] and returns the menu's
     * provider; a drawer shows the configured entries. With the ticket shop configured, the drawer
     * provider is the one that also gives the shop's screens this drawer (it registers itself with
     * the shop library).
     */
    fun createNavigationMenuProvider(): NavigationMenuProvider {
        val builder = createMenuBuilder()
        for (item in builder.items) {
            if (item is NavigationMenuBuilder.ActionBuilder) {
                NavigationActionProvider.addAvailableAction(item.action)
            }
        }
        if (name == "bottom") {
            return TalnolorBottomNavigationProvider()
        }
        val holder = DrawerEntryHolder.getInstance()
        holder.entries = SideDrawerBuilder.getEntries(context, builder)
        holder.setHasConfigEntries(true)
        return if (TicketingBackends.hasTicketingBackend(TicketingBackends.Backend.EOS)) {
            TalnolorDrawerProviderTickeos()
        } else {
            TalnolorDrawerProvider()
        }
    }

    private fun loadAction(className: String?): NavigationAction {
        requireNotNull(className) { "Menu configuration '$name': action without class" }
        val type = Class.forName(className)
        val instance = type.declaredFields.firstOrNull { it.name == "INSTANCE" }
        return (if (instance != null) instance.get(null) else type.getDeclaredConstructor().newInstance()) as NavigationAction
    }
}
