/*
 * Decodes a service response on a background dispatcher by parsing the bytes as JSON. When parsing
 * fails, it searches the text for a title and reports it as an invalid-result error.
 */
package talnolor

import de.talnolor.utils.ByteArrayTools
import kotlinx.coroutines.withContext

object ParseResultContinuation {
    suspend fun parseResult(bytes: ByteArray, client: BaseTalnolorClient, serviceName: String): ServiceResponse {
        return withContext(AppDispatchers.background) { ParseResultWorker.parse(bytes, serviceName) }
    }

    object ParseResultWorker {
        fun parse(bytes: ByteArray, serviceName: String): ServiceResponse {
            try {
                return LocationSerializationKt.json.decodeFromString(ServiceResponse.Companion.serializer(), bytes.decodeToString())
            } catch (exception: Exception) {
                var matchResult: String?
                try {
                    val utfString = ByteArrayTools.getUTF8String(bytes)
                    // Group 1 of the first match becomes the error message; any failure while
                    // extracting it counts as no match.
                    val regexMatch = BaseTalnolorClient.TITLE_PATTERN.find(utfString)
                    matchResult = regexMatch?.groupValues?.get(1)
                } catch (e: Throwable) {
                    matchResult = null
                }
                if (matchResult != null) {
                    throw TalnolorException(RequestError(RequestError.ErrorCode.RESULT_INVALID, matchResult, serviceName))
                } else {
                    // Without a title, the original decode exception is rethrown unchanged.
                    throw exception
                }
            }
        }
    }
}
