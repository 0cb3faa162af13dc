/*
 * Builds drawer entries by hand and checks two paths. The adapter shows entries, expands and
 * collapses a group and forwards clicks, and PushEntryUpdater sets badge states on push markers,
 * nested ones included. @Before sets up the settings and clears the held drawer entries so that
 * each test starts from its own.
 */
package de.talnolor.app.menu

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import de.talnolor.android.R
import de.talnolor.app.menu.adapter.DrawerEntryHolder
import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter
import de.talnolor.app.menu.entries.ClickableMenuEntry
import de.talnolor.app.menu.entries.DefaultEntry
import de.talnolor.app.menu.entries.ExpandableEntry
import de.talnolor.app.menu.entries.MarkerEntry
import de.talnolor.app.menu.entries.NavigationMenuEntry
import de.talnolor.app.menu.entries.NonExpandableEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.DrawerViewHolder
import talnolor.ExpandIndicatorClickListener
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class DrawerMenuTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * One string is used as the title of every entry; only its text is ever compared.
     */
    private val title = R.string.haf_descr_push_messages_available

    /**
     * A plain entry with a tag and a priority, with no icon and no extra data.
     */
    private fun entry(tag: String, priority: Int) = DefaultEntry(tag, priority, 0, title, 0, 0, null, true)

    private fun push(badge: Int) = MarkerEntry("push", 3000, 0, title, 0, 0, null, true, badge, false)

    @Before
    fun freshHolder() {
        AppSettings(context, ConfigStore(context))
        // Drops any holder built earlier, so no earlier entries carry over.
        DrawerEntryHolder.instance = null
    }

    @Test
    fun drawerShowsTheHeldEntriesAndOpensAGroupWithItsChildrenBelowIt() {
        val child = entry("child", 1)
        val group = ExpandableEntry("group", 2000, 0, title, 0, false, 0, R.drawable.haf_ic_push_badge_read, R.drawable.haf_ic_push_badge_unread, listOf<NonExpandableEntry>(child), null, true)
        val clicked = ArrayList<ClickableMenuEntry>()
        val adapter = TalnolorDrawerAdapter { _: Context, e: ClickableMenuEntry -> clicked.add(e) }
        adapter.setEntries(listOf(entry("connection", 1000), group))
        // The new list is applied through the main looper, so it has to be idled before items are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("connection", "group"), adapter.items.map { it.tag })

        val parent = FrameLayout(context)
        // The group's view type gives a row that has the expand indicator.
        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(row, 1)
        // Expanding inserts the group's children right after it, which puts "child" at position 2.
        row.expandIndicatorView!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("connection", "group", "child"), adapter.items.map { it.tag })
        assertEquals(true, (adapter.items[1] as ExpandableEntry).isExpanded)
        // the child row is wrapped in the nested layout and still binds and clicks as an entry
        val childRow: DrawerViewHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2))
        adapter.onBindViewHolder(childRow, 2)
        assertEquals(context.getString(title), childRow.titleView!!.text.toString())
        // A click on the child row passes that same entry object to the callback exactly once.
        childRow.itemView.performClick()
        assertSame(child, clicked.single())

        // The listener reaches the adapter through a weak reference. A second toggle collapses the
        // group and removes the child again.
        ExpandIndicatorClickListener(WeakReference(adapter), adapter.items[1] as ExpandableEntry).onClick(View(context))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("connection", "group"), adapter.items.map { it.tag })
    }

    @Test
    fun pushBadgeShowsStoredBeforeEnabledPushAlsoInsideGroups() {
        val nested = ExpandableEntry("group", 5000, 0, title, 0, true, 0, 0, 0, listOf<NonExpandableEntry>(push(3)), null, true)
        val entries = mutableListOf<NavigationMenuEntry>(entry("connection", 1000), push(3), nested)
        val updater = PushEntryUpdater.getBadgeUpdater()

        // The flag pairs map to badges as follows: (true, true) gives UNREAD, (true, false) gives
        // READ, and (false, false) gives OFF.
        updater.updateEntries(true, true, entries)
        assertEquals(MarkerEntry.BADGE_UNREAD, (entries[1] as MarkerEntry).badgeState)
        // The marker inside the group is updated as well, not only the top-level one.
        assertEquals(MarkerEntry.BADGE_UNREAD, ((entries[2] as ExpandableEntry).children.single() as MarkerEntry).badgeState)

        updater.updateEntries(true, false, entries)
        assertEquals(MarkerEntry.BADGE_READ, (entries[1] as MarkerEntry).badgeState)

        updater.updateEntries(false, false, entries)
        assertEquals(MarkerEntry.BADGE_OFF, (entries[1] as MarkerEntry).badgeState)
        // The plain entry is left untouched at position 0.
        assertSame("connection", entries[0].tag)
    }
}
