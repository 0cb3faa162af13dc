package talnolor

import android.graphics.Bitmap
import androidx.lifecycle.Observer
import de.talnolor.utils.ViewUtils

/** Kind 0: the journey details' image shows the journey's picture, and hides without one. */
class ImageObserver(private val screen: JourneyDetailsScreen, private val kind: Int) : Observer<Bitmap?> {
    override fun onChanged(value: Bitmap?) {
        val image = screen.journeyImage ?: return
        image.setImageBitmap(value)
        ViewUtils.setVisible(image, value != null)
    }
}
