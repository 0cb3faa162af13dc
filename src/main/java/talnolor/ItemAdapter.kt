/*
 * Gives a RecyclerView a single row type: every holder is inflated from the one layout resource,
 * and a subclass fills each row by its position.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows are all the one [layout], each bound by [bindView]. */
abstract class ItemAdapter(@LayoutRes private val layout: Int) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    abstract fun bindView(position: Int, itemView: View)

    /**
     * Inflating with the parent but without attaching gives the row the parent's layout params,
     * while RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = bindView(position, holder.itemView)
}
