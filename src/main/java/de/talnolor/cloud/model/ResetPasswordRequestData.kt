/*
 * Serializable password-reset request for a user name that also fills in the client fields it
 * overrides from BaseRequestData.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequestData(
    val userName: String? = null,
    val sendEmail: Boolean = true,
    override var swVersion: String? = null,
    override var dId: String? = null,
    override var interVersion: Int? = null,
    override var swName: String? = null,
    override var platform: String? = null
) : BaseRequestData()
