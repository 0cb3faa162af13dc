/*
 * Recycler adapter that shows the request log as a two-level tree, with one collapsible node per
 * calendar day holding entries labelled by time and request kind. On creation it asks
 * RequestLogger to refresh its list and observes it. Each emission cancels any running load and
 * starts a coroutine that reads every entry on the IO dispatcher, groups the entries by formatted
 * date and replaces the root. View holders show the node text, set an expand or collapse icon on
 * nodes with children and pass clicks to LogEntryClickListener.
 */
package talnolor

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import de.talnolor.android.R
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.getDateString
import de.talnolor.utils.getTimeStampString
import de.talnolor.utils.logger.RequestLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/** The logging page's name for the request log's list. */
internal typealias LogsAdapter = LogOverviewAdapter

internal class LogOverviewAdapter(
    val context: Context,
    private val lifecycleOwner: LifecycleOwner
) : AbstractTreeAdapter<AbstractTreeAdapter.TreeViewHolder>() {
    /**
     * One class serves as both day header and entry: type becomes the view type (1 for days, 0 for
     * entries), and only entry nodes carry entryInfo.
     */
    class DayNode(type: Int = 0, text: String = "", val entryInfo: LogEntryInfo? = null) : TreeValueNode<String>(type, text)
    class LogEntryInfo(val filename: String, val time: Instant)

    /**
     * Held so that a newer list emission can cancel a half-built tree; a cancelled load stops at
     * its next suspension and never reaches setRoot.
     */
    private var loadJob: Job? = null

    init {
        RequestLogger.getInstance().refreshLogsList()
        // A null emission is treated as an empty array, which still replaces the tree with an
        // empty root.
        RequestLogger.getInstance().requestsList.observe(lifecycleOwner) { logEntries ->
            loadJob?.cancel()
            loadJob = lifecycleOwner.lifecycleScope.launch { loadLogEntries(logEntries ?: emptyArray()) }
        }
    }

    private suspend fun loadLogEntries(logEntries: Array<String>) {
        val newRoot = DayNode()
        logEntries.forEach { entry ->
            val requestLogEntry = withContext(Dispatchers.IO) { RequestLogger.getInstance().getRequest(entry) } ?: return@forEach
            val logQueryUrl = Uri.parse(requestLogEntry.url)
            val logEntryTimeZone = TimeZone.currentSystemDefault()
            // The time is first read as an instant; on any exception it is read as a local
            // date-time in the system zone, so both forms end up as an Instant.
            val logEntryTimeUtc = try {
                DateTimeUtils.parseInstant(requestLogEntry.time)
            } catch (ignored: Exception) {
                // not a UTC instant, read it as a local date-time
                LocalDateTime.parse(requestLogEntry.time).toInstant(logEntryTimeZone)
            }
            val logEntryDateTime = logEntryTimeUtc.toLocalDateTime(logEntryTimeZone)
            // The entry kind uses the hciMethod query parameter first, then the URL host; e.g. a
            // URL with hciMethod=Foo gives "- Foo", and with neither the suffix stays empty.
            var logEntryType = logQueryUrl.getQueryParameter("hciMethod") ?: logQueryUrl.host ?: ""
            if (logEntryType != "") logEntryType = "- $logEntryType"
            val dateString = logEntryDateTime.date.getDateString(
                context,
                format = DateFormatType.LONG
            )
            // day nodes use view type 1
            val dayNode =
                newRoot.getChildren().filterIsInstance<DayNode>().firstOrNull { it.value == dateString }
                    ?: DayNode(text = dateString, type = 1).also {
                        it.expanded = false
                        newRoot.addChild(it)
                    }
            val entryNode = DayNode(
                text = "${logEntryDateTime.time.getTimeStampString()} $logEntryType",
                entryInfo = LogEntryInfo(entry, logEntryTimeUtc)
            )
            synchronized(dayNode) {
                dayNode.insertChild(entryNode, 0, SectionComparator<TreeNode>())
            }
        }
        // Only the first day added is shown expanded; an empty log leaves the root with no
        // children.
        if (newRoot.getChildren().isNotEmpty()) newRoot.getChildren()[0].expanded = true
        setRoot(newRoot)
    }

    inner class LogViewHolder(itemView: View) : TreeViewHolder(itemView) {
        override fun bind(node: TreeNode) {
            val entryInfo = (node as? DayNode)?.entryInfo
            (itemView as TextView).apply {
                text = (node as? DayNode)?.value
                setOnClickListener(LogEntryClickListener(entryInfo, this@LogOverviewAdapter, this@LogViewHolder, this))
                // Only nodes with children, which here are day nodes, get the expand or collapse
                // icon that matches their expanded state.
                if (node.getChildren().isNotEmpty())
                    setCompoundDrawablesWithIntrinsicBounds(
                        if (node.expanded) R.drawable.haf_ic_collapse else R.drawable.haf_ic_expand,
                        0,
                        0,
                        0
                    )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : TreeViewHolder {
        // viewType 1 selects the day-header layout and any other value the entry layout;
        // LogViewHolder binds both.
        return if (viewType == 1)
            LogViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.haf_view_log_day, parent, false))
        else LogViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.haf_view_log_entry, parent, false))
    }

}
