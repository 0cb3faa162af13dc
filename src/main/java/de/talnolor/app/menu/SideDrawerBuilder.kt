/*
 * Turns the entries of a NavigationMenuBuilder, by default one filled by sideDrawer(), into
 * side-drawer menu entries, and builds a tag-to-title map from the same drawer definition. Each
 * entry keeps its builder's tag and priority, so the order follows the priorities assigned by
 * position.
 */
package de.talnolor.app.menu

import android.content.Context

import de.talnolor.android.R
import de.talnolor.app.menu.entries.DefaultEntry
import de.talnolor.app.menu.entries.DividerLineEntry
import de.talnolor.app.menu.entries.HeadlineEntry
import de.talnolor.app.menu.entries.MarkerEntry
import de.talnolor.app.menu.entries.NavigationMenuEntry

import talnolor.ContextCompatHelper

object SideDrawerBuilder {
    @JvmStatic
    @JvmOverloads
    fun getEntries(context: Context, builder: NavigationMenuBuilder = NavigationMenuBuilder().apply {
        sideDrawer()
    }): MutableList<NavigationMenuEntry> = builder.items.mapNotNull {
        when (it) {
            is NavigationMenuBuilder.ActionBuilder -> {
                if (it.action.hasBadge) {
                    // These take the same values as DefaultEntry, plus the trailing arguments 3
                    // and false.
                    MarkerEntry(
                        it.tag,
                        it.priority,
                        it.background,
                        it.requireTitle(),
                        it.textColor,
                        it.icon,
                        null,
                        it.clickable,
                        3,
                        false
                    )
                } else {
                    DefaultEntry(
                        it.tag,
                        it.priority,
                        it.background, it.requireTitle(),
                        it.textColor,
                        it.icon,
                        null,
                        it.clickable
                    )
                }
            }
            is NavigationMenuBuilder.HeadlineBuilder -> {
                HeadlineEntry(
                    it.tag,
                    it.priority,
                    it.background,
                    it.requireTitle(),
                    it.textColor
                )
            }
            is NavigationMenuBuilder.DividerBuilder -> {
                // The color lookup is forced non-null with !!, so a null result throws
                // NullPointerException here.
                DividerLineEntry(
                    it.tag,
                    it.priority,
                    ContextCompatHelper.getColorStateList(R.color.haf_divider, context)!!
                )
            }
            else -> null
        }
    }.toMutableList()

    /**
     * Get a map of tags to their title resources
     */
    @JvmStatic
    fun getTitles(): Map<String, Int> = NavigationMenuBuilder().apply {
        // TextEntryBuilder covers both actions and headlines, so headline tags such as "tag_2" are
        // also keys, while dividers are left out. If two entries share a tag, associateTo keeps
        // the later one.
        sideDrawer()
    }.items.filterIsInstance<NavigationMenuBuilder.TextEntryBuilder>()
        .associateTo(HashMap<String, Int>()) { it.tag to it.title }
}
