package talnolor

import android.content.Context
import de.talnolor.app.MainConfig

/**
 * Checks if subscriptions are already set up and whether the user has already
 * agreed / has not disagreed to any user agreement required by the current app configuration.
 */
class TalnolorRegistrationCheck {
    private val context: Context

    constructor(context: Context) {
        this.context = context
    }

    /**
     * Checks run in order, and a forced update or any existing subscription allows registration.
     * Otherwise && binds before ||, so registration is allowed when no agreement is required, or
     * when one is required and the device is online.
     */
    suspend fun isRegistrationOnServerAllowed(): Boolean = when {
        MainConfig.getInstance().getBoolean("PUSH_FORCE_REGISTRATION_UPDATE_ON_START", false) -> true
        SubscriptionRegistry.isAnySubscriptionSetUpAsync() -> true
        NetworkUtils.isConnected(context)
                && MainConfig.getInstance().getBoolean("PUSH_USER_AGREEMENT_REQUIRED", false)
                || !MainConfig.getInstance().getBoolean("PUSH_USER_AGREEMENT_REQUIRED", false) -> true
        else -> false
    }
}
