/*
 * When invoked, it sets the position provider on the popup layout, then calls its k(). The
 * returned Disposable does nothing when disposed.
 */
package talnolor

import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider

internal class PopupPositionEffect(
    val popupLayout: PopupLayout,
    val positionProvider: PopupPositionProvider
) : Function1<DisposableHandle, Disposable> {
    override fun invoke(scope: DisposableHandle): Disposable {
        popupLayout.positionProvider = positionProvider
        popupLayout.k()

        return object : Disposable {
            override fun dispose() {}
        }
    }
}
