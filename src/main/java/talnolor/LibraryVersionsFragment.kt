/*
 * Fragment that shows library versions by inflating a tab layout and attaching a
 * LibraryVersionsAdapter to its RecyclerView.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

class LibraryVersionsFragment : androidx.fragment.app.Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.haf_tab_library_versions, container, false)

        // The ?. call skips adapter setup when the layout has no list_versions view; the inflated
        // view is still returned.
        inflate.findViewById<RecyclerView?>(R.id.list_versions)?.apply {
            adapter = LibraryVersionsAdapter(requireContext())
        }

        return inflate
    }
}
