package talnolor

import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import de.talnolor.app.debug.LogDetailsActivity
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.logger.RequestLogEntry
import de.talnolor.utils.logger.RequestLogger

/**
 * Every display field starts empty; only share() reads logEntry.
 */
class ResponseViewModel(value: String? = null) : CloseableViewModel() {

    val title = MutableLiveData<CharSequence?>(null)
    val icon = MutableLiveData<Bitmap?>()
    val subtitle = MutableLiveData<CharSequence?>(null)
    val details = MutableLiveData<CharSequence?>(null)
    val tripInfo = MutableLiveData<CharSequence?>(null)
    val departure = MutableLiveData<CharSequence?>(null)
    val arrival = MutableLiveData<CharSequence?>(null)
    val status = MutableLiveData<CharSequence?>(null)


    var logEntry: RequestLogEntry? = null


    fun share(activity: LogDetailsActivity, shareFlag: Boolean): Boolean {
        // With no log entry set, nothing is shared and false is returned.
        val entry = logEntry ?: return false
        RequestLogger.getInstance()
            .share(getViewModelScope(), activity, activity.getLifecycleScope(), arrayOf(entry), shareFlag)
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
