/*
 * Content module that shows one online image taken from a location's IMAGE_LINK attribute, and
 * hides itself when the location has no such attribute.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import de.talnolor.utils.ViewUtils
import talnolor.ContentModule
import talnolor.ContentTextFormatter
import talnolor.Location

class ImageContentModuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0),
    ContentModule {
    private val imageView: OnlineImageView = OnlineImageView(context).also {
        addView(it)
    }

    override fun bindLocation(location: Location): Boolean {
        val imageLink = ContentTextFormatter.getAttribute(location, "IMAGE_LINK")
        imageView.setImageUrl(imageLink)
        ViewUtils.setVisible(this, imageLink != null)
        // The result is read back from this view's visibility after setVisible, so it reports
        // whether the module ended up shown.
        return visibility == VISIBLE
    }
}
