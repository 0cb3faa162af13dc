/*
 * Applies a nullable Boolean state to a view: kind 0 sets isSelected unless the state is null; any
 * other kind stops SwipeRefreshLayout refreshing unless the state is true.
 */
package talnolor

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ViewStateUpdater(val kind: Int, val view: View) : Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        val flag = state as Boolean?
        when (kind) {
            0 -> {
                if (flag != null) {
                    val booleanValue = flag
                    view.isSelected = booleanValue
                }
            }
            else -> {
                if (flag != true) {
                    (view as SwipeRefreshLayout).isRefreshing = false
                }
            }
        }
    }
}
