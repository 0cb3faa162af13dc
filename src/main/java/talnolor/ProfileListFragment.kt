/*
 * Shows the request profiles in a ListView and reports the tapped profile's id to the parent
 * fragment manager under a result key taken from the arguments. onCreateView builds one
 * ProfileItemListener that serves as click, long-click and swipe handler, merges the profiles with
 * server product filters into the adapter, and shows a snackbar on each request error event. A
 * swipe deletes at once and offers an undo snackbar, while a long click asks for confirmation
 * first; both delete through OptionsProfileFactory.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.asLiveData
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.ProductFilter
import de.talnolor.ui.view.HorizontalSwipeLayout
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.SnackbarUtils

class ProfileListFragment : TalnolorFragment() {
    /**
     * Read lazily on the first click; null when the arguments or the key are absent, and then no
     * fragment result is sent.
     */
    val resultKey: Lazy<String?> = lazy { arguments?.getString(ARG_RESULT_KEY) }
    var adapter: ProfileListAdapter? = null

    init {
        setTitle(R.string.haf_option_profile_select)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val profileListener = ProfileItemListener()

        adapter = ProfileListAdapter(requireContext(), profileListener, profileListener, profileListener)

        val defaultProfiles = OptionsProfileFactory.getInstance().profiles
        // The server's product filters describe the profiles' products; none when the list flow
        // is disabled.
        val listSource = if (MainConfig.instance.isListFlowEnabled()) {
            MapConfigStore.serverProductsFlow
        } else {
            SingleValueFlow(emptyList<ProductFilter>())
        }
        val customProfiles = listSource.asLiveData()

        // The profiles and the product filters are merged. The observer is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        multiMapLiveData(
                defaultProfiles,
                customProfiles
            ) { profiles, productFilters -> Pair(profiles.orEmpty(), productFilters.orEmpty()) }
            .observe(viewLifecycleOwner) { (profiles, productFilters) ->
                adapter?.items = profiles
                adapter?.productFilters = productFilters
                // Redraws only after both fields are set, so rows are rebuilt with matching
                // profiles and filters.
                adapter?.notifyDataSetChanged()
            }

        // Each request error event shows one short snackbar on the fragment's view.
        OptionsProfileFactory.getInstance().requestEvents.observeEvent(viewLifecycleOwner) {
            SnackbarUtils.createSnackbar(
                    requireView(),
                    R.string.haf_something_wrong,
                    Snackbar.LENGTH_SHORT
                )
                .show()
        }

        val root = inflater.inflate(R.layout.haf_screen_profile_list, container, false) as ViewGroup
        val list = root.findViewById<ListView>(R.id.list_profiles)

        // The empty view is shown while the adapter has no items.
        list.setEmptyView(root.findViewById<View>(R.id.profile_list_empty))
        list.setAdapter(adapter)

        return root
    }

    override fun onResume() {
        // Null before onCreateView has run; otherwise rows are redrawn each time the screen
        // resumes.
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
        super.onResume()
    }

    /** The rows' click, long click and swipe. */
    interface ItemListener : View.OnClickListener, View.OnLongClickListener, HorizontalSwipeLayout.SwipeListener

    inner class ProfileItemListener : ItemListener {
        override fun onClick(view: View) {
            // With as?, a row lacking a profile tag still sends a null id, if a key exists, and
            // closes the screen.
            val profile = view.getTag(R.id.tag_profile) as? RequestProfile
            val key: String? = resultKey.value

            if (key != null) {
                val result = Bundle()
                result.putString(ARG_RESULT_ID, (if (profile != null) profile.profileId else null))
                getParentFragmentManager().setFragmentResult(key, result)
            }
            // Runs whether or not a result was sent.
            dispatchOnBackPressed()
        }

        override fun onSwiped(view: View) {
            // Unlike onClick, the plain cast requires the row to carry a profile tag.
            val profile = view.getTag(R.id.tag_profile) as RequestProfile

            OptionsProfileFactory.getInstance().removeProfile(profile)
            adapter?.notifyDataSetChanged()

            // The deletion stands even when the view is already gone; only the undo snackbar is
            // skipped.
            val root: View = getView() ?: return
            SnackbarUtils.createSnackbar(root, R.string.haf_undo_delete_option, Snackbar.LENGTH_LONG)
                .setAction(R.string.haf_undo) {
                    // Undo invalidates the adapter's data, then calls flushPending on the factory.
                    adapter?.notifyDataSetInvalidated()
                    OptionsProfileFactory.getInstance().flushPending()
                }
                .show()
        }

        override fun onLongClick(view: View): Boolean {
            val profile = view.getTag(R.id.tag_profile) as? RequestProfile

            // Returning false leaves the long press unconsumed, so other handling of it proceeds.
            if (profile == null) {
                return false
            }

            val builder = AlertDialog.Builder(view.getContext())
            builder.setMessage(R.string.haf_profiles_delete)
            // Removal happens only on confirmation, with no undo snackbar and no explicit adapter
            // notify.
            builder.setPositiveButton(R.string.haf_yes) { _, _ ->
                OptionsProfileFactory.getInstance().removeProfile(profile)
            }
            builder.setNegativeButton(R.string.haf_no, null)
            builder.show()
            return true
        }
    }

    companion object {
        /**
         * Argument key under which callers pass the fragment-result request key.
         */
        const val ARG_RESULT_KEY = "ARG_RESULT_KEY"

        /**
         * Bundle key of the selected profile's id in the result.
         */
        const val ARG_RESULT_ID = "de.talnolor.fragmentresults.profiles.ID"
    }
}
