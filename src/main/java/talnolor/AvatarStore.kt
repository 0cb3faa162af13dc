/*
 * Keeps the user's chosen avatar across app starts, exposes it as live data, and holds the list of
 * avatars configured in resources. getInstance creates one shared store under a lock. The init
 * block resolves the fallback image, restores a saved selection from the preferences and the
 * bitmap storage, and otherwise falls back to the default image with a null name.
 * savePersistentAvatar replaces the stored bitmap, writes the name and the image id, and pushes
 * the avatar to observers.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.utils.GraphicUtils

/** The avatar store under the name the avatar view model gives it. */
typealias AvatarRepository = AvatarStore

class AvatarStore(context: Context) {
    val prefs: PreferenceStore2 = StorageUtils.getMap("AvatarStore")
    val bitmapCache: BitmapStorage = StorageUtils.createDefaultStorage()
    val defaultAvatar: Drawable
    val selectedAvatarState: MutableLiveData<Avatar>
    /**
     * Holds the same LiveData object as selectedAvatarState (assigned in init), so observers of
     * either see every update.
     */
    val selectedAvatar: MutableLiveData<Avatar>
    val avatars: List<Avatar>

    companion object AvatarStoreProvider {
        private var instance: AvatarStore? = null

        // The check and the creation both run under the companion's lock, so concurrent first
        // calls build one store; later calls ignore their context.
        fun getInstance(context: Context): AvatarStore {
            return synchronized(this) {
                val doubleCheck = instance
                if (doubleCheck == null) {
                    AvatarStore(context).also { instance = it }
                } else {
                    doubleCheck
                }
            }
        }
    }

    init {
        val resources = context.resources
        val avatarNames = resources.getStringArray(R.array.kidsapp_avatars)
        // The last configured name also serves as the fallback image; if that drawable can't be
        // resolved, construction fails.
        defaultAvatar = GraphicUtils.getDrawableByName(context, avatarNames.last())
            ?: throw IllegalStateException("At least one avatar needs to be configured correctly")

        val storedName = prefs.get("KEY_AVATAR_NAME")
        val imageId = prefs.get("KEY_AVATAR_IMAGE_ID")?.toInt()
        val bitmap: Bitmap? = imageId?.let(bitmapCache::getBitmap)
        // A selection is restored only when both the name and its cached bitmap are present;
        // otherwise the default image is used with a null name.
        val selectedAvatar = if (storedName != null && bitmap != null) {
            Avatar(storedName, BitmapDrawable(resources, bitmap))
        } else null

        selectedAvatarState = MutableLiveData(selectedAvatar ?: Avatar(
            null,
            defaultAvatar
        ))
        this.selectedAvatar = selectedAvatarState
        avatars = avatarNames.map {
            // A name whose drawable is missing keeps its name but shows the default image.
            Avatar(it, GraphicUtils.getDrawableByName(context, it) ?: defaultAvatar)
        }
    }

    /** Keeps the avatar as the selected one: its name and its image, which the next start reads again. */
    fun savePersistentAvatar(avatar: Avatar) {
        // Removes the previous bitmap first so that each save leaves one stored image; a missing
        // or non-numeric id skips the removal.
        prefs.get("KEY_AVATAR_IMAGE_ID")?.toIntOrNull()?.let(bitmapCache::remove)
        val icon = avatar.icon
        // Bitmap creation rejects sizes of zero or less, so a drawable with no intrinsic size
        // (reported as -1) is drawn at 1x1.
        val imageId = bitmapCache.store(icon.toBitmap(icon.intrinsicWidth.coerceAtLeast(1), icon.intrinsicHeight.coerceAtLeast(1)))
        // A null name is written as an empty string.
        prefs.set("KEY_AVATAR_NAME", avatar.name ?: "")
        prefs.set("KEY_AVATAR_IMAGE_ID", imageId.toString())
        selectedAvatarState.value = avatar
    }
}
