/*
 * Screen for editing the kids dial. The circular layout is filled from a take-me-there adapter,
 * whose size comes from an app setting. Clicks reach the nested listener, which opens the
 * quick-access favourite dialog or the take-me-there screen. Observers of quick-access history and
 * of the avatar are bound to the view lifecycle. rootView and adapter exist only between
 * onCreateView and onDestroyView.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.view.CircularLayout
import talnolor.DialItemAdapter.OnDialActionListener

open class KidsDialEditFragment: TalnolorFragment() {
    private var rootView: View? = null
    var adapter: DialTakeMeThereAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setDefaultMenuActionsEnabled(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.haf_screen_dial_edit, container, false)
        setTitle(getString(R.string.haf_kids_dial_edit_screen_title))

        val circle = rootView!!.findViewById<CircularLayout>(R.id.kidsapp_selection_circle)

        // take me there
        adapter = DialTakeMeThereAdapter(AppSettings.instance.properties.getInt("TAKEMETHERE_MAX_ITEM_COUNT", 5), context)

        circle.fixedChildCount = adapter!!.count
        // This offsets the first child by half a slot from 270 degrees. For example, a count of 5
        // gives 360 / 5 / 2 + 270 = 306 degrees.
        circle.startAngle = 360f / adapter!!.count / 2f + 270

        adapter!!.listener = DialEditListener()
        circle.setAdapter(adapter)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed, even if the
        // fragment itself lives on.
        History.getQuickAccessLocationHistory().getLiveItems().observe(
            viewLifecycleOwner,
            QuickAccessObserver(this)
        )

        // Scoped to this fragment, so the same view model is returned across view recreations.
        val avatarViewModel = ViewModelProvider(this)[AvatarViewModel::class.java]

        avatarViewModel.repositoryAvatar.observe(
            viewLifecycleOwner,
            DialEditObserver(this, 0)
        )

        return rootView
    }

    /**
     * Dropping both references keeps the destroyed view hierarchy from being held by the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
        adapter = null
    }

    override fun supportsNavigationDrawer(): Boolean {
        return false
    }

    override fun supportsLegacyBottomNavigation(): Boolean {
        return false
    }

    inner class DialEditListener : OnDialActionListener {
        override fun onItemClick(smartLocationCandidate: SmartLocationCandidate?) {
            // A null candidate is ignored, so no dialog opens.
            if (smartLocationCandidate != null) {
                // The favourite dialog, with the candidate marked as a quick access entry.
                FavoriteLocationDialogs.showQuickAccessDialog(smartLocationCandidate, requireContext())
            }
        }

        override fun onCurrentPositionClick() {
            FragmentNavigator.from(this@KidsDialEditFragment).run {
                show(TakeMeThereFragment(), 7)
            }
        }
    }
}
