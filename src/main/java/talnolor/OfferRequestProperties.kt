/*
 * Serializable open base type with no properties, under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OfferRequestProperties")
open class OfferRequestProperties()
