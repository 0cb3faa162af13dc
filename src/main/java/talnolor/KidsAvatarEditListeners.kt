package talnolor

import android.content.DialogInterface
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer

/**
 * The kids dial's edit screen opens the avatar edit screen under this name from its middle, which
 * shows the avatar (its description haf_kids_descr_dial_edit_avatar).
 */
typealias TakeMeThereFragment = KidsAvatarEditFragment

/** The avatar edit screen's save button saves the avatar and leaves the screen. */
typealias StateClickListener = AvatarEditConfirmListener

/** An unsaved avatar asks before the back press leaves the avatar edit screen. */
class AvatarChangedObserver(private val fragment: KidsAvatarEditFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.backCallback.isEnabled = value == true
    }
}

/** A tap on the avatar picture offers a new photo from the camera or the gallery. */
class AvatarIconClickListener(private val fragment: KidsAvatarEditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.permissionHandler.showPhotoSourceChooser(fragment.parentFragmentManager)
    }
}

/** A tap on the edit icon offers a new photo from the camera or the gallery. */
class EditIconClickListener(private val fragment: KidsAvatarEditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.permissionHandler.showPhotoSourceChooser(fragment.parentFragmentManager)
    }
}

/** Yes on the back press's question: the avatar stays unsaved and the screen is left. */
class AvatarDiscardListener(
    private val callback: OnBackPressedCallback,
    private val fragment: KidsAvatarEditFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        callback.isEnabled = false
        fragment.permissionHandler.viewNavigation.close()
    }
}
