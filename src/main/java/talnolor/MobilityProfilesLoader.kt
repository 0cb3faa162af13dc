/*
 * Reads the user's mobility profiles from cloud storage and reports them through the
 * ProfileReadTask's listener. run first sends a checksummed read request while holding a lock on
 * the shared cloud service, and reduces every outcome to a code plus optional text, where 0 means
 * success. On success it parses the text and, when a merger is set, merges the result with the
 * profiles parsed from the stored value. It then stores the text and passes the profiles to
 * onResult. Finally onComplete receives a read error carrying the code, or the task's error field.
 */
package talnolor

import de.talnolor.cloud.model.CloudRequest
import de.talnolor.cloud.model.DataReadRequestData
import de.talnolor.utils.EncryptionUtils

class MobilityProfilesLoader(val userToken: String, val callback: ProfileReadTask) :
    Runnable {
    override fun run() {
        var result: CodeResult<String?>

        val cloudService = CloudManager.service
        synchronized(cloudService) {
            // An empty token skips the request and yields code 100, which later becomes a
            // CLOUD_READ_ERROR with message "100".
            result = if (userToken.isEmpty()) {
                CodeResult(100, null)
            } else {
                try {
                    // The checksum is an MD5 over the service hash, the token and the key name,
                    // joined by "#".
                    val checksum = EncryptionUtils.md5(cloudService.hash.toString() + "#" + userToken + "#hfsMobilityProfiles")
                    val dataSafeData = DataReadRequestData(
                        userToken, "hfsMobilityProfiles", checksum
                    )
                    cloudService.fillRequestData(dataSafeData)
                    val cloudRequest = CloudRequest(dataSafeDataRequest = dataSafeData)
                    val response =
                        cloudService.sendRequest(cloudRequest)
                    if (response == null || response.dataSafeLookUpResp == null) {
                        CodeResult(100, null)
                    } else {
                        // A missing or empty value keeps the response status but drops the data. A
                        // status of 0 therefore still passes null on to parseProfiles.
                        if (response.dataSafeLookUpResp!!.dataSafeValue != null && response.dataSafeLookUpResp!!.dataSafeValue!!.length > 0) {
                            CodeResult(
                                response.dataSafeLookUpResp!!.status,
                                response.dataSafeLookUpResp!!.dataSafeValue
                            )
                        } else {
                            CodeResult(response.dataSafeLookUpResp!!.status, null)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while building or sending the request is reported as code 100.
                    CodeResult(100, null)
                }
            }
        }
        if (result.code == 0) {
            try {
                val profiles = callback.profileStore.parseProfiles(result.data)

                val cachedProfiles = callback.profileStore.parseProfiles(callback.profileStore.userToken)
                // Without a merger the loaded profiles are used as they are
                val merger = callback.merger
                val merged = if (merger != null) merger.merge(
                    callback.mergeTarget,
                    profiles, cachedProfiles,
                    true,
                    callback.mergeMode
                ) else profiles

                // This runs only after parsing and merging succeed, so a parse failure keeps the
                // old stored value.
                callback.profileStore.userToken = result.data
                callback.listener.onResult(merged)
            } catch (e: Exception) {
                // This replaces the task's error field. Because the code was 0, onComplete then
                // receives this parse error.
                callback.error = RequestError(
                    RequestError.ErrorCode.CLOUD_PARSE_ERROR,
                    e.message, null
                )
            }
        }

        callback.listener.onComplete(
            if (result.code == 0) {
                callback.error
            } else {
                RequestError(
                    RequestError.ErrorCode.CLOUD_READ_ERROR,
                    result.code.toString(), null
                )
            }
        )
    }

}
