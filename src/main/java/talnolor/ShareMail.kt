/*
 * Serializable data holder with a fixed serial name; recvAddr is lateinit and must be assigned
 * before it is read.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIShareMail")
class ShareMail {

    lateinit var recvAddr: String
    var comment: String? = null
    var sendAddr: String? = null
    var sendName: String? = null
}
