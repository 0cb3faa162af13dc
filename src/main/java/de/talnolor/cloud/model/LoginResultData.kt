/*
 * Holds a login response: the user plus the fields AbstractLoginResultData requires.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

/**
 * Fields absent on decoding become null, an empty list or zero.
 */
@Serializable
data class LoginResultData(
    val userDto: UserDto? = null,
    override val loggedInClients: List<String> = emptyList(),
    override val serverTime: Long = 0,
    override val validUntil: Long = 0
) : AbstractLoginResultData()
