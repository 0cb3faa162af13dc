/*
 * Supplies a push messaging token under a fixed key. When the app runs as a library, it asks
 * PushRegistrationHandler for the registration id. Otherwise it suspends until the
 * FirebaseMessaging token task completes and TokenCompleteListener resumes it.
 */
package de.talnolor.firebase.messaging

import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessaging
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.proguard.Keep
import de.talnolor.utils.AppUtils
import talnolor.KeyedValueProvider
import kotlin.coroutines.suspendCoroutine

@Keep
class MessagingTokenProvider : KeyedValueProvider<String?> {

    override val key: String = "HAF.KEY_MESSAGING_TOKEN_PROVIDER"

    override suspend fun getValue(context: Context, config: Bundle?): String? {
        if (AppUtils.isLibrary()) {
            return PushRegistrationHandler.getInstance().getRegistrationId(context)
        }

        // The coroutine resumes only through the listener, so a failed token lookup surfaces as an
        // exception thrown from getValue.
        return suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompleteListener(continuation))
        }
    }

}
