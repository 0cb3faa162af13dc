package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

/**
 * Lists the network maps of the map server, each group's maps under its title.
 */
class NetworkMapAdapter(val context: Context) : RecyclerView.Adapter<NetworkMapAdapter.GroupViewHolder>() {

    /** Opens a map with the navigation of its fragment. */
    interface Listener {
        val delegate: Fragment
    }

    var listener: Listener? = null

    /** The group headers ([MapGroup]) and the maps ([MapPlan]) in list order. */
    var items: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Puts each map under the header of its group, in the order of the groups; maps of a group
     * the server does not list follow without a header.
     */
    fun setMaps(maps: List<MapPlan>, groups: Map<String, MapGroup>, showGroups: Boolean) {
        val list = ArrayList<Any>()
        for (group in groups.values) {
            val inGroup = maps.filter { it.group == group.name }
            if (inGroup.isEmpty()) continue
            if (showGroups) list.add(group)
            list.addAll(inGroup)
        }
        list.addAll(maps.filter { it.group !in groups })
        items = list
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is MapGroup) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 1) {
            GroupViewHolder(inflater.inflate(R.layout.haf_view_network_group, parent, false))
        } else {
            LineViewHolder(inflater.inflate(R.layout.haf_view_network_line, parent, false))
        }
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) = holder.bind(items[position])

    open class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView? = view.findViewById(R.id.text_network_title)

        open fun bind(item: Any) {
            val group = item as MapGroup
            titleView?.text = group.title ?: group.name
        }
    }

    inner class LineViewHolder(view: View) : GroupViewHolder(view) {
        val stateView: TextView? = view.findViewById(R.id.text_network_state)
        var boundNetwork: MapPlan? = null

        init {
            view.setOnClickListener(NetworkMapClickListener(this, object : NetworkListParent {
                override val adapter get() = this@NetworkMapAdapter
            }))
        }

        override fun bind(item: Any) {
            val map = item as MapPlan
            boundNetwork = map
            titleView?.text = map.description ?: map.name
            stateView?.setText(if (map.isZipDownloaded()) R.string.haf_network_state_active else R.string.haf_network_state_inactive)
        }
    }
}

/** Hands the list's adapter to the click listener of a line. */
interface NetworkListParent {
    val adapter: NetworkMapAdapter
}
