package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auflistung von zuvor gelieferten Meldungen
 *
 * @property himEvents Verkehrmeldungen
 * @property rtEvents Echtzeitmeldungen
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrEventHistory")
public class SubscrEventHistory {
    /**
     * Defaults to an empty list, so a missing field deserializes without error.
     */
    public var himEvents: List<SubscrEvent> = emptyList()
    public var rtEvents: List<SubscrRtEvent> = emptyList()
}
