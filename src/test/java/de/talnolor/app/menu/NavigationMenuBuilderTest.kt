/*
 * Checks that NavigationMenuBuilder keeps actions, dividers and headlines as entries in the order
 * they are added. Each entry gets a priority stepped by 1000, and an entry with no tag of its own
 * gets one built from its index. The optional lambda passed with an entry sets fields on the entry
 * just created. A second test shows that an entry whose title is 0 is still added, but
 * requireTitle refuses it.
 */
package de.talnolor.app.menu

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationMenuBuilderTest {

    /**
     * Minimal NavigationAction whose key equals its tag and whose icon is fixed at 7, so the test
     * can see the builder carry the icon over to its entry.
     */
    private class Action(override val tag: String, override val title: Int) : NavigationAction {
        override val key: String? = tag
        override val hasBadge = false
        override val icon = 7
        override fun execute(activity: Activity) {}
    }

    @Test
    fun entriesKeepInsertionOrderWithSteppedPrioritiesAndIndexTags() {
        val builder = NavigationMenuBuilder()
        builder.action(Action("connection", 11))
        builder.divider()
        builder.headline(12) { background = 3 }
        builder.action(Action("settings", 13)) { clickable = false }

        // The divider and headline have no tag, so their positions name them: index 1 gives tag_1,
        // index 2 gives tag_2.
        assertEquals(listOf("connection", "tag_1", "tag_2", "settings"), builder.items.map { it.tag })
        // The priority is (index + 1) × 1000, so the fourth entry, index 3, gets 4000.
        assertEquals(listOf(1000, 2000, 3000, 4000), builder.items.map { it.priority })
        val last = builder.items[3] as NavigationMenuBuilder.ActionBuilder
        assertEquals(false, last.clickable)
        assertEquals(7, last.icon)
        assertEquals(3, (builder.items[2] as NavigationMenuBuilder.HeadlineBuilder).background)
    }

    @Test
    fun entryWithoutTitleIsRefused() {
        val builder = NavigationMenuBuilder()
        // Adding the entry does not check its title; only requireTitle throws.
        builder.action(Action("empty", 0))
        val entry = builder.items.single() as NavigationMenuBuilder.ActionBuilder
        assertThrows(IllegalStateException::class.java) { entry.requireTitle() }
    }
}
