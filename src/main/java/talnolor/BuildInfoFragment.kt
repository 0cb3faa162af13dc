/*
 * Shows build-configuration constants as a tree. For each known BuildConfig class present at
 * runtime, onCreateView reads every declared field reflectively and groups the values under a node
 * labelled with the class's display name. It then hands the root node to a DebugInfoAdapter2 bound
 * to the RecyclerView.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.utils.classExists
import de.talnolor.utils.tryGetClass
import de.talnolor.utils.tryGetValue
import java.lang.reflect.Field

class BuildInfoFragment : androidx.fragment.app.Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.haf_tab_build_info, container, false)
        val listView = inflate.findViewById<RecyclerView>(R.id.list_build_info)
        val debugInfoAdapter = DebugInfoAdapter2()
        val rootItem = AbstractTreeAdapter.TreeNode()

        for (buildConfigClass in buildConfigClasses.entries) {
            // Classes not on the classpath are skipped, so only the present ones get a node.
            if (classExists(buildConfigClass.key)) {
                val buildConfigNode = BuildConfigNode(buildConfigClass.value)
                val clazz = tryGetClass(buildConfigClass.key)
                clazz?.declaredFields?.forEach { field: Field ->
                    val fieldName = field.name
                    // A null receiver fits static fields; a null result from tryGetValue is shown
                    // as the text "null".
                    val obj = field.tryGetValue(null)
                    val value = obj?.toString() ?: "null"
                    buildConfigNode.addChild(FieldNode(fieldName, value))
                }
                rootItem.addChild(buildConfigNode)
            }
        }

        debugInfoAdapter.setRoot(rootItem)
        listView.adapter = debugInfoAdapter
        return inflate
    }

    companion object {
        /**
         * Maps fully qualified BuildConfig class names to the label of their group; mapOf keeps
         * this insertion order, so the tree lists groups in the same order.
         */
        @JvmField
        val buildConfigClasses: Map<String, String> = mapOf(*arrayOf<Pair<String, String>>(Pair("de.talnolor.android.BuildConfig", "TALNOLOR App"), Pair("com.siemens.sdk.flow.BuildConfig", "TRM")))
    }
}
