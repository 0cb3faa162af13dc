/*
 * Handles an observed change according to kind. Kind 0 stores a ContentUpdate value on a
 * MapContentPresenter and posts a PresenterAction to the presenter's bound view. Any other kind
 * sets the DefaultMapContent image to the active or inactive live-map drawable.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.maps.view.DefaultMapContent

internal class ChangeDispatcher(private val kind: Int, private val target: Any) : Observer2 {
    override fun onChanged(change: Any?) {
        when (kind) {
            0 -> {
                val update = change as ContentUpdate
                val presenter = target as MapContentPresenter
                presenter.latestValue = update.value
                val boundView = presenter.boundView
                // With no bound view, the value is still stored and only the post is skipped.
                if (boundView != null) {
                    MapContentPresenter.post(boundView, PresenterAction(0, presenter))
                }
            }
            else -> {
                val mapData = change as LiveMapState
                (target as DefaultMapContent).tvMessage.setImageResource(
                    if (mapData.isLiveMapActive) R.drawable.haf_mapplanner_livemap_active else R.drawable.haf_mapplanner_livemap_inactive
                )
            }
        }
    }
}
