/*
 * Shows each Page as one RecyclerView item; the position doubles as the view type, so
 * onCreateViewHolder builds the holder from that page's own view.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class PageAdapter(val pages: List<Page>) :
    RecyclerView.Adapter<PageAdapter.PageViewHolder>() {

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(pages[viewType].provideView(parent))

    /**
     * Nothing to bind: the view was built for its page at creation, and a holder is only reused
     * for the same view type, which is the same page.
     */
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
    }

    override fun getItemViewType(position: Int): Int {
        return position // the view type is the page index used in onCreateViewHolder
    }

    override fun getItemCount(): Int {
        return pages.size
    }
}
