package talnolor

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView

/** What the board list's footer offers: the text of its later button and what the button does (shows later entries). */
class StationTableFooterConfig(
    @JvmField val laterText: Int = R.string.haf_datetime_later,
    @JvmField val onLater: Runnable? = null,
)

/**
 * The board list's last row: the board's footer messages, the later button (when the list is
 * [expandable]), the legend and the note. The adapter holds one and updates its live values.
 */
class StationTableFooterItem(
    @JvmField val context: Context,
    @JvmField val config: StationTableFooterConfig,
    @JvmField val expandable: Boolean,
) : CountSource {
    @JvmField
    val messageAdapter = MutableLiveData<BaseListAdapter?>(null)
    @JvmField
    val visible = MutableLiveData(false)
    @JvmField
    val headerMessagesVisible = MutableLiveData(false)
    @JvmField
    val footerMessagesVisible = MutableLiveData(false)
    @JvmField
    val legendText = MutableLiveData<CharSequence?>(null)
    @JvmField
    val legendVisible: LiveData<Boolean> = legendText.map { !it.isNullOrEmpty() }
    @JvmField
    val laterText: Int = config.laterText
    @JvmField
    var messageClickListener: CustomListView.OnItemClickListener? = null

    override fun count(): Int = R.layout.haf_view_stationtable_overview_footer

    companion object {
        /** Sets the value only when it changes, so observers are not told the same value again. */
        @JvmStatic
        fun update(data: MutableLiveData<Boolean>, value: Boolean) {
            if (data.value != value) {
                data.value = value
            }
        }
    }
}

/** The footer's later button: shows the later entries where the list can grow. */
class LaterButtonClickListener(private val item: StationTableFooterItem) : View.OnClickListener {
    override fun onClick(v: View) {
        if (item.expandable) {
            item.config.onLater?.run()
        }
    }
}
