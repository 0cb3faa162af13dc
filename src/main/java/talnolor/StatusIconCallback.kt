package talnolor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import de.talnolor.utils.GraphicUtils

/** A status view's icon where its URL gives none: the app's drawable of the icon's name, else none. */
class StatusIconCallback(private val icon: String?, private val view: View) : () -> Drawable {
    override fun invoke(): Drawable = GraphicUtils.getDrawableByName(view.context, icon) ?: ColorDrawable(Color.TRANSPARENT)
}
