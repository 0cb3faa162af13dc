package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.utils.logger.RequestLogger

/** The logged requests of the request logger, one row each with the request's id, newest first. */
class LogsAdapter(private val context: Context, lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<LogsAdapter.LogViewHolder>() {
    private var ids: List<String> = emptyList()

    init {
        val logger = RequestLogger.getInstance()
        logger.requestsList.observe(lifecycleOwner) { list ->
            ids = list?.sortedDescending() ?: emptyList()
            notifyDataSetChanged()
        }
        logger.refreshLogsList()
    }

    class LogViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder =
        LogViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        holder.text.text = ids[position]
    }

    override fun getItemCount(): Int = ids.size
}
