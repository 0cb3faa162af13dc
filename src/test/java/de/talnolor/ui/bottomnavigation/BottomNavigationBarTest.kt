/*
 * Places a BottomNavigationBar in a bare activity, feeds it two entries through LiveData and
 * records each listener call as a string. Idling the main looper after setEntries lets the
 * LiveData delivery build the tabs before they are counted.
 */
package de.talnolor.ui.bottomnavigation

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.app.menu.entries.NavigationMenuEntry
import de.talnolor.app.menu.entries.SimpleEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BottomNavigationBarTest {

    @Test
    fun barShowsOneTabPerEntryAndReportsSelectionThenReselection() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = BottomNavigationBar(activity, null)
        activity.setContentView(bar)
        val events = ArrayList<String>()
        bar.setTabSelectedListener(object : BottomNavigationBar.TabSelectionListener {
            override fun onTabSelected(context: Context, tag: String) { events += "select $tag" }
            override fun onTabReselected(context: Context, tag: String) { events += "again $tag" }
            override fun onTabUnselected(context: Context, tag: String) { events += "leave $tag" }
        })
        val entries = listOf<NavigationMenuEntry>(
            SimpleEntry("connection", 1000, 0, "Trips", R.color.haf_bottom_nav_textcolor, null),
            SimpleEntry("departure", 2000, 0, "Departures", R.color.haf_bottom_nav_textcolor, null)
        )
        bar.setEntries(MutableLiveData(entries))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, bar.tabs.size)
        // Tab labels follow the entries' order; the second entry's label is on tabs[1].
        assertEquals("Departures", bar.tabs[1].labelView.text.toString())

        // The first tap, with nothing selected, reports only "select connection". The second tap
        // reports the new selection before "leave connection". The third tap, on the already
        // selected tab, reports only "again departure".
        bar.tabs[0].performClick()
        bar.tabs[1].performClick()
        bar.tabs[1].performClick()
        assertEquals(listOf("select connection", "select departure", "leave connection", "again departure"), events)
        // Only the last tapped tab stays selected.
        assertEquals(true, bar.tabs[1].isSelected)
        assertEquals(false, bar.tabs[0].isSelected)
    }
}
