/*
 * Shows an RSS channel's stored items in a horizontal pager and keeps its caption and error text
 * in step with them. setupFragments must run first: it keeps the view's lifecycle owner weakly and
 * subscribes to repository events, and refresh and reobserveChannel both dereference that owner.
 * showChannel sets the channel id, and reobserveChannel then loads that channel from the DAO as
 * LiveData observed through channelObserver. refreshIfStale and refresh start repository
 * refreshes, and the pager position survives detaching and reattaching through savedPageIndex.
 */
package de.talnolor.home.view

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import de.talnolor.android.R
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.observeContent
import talnolor.FeatureFlags
import talnolor.HomeModuleBindable
import talnolor.HomeModuleRefreshable
import talnolor.RssChannelObserver
import talnolor.RssEntryObserver
import talnolor.RssPagerAdapter
import talnolor.toLiveData
import kotlinx.coroutines.flow.flow
import java.lang.ref.WeakReference

/**
 * This view shows a List of RSS Feeds inside a ViewPager, which the user can
 * swipe horizontally.
 */
open class HomeModuleRssView(context: Context) : HomeModulePagerView(context, null, 0), HomeModuleBindable, HomeModuleRefreshable, HomeModuleFragmentSetup {

    private val channelObserver = RssEntryObserver(this)
    @JvmField
    var refreshAllowed = false
    private var ownerReference: WeakReference<LifecycleOwner>? = null
    @JvmField
    var captionResId = 0
    private var lastChannelId: String? = null
    private var errorMessage: String? = null
    var channelId: String? = null
        private set

    /** The URL of the feed the module shows, as HOME_MODULE_RSS_FEED_n gives it. */
    @JvmField
    var url: String? = null
    private var channelLiveData: LiveData<RssChannelWithItems?>? = null
    private var savedPageIndex = -1
    private var isHidden = true
    /**
     * Minutes between automatic refreshes; 0, the fallback passed to getInt, turns refreshIfStale
     * off.
     */
    private val refreshIntervalMinutes = FeatureFlags.instance.properties.getInt("HOME_MODULE_RSS_REFRESH_INTERVAL", 0)
    private var lastRefreshTime: Long = 0
    @JvmField
    val rssAdapter: RssPagerAdapter

    init {
        setupPager(R.layout.haf_view_home_module_rss, R.id.home_module_rss_pager, R.id.home_module_rss_pager_indicator)
        rssAdapter = RssPagerAdapter(context)
        attachAdapter(rssAdapter)
    }

    final override fun setupFragments(fragmentOwner: LifecycleOwner, fragmentManager: FragmentManager, viewOwner: LifecycleOwner) {
        ownerReference = WeakReference(viewOwner)
        RssRepository.instance.events.observeContent(viewOwner, RssChannelObserver(this))
    }

    final override fun refreshIfStale() {
        if (refreshIntervalMinutes == 0) return
        // Counts whole minutes since the last refresh. With an interval of 15 and lastRefreshTime
        // still 0, the first call sees a huge gap and refreshes at once.
        val elapsed: Long = (System.currentTimeMillis() - lastRefreshTime) / 60000
        if (elapsed >= refreshIntervalMinutes) {
            refresh()
        }
    }

    final override fun refresh() {
        // The timestamp is reset even when refreshing is not allowed, so refreshIfStale waits a
        // full interval again either way.
        lastRefreshTime = System.currentTimeMillis()
        if (refreshAllowed) {
            val owner: LifecycleOwner? = ownerReference!!.get()
            // The owner is held weakly. Once it is gone no refresh is started, though the error
            // text is still cleared.
            if (owner != null) {
                RssRepository.instance.refreshAsync(getContext(), owner)
            }
        }
        setErrorMessage(null)
    }

    final override fun onValueChanged(value: Boolean) {
        isHidden = !value
        if (!value) {
            reobserveChannel()
            setErrorMessage(errorMessage)
        }
    }

    /** Shows the stored items of the channel of this id, the module's feed. */
    fun showChannel(id: String) {
        channelId = id
        setErrorMessage(null)
        reobserveChannel()
    }

    fun reobserveChannel() {
        // The previous LiveData is unhooked first so channelObserver never listens to two channels
        // at once.
        if (channelLiveData != null) {
            channelLiveData!!.removeObserver(channelObserver)
        }
        // Requires showChannel to have set the id first, otherwise this throws.
        val id = channelId!!
        // Each call builds a fresh LiveData that reads the channel once from the DAO.
        channelLiveData = flow { emit(RssRepository.instance.rssDao.getChannelWithItems(id)) }.toLiveData()
        val owner: LifecycleOwner? = ownerReference!!.get()
        if (owner != null) {
            channelLiveData!!.observe(owner, channelObserver)
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the page saved on detach, but only if it still lies within the adapter's
        // current item count; -1 means nothing was saved.
        if (savedPageIndex >= 0 && pager!=null && savedPageIndex < rssAdapter.itemCount) {
            pager!!.setCurrentItem(savedPageIndex)
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val pager: ViewPager2? = pager
        if (pager != null) {
            this.savedPageIndex = pager.getCurrentItem()
        } else {
            this.savedPageIndex = -1
        }
    }

    fun updateCaption(channelWithItems: RssChannelWithItems?) {
        if (channelWithItems != null) {
            val channel: RssChannel = channelWithItems.channel
            if (!TextUtils.isEmpty(channel.name)) {
                setCaption(channel.name)
                return
            }
        }
        // Falls back to the caption resource when the channel is missing or has no name. No
        // caption is set when captionResId is 0 or less.
        setCaption(if (captionResId > 0) getContext().getText(captionResId) else null)
    }

    /**
     * Set a message visible when the viewpager cannot be shown,
     * but only when this module is shown to the screen.
     * null makes the message hidden and not accessible.
     */
    open fun setErrorMessage(message: String?) {
        // The message is stored even when it is not displayed, so onValueChanged can apply it
        // again later.
        this.errorMessage = message
        if (isHidden) {
            ViewUtils.setTextAndVisibility(findViewById<TextView>(R.id.home_module_error_text), message)
        }
    }
}
