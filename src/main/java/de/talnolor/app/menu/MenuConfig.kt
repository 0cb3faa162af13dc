package de.talnolor.app.menu

import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.app.menu.navigationactions.LiveMap
import de.talnolor.app.menu.navigationactions.More
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.app.menu.navigationactions.StationTable

// This defines which actions are displayed in the bottom navigation bar.
fun NavigationMenuBuilder.bottomNavigation() {
    // Only ConnectionSearch gets an explicit priority; the other entries keep whatever configure()
    // sets.
    action(ConnectionSearch) {
        priority = 1
    }
    // These entries come from this list; order and priority decide where each one appears in the
    // bottom bar.
    action(StationTable) {
        configure()
    }
    action(Settings) {
        configure()
    }
}

// This defines which actions are displayed as home module shortcuts.
fun NavigationMenuBuilder.homeModuleShortcuts() {
    action(ConnectionSearch)
    action(StationTable)
    action(Settings)
}

// This defines which actions are listed in the side drawer.
fun NavigationMenuBuilder.sideDrawer() {
    // This list is what SideDrawerBuilder turns into drawer entries; they are sorted when they are
    // merged.
    action(ConnectionSearch)
    action(StationTable)
    action(Push)
    action(LiveMap)
    action(Settings)
    action(More)
}
