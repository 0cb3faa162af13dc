package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.zip.ZipFile

/**
 * The debug screen's libraries page: the libraries packed into the app with their versions, as the
 * version files that they ship (META-INF/group_artifact.version) name them, sorted by name. They are
 * read from the app's package file, and where the app runs from folders of its class path, from
 * those.
 */
class LibraryVersionsAdapter(private val context: Context) : RecyclerView.Adapter<LibraryVersionsAdapter.VersionViewHolder>() {
    private val versions: List<Pair<String, String>> = readVersions().toSortedMap().toList()

    private fun readVersions(): Map<String, String> {
        val versions = HashMap<String, String>()
        fun add(path: String, text: String) {
            versions[path.substringAfterLast('/').removeSuffix(".version").replace('_', ':')] = text.trim()
        }
        File(context.applicationInfo.sourceDir ?: "").takeIf { it.isFile }?.let { packageFile ->
            ZipFile(packageFile).use { zip ->
                zip.entries().asSequence().filter { it.name.startsWith("META-INF/") && it.name.endsWith(".version") }
                    .forEach { add(it.name, zip.getInputStream(it).bufferedReader().readText()) }
            }
        }
        context.classLoader.getResources("META-INF").asSequence().filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).listFiles().orEmpty().asSequence() }
            .filter { it.name.endsWith(".version") }
            .forEach { add(it.name, it.readText()) }
        return versions
    }

    class VersionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VersionViewHolder =
        VersionViewHolder(LayoutInflater.from(context).inflate(de.talnolor.android.R.layout.haf_debug_info_normal_item, parent, false))

    override fun onBindViewHolder(holder: VersionViewHolder, position: Int) {
        val (name, version) = versions[position]
        (holder.itemView as TextView).text = "$name = $version"
    }

    override fun getItemCount(): Int = versions.size
}
