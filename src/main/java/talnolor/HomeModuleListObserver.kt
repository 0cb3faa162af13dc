/*
 * Reacts to each new list of home module items by setting the fragment's title and, when the list
 * differs from the one the adapter holds, rebuilding every module view. Favorite-connections and
 * active-connection modules are built and wired here from their layouts, and every other type is
 * built by HomeModuleViews.create, where a null result adds no view. The finished views replace
 * the adapter's items and views in one step. The adapter is then notified, child fragments are set
 * up for the views that need them while the host fragment is added, and the adapter is refreshed
 * if the host is resumed.
 */
package talnolor

import android.view.View
import androidx.lifecycle.Observer

import de.talnolor.android.R
import de.talnolor.home.view.HomeModuleActiveConnectionView
import de.talnolor.home.view.HomeModuleFavoriteConnectionsView
import de.talnolor.home.view.HomeModuleFragmentSetup
import de.talnolor.home.view.HomeModuleView

/**
 * Observer for the current list of HomeModuleItems to load.
 * Creates the module views according to the items and updates the adapter.
 */
class HomeModuleListObserver(val fragment: HomeFragment) : Observer<List<HomeModuleItem>> {

    override fun onChanged(items: List<HomeModuleItem>) {
        // The window title follows the item list (the planner or the home screen).
        fragment.setTitle(fragment.getString(HomeModuleViews.titleFor(items)))
        val homeModuleAdapter = fragment.moduleAdapter
        val views = ArrayList<HomeModuleView>()
        // List equality compares contents, so a list equal to the adapter's current one leaves the
        // views untouched and only the title above changes.
        if (items != homeModuleAdapter.items) {
            val hostFragment = homeModuleAdapter.fragment
            for (item in items) {
                val type = item.type
                val fragmentActivity = homeModuleAdapter.activity
                val caption = item.title
                val moduleName = item.trackingName
                when(type) {
                    HomeModuleItem.Type.FAVORITE_CONNECTIONS -> {
                        val moduleView = HomeModuleFavoriteConnectionsView(
                            fragmentActivity, null, 0
                        )
                        // The pager gets its layout plus the ids of the pager and its page
                        // indicator; the lookups below run after this call, which is handed the
                        // layout holding those ids.
                        moduleView.setupPager(
                            R.layout.haf_view_home_module_favorite_connections,
                            R.id.home_module_favorite_connections_pager,
                            R.id.home_module_favorite_connections_page_indicator
                        )

                        moduleView.container = moduleView.findViewById(R.id.home_module_favorite_connections_content)
                        moduleView.messageView = moduleView.findViewById(R.id.home_module_error_text)
                        moduleView.moreButton.setOnClickListener(FavoriteConnectionsClickListener(moduleView))
                        moduleView.favoritesAdapter = NearbyFavoritesAdapter(
                            hostFragment,
                            moduleView.trackingName
                        )
                        moduleView.attachAdapter(moduleView.favoritesAdapter)
                        moduleView.setCaption(caption.get(fragmentActivity))
                        moduleView.setModuleTrackingName(moduleName)
                        views.add(moduleView)
                    }

                    HomeModuleItem.Type.ACTIVE_CONNECTION -> {
                        val moduleView = HomeModuleActiveConnectionView(
                            fragmentActivity, null, 0
                        )
                        // The active-connection module starts in its empty state: header state
                        // hidden, connection view gone, and the no-content container showing the
                        // "none" message; the safe calls skip any id the layout lacks.
                        moduleView.inflateLayout(R.layout.haf_view_home_module_active_connection)
                        moduleView.contentLayout = moduleView
                            .findViewById(R.id.home_module_favorite_connections_content)
                        moduleView.progressBar = moduleView
                            .findViewById(R.id.favorite_connection_content_loading)
                        moduleView.headerView = moduleView
                            .findViewById(R.id.favorite_connection_header)
                        moduleView.headerView?.showState = false
                        moduleView.connectionView = moduleView
                            .findViewById(R.id.favorite_connection_content)
                        moduleView.connectionView?.visibility = View.GONE
                        moduleView.containerView = moduleView
                            .findViewById(R.id.favorite_connection_layout_no_content)
                        moduleView.containerView?.visibility = View.VISIBLE
                        moduleView.emptyView = moduleView
                            .findViewById(R.id.favorite_connection_content_text_error)
                        moduleView.emptyView?.let {
                            it.setText(R.string.haf_home_module_activeconnection_none)
                            it.visibility = View.VISIBLE
                        }
                        moduleView.setCaption(caption.get(fragmentActivity))
                        moduleView.setModuleTrackingName(moduleName)
                        views.add(moduleView)
                    }

                    // The other modules are built as the basic home screen builds them.
                    else -> HomeModuleViews.create(item, homeModuleAdapter)?.let { views.add(it) }
                }
            }
            // Every view built in this pass, from any branch, gets an AccessibilityHelper delegate
            // on its root view.
            for (view in views) view.rootView.setAccessibilityDelegate(AccessibilityHelper())
            // Items and views are replaced together so that the adapter's items and views stay in
            // step for notifyDataSetChanged().
            homeModuleAdapter.items = items
            homeModuleAdapter.views.clear()
            homeModuleAdapter.views.addAll(views)
            homeModuleAdapter.notifyDataSetChanged()
            // childFragmentManager throws on a fragment that is not attached, so it is read only
            // while the host is added; only views implementing HomeModuleFragmentSetup get
            // setupFragments.
            if (hostFragment.isAdded) {
                val fragmentManager = hostFragment.childFragmentManager
                val viewLifecycleOwner = hostFragment.viewLifecycleOwner
                views.map { if(it is HomeModuleFragmentSetup) it.setupFragments(hostFragment, fragmentManager, viewLifecycleOwner) }
            }
            // A host that is not resumed gets the new views without the adapter's refresh call.
            if (hostFragment.isResumed) homeModuleAdapter.refresh()
        }
    }
}
