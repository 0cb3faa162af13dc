package talnolor

import de.talnolor.hci.model.HCIPolylineEncoding
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

object HciPolylineEncodingSerializer : HciEnumSerializer<HCIPolylineEncoding>(HCIPolylineEncoding::class.java)
/** How the server is to encode the polylines of its answer. */
typealias RequestProperty = @Serializable(with = HciPolylineEncodingSerializer::class) HCIPolylineEncoding

/**
 * The request configuration of a service request frame (cfg): the polyline encoding and barrier-free information asked for.
 * Built from the request options configuration and a connection request, it is that request's
 * options parser (the form the push subscription sync reads and writes them in).
 */
@Serializable
class RequestOptions() {
    @SerialName("polyEnc")
    var properties: RequestProperty? = null

    /** Whether the answer is to carry barrier-free (baim) information. */
    var baimInfo: Boolean = false

    @Transient
    private var config: Map<String, OptionValue> = emptyMap()

    @Transient
    private val values = LinkedHashMap<String, Any>()

    constructor(config: Map<String, OptionValue>, request: ConnectionRequest2) : this() {
        this.config = config
        parse(request.options)
    }

    /** The request's value of an option; [withDefault], the option's default when it has none. */
    fun getValue(key: String, withDefault: Boolean): Any? =
        values[key] ?: if (withDefault) config[key]?.defaultValue else null

    /** Sets an option to [value], or back to its default when not [set]. */
    fun setValue(set: Boolean, key: String, value: Any) {
        if (set) values[key] = value else values.remove(key)
    }

    /** Takes the option values of a request's parameters, in place of those held. */
    fun parse(options: Map<String, Any>) {
        values.clear()
        values.putAll(options)
    }

    /** The option values as a request's parameters. */
    fun serialize(): Map<String, Any> = LinkedHashMap(values)
}
