/*
 * Serializable logout request that carries an optional user token plus the client fields
 * MobileRequestData declares abstract; mobile defaults to true and every other field to null.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
data class LogoutRequestData(
    val userToken: String? = null,
    override var swVersion: String? = null,
    override var dId: String? = null,
    override var interVersion: Int? = null,
    override var swName: String? = null,
    override var platform: String? = null,
    override var mobile: Boolean = true,
    override var clientName: String? = null
) : MobileRequestData()
