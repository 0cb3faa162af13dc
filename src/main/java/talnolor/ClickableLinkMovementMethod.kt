package talnolor

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod

/**
 * Movement method that makes the links of a styled text clickable.
 */
object ClickableLinkMovementMethod {
    fun getInstance(): MovementMethod = LinkMovementMethod.getInstance()
}
