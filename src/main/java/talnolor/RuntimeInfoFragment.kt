package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import java.io.File

/**
 * The debug screen's runtime page: what the app's parts keep for it at run time, each part's
 * "haf_debug_runtime_info_<part>" preferences (the push start's user and registration ids) under
 * the part's name.
 */
class RuntimeInfoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.haf_tab_build_info, container, false)
        val root = AbstractTreeAdapter.TreeNode()
        val names = File(requireContext().applicationInfo.dataDir, "shared_prefs").list() ?: emptyArray()
        for (name in names.filter { it.startsWith(PREFIX) && it.endsWith(".xml") }.sorted()) {
            val part = TextTreeNode(name.removePrefix(PREFIX).removeSuffix(".xml"))
            val values = requireContext().getSharedPreferences(name.removeSuffix(".xml"), Context.MODE_PRIVATE).all
            values.toSortedMap().forEach { (key, value) -> part.addChild(KeyValueNode(key, value.toString())) }
            root.addChild(part)
        }
        view.findViewById<RecyclerView>(R.id.list_build_info).adapter = DebugInfoAdapter2().apply { setRoot(root) }
        return view
    }

    companion object {
        const val PREFIX = "haf_debug_runtime_info_"
    }
}
