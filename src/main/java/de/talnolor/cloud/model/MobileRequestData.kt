/*
 * Sealed serializable request base that adds mobile and clientName, which each subclass must
 * override as a var.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
sealed class MobileRequestData : BaseRequestData() {

    abstract var mobile: Boolean

    abstract var clientName: String?

}
