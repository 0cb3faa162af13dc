/*
 * Shows the navigation elements of walkSection's gisData, one row each, binding every element into
 * an IVNavigationLineView with a bottom divider shown and its perlView hidden.
 */
package talnolor

import android.view.View
import de.talnolor.android.R
import de.talnolor.ui.view.IVNavigationLineView

class WalkSectionAdapter(private val walkSection: GisConSection) :
        ItemAdapter(R.layout.haf_view_navigate_walk_simple) {

    /**
     * Each call reads getNavigationElements afresh, and bindView indexes the same list by
     * position.
     */
    override fun getItemCount(): Int = walkSection.gisData.getNavigationElements().size

    override fun bindView(position: Int, itemView: View) {
        val stop = walkSection.gisData.getNavigationElements()[position]

        val stopView = itemView.findViewById<IVNavigationLineView>(R.id.haf_kids_navigate_walk_line_view)
        stopView.setShowBottomDivider(true)
        stopView.setNavigationElement(stop, "NavigateNavigationElement", null)
        stopView.perlView.visibility = View.GONE
    }

}
