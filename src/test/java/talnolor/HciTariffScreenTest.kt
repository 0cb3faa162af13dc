package talnolor

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.talnolor.android.R
import de.talnolor.tariff.TariffEntryView
import de.talnolor.tariff.TariffListScreen
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The tariff list screen with tariffs of the HCI stand-in: a searched connection's tariff link (its
 * tariff overview link, which the connection details' bar offers) opens it with all the
 * connection's tickets, those hidden from the overview too; a tariff search the server finds no trip for is
 * a failed, empty answer (TariffSearchActivityTest: a search between two stops lists the first trip's tickets).
 */
@RunWith(RobolectricTestRunner::class)
class HciTariffScreenTest {

    @get:Rule
    val hci = HciServerRule()

    private fun stop(extId: String) = Location("", LocationType.STATION, extId = extId)

    @Test
    fun theTariffLinkListsAllTheConnectionsTickets() {
        val context = RuntimeEnvironment.getApplication()
        val request = ConnectionRequest2(start = stop("8600001"), target = stop("8600004"), time = LocalDateTime(2026, 3, 16, 8, 0))
        val connection = runBlocking { HciConnectionDataSource(context).searchConnections(request).getOrThrow() }.connections.first()
        // the tariff's link as the connection details' tariff view model has it (its overview list)
        val link = TariffLinkFactory.createTariffInfo(context, connection.tariff, true, connection).externalLink!!
        assertEquals("All tickets", link.getText())

        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        assertTrue(ExternalLinkFactory.openLink(host, link, host.viewNavigation, "tariffcontent-pressed"))
        ShadowLooper.idleMainLooper()

        // the ride's caption, its adult and child tickets and a padding row
        val screen = host.stack.single() as TariffListScreen
        assertEquals(4, screen.tariffList?.adapter?.itemCount)
    }

    @Test
    fun aTicketsTitleOpensItsShop() {
        val context = RuntimeEnvironment.getApplication()
        val request = ConnectionRequest2(start = stop("8600001"), target = stop("8600004"), time = LocalDateTime(2026, 3, 16, 8, 0))
        val connection = runBlocking { HciConnectionDataSource(context).searchConnections(request).getOrThrow() }.connections.first()
        val link = TariffLinkFactory.createTariffInfo(context, connection.tariff, true, connection).externalLink!!
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        ExternalLinkFactory.openLink(host, link, host.viewNavigation, "tariffcontent-pressed")
        ShadowLooper.idleMainLooper()
        val list = (host.stack.single() as TariffListScreen).tariffList!!
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()

        // a tap on the adult ticket's title opens the ticket's shop, as its buy button does
        val adult = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<TariffEntryView>().first { it.tariffDefinition?.ticketDefinition?.nameText == "Adult" }
        adult.findViewById<View>(R.id.haf_tariff_detail_link).performClick()
        assertTrue(host.stack.last() is TicketWebFragment)
    }

    @Test
    fun theConnectionDetailsBarOpensTheTariffOverview() {
        val request = ConnectionRequest2(start = stop("8600001"), target = stop("8600004"), time = LocalDateTime(2026, 3, 16, 8, 0))
        val connection = runBlocking { HciConnectionDataSource(RuntimeEnvironment.getApplication()).searchConnections(request).getOrThrow() }.connections.first()
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        // the details as a connection's row opens them (ConnectionClickListener2)
        val details = ConnectionDetailsScreen2().apply { arguments = Bundle().apply { writeConnection(host, "connection", connection) } }
        host.viewNavigation.insert(details, 7)
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        fun link() = ((details.view as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
            .let { nodes(it) }.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "All tickets" } == true }
        idleUntil { link() != null }

        link()!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        assertTrue(host.stack.last() is TariffListScreen)
    }

    @Test
    fun aTariffSearchWithoutTripIsAFailedEmptyAnswer() {
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        // after the last train to the airport
        val params = TariffSearchParams(stop("8600001"), stop("8600004"), DateTime(ZonedDateTime.of(2026, 3, 16, 23, 59, 0, 0, ZoneId.systemDefault())), null)
        val failure = runBlocking { ActivityConfigLoader(host).fetch(params) }.exceptionOrNull() as TalnolorException
        // the server's error frame holds no tariff: the loader reads it as no answer
        assertEquals(RequestError.ErrorCode.RESPONSE_EMPTY, failure.error.errorCode)
    }
}
