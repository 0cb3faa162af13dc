package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One service request of an HCI request: the service method and its body. The body's class
 * depends on the method, so lists of frames are written with HciServiceRequestFrameSerializer.
 */
@Serializable
class ServiceRequest(
    @Serializable(with = BaseRequest.HciServiceRequestSerializer::class)
    var req: BaseRequest,
    var meth: HciServiceMethod,
    var ctx: String? = null,
    var id: String? = null,
) {
    /** The request configuration of this frame (cfg), if it has its own. */
    @SerialName("cfg")
    var options: RequestOptions? = null

    /** The form the push server client builds a frame in: body, method, configuration and id. */
    constructor(request: BaseRequest, method: HciServiceMethod, options: RequestOptions?, id: String? = null) : this(req = request, meth = method, ctx = null, id = id) {
        this.options = options
    }
}
