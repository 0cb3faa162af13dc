package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.app.menu.MoreScreenBuilderKt.buildMoreScreenItems
import de.talnolor.app.menu.navigationactions.NetworkMaps
import de.talnolor.app.menu.navigationactions.News
import de.talnolor.data.more.MoreScreenGroup
import de.talnolor.data.more.MoreScreenItem
import de.talnolor.data.rss.RssRepository
import de.talnolor.ui.view.SettingsButton
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TalnolorTextUtils
import kotlinx.coroutines.launch

/**
 * An entry point to access various features of the app.
 *
 * This Fragment displays features in a type of Settings screen.
 */

class MoreScreenFactory : TalnolorFragment() {

    /**
     * Full list including disabled items; it is never filtered in place, so an item enabled later
     * can reappear.
     */
    private val moreScreenGroups = buildMoreScreenItems()
    private val groupsLiveData = MutableLiveData(emptyList<MoreScreenGroup>())
    private var container: ViewGroup? = null

    init {
        defaultMenuActionsEnabled = true
    }

    /**
     * Publishes a copy of each group holding only enabled items. A group with no enabled items is
     * still published, with an empty item list.
     */
    fun filterEnabledGroups() {
        moreScreenGroups.map { moreScreenGroup ->
            moreScreenGroup.copy(
                itemList = moreScreenGroup
                    .itemList.filter { moreScreenItem -> moreScreenItem.enabled }
            )
        }.also { moreScreenGroups -> groupsLiveData.value = moreScreenGroups }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists; the LiveData keeps the value and delivers it once the view
        // observer starts.
        filterEnabledGroups()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needs EXTRA_TITLE_RES_ID in the arguments, as set by newInstance; otherwise
        // requireArguments or getString throws.
        val title = requireContext().resources.getString(requireArguments().getInt("EXTRA_TITLE_RES_ID"))
        setTitle(title)
        // Inflate screen
        return (inflater.inflate(R.layout.haf_screen_more, container, false) as ViewGroup).apply {
            this@MoreScreenFactory.container = findViewById(R.id.container_more_screen)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        groupsLiveData.observe(viewLifecycleOwner, ::refreshContent)

        moreScreenGroups.forEach { moreScreenGroup ->
            moreScreenGroup.itemList.forEach { moreScreenItem ->

                if (moreScreenItem.action == News) {
                    val lifecycleScope = viewLifecycleOwner.lifecycleScope
                    // Tied to the view lifecycle: cancelled when the view is destroyed and
                    // launched again with each new view.
                    lifecycleScope.launch { moreScreenItem.observeNews() }
                }

                if (moreScreenItem.action == NetworkMaps) {
                    // The flag is set on the item held in moreScreenGroups, so re-filtering picks
                    // up the new state.
                    MapTileRepository.getCurrent(requireContext())
                        .observe(viewLifecycleOwner) { available ->
                            moreScreenItem.enabled = available
                            filterEnabledGroups()
                        }
                }
            }
        }
    }

    /**
     * The news entry shows only while there are news channels.
     */
    private suspend fun MoreScreenItem.observeNews() {
        val updater = MoreItemEnabledUpdater(this, this@MoreScreenFactory)
        RssRepository.instance.rssDao.observeAll().collect { channels -> updater(channels.toMutableList()) }
    }

    fun refreshContent(groups: List<MoreScreenGroup>) {
        val inflater = LayoutInflater.from(requireContext())
        // Each emission rebuilds the whole screen; clearing first keeps groups from being added
        // twice.
        container?.removeAllViews()
        groups.forEach { group ->
            // Inflate group container
            val layoutContainer = inflater.inflate(R.layout.haf_group_container_more, container, false) as LinearLayout
            // Check if group has title
            if (group.title != 0) {
                // Inflate group's title
                val groupTitle = (inflater.inflate(R.layout.haf_group_title_more, layoutContainer, false) as TextView).apply {
                    text = context.getString(group.title)
                }
                layoutContainer.addView(groupTitle)
            }
            // Iterate across items in group
            group.itemList.forEach { item ->
                // Create group item button
                val groupItemButton = (inflater.inflate(R.layout.haf_settings_button_more, layoutContainer, false) as SettingsButton).apply {
                    setDescription(TalnolorTextUtils.getStringOrNull(context, item.desc))
                    setTitle(TalnolorTextUtils.getStringOrNull(context, item.title))
                    setIcon(GraphicUtils.getDrawableOrNull(context, item.icon))
                    setOnClickListener(MoreScreenClickListener(item, this@MoreScreenFactory))
                }
                layoutContainer.addView(groupItemButton)
                // Check if item's group divider should be hidden
                if (item == group.itemList.last()) groupItemButton.setDividerVisible(false)
            }
            // Add group to parent container
            container?.addView(layoutContainer)
        }
    }

    companion object {
        /** The screen as the root of the More stack. */
        const val MORE_ROOT = 0

        /** The screen pushed under a screen that the More screen lists, so that back returns to it. */
        const val MORE_SCREEN = 1

        /**
         * Both kinds give the same screen; the kind names where the caller places it.
         */
        @JvmStatic
        fun create(kind: Int): MoreScreenFactory = newInstance()

        fun newInstance(): MoreScreenFactory {
            return MoreScreenFactory().apply {
                arguments = bundleOf("EXTRA_TITLE_RES_ID" to R.string.haf_nav_title_more)
            }
        }
    }
}
