/*
 * Carries an unregister request: an optional user token plus the overridden base request fields,
 * all nullable and null by default.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
data class UnregisterRequestData(
    val userToken: String? = null,
    override var swVersion: String? = null,
    override var dId: String? = null,
    override var interVersion: Int? = null,
    override var swName: String? = null,
    override var platform: String? = null
) : BaseRequestData()
