/*
 * Serializable login request that carries a login token plus client details, and exposes that
 * token to TokenizedLoginRequestData through the token property.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
data class IMEILoginRequestData(
    val loginToken: String? = null,
    override var swVersion: String? = null,
    override var dId: String? = null,
    override var interVersion: Int? = null,
    override var swName: String? = null,
    override var platform: String? = null,
    override var mobile: Boolean = false,
    override var clientName: String? = null,
) : TokenizedLoginRequestData() {
    /**
     * Read from loginToken on each access with no backing field, so kotlinx.serialization does not
     * write it as its own field; it is null when loginToken is null.
     */
    override val token: String?
        get() = loginToken
}
