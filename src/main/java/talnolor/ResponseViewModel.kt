package talnolor

import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.talnolor.app.debug.LogDetailsActivity
import de.talnolor.utils.AppUtils
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.logger.RequestLogEntry
import de.talnolor.utils.logger.RequestLogger

/**
 * The log details screen's model: the logged request's parts that its request and response pages
 * show. Every display field starts empty; only shareLog() reads logEntry.
 */
class ResponseViewModel(value: String? = null) : ViewModel() {

    val title = MutableLiveData<CharSequence?>(null)
    val icon = MutableLiveData<Bitmap?>()
    val subtitle = MutableLiveData<CharSequence?>(null)
    val details = MutableLiveData<CharSequence?>(null)
    val tripInfo = MutableLiveData<CharSequence?>(null)
    val departure = MutableLiveData<CharSequence?>(null)
    val arrival = MutableLiveData<CharSequence?>(null)
    val status = MutableLiveData<CharSequence?>(null)

    // The request page: the request's time, method, URL, headers and body
    val time = MutableLiveData<String?>(null)
    val httpMethod = MutableLiveData<String?>(null)
    val url = MutableLiveData<String?>(null)
    val requestHeaders = MutableLiveData<CharSequence?>(null)
    val requestBodyText = MutableLiveData<String?>(null)

    // The response page: the response's headers and its body, decoded as an image or as text
    val responseHeaders = MutableLiveData<Spannable?>(null)
    val image = MutableLiveData<Bitmap?>(null)
    val text = MutableLiveData<String?>(null)

    /** The text last tapped on the response page. */
    val sharedDataItem = MutableLiveData<CharSequence?>(null)


    var logEntry: RequestLogEntry? = null


    /** Loads the logged request with the id into this model ([loadRequestDetails]). */
    suspend fun initLogDetails(activity: LogDetailsActivity, requestId: String) = loadRequestDetails(activity, requestId)

    fun shareLog(activity: LogDetailsActivity, shareFlag: Boolean): Boolean {
        // With no log entry set, nothing is shared and false is returned.
        val entry = logEntry ?: return false
        // The shared files are headed by the app's version.
        RequestLogger.getInstance()
            .share(viewModelScope, activity, AppUtils.getAppVersionName(true), arrayOf(entry), shareFlag)
        return true
    }

    companion object {

        @JvmStatic
        fun formatEntries(values: Map<*, *>) = SpannableStringBuilder().let { sb ->
            val it = values.entries.iterator()
            // Each entry becomes the emphasized key plus "->" and its value, with newlines only
            // between entries: {a=1, b=null} gives "a->1", a newline, then "b->". An empty map
            // yields an empty builder.
            while (it.hasNext()) {
                val (k, v) = it.next()
                sb.append(TalnolorTextUtils.emphasize("$k->"))
                sb.append(v?.toString() ?: "")
                if (it.hasNext()) {
                    sb.append('\n')
                }
            }
            sb
        }
    }
}
