package talnolor

import android.graphics.drawable.Drawable

/** A kids app avatar: its name (a configured avatar's drawable name; none for a photo) and its image. */
data class Avatar(val name: String?, val icon: Drawable)
