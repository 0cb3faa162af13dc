package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

/**
 * The home screen editor's list: a section of the shown modules, then a section of the hidden
 * ones. A module is dragged by its handle, also across the sections, and its add/remove button
 * moves it to the end of the other section.
 */
class ModuleAdapter(
    private val context: Context,
    private val touchHelper: ItemTouchHelper,
    private val recyclerView: RecyclerView,
) : RecyclerView.Adapter<EditorViewHolder>() {

    var visibleModules: ArrayList<HomeModuleItem> = ArrayList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var hiddenModules: ArrayList<HomeModuleItem> = ArrayList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val hiddenSectionPosition: Int
        get() = visibleModules.size + 1

    override fun getItemCount(): Int = visibleModules.size + hiddenModules.size + 2

    /** The module at a list position; null for the two section rows. */
    fun moduleAt(position: Int): HomeModuleItem? = when {
        position in 1..visibleModules.size -> visibleModules[position - 1]
        position > hiddenSectionPosition -> hiddenModules[position - hiddenSectionPosition - 1]
        else -> null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditorViewHolder =
        EditorViewHolder(
            LayoutInflater.from(context).inflate(R.layout.haf_view_home_screen_editor_item, parent, false)
        )

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: EditorViewHolder, position: Int) {
        val module = moduleAt(position)
        holder.sectionItem.visibility = if (module == null) View.VISIBLE else View.GONE
        holder.moduleItem.visibility = if (module == null) View.GONE else View.VISIBLE
        if (module == null) {
            val shown = position == 0
            holder.sectionTitle.setText(
                if (shown) R.string.haf_home_editor_section_visible else R.string.haf_home_editor_section_hidden
            )
            // an empty section shows where a module can be dropped
            val empty = if (shown) visibleModules.isEmpty() else hiddenModules.isEmpty()
            holder.sectionDescription.visibility = if (empty) View.VISIBLE else View.GONE
            holder.sectionDragTarget.visibility = if (empty) View.VISIBLE else View.GONE
            return
        }
        val shown = position <= visibleModules.size
        holder.moduleTitle.text = module.title.get(context)
        holder.moduleAddRemove.setImageResource(
            if (shown) R.drawable.haf_ic_home_module_remove else R.drawable.haf_ic_home_module_add
        )
        holder.moduleAddRemove.contentDescription = context.getString(
            if (shown) R.string.haf_home_editor_hide_module else R.string.haf_home_editor_show_module
        )
        holder.moduleAddRemove.setOnClickListener { toggle(holder.bindingAdapterPosition) }
        holder.moduleHandle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper.startDrag(holder)
            false
        }
    }

    /** Moves the module at [position] to the end of the other section. */
    @SuppressLint("NotifyDataSetChanged")
    fun toggle(position: Int) {
        val module = moduleAt(position) ?: return
        if (position <= visibleModules.size) {
            visibleModules.remove(module)
            hiddenModules.add(module)
        } else {
            hiddenModules.remove(module)
            visibleModules.add(module)
        }
        notifyDataSetChanged()
    }

    /**
     * Moves the module at [from] to [to]; a module that passes the hidden section's row changes
     * its section. The shown section's row stays first.
     */
    fun move(from: Int, to: Int): Boolean {
        if (to <= 0 || to >= itemCount || moduleAt(from) == null) return false
        val rows = ArrayList<HomeModuleItem?>(itemCount).apply {
            add(null)
            addAll(visibleModules)
            add(null)
            addAll(hiddenModules)
        }
        rows.add(to, rows.removeAt(from))
        val hiddenRow = rows.subList(1, rows.size).indexOf(null) + 1
        visibleModules.clear()
        rows.subList(1, hiddenRow).filterNotNullTo(visibleModules)
        hiddenModules.clear()
        rows.subList(hiddenRow + 1, rows.size).filterNotNullTo(hiddenModules)
        notifyItemMoved(from, to)
        // the section rows show or hide their empty hint
        recyclerView.post { notifyItemChanged(0); notifyItemChanged(hiddenSectionPosition) }
        return true
    }
}

/** Drags the editor's modules up and down; the section rows stay where they are. */
class ModuleTouchCallback : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    var adapter: ModuleAdapter? = null

    override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (adapter?.moduleAt(viewHolder.bindingAdapterPosition) == null) 0
        else super.getDragDirs(recyclerView, viewHolder)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = adapter?.move(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition) ?: false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
