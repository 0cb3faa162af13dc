package talnolor

import de.talnolor.hci.model.HCIServiceError
import kotlinx.serialization.Serializable

object HciServiceErrorSerializer : HciEnumSerializer<HCIServiceError>(HCIServiceError::class.java)

/** The error state of one service result (OK, LOCATION, H890, ...). */
typealias StatusCode = @Serializable(with = HciServiceErrorSerializer::class) HCIServiceError
typealias ResponseStatus = StatusCode
