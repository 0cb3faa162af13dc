/*
 * Sets a photo avatar through AvatarViewModel, saves it, and reads it back through a newly created
 * AvatarStore, so the check covers what outlives the model. The avatarChanged flag must be true
 * after setAvatar and false after saveAvatar.
 */
package talnolor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The kids app avatar the onboarding's avatar page keeps (AvatarViewModel on the avatar store). */
@RunWith(RobolectricTestRunner::class)
class KidsAvatarTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aSavedPhotoAvatarIsTheSelectedOneAtTheNextStart() {
        StorageUtils.init(context)
        val model = AvatarViewModel(context)
        // The bitmap has a single colour, so any pixel, here (4, 4), shows whether the image data
        // came back.
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF00FF00.toInt()) }
        model.setAvatar(Avatar("photo", BitmapDrawable(context.resources, photo)))
        assertTrue(model.avatarChanged.value!!)
        model.saveAvatar()
        assertFalse(model.avatarChanged.value!!)

        val restored = AvatarStore(context).selectedAvatar.value!!
        assertEquals("photo", restored.name)
        assertEquals(0xFF00FF00.toInt(), (restored.icon as BitmapDrawable).bitmap.getPixel(4, 4))
    }
}
