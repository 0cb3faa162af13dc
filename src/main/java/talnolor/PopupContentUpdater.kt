/*
 * Stores each session's non-null parent in the popup layout's B, then calls j.
 */
package talnolor

import androidx.compose.ui.window.PopupLayout

class PopupContentUpdater(private val popupLayout: PopupLayout) : Function1<Session, Unit> {
    override fun invoke(p1: Session) {
        val s = p1.parent()!!
        popupLayout.B.value = s
        popupLayout.j()
    }
}
