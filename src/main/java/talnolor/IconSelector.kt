/*
 * Contract for picking an icon for a view and reporting through a callback whether the icon was
 * cleared, loaded or failed.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.view.View

interface IconSelector {
    fun selectIcon(context: Context, view: View, type: IconWrapper, taraf: String?, yon: String?)
    fun setCallback(browser: IconSelectorCallback?)

    interface IconSelectorCallback {
        fun onIconCleared()
        fun onIconLoaded(tabs: IconWrapper)
        fun onIconFailed()
    }

    /**
     * Any of the three fields may be null.
     */
    data class IconWrapper(val bitmap: Bitmap? = null, val iconKey: String? = null, val initials: String? = null)
}
