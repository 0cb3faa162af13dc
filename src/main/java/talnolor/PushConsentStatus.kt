package talnolor

import android.content.Context

/**
 * Whether the user has agreed to push messages (the "user_agreement" flag of the push
 * preferences, which the push agreement dialogs set).
 */
object PushConsentStatus {
    const val PREFS = "com.google.android.c2dm"
    const val KEY = "user_agreement"

    @JvmStatic
    fun isAccepted(context: Context?): Boolean =
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getBoolean(KEY, false) == true
}

/** The push agreement, under the name the line page checks it by. */
typealias PushAgreement = PushConsentStatus
