/*
 * A crop screen built on the cropper library's activity that reads its options from a bundle in
 * the launching intent and uses them to shape the toolbar menu. The nested contract builds that
 * intent, storing the options under the key onCreate reads, and turns the returned intent into
 * either a crop result or the cancelled result. onCreateOptionsMenu reads cropImageOptions, so it
 * depends on onCreate having set it first.
 */
package de.talnolor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Menu
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.R
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions

class TalnolorImageCropperActivity : CropImageActivity() {
    lateinit var cropImageOptions: CropImageOptions

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle, or an options entry that is absent or of another type, falls back to
        // default options, so cropImageOptions is set once onCreate returns.
        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        this.cropImageOptions =
            if (bundle != null) {
                bundle.getParcelable<Parcelable>("CROP_IMAGE_EXTRA_OPTIONS") as? CropImageOptions
                    ?: CropImageOptions()
            } else {
                CropImageOptions()
            }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // With editing skipped nothing is inflated and the menu stays empty.
        if (this.cropImageOptions.skipEditing) return true
        menuInflater.inflate(R.menu.crop_image_menu, menu)
        // Disallowing rotation removes both rotate items; when rotation is allowed, counter
        // rotation also forces the rotate-left item visible.
        if (!this.cropImageOptions.allowRotation) {
            menu.removeItem(R.id.ic_rotate_left_24)
            menu.removeItem(R.id.ic_rotate_right_24)
        } else if (this.cropImageOptions.allowCounterRotation) {
            menu.findItem(R.id.ic_rotate_left_24).isVisible = true
        }
        if (!this.cropImageOptions.allowFlipping) {
            menu.removeItem(R.id.ic_flip_24)
        }
        val title = this.cropImageOptions.cropMenuCropButtonTitle
        if (title != null) {
            val item = menu.findItem(R.id.crop_image_menu_crop)
            item.setTitle(title)
        }
        var drawable: Drawable? = null
        try {
            // An icon id of 0 means no custom icon; if loading throws, the failure is only logged
            // and drawable stays null, so the crop item is not tinted further down.
            if (this.cropImageOptions.cropMenuCropButtonIcon != 0) {
                drawable = ContextCompat.getDrawable(this, this.cropImageOptions.cropMenuCropButtonIcon)
                menu.findItem(R.id.crop_image_menu_crop).icon = drawable
            }
        } catch (e: Exception) {
            Log.w("AIC", "Failed to read menu crop drawable", e)
        }
        // A colour of 0 means no tint; the crop item is tinted only when a custom icon was set
        // above.
        if (this.cropImageOptions.activityMenuIconColor != 0) {
            updateMenuItemIconColor(menu, R.id.ic_rotate_left_24, this.cropImageOptions.activityMenuIconColor)
            updateMenuItemIconColor(menu, R.id.ic_rotate_right_24, this.cropImageOptions.activityMenuIconColor)
            updateMenuItemIconColor(menu, R.id.ic_flip_24, this.cropImageOptions.activityMenuIconColor)
            if (drawable != null) updateMenuItemIconColor(menu, R.id.crop_image_menu_crop, this.cropImageOptions.activityMenuIconColor)
        }
        val textColor = this.cropImageOptions.activityMenuTextColor
        if (textColor != null) {
            for (itemId in listOf(R.id.crop_image_menu_crop)) {
                updateMenuItemTextColor(menu, itemId, textColor)
            }
        }
        return true
    }

    /**
     * The output type is Any? because parseResult returns either a CropImage.ActivityResult or
     * CropImage.CancelledResult.
     */
    class ImageCropContract : ActivityResultContract<CropImageContractOptions, Any?>() {
        public override fun createIntent(context: Context, input: CropImageContractOptions): Intent {
            val intent = Intent(context, TalnolorImageCropperActivity::class.java)
            val bundle = Bundle(2)
            // The source entry is null; only the options reach the activity, under the key
            // onCreate reads.
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", input.cropImageOptions)
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Any? {
            val result = intent?.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? CropImage.ActivityResult
            // Example: RESULT_OK without a result extra still yields CancelledResult, and
            // RESULT_CANCELED yields it even when a result is present.
            return if (result == null || resultCode == Activity.RESULT_CANCELED) CropImage.CancelledResult else result
        }
    }
}
