/*
 * Builds and runs the side navigation drawer. getNavigationMenu inflates the drawer layout once
 * per activity, wraps the shared adapter with a header view, finds the banner placeholders, and
 * hooks listeners that refresh badges and the selected item while the view is attached. Entries
 * come from the side-drawer configuration merged with the held entries and sorted, but only while
 * DrawerEntryHolder reports no config entries yet. A click closes the menu, then either sends the
 * entry's pending intent or navigates by tag; if the target changes, the main-screen banners are
 * reset. Push and RSS unread state is read on a background thread and applied to the entries on
 * the UI thread.
 */
package de.talnolor.app.menu

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetricsCalculator
import de.talnolor.android.R
import de.talnolor.app.menu.adapter.DrawerEntryHolder
import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter
import de.talnolor.app.menu.entries.ClickableMenuEntry
import de.talnolor.app.menu.entries.NavigationMenuEntry
import de.talnolor.data.push.PushManager
import de.talnolor.data.rss.RssRepository
import de.talnolor.ticketing.EosDrawerToggleProvider
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocationType
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.Event
import androidx.appcompat.app.ActionBarDrawerToggle as DrawerToggle
import talnolor.HeaderWrapperAdapter
import talnolor.Observer2
import talnolor.PushStatusRefresher
import talnolor.PushUpdateEvents
import talnolor.TrmBannerHelper
import talnolor.TrmBannerHolder
import java.util.Collections

