package talnolor

import android.graphics.drawable.Drawable

/**
 * A row of the push messages list: the subscription's icon and name, the message, when it was
 * received and whether it is still unread.
 */
class PushMessageItem(
    @JvmField val header: CharSequence?,
    @JvmField val message: CharSequence?,
    @JvmField val time: Timestamp,
    @JvmField val showBadge: Boolean,
    @JvmField val icon: Drawable?,
)
