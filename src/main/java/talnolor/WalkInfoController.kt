package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.ui.view.ConnectionView
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils

/**
 * The walk infos of a connection row: the walk before the first ride and after the last one, with
 * their durations, in the row's start and end walk info texts; hidden while not visible.
 */
class WalkInfoController(
    private val context: Context,
    private val view: ConnectionView,
    var connection: Connection?,
    private val request: NavigationConfig?,
    private val addDepartureToWalkInfos: Boolean
) {
    var isWalkInfoVisibile = true

    fun update() {
        val sections = connection?.sections.orEmpty()
        val first = sections.firstOrNull()?.takeIf { !it.isPublicTransport() && sections.size > 1 }
        val last = sections.lastOrNull()?.takeIf { !it.isPublicTransport() && sections.size > 1 }
        ViewUtils.setVisible(view.walkInfoStartView, isWalkInfoVisibile && first != null)
        ViewUtils.setVisible(view.walkInfoEndView, isWalkInfoVisibile && last != null)
        first?.let { view.walkInfoStartView?.text = walkText(it) }
        last?.let { view.walkInfoEndView?.text = walkText(it) }
    }

    private fun walkText(section: ConSection): String =
        context.getString(R.string.haf_walk_info, StringUtils.formatDurationSeconds(context, section.getDuration() ?: 0))
}
