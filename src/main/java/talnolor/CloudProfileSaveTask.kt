/*
 * Saves a profile JSON string to the cloud service and reports the outcome through the callback's
 * listener. While holding the service's lock, it checks the inputs, builds an index from an MD5
 * hash, fills and sends a DataSaveRequestData, and turns the reply into a SaveResult. Any failure
 * along the way becomes code 100. After the lock is released, code 0 copies the callback's data
 * into its holder and reports NONE; any other code reports CLOUD_WRITE_ERROR with the code as
 * text.
 */
package talnolor

import android.text.TextUtils
import de.talnolor.cloud.model.CloudRequest
import de.talnolor.cloud.model.DataSaveRequestData
import de.talnolor.utils.EncryptionUtils

internal class CloudProfileSaveTask(
    private val userToken: String, private val profileJson: String?, private val callback: CloudWriteTask
) : Runnable {
    override fun run() {
        val cms = CloudManager.service
        var result: SaveResult? = null
        // Locking on the shared service keeps this hash, fill and send sequence from interleaving
        // with other code that locks the same service.
        synchronized(cms) {
            // An empty token or a null profile gives code 100 without sending any request.
            if (TextUtils.isEmpty(userToken) || TextUtils.isEmpty("hfsMobilityProfiles") || null == profileJson) {
                result = SaveResult(100)
            } else {
                val result1: SaveResult
                val idx = try {
                    // The index is the MD5 of the service hash, the token and the data key joined
                    // by "#".
                    EncryptionUtils.md5(cms.hash + "#" + userToken + "#" + "hfsMobilityProfiles")
                } catch (e: Exception) {
                    result1 = SaveResult(100)
                    result = result1
                    return@synchronized
                }
                try {
                    val requestData = DataSaveRequestData(
                        userToken, "hfsMobilityProfiles", idx, profileJson
                    )
                    cms.fillRequestData(requestData)
                    val resp = cms.sendRequest(CloudRequest(dsdReq = requestData))
                    // A missing response, or a response without a deposit part, counts as failure
                    // code 100.
                    result = if (resp != null && resp.dataSafeDepositResp != null) {
                        SaveResult(resp.dataSafeDepositResp.status)
                    } else {
                        SaveResult(100)
                    }
                } catch (e: Exception) {
                    result = SaveResult(100)
                    return@synchronized
                }
            }
        }
        // Every path inside the lock assigns result before leaving it.
        if (result!!.code == 0) {
            callback.holder.value = callback.data
            callback.listener.onResult(
                RequestError(
                    RequestError.ErrorCode.NONE, null, null
                )
            )
        } else {
            callback.listener.onResult(
                RequestError(
                    RequestError.ErrorCode.CLOUD_WRITE_ERROR, result!!.code.toString(), null
                )
            )
        }
    }
}