open class TalnolorDrawerProvider : TalnolorMenuProvider(),
    TalnolorDrawerAdapter.OnEntryClickListener,
    EosDrawerToggleProvider {

    /**
     * A single adapter is reused across calls; badge updates and pending changes edit its entries
     * list and then assign it back.
     */
    private val drawerAdapter: TalnolorDrawerAdapter = TalnolorDrawerAdapter(this)
    /**
     * The three banner placeholders are set in getNavigationMenu, and showTrmBanners requires all
     * of them to be non-null.
     */
    private var trmTopPlaceholder: ViewGroup? = null
    private var trmBottomPlaceholder: ViewGroup? = null
    /**
     * The inflated drawer view, reused while getNavigationMenu is called again for the same
     * activity and rebuilt for a different one.
     */
    private var content: View? = null
    /**
     * Stored on every getNavigationMenu call; onEntryClicked needs it to hide the menu.
     */
    private var menuDelegate: MenuActionDelegate? = null
    private var trmLoyaltyPlaceholder: ViewGroup? = null

    /**
     * Multiplies the default increment dimension by a float multiplier resource and truncates the
     * result; an increment of 56 px with a multiplier of 5.0 gives 280 px.
     */
    private fun getDrawerMaximumWidth(context: Context): Int {
        val value = context.resources.getDimensionPixelSize(R.dimen.haf_android_default_increment)
        val outValue = TypedValue()
        context.resources.getValue(R.dimen.haf_android_drawer_defincr_multiplier, outValue, true)
        return (value * outValue.float).toInt()
    }

    private fun handleClickByTag(context: Context, tag: String?) {
        // Navigates only for a non-null tag that differs from the active one, so tapping the
        // current entry does nothing.
        if (tag != null && tag != activeTag) {
            navigationDelegate?.performNavigation(context, tag)
        }
    }

    private fun handleClickWithPendingIntent(intent: PendingIntent) {
        // A cancelled pending intent is swallowed, so that click only closes the menu.
        try {
            intent.send()
        } catch (ignored: PendingIntent.CanceledException) {
        }

    }

    private fun updatePushMessageStatus(context: Context) {
        ConcurrencyUtils.runOnBackgroundThread {
            // Stays true when push storage has unread messages, and only otherwise falls back to
            // the RSS unread check; no unread push messages and no unread RSS items give false.
            var rssUpdateAvailable = true
            if (!PushManager.getInstance().storage.hasUnreadMessages()) {
                rssUpdateAvailable = RssRepository.getInstance().rssDao.hasUnreadItems()
            }
            val registered = PushManager.getInstance().storage.isRegistered()
            AppUtils.runOnUiThread {
                // Both updaters run on the adapter's list, which is then assigned back to the
                // adapter.
                val items = drawerAdapter.entries
                PushEntryUpdater.getBadgeUpdater().updateEntries(registered, rssUpdateAvailable, items)
                PushEntryUpdater.getHighlightUpdater().updateEntries(
                    registered,
                    rssUpdateAvailable,
                    items
                )
                drawerAdapter.entries = items
            }
        }
    }

    private fun registerForPushUpdates() {
        // Does nothing while content is null, and each call adds another listener to the view.
        content?.addOnAttachStateChangeListener(PushUpdateObserver())
    }

    private fun registerForSelectedItemUpdates() {
        // Registers selected-item tracking through TagChangeObserver, tied to the same attach
        // state.
        content?.addOnAttachStateChangeListener(TagChangeObserver())
    }

    private fun showTrmBanners(activity: Activity) {
        // These throw unless getNavigationMenu has assigned the placeholders; with no TRM service
        // available, no banners are added.
        val topPlaceholder = trmTopPlaceholder!!
        val bottomPlaceholder = trmBottomPlaceholder!!
        val loyaltyPlaceholder = trmLoyaltyPlaceholder!!
        TrmBannerHelper.getTrmService()?.apply {
            addBanner(
                activity,
                topPlaceholder,
                TrmBannerPosition.NAVIGATION_DRAWER_TOP,
                TrmLocationType.NONE,
                null
            )
            addBanner(
                activity,
                bottomPlaceholder,
                TrmBannerPosition.NAVIGATION_DRAWER_BOTTOM,
                TrmLocationType.NONE,
                null
            )
            addLoyaltyBanner(activity, loyaltyPlaceholder)
        }
    }

    override fun applyPendingChanges() {
        val entries = drawerAdapter.entries
        // Pending menu changes are applied to the adapter's list, which is then set back on the
        // adapter.
        navigationMenuUpdater.applyChanges(entries)
        drawerAdapter.entries = entries
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

    }

    override fun getActionBarDrawerToggle(activity: Activity, drawerLayout: DrawerLayout): DrawerToggle {
        // Both drawer description resources are passed as 0.
        return NavigationDrawerManager.MyDrawerToggle(activity, drawerLayout, 0, 0)
    }

    override fun getContentView(): View? {
        return content
    }

    override fun getDrawerWidth(context: Context): Int {
        // An Activity context gets the window-based width; any other context gets only the maximum
        // width.
        return if (context is Activity) {
            getDrawerWidth(context)
        } else {
            getDrawerMaximumWidth(context)
        }
    }

    override fun getDrawerWidth(activity: Activity): Int {
        // Window width minus action bar height, capped at the maximum; a 1080 px window with a 168
        // px action bar gives 912, which a maximum of 840 limits to 840.
        return Math.min(
            WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
                .width() - ViewUtils.getActionBarHeight(activity),
            getDrawerMaximumWidth(activity)
        )
    }

    @SuppressLint("InflateParams")
    override fun getNavigationMenu(activity: Activity, menuDelegate: MenuActionDelegate): View {
        this.menuDelegate = menuDelegate
        // For the same activity, the inflated view is reused and only the banners are refreshed;
        // the new delegate is still stored above.
        if (content != null && content?.context === activity) {
            showTrmBanners(activity)
            return content as View
        }
        // A new activity gets a fresh navigation handler, and the entries are prepared before the
        // layout is inflated.
        navigationDelegate = MainNavigationHandler(activity)
        prepareMenu(activity)
        // Inflated with no parent, so the caller is the one who attaches the view.
        content = LayoutInflater.from(activity).inflate(R.layout.haf_nav_drawer_layout, null)
        val recyclerView = content!!.findViewById<RecyclerView>(R.id.drawer_list)
        val wrapperAdapter = HeaderWrapperAdapter(drawerAdapter)
        val headerView =
            LayoutInflater.from(activity).inflate(R.layout.haf_drawer_head, recyclerView, false)
        val headerViews = wrapperAdapter.headerViews
        // The contains check stops the header from being added twice to the wrapper's list.
        if (!headerViews.contains(headerView)) {
            headerViews.add(headerView)
        }
        recyclerView.adapter = wrapperAdapter
        // The top placeholder lives in the header row; the bottom and loyalty ones live in the
        // drawer layout itself.
        trmTopPlaceholder = headerView.findViewById(R.id.trm_nav_banner_placeholder_top)
        trmBottomPlaceholder = content?.findViewById(R.id.trm_nav_banner_placeholder_bottom)
        trmLoyaltyPlaceholder = content?.findViewById(R.id.trm_nav_banner_placeholder_loyalty)
        // Listeners are registered only on a fresh inflation, so a reused view keeps the ones it
        // already has.
        registerForPushUpdates()
        registerForSelectedItemUpdates()
        showTrmBanners(activity)
        return content as View
    }

    override fun onEntryClicked(context: Context, entry: ClickableMenuEntry) {
        // Throws if getNavigationMenu has not yet stored a delegate.
        menuDelegate!!.hideMenu()
        val onClickIntent = entry.onClickIntent
        // With a pending intent, a navigation entry is first marked selected by tag and then the
        // intent is sent; without one, only navigation entries act, by navigating to their tag.
        if (onClickIntent != null) {
            if (entry is NavigationMenuEntry) {
                onItemSelected(context, entry.tag)
            }
            handleClickWithPendingIntent(onClickIntent)
        } else if (entry is NavigationMenuEntry) {
            handleClickByTag(context, entry.tag)
        }
        // Checks activeTag as it stands after the steps above; on a change, the drawer banners
        // reload, the held banner is cleared and the main screen's banner containers are hidden.
        if (entry is NavigationMenuEntry
            && !entry.tag.equals(activeTag)
            && context is Activity
        ) {
            showTrmBanners(context)
            val trmMainContainerTop =
                context.findViewById<ViewGroup>(R.id.trm_main_container_top)
            val trmMainContainerBottom =
                context.findViewById<ViewGroup>(R.id.trm_main_container_bottom)
            TrmBannerHolder.banner = null
            // Either container may be absent from the current activity's layout.
            if (trmMainContainerTop != null) {
                trmMainContainerTop.visibility = View.GONE
            }
            if (trmMainContainerBottom != null) {
                trmMainContainerBottom.visibility = View.GONE
            }
        }
    }

    override fun prepareMenu(context: Context) {
        // The side-drawer entries plus any already held are sorted by their natural order and
        // flagged as config entries, so later calls skip this; the active tag is synced on every
        // call.
        if (!DrawerEntryHolder.getInstance().hasConfigEntries()) {
            val entries = SideDrawerBuilder.getEntries(context)
            entries.addAll(DrawerEntryHolder.getInstance().entries)
            Collections.sort(entries)
            DrawerEntryHolder.getInstance().entries = entries
            DrawerEntryHolder.getInstance().setHasConfigEntries(true)
        }
        drawerAdapter.activeItemTag = activeTag
    }

    fun removeAllEntries() {
        val menuItems = drawerAdapter.entries
        // Walks the adapter's entries by index and passes each one to removeEntry.
        for (i in menuItems.indices) {
            removeEntry(menuItems[i])
        }
    }

    override fun updateSelectedItem(activeTag: String?) {
        // Keeps the provider's and the adapter's active tag in step, so the highlighted row
        // matches.
        this.activeTag = activeTag
        drawerAdapter.activeItemTag = activeTag
    }

    /**
     * Refreshes push status when the drawer view attaches, and observes push update events only
     * while it stays attached.
     */
    inner class PushUpdateObserver : View.OnAttachStateChangeListener,
        Observer2<Event<String>?> {

        var context: Context? = null

        val provider: TalnolorDrawerProvider
            get() = this@TalnolorDrawerProvider

        override fun onViewAttachedToWindow(v: View) {
            // The view's context is kept for the refreshes that later events trigger.
            context = v.context
            refreshPushStatus(this@TalnolorDrawerProvider, context!!)
            PushUpdateEvents.updates.observeForever(this)
        }

        override fun onViewDetachedFromWindow(v: View) {
            PushUpdateEvents.updates.removeObserver(this)
        }

        override fun onChanged(event: Event<String>?) {
            // Each event is consumed under this observer's own key, so a repeated delivery
            // triggers no second refresh, and the refresh is posted to the main looper.
            if (context != null && !event!!.isConsumed("de.talnolor.app.menu.TalnolorDrawerProvider.PushUpdateObserver")) {
                event.consume("de.talnolor.app.menu.TalnolorDrawerProvider.PushUpdateObserver")
                Handler(Looper.getMainLooper()).post(PushStatusRefresher(this))
            }
        }
    }

    companion object {
        @JvmField
        protected val CREATOR: Parcelable.Creator<TalnolorDrawerProvider?> =
            object : Parcelable.Creator<TalnolorDrawerProvider?> {
                override fun createFromParcel(parcel: Parcel): TalnolorDrawerProvider? {
                    return null
                }

                override fun newArray(size: Int): Array<TalnolorDrawerProvider?> {
                    return arrayOfNulls(0)
                }
            }

        @JvmStatic
        fun refreshPushStatus(provider: TalnolorDrawerProvider, context: Context) {
            provider.updatePushMessageStatus(context)
        }
    }
}
