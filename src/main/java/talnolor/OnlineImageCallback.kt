/*
 * Shows a booking image: a URL image loads from its locator. Otherwise the locator is looked up as
 * a drawable name, and the view is hidden when no drawable is found.
 */
package talnolor

import android.view.View
import de.talnolor.ui.view.OnlineImageView
import de.talnolor.utils.GraphicUtils

class OnlineImageCallback(
    val imageView: OnlineImageView,
    val fragment: BookingDetailsFragment,
) : Function1<SalesPlatformImage?, Unit> {
    override fun invoke(img: SalesPlatformImage?) {
        if (img != null && img.isUrl) {
            imageView.setImageUrl(img.getLocator())
            imageView.setVisibility(View.VISIBLE)
        } else {
            // A null image passes a null name here. requireContext throws if the fragment is not
            // attached.
            val drawable = GraphicUtils.getDrawableByName(fragment.requireContext(), img?.getLocator())
            if (drawable != null) {
                imageView.setImageDrawable(drawable)
                imageView.setVisibility(View.VISIBLE)
            } else {
                imageView.setVisibility(View.GONE)
            }
        }
    }
}
