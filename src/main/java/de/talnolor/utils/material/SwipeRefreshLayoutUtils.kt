package de.talnolor.utils.material

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R

object SwipeRefreshLayoutUtils {

    /**
     * Gives a pull-to-refresh spinner the app's primary colour.
     */
    @JvmStatic
    fun setSwipeRefreshColors(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.haf_primary)
    }
}

/** [SwipeRefreshLayoutUtils.setSwipeRefreshColors] in the extension form the screens call. */
fun SwipeRefreshLayout.setSwipeRefreshColors() = SwipeRefreshLayoutUtils.setSwipeRefreshColors(this)
