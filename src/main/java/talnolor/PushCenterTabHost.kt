package talnolor

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The tabs of a screen (the push center's messages and subscriptions, the history tabs): a tab bar
 * over a pager that shows each tab's fragment as a child of the owner.
 */
open class PushCenterTabHost(
    private val owner: TalnolorFragment,
    val tabType: TabStyle = TabStyle.TEXT,
    private val offscreenPageLimit: Int = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT,
) {
    enum class TabStyle { TEXT, ICON, CUSTOM }

    private var tabs: List<TalnolorViewTag> = emptyList()
    private var pager: ViewPager2? = null

    /** The tab bar and the pager under it, once [setup] has put them in. */
    var tabBar: View? = null
        private set
    var tabContent: View? = null
        private set
    private var bindingViews = false
    private val selectedTab = MutableLiveData<String?>()

    /**
     * Whether [setup] shows the tab that was selected before again, when the owner's view is made
     * anew; otherwise it starts at the first tab.
     */
    var restoreSelection = true

    /**
     * Puts the tab bar and pager into the container [containerId] of [view]; [swipeEnabled] lets the
     * user swipe between the tabs (screens with a map tab turn it off).
     */
    fun setup(view: View, containerId: Int, tabs: List<TalnolorViewTag>, swipeEnabled: Boolean) {
        this.tabs = tabs
        val container = view.findViewById<ViewGroup>(containerId)
        val context = container.context
        val tabLayout = TabLayout(context)
        val pager = ViewPager2(context)
        pager.id = View.generateViewId()
        pager.isUserInputEnabled = swipeEnabled
        pager.offscreenPageLimit = offscreenPageLimit
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(tabLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        column.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        container.addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val fragments = owner.childFragmentManager
        if (!bindingViews) {
            bindingViews = true
            fragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    if (f is TalnolorFragment && this@PushCenterTabHost.tabs.any { it.talnolorView === f }) bindView(f)
                }
            }, false)
        }
        // When the owner's view is made again, the tabs' fragments of the earlier pager are taken
        // off first, so the new pager can add them again; so are those restored with the owner.
        val shown = fragments.fragments.filter { f -> tabs.any { it.talnolorView.javaClass == f.javaClass } }
        if (shown.isNotEmpty()) {
            fragments.beginTransaction().apply { shown.forEach { remove(it) } }.commitNowAllowingStateLoss()
        }
        pager.adapter = object : FragmentStateAdapter(owner) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int) = tabs[position].talnolorView
        }
        val previous = tabs.indexOfFirst { it.tag == selectedTab.value }
        if (restoreSelection && previous > 0) {
            pager.setCurrentItem(previous, false)
        }
        TabLayoutMediator(tabLayout, pager, TabConfigurator(this, tabs)).attach()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedTab.value = tabs.getOrNull(position)?.tag
            }
        })
        this.pager = pager
        tabBar = tabLayout
        tabContent = pager
        onViewCreated(view)
    }

    /** Called with each tab's fragment once its view is created. */
    open fun bindView(talnolorView: TalnolorFragment) {
    }

    /** The tag of the tab shown, or null before [setup]. */
    fun currentTag(): String? = pager?.let { tabs.getOrNull(it.currentItem)?.tag }

    /** The history tabs' names for [setup]. */
    fun showTabs(view: View, containerId: Int, tabs: List<TalnolorViewTag>, swipeEnabled: Boolean) =
        setup(view, containerId, tabs, swipeEnabled)

    fun setupTabs(view: View, containerId: Int, tabs: List<TalnolorViewTag>, swipeEnabled: Boolean) =
        setup(view, containerId, tabs, swipeEnabled)

    fun attach(view: View, containerId: Int, tabs: List<TalnolorViewTag>, swipeEnabled: Boolean) =
        setup(view, containerId, tabs, swipeEnabled)

    /** Called with the view the tabs were put into, once they are set up. */
    open fun onViewCreated(view: View) {
    }

    fun currentTabKey(): String? = currentTag()

    /** Tells [observer] the tag of each tab the user (or [setup]) selects. */
    fun observeTabSelection(owner: LifecycleOwner, observer: Observer<in String?>) =
        selectedTab.observe(owner, observer)

    fun observeSelection(owner: LifecycleOwner, observer: Observer<in String?>) =
        selectedTab.observe(owner, observer)

    fun observeSelectedTab(owner: LifecycleOwner, onSelected: (String) -> Unit) =
        selectedTab.observe(owner) { tag -> if (tag != null) onSelected(tag) }
}
