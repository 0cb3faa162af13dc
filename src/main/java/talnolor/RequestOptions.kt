package talnolor

import de.talnolor.hci.model.HCIPolylineEncoding
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object HciPolylineEncodingSerializer : HciEnumSerializer<HCIPolylineEncoding>(HCIPolylineEncoding::class.java)
/** How the server is to encode the polylines of its answer. */
typealias RequestProperty = @Serializable(with = HciPolylineEncodingSerializer::class) HCIPolylineEncoding

/** The request configuration of a service request frame (cfg): the polyline encoding asked for. */
@Serializable
class RequestOptions {
    @SerialName("polyEnc")
    var properties: RequestProperty? = null
}
