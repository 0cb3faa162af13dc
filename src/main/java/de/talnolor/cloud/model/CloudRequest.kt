/*
 * Serializable request envelope with ten optional payload slots, each defaulting to null, so a
 * caller fills whichever kinds it sends; the isZipable flag is computed from the data-safe slots
 * alone.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
class CloudRequest(private val loginReq: LoginRequestData? = null,
                   private val loginByUserTokenReq: UserTokenLoginRequestData? = null,
                   private val loginByLoginTokenReq: IMEILoginRequestData? = null,
                   private val refreshLoginReq: RefreshLoginRequestData? = null,
                   private val logoutReq: LogoutRequestData? = null,
                   private val registerUserReq: RegisterRequestData? = null,
                   private val deleteUserReq: UnregisterRequestData? = null,
                   private val resetPasswordReq: ResetPasswordRequestData? = null,
                   private val dataSafeDepositReq: DataSaveRequestData? = null,
                   private val dataSafeLookUpReq: DataReadRequestData? = null
){

    /**
     * True when a deposit or lookup payload is set, whatever the other slots hold; a request
     * carrying only loginReq yields false.
     */
    val isZipable : Boolean
        get() {
            return dataSafeLookUpReq != null
                || dataSafeDepositReq != null
        }
}
