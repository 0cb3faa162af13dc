/*
 * A RecyclerView adapter that shows one TariffInfoBoxContentView per tariff info box entry.
 * onCreateViewHolder builds and initialises a fresh view that fills the parent, and
 * onBindViewHolder passes the entry's info box at that position to the view.
 */
package talnolor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.tariff.TariffInfoBoxContentView

class TariffInfoBoxAdapter(val infoBoxes: List<de.talnolor.tariff.TariffInfoBoxEntry>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TariffInfoBoxViewHolder(val contentView: TariffInfoBoxContentView) : RecyclerView.ViewHolder(contentView)

    override fun getItemCount(): Int {
        return infoBoxes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns TariffInfoBoxViewHolder.
        val content = holder as TariffInfoBoxViewHolder
        val item = infoBoxes[position]
        content.contentView.setTariffInfoBox(item.infoBox, "TariffDetailsHeaderInfo", true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val contentView = TariffInfoBoxContentView(parent.context)
        contentView.initViews()
        // Both dimensions match the parent, so each item takes the parent's full width and height.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        contentView.layoutParams = layoutParams
        return TariffInfoBoxViewHolder(contentView)
    }


}
