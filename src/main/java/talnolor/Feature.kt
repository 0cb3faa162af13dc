/*
 * Serializable feature holding one key, written under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.config.more.Feature")
data class Feature(val key: FeatureKey)
