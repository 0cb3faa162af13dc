/*
 * Serializable request holding a user token, auth key, data-safe key and value, plus the client
 * description fields it overrides from BaseRequestData.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes.
 */
@Serializable
data class DataSaveRequestData(
    val userToken: String? = null,
    val dataSafeKey: String? = null,
    val authKey: String? = null,
    val dataSafeValue: String? = null,
    override var swVersion: String? = null,
    override var dId: String? = null,
    override var interVersion: Int? = null,
    override var swName: String? = null,
    override var platform: String? = null,
) : BaseRequestData()
