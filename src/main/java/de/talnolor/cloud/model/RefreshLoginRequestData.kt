/*
 * Serializable login-refresh request: a user token plus client identification fields overridden
 * from MobileRequestData.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

/**
 * All properties have defaults: mobile defaults to true and the others to null.
 */
@Serializable
data class RefreshLoginRequestData(
    val userToken: String? = null,
    override var swVersion: String? = null,
    override var dId: String? = null,
    override var interVersion: Int? = null,
    override var swName: String? = null,
    override var platform: String? = null,
    override var mobile: Boolean = true,
    override var clientName: String? = null
) : MobileRequestData()
