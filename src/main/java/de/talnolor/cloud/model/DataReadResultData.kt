/*
 * Serializable reply to a data read, carrying the stored value and a status overridden from
 * StatefulResultData.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
data class DataReadResultData(
    val dataSafeValue: String? = null,
    override val status: Int = 0,
) : StatefulResultData()
