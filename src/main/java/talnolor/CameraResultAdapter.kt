/*
 * Shows a list of strings as tappable rows in a RecyclerView. Each row takes its text from items
 * at the bound position, and its container gets a ResultItemClickListener built from this adapter
 * and that string.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

internal class CameraResultAdapter(val callback: (Any?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list directly, and getItemCount reads its size.
     */
    val items = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row is inflated with attachToRoot false because RecyclerView attaches the row view
        // itself.
        val view = inflater.inflate(R.layout.haf_layout_row_camera_item, parent, false)
        return CameraResultViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates CameraResultViewHolder.
        val cameraHolder = holder as CameraResultViewHolder
        val item = items[position]

        cameraHolder.titleView.text = item
        cameraHolder.itemLayout.setOnClickListener(ResultItemClickListener(this, item))
    }

    override fun getItemCount(): Int = items.size

    class CameraResultViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val titleView = v.findViewById<View>(R.id.camera_result) as TextView
        val itemLayout = v.findViewById<View>(R.id.camera_item_layout) as ConstraintLayout
    }
}
