/*
 * Holds login credentials plus the client details that MobileRequestData requires, serialized with
 * kotlinx.serialization.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a decoded payload may omit any of them.
 */
@Serializable
data class LoginRequestData(
    val user: String? = null,
    val passwd: String? = null,
    override var mobile: Boolean = false,
    override var clientName: String? = null,
    override var swVersion: String? = null,
    override var dId: String? = null,
    override var interVersion: Int? = null,
    override var swName: String? = null,
    override var platform: String? = null,
) : MobileRequestData()
