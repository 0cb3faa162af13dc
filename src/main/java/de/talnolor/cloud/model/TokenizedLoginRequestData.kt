/*
 * Sealed serializable request data whose subclasses supply a possibly null token.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
sealed class TokenizedLoginRequestData : MobileRequestData() {

    /**
     * Subclasses supply the token.
     */
    abstract val token: String?
}
