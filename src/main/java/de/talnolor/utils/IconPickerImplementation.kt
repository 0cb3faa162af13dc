/*
 * Offers a popup menu for choosing an icon and passes the chosen icon to the callback set with
 * setCallback. Photos arrive through the ImageCropper and go to photoCallback. Icons and initials
 * chosen on other screens come back as fragment results under two keys built from requestKey, and
 * setCallback listens for them. Every path reads the callback field when the result arrives, so
 * setCallback should run before any result is delivered.
 */
package de.talnolor.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultCaller
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentResultOwner
import androidx.lifecycle.LifecycleOwner

import de.talnolor.common.R

import talnolor.TalnolorViewNavigation
import talnolor.IconMenuClickListener
import talnolor.IconSelector
import talnolor.PhotoResultListener

class IconPickerImplementation(
    context: Context,
    private val viewNavigation: TalnolorViewNavigation,
    private val lifecycleOwner: LifecycleOwner,
    requestKey: String,
    activityResultCaller: ActivityResultCaller,
    private val fragmentResultOwner: FragmentResultOwner) :
 IconSelector {

    var callback: IconSelector.IconSelectorCallback? = null
        private set
    /**
     * For requestKey "home" the keys are "home.icon" and "home.initials".
     */
    private val iconResultKey = requestKey + ".icon"
    private val initialsResultKey = requestKey + ".initials"

    val photoCallback = object : PhotoCallback {
        override fun onPhotoTaken(bitmap: Bitmap?) {
            // The callback is read when the photo arrives, so a photo delivered while it is null
            // is dropped.
            callback?.let {
                if (bitmap != null) {
                    it.onIconLoaded(IconSelector.IconWrapper(bitmap))
                }
                it.onIconCleared()
            }
        }

        override fun onPhotoError(errorCode: PhotoCallback.ErrorCode) {
            callback?.onIconCleared()

            UiUtils.showToast(context, R.string.haf_takemethere_photo_error, Toast.LENGTH_LONG)
        }
    }

    /**
     * Declared after photoCallback so that photoCallback is already initialized when passed here;
     * the launchers registered inside need this object to be built before its host is started.
     */
    val imageCropper = ImageCropper(context, activityResultCaller, photoCallback)


    override fun selectIcon(
        context: Context,
        anchorView: View,
        wrapper: IconSelector.IconWrapper,
        iconKey: String?,
        initials: String?,
    ) {
        PopupMenu(context, anchorView).apply {
            menuInflater.inflate(R.menu.haf_takemethere_icon_edit, menu)
            val listener = IconMenuClickListener(this@IconPickerImplementation,
                wrapper, iconKey, initials)
            listener.prepare(menu)
            setOnMenuItemClickListener(listener)
            // With a single entry the menu is skipped and that item is handled at once.
            if (menu.size() == 1) {
                listener.onMenuItemClick(menu.getItem(0))
            } else {
                show()
            }
        }
    }

    override fun setCallback(callback: IconSelector.IconSelectorCallback?) {
        this.callback = callback
        // A null callback returns before registering, so listeners set earlier for both keys stay
        // in place.
        if (callback == null) return
        fragmentResultOwner.setFragmentResultListener(iconResultKey, lifecycleOwner,
            PhotoResultListener(callback))
        // Read here as InitialsResultListener's first kind read it; that class stays out with its
        // other kind (a bearing listener of the live navigation map).
        fragmentResultOwner.setFragmentResultListener(initialsResultKey, lifecycleOwner) { _, result ->
            result.getString("TakeMeThereInitialsEditScreen.initials")?.let {
                callback.onIconLoaded(IconSelector.IconWrapper(initials = it))
            }
            callback.onIconCleared()
        }
    }

}
