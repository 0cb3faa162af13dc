package talnolor

import android.content.Context

/** Writes a debug tree preference node's switch state as the app's flag under its key, which [ResourceLookup] reads. */
class PreferenceWriter(context: Context, private val prefKey: String) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = AppPrefs.setFlag(prefKey, checked)
}
