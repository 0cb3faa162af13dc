package talnolor

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.utils.JsonParcel
import java.io.File
import kotlinx.coroutines.launch

/**
 * The network maps: the list of the map server's maps (EXTRA_GROUP_PREFIX limits it to the groups
 * with that prefix, EXTRA_SHOW_GROUPKEY shows the group headers), or one downloaded map
 * (EXTRA_NETWORK_MAP).
 */
class NetworkMapFragment : TalnolorFragment(), NetworkMapAdapter.Listener {

    override val delegate: Fragment get() = this

    private val networkMap: MapPlan?
        get() = arguments?.getParcelable<JsonParcel>("EXTRA_NETWORK_MAP")?.unwrap(MapPlan.serializer())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(if (networkMap != null) R.layout.haf_screen_network_map else R.layout.haf_screen_network_map_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val map = networkMap
        if (map != null) {
            title = map.description ?: map.name
            // the map's archive is unpacked into the tiles folder under "<name>.png"
            val image = File(requireContext().getExternalFilesDir(MapPlan.FOLDER), "${map.name}.png").listFiles()?.firstOrNull()
            image?.let { view.findViewById<ImageView>(R.id.network_map_image).setImageBitmap(BitmapFactory.decodeFile(it.absolutePath)) }
            return
        }
        val adapter = NetworkMapAdapter(requireContext()).also { it.listener = this }
        view.findViewById<RecyclerView>(R.id.network_map_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val emptyView = view.findViewById<TextView>(R.id.network_map_empty)
        val prefix = arguments?.getString("EXTRA_GROUP_PREFIX")
        val showGroups = arguments?.getBoolean("EXTRA_SHOW_GROUPKEY") ?: true
        viewLifecycleOwner.lifecycleScope.launch {
            val result = NetworkMapLoader.fetchNetworkMap(requireContext())
            result.onSuccess { loaded ->
                val maps = loaded.maps.filter { prefix == null || it.group?.startsWith(prefix) == true }
                adapter.setMaps(maps, loaded.groups, showGroups)
            }
            emptyView.setText(if (result.isSuccess) R.string.haf_network_maps_empty else R.string.haf_network_maps_error)
            emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }
}

/** The network map screen under the name the location info screen opens a station's map by. */
typealias NetworkMapScreen = NetworkMapFragment
