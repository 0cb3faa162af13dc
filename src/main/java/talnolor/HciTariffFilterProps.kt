package talnolor

import de.talnolor.hci.model.HCITariffComfortClass
import de.talnolor.hci.model.HCITariffTravellerType
import de.talnolor.hci.model.HCITariffUsage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A part of an HCI request or result: the filter properties of a tariff fare (HciTariffFare.filterProps):
 * the reduction cards, traveller types, usages and comfort classes the fare is for.
 */
@Serializable
class HciTariffFilterProps(
    @SerialName("cardL") val cardList: List<JsonElement>? = null,
    @SerialName("typePersL") val typePersList: List<TariffTravellerType>? = null,
    @SerialName("usageL") val usageList: List<TariffUsage>? = null,
    @SerialName("classL") val classList: List<TariffComfortClass>? = null,
)

object HciTariffTravellerTypeSerializer : HciEnumSerializer<HCITariffTravellerType>(HCITariffTravellerType::class.java)
typealias TariffTravellerType = @Serializable(with = HciTariffTravellerTypeSerializer::class) HCITariffTravellerType

object HciTariffUsageSerializer : HciEnumSerializer<HCITariffUsage>(HCITariffUsage::class.java)
typealias TariffUsage = @Serializable(with = HciTariffUsageSerializer::class) HCITariffUsage

object HciTariffComfortClassSerializer : HciEnumSerializer<HCITariffComfortClass>(HCITariffComfortClass::class.java)
typealias TariffComfortClass = @Serializable(with = HciTariffComfortClassSerializer::class) HCITariffComfortClass
