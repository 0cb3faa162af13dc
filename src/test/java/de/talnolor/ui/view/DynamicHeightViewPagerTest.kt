/*
 * Measures a DynamicHeightViewPager inside a ScrollView, where the height it gets is unbounded,
 * and checks that it takes its current page's height plus its vertical padding.
 */
package de.talnolor.ui.view

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ScrollView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DynamicHeightViewPagerTest {

    @Test
    fun inAScrollViewThePagerIsAsTallAsItsCurrentPage() {
        val context = RuntimeEnvironment.getApplication()
        val pager = DynamicHeightViewPager(context, Robolectric.buildAttributeSet().build())
        pager.setPadding(0, 8, 0, 8)
        pager.currentView = View(context).apply { minimumHeight = 120 }
        val scroll = ScrollView(context)
        scroll.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        scroll.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY))
        // 120 for the page plus 8 top and 8 bottom padding gives 136, well below the 400 the
        // scroll view has.
        assertEquals(136, pager.measuredHeight)
    }
}
