/*
 * Shows each ChannelDeleteCallback in modelList as one row of a RecyclerView. Each row shows the
 * entry's key as its name and has a delete button whose clicks go to ChannelDeleteClickListener.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

class ChannelAdapter(
    private val context: Context,
    private val modelList: ArrayList<ChannelDeleteCallback>,
    private val lifecycleOwner: PushChannelsFragment
) : RecyclerView.Adapter<ChannelAdapter.ChannelHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.haf_view_push_channel_entry, parent, false)
        return ChannelHolder(itemView)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    override fun onBindViewHolder(holder: ChannelHolder, position: Int) {
        val channel = modelList[position]
        holder.nameView.text = channel.key
        // The listener is set again on every bind, so a recycled row deletes the channel it shows
        // now rather than the one it showed before.
        holder.deleteButton.setOnClickListener(ChannelDeleteClickListener(holder, channel))
    }

    class ChannelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.text_push_channel_name)
        val deleteButton: ImageButton = itemView.findViewById(R.id.btn_push_delete_channel)
    }
}
