/*
 * Exercises TalnolorImageCropperActivity.ImageCropContract in both directions. createIntent must
 * carry the caller's CropImageOptions into the activity it starts. parseResult must map a result
 * code and intent to a CropImage result. Both tests share one contract instance.
 */
package de.talnolor.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TalnolorImageCropperActivityTest {

    private val contract = TalnolorImageCropperActivity.ImageCropContract()

    /** The avatar photo crop: the contract's intent opens the crop screen with the caller's options. */
    @Test
    fun cropScreenStartsWithTheCallersOptions() {
        // Gallery and camera sources are off; the rotation flag and button title are the two
        // options checked on the started activity.
        val options = CropImageOptions(
            imageSourceIncludeGallery = false,
            imageSourceIncludeCamera = false,
            allowRotation = false,
            cropMenuCropButtonTitle = "Use",
        )
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), CropImageContractOptions(Uri.parse("content://test/photo"), options))
        // The activity is built from the contract's intent, so the options reach it only through
        // that intent.
        val activity = Robolectric.buildActivity(TalnolorImageCropperActivity::class.java, intent).setup().get()

        assertEquals(false, activity.cropImageOptions.allowRotation)
        assertEquals("Use", activity.cropImageOptions.cropMenuCropButtonTitle.toString())
    }

    @Test
    fun cancelledOrMissingResultIsTheCancelledResult() {
        // Only uriContent matters below; the other fields are empty or zero.
        val result = CropImage.ActivityResult(Uri.parse("content://test/photo"), Uri.parse("content://test/cropped"), null, floatArrayOf(), Rect(), 0, Rect(), 1)
        // parseResult reads the result from this extra key.
        val data = Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result)

        // RESULT_CANCELED gives CancelledResult even when a result extra is present, and RESULT_OK
        // with no intent does too.
        assertSame(CropImage.CancelledResult, contract.parseResult(Activity.RESULT_CANCELED, data))
        assertSame(CropImage.CancelledResult, contract.parseResult(Activity.RESULT_OK, null))
        // Only RESULT_OK together with the extra returns the stored result.
        assertEquals(Uri.parse("content://test/cropped"), (contract.parseResult(Activity.RESULT_OK, data) as CropImage.ActivityResult).uriContent)
    }
}
