package talnolor

import de.talnolor.ui.planner.view.ConnectionRequestHeaderView
import de.talnolor.ui.view.AbAnIconView

/** Anchors the via marker of the header's start-target icon at the via description (redrawn on each change of the via hint). */
class AbAnIconObserver(private val icon: AbAnIconView, private val header: ConnectionRequestHeaderView) : (Any?) -> Unit {
    override fun invoke(viaHint: Any?) {
        icon.setViaAnchorViews(listOfNotNull(header.viaDescription))
        icon.invalidate()
    }
}
