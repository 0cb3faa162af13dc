/*
 * Serializable result carrying only a status code, which defaults to zero when absent.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
data class DataSaveResultData(override val status: Int = 0) : StatefulResultData()
