/*
 * Carries user and passwd values for a registration request, plus five properties overridden from
 * BaseRequestData.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

/**
 * Every field has a null default, so decoding accepts input that omits any key.
 */
@Serializable
data class RegisterRequestData(
    val user: String? = null,
    val passwd: String? = null,
    override var swVersion: String? = null,
    override var dId: String? = null,
    override var interVersion: Int? = null,
    override var swName: String? = null,
    override var platform: String? = null,
) : BaseRequestData()
