/*
 * Serializable login request that carries a user token, plus the client fields declared by
 * TokenizedLoginRequestData.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
data class UserTokenLoginRequestData(
    val userToken: String? = null,

    override var swVersion: String? = null,
    override var dId: String? = null,
    override var interVersion: Int? = null,
    override var swName: String? = null,
    override var platform: String? = null,
    override var mobile: Boolean = false,
    override var clientName: String? = null,
) : TokenizedLoginRequestData() {
    /**
     * Computed on each read, so it always returns the current userToken.
     */
    override val token: String?
        get() = userToken
}
