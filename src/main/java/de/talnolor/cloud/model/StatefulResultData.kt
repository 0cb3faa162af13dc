/*
 * Sealed, serializable base for result types, each of which must supply an integer status.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
sealed class StatefulResultData {

    abstract val status: Int
}
