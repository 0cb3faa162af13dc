/*
 * Builds a CustomListView with add_dividers on, feeds it a small BaseListAdapter of TextViews and
 * reads the list's children back as strings. Lines keeps its list mutable so the test can empty it
 * and call notifyDataSetChanged to make the list rebuild.
 */
package de.talnolor.ui.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.BaseListAdapter

@RunWith(RobolectricTestRunner::class)
class CustomListViewTest {

    private class Lines(var lines: List<String>) : BaseListAdapter() {
        override fun getItemCount() = lines.size
        override fun createItemView(parent: ViewGroup, position: Int): View =
            TextView(parent.context).apply { text = lines[position] }
        override fun createEmptyView(parent: ViewGroup): View = TextView(parent.context).apply { text = "none" }
    }

    /**
     * Any child that is not a TextView is counted as "divider".
     */
    private fun texts(list: CustomListView) =
        (0 until list.childCount).map { (list.getChildAt(it) as? TextView)?.text?.toString() ?: "divider" }

    @Test
    fun itemsGetDividersBetweenThemAndTheListFollowsItsAdapter() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.add_dividers, "true").build()
        val list = CustomListView(RuntimeEnvironment.getApplication(), attrs)
        val adapter = Lines(listOf("Bus 2", "Tram 3", "RE 1"))
        list.setAdapter(adapter)
        // Three items give five children, with dividers only between items and none at either end.
        assertEquals(listOf("Bus 2", "divider", "Tram 3", "divider", "RE 1"), texts(list))

        adapter.lines = emptyList()
        adapter.notifyDataSetChanged()
        // An empty adapter leaves only the view from createEmptyView, with no dividers.
        assertEquals(listOf("none"), texts(list))
        assertTrue(list.childCount == 1)
    }
}
