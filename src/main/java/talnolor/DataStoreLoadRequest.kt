/*
 * Request body for loading one data store entry, identified by `storageId`.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_DataStoreLoad")
class DataStoreLoadRequest : BaseRequest() {
        lateinit var storageId: String
}
