/*
 * Serializable login-refresh result that overrides the fields of AbstractLoginResultData and adds
 * a ValidType verdict.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

/**
 * Absent keys decode as FALSE, an empty list, and 0.
 */
@Serializable
data class RefreshLoginResultData(
    val validType: ValidType = ValidType.FALSE,
    override val loggedInClients: List<String> = listOf(),
    override val serverTime: Long = 0,
    override val validUntil: Long = 0
) : AbstractLoginResultData()
