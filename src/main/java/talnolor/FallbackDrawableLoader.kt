package talnolor

import androidx.core.content.ContextCompat
import de.talnolor.android.R

/**
 * Loads the placeholder image shown for a contact whose stored bitmap is missing.
 */
class FallbackDrawableLoader(private val kind: Int, private val owner: BitmapStorageManager) : () -> Any {
    override fun invoke(): Any = ContextCompat.getDrawable(owner.context, R.drawable.haf_onboarding_contact)!!
}
