package talnolor

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import de.talnolor.android.R
import de.talnolor.data.history.SmartLocationResourceProvider
import de.talnolor.tracking.Webbug
import de.talnolor.utils.IconPickerImplementation

/**
 * The icon menu of a favourite: a photo from the camera or the gallery (cropped by the picker's
 * ImageCropper), the initials of its [name], or no picture. Only the entries that apply are shown;
 * a pick is tracked under [trackingEvent].
 */
class IconMenuClickListener(
    private val picker: IconPickerImplementation,
    icon: IconSelector.IconWrapper?,
    private val name: String?,
    private val trackingEvent: String?
) : PopupMenu.OnMenuItemClickListener {
    private val hasIcon = icon != null && (icon.bitmap != null || icon.iconKey != null || icon.initials != null)

    /** Drops the initials entry without a name and the remove entry without a picture. */
    fun prepare(menu: Menu) {
        if (name.isNullOrBlank()) menu.removeItem(R.id.menu_takemethere_icon_initials)
        if (!hasIcon) menu.removeItem(R.id.menu_takemethere_icon_remove)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_takemethere_icon_camera -> picker.imageCropper.checkCameraPermissionTakePhotoAndCrop()
            R.id.menu_takemethere_icon_gallery -> picker.imageCropper.chooseGalleryPhotoAndCrop()
            R.id.menu_takemethere_icon_initials ->
                picker.callback?.onIconLoaded(IconSelector.IconWrapper(initials = SmartLocationResourceProvider.makeInitials(name!!.trim())))
            R.id.menu_takemethere_icon_remove -> picker.callback?.onIconLoaded(IconSelector.IconWrapper())
            else -> return false
        }
        trackingEvent?.let { Webbug.trackEvent(it) }
        return true
    }
}
