/*
 * Carries the outcome of a cloud call as a serializable record, with one nullable field per kind
 * of operation response, each null unless set.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so serialized input that lacks any of them still decodes, leaving
 * those fields null.
 */
@Serializable
data class CloudResult(
    val loginResp: LoginResultData? = null,
    val refreshLoginResp: RefreshLoginResultData? = null,
    val logoutResp: LogoutResultData? = null,
    val registerUserResp: RegisterResultData? = null,
    val deleteUserResp: UnregisterResultData? = null,
    val resetPasswordResp: ResetPasswordResultData? = null,
    val dataSafeDepositResp: DataSaveResultData? = null,
    val dataSafeLookUpResp: DataReadResultData? = null,
)
