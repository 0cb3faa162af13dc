/*
 * Modifier node that wraps each key event and passes it to optional callbacks for the normal and
 * preview passes.
 */
package talnolor

import android.view.KeyEvent
import androidx.compose.ui.Modifier

class KeyInputNode :
    Modifier.Node(),
    KeyInputHandler
{
    var onPreviewKeyEvent: ((KeyEventWrapper) -> Boolean)? = null
    var onKeyEvent: ((KeyEventWrapper) -> Boolean)? = null

    // A missing callback, or one returning false, reports the event as not handled.
    override fun onKeyEvent(event: KeyEvent): Boolean =
        (onKeyEvent?.invoke(KeyEventWrapper(event)) == true)

    override fun onPreviewKeyEvent(event: KeyEvent): Boolean =
        (onPreviewKeyEvent?.invoke(KeyEventWrapper(event)) == true)
}
