/*
 * Sealed serializable base whose subclasses carry mutable, nullable device and software fields,
 * any of which may be unset.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable

@Serializable
sealed class BaseRequestData {
    abstract var dId: String?
    abstract var platform: String?
    abstract var interVersion: Int?
    abstract var swName: String?
    abstract var swVersion: String?
}
