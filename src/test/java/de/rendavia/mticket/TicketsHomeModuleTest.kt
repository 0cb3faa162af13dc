package de.rendavia.mticket

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import de.rendavia.mticket.overview.TICKeosOverviewListFragment
import de.rendavia.mticket.ticket.TickeosTicketActivity
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.fromOutside
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import de.tickeos.mobile.android.R
import androidx.fragment.app.FragmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home screen's tickets module in the running app: the account's tickets of today, a tap on one with its template opens it. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class, shadows = [EosShop.Jobs::class])
class TicketsHomeModuleTest {

    private val server = HciServer().start()
    private lateinit var shop: EosShop

    @After
    fun stop() {
        server.stop()
        shop.stop()
        Webbug.disableTracking()
    }

    @Test
    fun theTicketsModuleListsTodaysTicketsAndOpensOne() {
        shop = EosShop()
        shop.logIn()
        shop.await { TickeosLibrary.isUserLoggedIn(shop.host).takeIf { it } }
        TickeosLibrary.syncTickets(shop.host, false)
        shop.await { TickeosLibrary.getTickets(shop.host).firstOrNull { it.purchaseId == "P-1001" && it.hasTemplate() } }

        val activity = startApp(server, fromOutside(Intent("de.talnolor.android.ACTION_SHOW_HOMESCREEN"))).get()
        val list = shop.await {
            fun all(manager: FragmentManager): List<androidx.fragment.app.Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            all(activity.supportFragmentManager).filterIsInstance<TICKeosOverviewListFragment>().firstOrNull()?.view?.findViewById<ListView>(R.id.listview)?.takeIf { it.count >= 2 }
        }
        // the tickets of today first (the single ticket, without its template, opens nothing), the products widget's products after them
        val rows = (0 until 2).map { list.adapter.getView(it, null, list) }
        assertEquals(listOf("Single ticket", "Day ticket"), rows.map { it.findViewById<TextView>(android.R.id.text1).text.toString() })

        // (the shop's log-in screen, opened from its host before the start, is no start of the module)
        shadowOf(activity).clearNextStartedActivities()
        list.performItemClick(rows[0], 0, 0)
        assertNull(shadowOf(activity).nextStartedActivity)
        list.performItemClick(rows[1], 1, 1)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TickeosTicketActivity::class.java.name, opened.component?.className)
        assertEquals("P-1001", opened.getStringExtra("ticket"))
    }

    @Test
    fun theTicketsModuleListsTicketsSyncedWhileItIsShown() {
        shop = EosShop { startApp(server, fromOutside(Intent("de.talnolor.android.ACTION_SHOW_HOMESCREEN"))).get() }
        val activity = shop.host as androidx.fragment.app.FragmentActivity
        fun all(manager: FragmentManager): List<androidx.fragment.app.Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val list = shop.await { all(activity.supportFragmentManager).filterIsInstance<TICKeosOverviewListFragment>().firstOrNull()?.view?.findViewById<ListView>(R.id.listview) }
        fun rows() = (0 until list.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(android.R.id.text1)?.text.toString() }
        assertFalse(rows().toString(), "Day ticket" in rows())

        // logged in and synced while the module is shown: it hears the sync's end and lists the tickets
        shop.logIn()
        shop.await { TickeosLibrary.isUserLoggedIn(shop.host).takeIf { it } }
        TickeosLibrary.syncTickets(shop.host, false)
        shop.await { rows().takeIf { "Day ticket" in it } }
    }
}
