package talnolor

import android.os.Bundle
import de.talnolor.data.PushAbo
import kotlinx.serialization.json.Json

/**
 * Sets up a push subscription, or edits the one it is given. No file holds its content.
 */
class PushSetupScreen : TalnolorFragment() {

    class Builder {
        private val arguments = Bundle()

        fun setSubscription(abo: PushAbo) = apply {
            arguments.putString(ARG_SUBSCRIPTION, Json.encodeToString(PushAbo.serializer(), abo))
        }

        fun show(navigation: TalnolorViewNavigation) {
            navigation.navigate(PushSetupScreen().also { it.arguments = arguments }, 7)
        }
    }

    companion object {
        const val ARG_SUBSCRIPTION = "PushSetupScreen.Subscription"
    }
}
