/*
 * Feeds a RecyclerView with connection header rows. setConnections replaces the backing list and
 * triggers a full rebind, and getItemCount reports the list's size. Each row is a ConnectionView
 * inflated to full size with walk info hidden and clicks off, then bound to the connection at its
 * position.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.view.ConnectionView
import de.talnolor.utils.AppUtils

/**
 * This adapter displays each connection in a [de.talnolor.ui.view.ConnectionView].
 */
class ConnectionHeadAdapter(private val context: Context) :
    RecyclerView.Adapter<ConnectionHeadAdapter.HeadViewHolder>() {
    private val isRtl = AppUtils.isRtl(context)
    /**
     * Starts empty, so the adapter shows no rows until [setConnections] adds connections.
     */
    private val connections = ArrayList<Connection>()

    /** Shows [connections] in place of the ones shown before. */
    fun setConnections(connections: List<Connection>) {
        this.connections.clear()
        this.connections.addAll(connections)
        // Signals a full data change rather than per-item ranges, since the whole list is swapped.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return connections.size
    }

    override fun onBindViewHolder(holder: HeadViewHolder, position: Int) {
        val connection = connections[position]
        // The cast below holds because onCreateViewHolder only creates holders around a
        // ConnectionView.
        val connectionView = holder.itemView
        (connectionView as ConnectionView).setConnection(
            null,
            connection,
            -1,
            false,
            null,
            "ConnectionDetailsHeaderInfo",
            null
        )
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadViewHolder {
        val connectionView =
            LayoutInflater.from(context).inflate(
                R.layout.haf_view_connection_detail_head,
                parent, false
            ) as ConnectionView
        // Rows are read-only headers, so walk details and click handling are switched off.
        connectionView.isWalkInfoVisible = false
        connectionView.isClickable = false
        // Replaces the inflated params so each row fills the parent in both directions.
        connectionView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return HeadViewHolder(connectionView)
    }


    class HeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
