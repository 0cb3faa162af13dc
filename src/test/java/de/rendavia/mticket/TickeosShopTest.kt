package de.rendavia.mticket

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.rendavia.mticket.buyticket.productlist.ProductListFragment
import de.rendavia.mticket.fragment.dashboard.DashboardFragment
import de.rendavia.mticket.fragment.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import de.tickeos.mobile.android.R

/** The shop's screens as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EosShop.Jobs::class])
class TickeosShopTest {

    private lateinit var shop: EosShop

    @Before
    fun setUp() {
        shop = EosShop()
    }

    @After
    fun tearDown() = shop.stop()

    private fun open(start: (android.app.Activity) -> Int): TickeosActivity {
        start(shop.host)
        val intent = shadowOf(shop.host).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(TickeosActivity::class.java, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun openShopShowsTheDashboard() {
        val activity = open { TickeosLibrary.showDashboard(it) }
        val dashboard = shop.await { activity.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().firstOrNull() }
        assertTrue(dashboard.isVisible)
    }

    @Test
    fun browseProductsListsTheCatalogue() {
        val activity = open { TickeosLibrary.showProductListScreen(it, true) }
        TickeosLibrary.syncProducts(activity, false)
        val list = shop.await { activity.supportFragmentManager.fragments.filterIsInstance<ProductListFragment>().firstOrNull() }
        val rows = shop.await { texts(list.requireView()).takeIf { "Tickets" in it } }
        assertTrue(rows.toString(), rows.containsAll(listOf("Single ticket", "Day ticket", "Passes", "Weekly pass")))
    }

    private fun logIn(password: String): LoginFragment {
        val activity = open { TickeosLibrary.showLoginScreen(it, true) }
        val login = shop.await { activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().firstOrNull() }
        login.mEditTextUsername.setText("anna@example.org")
        login.mEditTextPassword.setText(password)
        login.mButtonLogin.performClick()
        return login
    }

    @Test
    fun logInWithRightCredentials() {
        logIn("secret")
        shop.await { TickeosLibrary.isUserLoggedIn(shop.host).takeIf { it } }
        assertEquals("anna@example.org", TickeosLibrary.getCurrentUser(shop.host))
    }

    @Test
    fun logInWithWrongPasswordIsRefused() {
        logIn("wrong")
        val dialog = shop.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(shop.host.getString(R.string.error_wrong_auth), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertFalse(TickeosLibrary.isUserLoggedIn(shop.host))
    }
}
