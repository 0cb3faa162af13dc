/*
 * Turns the bottom-navigation configuration into display entries. It runs bottomNavigation on a
 * fresh NavigationMenuBuilder, keeps only the ActionBuilder items, and maps each one to a
 * SimpleEntry with its title string resolved and its icon drawable loaded.
 */
package de.talnolor.app.menu

import android.content.Context
import de.talnolor.android.R
import de.talnolor.app.menu.entries.NavigationMenuEntry
import de.talnolor.app.menu.entries.SimpleEntry
import talnolor.ContextCompatHelper.DrawableLoader

object BottomNavigationBuilder {

    @JvmStatic
    fun getEntries(context: Context): List<NavigationMenuEntry> {
        val bottomNavigationBuilder = NavigationMenuBuilder()
        bottomNavigationBuilder.bottomNavigation()
        val list = ArrayList<NavigationMenuEntry>()

        for (item in bottomNavigationBuilder.items) {
            // Items that are not ActionBuilder are skipped, so they never reach the bar.
            if (item is NavigationMenuBuilder.ActionBuilder) {
                // A background or text color of 0 counts as unset and falls back to the bottom-nav
                // default; for example, background 0 becomes haf_bottom_navigation_background.
                list.add(
                    SimpleEntry(
                        item.tag,
                        item.priority,
                        item.background.takeUnless { it == 0 }
                            ?: R.drawable.haf_bottom_navigation_background,
                        context.getString(item.requireTitle()),
                        item.textColor.takeUnless { it == 0 } ?: R.color.haf_bottom_nav_textcolor,
                        DrawableLoader.getDrawable(context, item.icon)
                    )
                )
            }
        }

        return list
    }

}
