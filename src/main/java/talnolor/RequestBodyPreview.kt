/*
 * Runnable that posts a request body for display, pretty-printing the part from the first brace on
 * as JSON when it parses.
 */
package talnolor

import de.talnolor.utils.logger.RequestLogEntry
import org.json.JSONException
import org.json.JSONObject

class RequestBodyPreview(val requestLogEntry: RequestLogEntry, val target: ResponseViewModel) :
    Runnable {
    override fun run() {
        var requestBodyToShow: String? = null
        if (requestLogEntry.requestBody != null) {
            requestLogEntry.requestBody!!.let {
                // Text before the first '{' is a prefix; for example 'POST {"a":1}' keeps 'POST '
                // and parses '{"a":1}', shown indented by 2 on the next line.
                val arr = it.split("{")
                if (arr.size >= 2) {
                    val leftover = it.substring(
                        arr[0].length,
                        it.length
                    )
                    try {
                        val json = JSONObject(leftover).toString(2)
                        requestBodyToShow = "${arr[0]}\n$json"
                    } catch (ex: JSONException) {
                        // not valid JSON: the raw body is shown instead
                    }
                }
            }
        }
        // postValue can be called off the main thread; a null body posts an empty string.
        target.requestBodyText.postValue(
            requestBodyToShow ?: (requestLogEntry.requestBody ?: "")
        )
    }
}
