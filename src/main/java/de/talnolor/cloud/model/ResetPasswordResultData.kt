/*
 * Serializable password-reset response where every field has a default, so missing JSON keys still
 * decode.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordResultData(
    val resetPasswordStatusCode: Int = 0,
    val passwordTokenval: String? = null,
    val emailSent: Boolean = false,
)
