package talnolor

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.view.ViaInputView

/**
 * A row of the via editor: its tag (TAG_START, TAG_VIA and the via's index, TAG_TARGET), its location
 * (one without a name while the field is empty) and the via's index in the request.
 */
class ViaEntry(val tag: String, val location: Location, val index: Int?)

class ViaViewHolder(val view: ViaInputView) : RecyclerView.ViewHolder(view) {
    var tag: String? = null
}

/**
 * The via editor's rows: the start, the vias and the target of the edited request, in that order;
 * a row's click hands its tag to the screen, which opens the location search for it.
 */
class ViaEditInputAdapter(
    private val onEntryClick: (String) -> Unit,
    val itemTouchHelper: ItemTouchHelper,
    val viaEditViewModel: RequestParamsViewModel2,
) : RecyclerView.Adapter<ViaViewHolder>() {

    /** Only stations may be vias, as the via search is told too. */
    val stationsOnlyVias: Boolean =
        AppSettings.instance.config.getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION") == "STATION"

    val items: MutableList<ViaEntry> = ArrayList()

    /** The rows of the request the screen shows. */
    @SuppressLint("NotifyDataSetChanged")
    fun setRequest(request: NavigationConfig) {
        items.clear()
        items.add(ViaEntry("TAG_START", request.start ?: Location(), null))
        request.vias.forEachIndexed { index, via -> items.add(ViaEntry("TAG_VIA$index", via, index)) }
        items.add(ViaEntry("TAG_TARGET", request.target ?: Location(), null))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViaViewHolder {
        val row = ViaInputView(parent.context, null)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(parent.context).inflate(R.layout.haf_view_input_via, row, true)
        row.titleView = row.findViewById(R.id.text_via_title)
        row.inputView = row.findViewById(R.id.input_via)
        row.deleteButton = row.findViewById(R.id.button_via_delete)
        return ViaViewHolder(row)
    }

    override fun onBindViewHolder(holder: ViaViewHolder, position: Int) {
        val entry = items[position]
        holder.tag = entry.tag
        holder.view.tag = entry.tag
        val title = holder.view.context.getString(
            when (entry.tag) {
                "TAG_START" -> R.string.haf_hint_start
                "TAG_TARGET" -> R.string.haf_hint_target
                else -> R.string.haf_via_title
            }
        )
        holder.view.setTitle(title)
        holder.view.inputView.hint = title
        holder.view.setInputText(entry.location.name)
        holder.view.setOnClickListener { onEntryClick(entry.tag) }
    }
}
