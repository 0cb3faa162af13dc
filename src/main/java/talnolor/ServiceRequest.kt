package talnolor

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
)
