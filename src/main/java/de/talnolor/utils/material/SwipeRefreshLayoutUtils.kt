package de.talnolor.utils.material

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R

/**
 * The app's colours for the progress circle of pull-to-refresh lists.
 */
object SwipeRefreshLayoutUtils {
    @JvmStatic
    fun setSwipeRefreshColors(layout: SwipeRefreshLayout) {
        layout.setColorSchemeResources(R.color.haf_primary, R.color.haf_accent)
    }
}
