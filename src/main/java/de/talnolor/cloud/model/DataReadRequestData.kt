/*
 * Serializable request body for a data read, pairing credential fields with the client and version
 * fields overridden from BaseRequestData.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
data class DataReadRequestData(
    private var userToken: String? = null,
    private var dataSafeKey: String? = null,
    private var authKey: String? = null,
    override var swVersion: String? = null,
    override var dId: String? = null,
    override var interVersion: Int? = null,
    override var swName: String? = null,
    override var platform: String? = null,
) : BaseRequestData()
