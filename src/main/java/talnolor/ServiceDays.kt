/*
 * Serializable holder for a service-days definition, with first and target location index and X
 * values plus day data as bitmap, index and range strings. Every field is nullable and starts as
 * null, so absent keys stay unset.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Eine Datenklasse, welche eine Definition der Betriebstage enthält.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceDays")
class ServiceDays() {
    @SerialName("fLocIdx")
    var firstLocIndex: Int? = null
    @SerialName("fLocX")
    var firstLocX: Int? = null
    @SerialName("sDaysB")
    var serviceDaysBitmap: String? = null
    @SerialName("sDaysI")
    var serviceDaysIndex: String? = null
    @SerialName("sDaysR")
    var serviceDaysRange: String? = null
    @SerialName("tLocIdx")
    var targetLocIndex: Int? = null
    @SerialName("tLocX")
    var targetLocX: Int? = null
}
