package de.talnolor.app.menu

import android.content.Intent
import android.net.Uri
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.app.menu.adapter.DrawerEntryHolder
import de.talnolor.app.menu.navigationactions.KidsConnection
import de.talnolor.app.menu.navigationactions.KidsFavorites
import de.talnolor.app.menu.navigationactions.KidsOnboarding
import de.talnolor.app.menu.navigationactions.SpfMaasHelpPage
import de.talnolor.app.menu.navigationactions.SpfMaasProfilePage
import de.talnolor.app.menu.navigationactions.TicketWeb
import de.talnolor.app.menu.navigationactions.UpdateManager
import de.talnolor.main.fromOutside
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import de.talnolor.ui.takemethere.view.TakeMeThereView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import talnolor.EditTakeMeThereFragment
import talnolor.TrainSearchScreen
import talnolor.idleUntil
import java.io.File

/**
 * The shipped menus (the drawer's configuration, the More screen's group, the bottom bar) list every
 * navigation action in the build, and a route by tag finds it; a screen opened from the drawer shows
 * its entry's title.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class MenuEntriesTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun everyBuiltActionIsListedAndFoundByItsTag() {
        startApp(server).get()
        val built = File("target/classes/de/talnolor/app/menu/navigationactions").list()!!.filter { '$' !in it }
            .mapNotNull { Class.forName("de.talnolor.app.menu.navigationactions." + it.removeSuffix(".class")).declaredFields.firstOrNull { f -> f.name == "INSTANCE" } }
            .map { it.get(null) as NavigationAction }
        // the entries of the set-ups that the app does not ship: the web shop's, the kids app's, and the offline plan data's updater
        val otherSetUps = setOf(TicketWeb, SpfMaasHelpPage, SpfMaasProfilePage, KidsConnection, KidsFavorites, KidsOnboarding, UpdateManager)
        val drawer = DrawerEntryHolder.getInstance().entries.map { it.tag }
        val bottom = NavigationMenuBuilder().apply { bottomNavigation() }.items.map { it.tag }
        val more = MoreScreenBuilderKt.buildMoreScreenItems().flatMap { it.itemList }.mapNotNull { it.action }
        val unlisted = built.filter { it.tag !in drawer && it.tag !in bottom && it !in more }
        assertEquals(otherSetUps, unlisted.toSet())
        for (action in built - otherSetUps) assertTrue(action.tag, NavigationActionProvider.getActionByTag(action.tag) === action)
    }

    @Test
    fun aRouteByTagOpensItsActionsScreen() {
        val controller = startApp(server)
        val activity = controller.get()
        // the planner's take-me-there bar: its slot to add a place routes by the tag "editTakeMe"
        val bar = navigation(activity).currentFragment()!!.requireView().findViewById<TakeMeThereView>(R.id.list_take_me_there)
        idleUntil { bar.childCount > 0 }
        bar.getChildAt(bar.childCount - 1).performClick()
        idleUntil { shadowOf(activity).nextStartedActivity?.let { controller.newIntent(it) }; navigation(activity).currentFragment() is EditTakeMeThereFragment }
        assertTrue(navigation(activity).currentFragment() is EditTakeMeThereFragment)

        // another app's link to a site of the menu: its action opens its stack
        controller.newIntent(fromOutside(Intent(Intent.ACTION_VIEW, Uri.parse("talnolor://menu?site=trainsearch"))))
        // the activity takes the action's own route (ACTION_SHOW_STACK) itself while resumed, else as a new intent
        idleUntil { shadowOf(activity).nextStartedActivity?.let { controller.newIntent(it) }; navigation(activity).currentFragment() is TrainSearchScreen }
        assertTrue(navigation(activity).currentFragment() is TrainSearchScreen)
    }

    @Test
    fun aScreenOpenedFromTheDrawerShowsItsEntrysTitle() {
        val activity = startApp(server).get()
        for (title in listOf("Favourites", "Log in", "Mobility map", "Traffic news", "Fare zone maps")) {
            tapDrawer(activity, title)
            idleUntil { activity.supportActionBar?.title == title }
            assertEquals(title, activity.supportActionBar?.title)
        }
    }
}
