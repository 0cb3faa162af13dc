package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Service result of the booking assortment request.
 *
 * @property data the booking assortment, if any
 * @property techMsgL technical messages
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_BookingAssortment")
public class BookingAssortmentResult(
  @JvmField public var data: BookingAssortment? = null,
  @JvmField public var techMsgL: List<String> = emptyList(),
) : ServiceResult()
