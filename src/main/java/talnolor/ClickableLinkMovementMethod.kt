package talnolor

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod

/**
 * Movement method that makes the links of a styled text clickable.
 */
object ClickableLinkMovementMethod {
    fun getInstance(): MovementMethod = LinkMovementMethod.getInstance()
}

/** The name the board list gives it for the links of its empty-result text. */
typealias LinkMovement = ClickableLinkMovementMethod
