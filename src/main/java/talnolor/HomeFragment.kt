package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.home.view.HomeModuleFragmentSetup
import de.talnolor.home.view.HomeModuleView
import de.talnolor.ui.view.CustomListView

/**
 * The configurable home screen: the modules the home view model lists as shown, in their order,
 * under a pull to refresh. This form builds the modules whose views stand on their own
 * (HomeModuleViews: customer link, nearby departures, ticket links, news feeds, tickets); the
 * others come with HomeModuleListObserver and HomeModuleAdapter (see build/left-out.txt).
 */
class HomeFragment : TalnolorFragment() {

    /** The shown module views, in the order of [shownItems]. */
    val moduleViews = ArrayList<HomeModuleView>()

    private var shownItems: List<HomeModuleItem>? = null

    private val listAdapter = object : BaseListAdapter() {
        override fun getItemCount(): Int = moduleViews.size

        override fun createItemView(parent: ViewGroup, position: Int): View = moduleViews[position]
    }

    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (FeatureFlags.instance.getBoolean("HOME_SCREEN_EDITABLE", true)) {
            addSimpleMenuAction(R.id.home_menu_edit, R.string.haf_action_edit_home_screen, 0, 0) {
                FragmentNavigator.of(this).navigate(HomeScreenEditorFragment(), 7)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_home, container, false)
        swipeRefreshLayout = view.findViewById(R.id.home_swipe_refresh)
        swipeRefreshLayout?.setOnRefreshListener(SwipeRefreshActionListener(this))
        view.findViewById<CustomListView>(R.id.home_module_list).setAdapter(listAdapter)
        val viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        viewModel.visibleModuleNames.observe(viewLifecycleOwner) { showModules(it) }
        return view
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    fun refresh() {
        for (view in moduleViews) {
            if (view is HomeModuleBindable) view.refresh()
        }
    }

    /**
     * Builds the views of the listed modules as HomeModuleListObserver does: a list with a trip
     * request module makes this the planner screen; an equal list posted again keeps the views.
     */
    private fun showModules(items: List<HomeModuleItem>) {
        val title = if (items.any { it.type == HomeModuleItem.Type.CONNECTION_REQUEST })
            R.string.haf_nav_title_planner
        else
            R.string.haf_nav_title_home
        setTitle(getString(title))
        if (items == shownItems) return
        val activity = requireActivity()
        val navigation = FragmentNavigator.provideTalnolorViewNavigation(this)
        val views = items.mapNotNull { HomeModuleViews.create(it, activity, navigation, this) }
        for (view in views) view.rootView.setAccessibilityDelegate(AccessibilityHelper())
        shownItems = items
        moduleViews.clear()
        moduleViews.addAll(views)
        listAdapter.notifyDataSetChanged()
        for (view in views) {
            if (view is HomeModuleFragmentSetup) view.setupFragments(this, childFragmentManager, viewLifecycleOwner)
        }
        if (isResumed) refresh()
    }
}
