package talnolor

import android.os.Bundle

/**
 * The history tabs' map arguments (kind 0, the one kind the tabs create): the map configuration
 * named by the tabs' key, the tabs' overview buttons, and the view model held by the tabs' screen,
 * so that the map tab and the tabs share it.
 */
class MapArgumentsProvider(private val kind: Int, private val tabs: HistoryTabs) : () -> Bundle {
    override fun invoke(): Bundle = MapScreenFragment.buildArguments(
        tabs.getTabKey(),
        setButtonVisible = tabs.getOverviewButtonsMask(),
        isParentResultScope = true,
    )
}
