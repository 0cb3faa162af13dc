/*
 * Drives the running app through the navigation drawer to log in to a cloud account and out again,
 * against a local backend with one registered user. It also checks separately that the encrypted
 * preferences store survives being reopened and cleared. Each login attempt fills the login
 * screen's fields, taps the button, waits for a snackbar with the expected answer and checks that
 * the progress dialog has closed. The backend's session count and CloudManager's token state are
 * checked after each step, so the order of wrong login, right login and logout matters.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.MainConfig
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.texts
import de.talnolor.stubs.CloudBackend
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The drawer's Log in entry opens the login screen, which logs in to the cloud account (a wrong password is refused); its Log out entry logs out. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class CloudLoginTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: CloudBackend
    private val server = HciServer().start()

    @Before
    fun setUp() {
        backend = CloudBackend(0).start()
        backend.addUser("anna", "secret")
        // The backend's URL is put into the configuration as URL_CLOUD_HOST, so the app's cloud
        // requests reach it.
        MainConfig.store.values = MainConfig.store.values + ("URL_CLOUD_HOST" to backend.url)
    }

    @After
    fun stopServer() {
        backend.stop()
        server.stop()
        // Tracking is switched off after each test so that Webbug's state does not carry into the
        // next one.
        Webbug.disableTracking()
    }

    private fun waitFor(done: () -> Boolean) = idleUntil(done)

    /** The texts of the snackbars shown under the decor view. */
    private fun snackbars(view: View): List<String> = when {
        // Recursion over the view tree collects every snackbar text view, matched by the Material
        // library's id, in depth-first order.
        view.id == com.google.android.material.R.id.snackbar_text -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { snackbars(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun logIn(screen: LoginFragment, password: String, answer: String) {
        screen.usernameInput.setText("anna")
        screen.passwordInput.setText(password)
        screen.rootView.findViewById<Button>(R.id.button_login).performClick()
        // Waits until the expected answer is among the snackbars. The last one must then be that
        // answer, since an earlier attempt may have left an older snackbar behind.
        waitFor { answer in snackbars(screen.requireActivity().window.decorView) }
        assertEquals(answer, snackbars(screen.requireActivity().window.decorView).last())
        // The progress dialog must be closed once the answer has arrived.
        assertFalse(screen.progressDialog.isShowing)
    }

    @Test
    fun loginScreenLogsInAndLogoutLogsOut() {
        val activity = startApp(server).get()
        // nobody is logged in: the logout's dialog closes all the same
        tapDrawer(activity, "Log out")
        // The wait ends only when the latest dialog is a BlockingDialog that is no longer showing.
        waitFor { (ShadowDialog.getLatestDialog() as? BlockingDialog)?.isShowing == false }
        assertFalse((ShadowDialog.getLatestDialog() as BlockingDialog).isShowing)
        tapDrawer(activity, "Log in")
        // Navigation to the login screen does not finish at once, so the looper is idled until
        // that screen is the current fragment.
        idleUntil { navigation(activity).currentFragment() is LoginFragment }
        val screen = navigation(activity).currentFragment() as LoginFragment

        logIn(screen, "wrong", "Login failed")
        assertFalse(CloudManager.hasUserToken())
        // A refused login opens no session on the backend.
        assertEquals(0, backend.sessionCount)

        logIn(screen, "secret", "You are logged in")
        assertTrue(CloudManager.hasUserToken())
        // the token is kept encrypted
        assertFalse(app.getSharedPreferences("haf_enc_storage_TALNOLOR_CLOUD", 0).all.toString().contains("cloud.userToken"))
        // Exactly one session exists after the successful login.
        assertEquals(1, backend.sessionCount)

        tapDrawer(activity, "Log out")
        // Logout has to end both the backend session and the local token, so the wait covers both
        // before the checks.
        waitFor { backend.sessionCount == 0 && !CloudManager.hasUserToken() }
        assertFalse(CloudManager.hasUserToken())
        assertEquals(0, backend.sessionCount)
    }

    @Test
    fun encryptedStoreIsReadAgainAtTheNextStartAndClearingKeepsItsKeys() {
        // Writes through one instance and reads through a fresh one of the same name, as a later
        // app start would.
        StorageUtils.createEncryptedPrefs("test").putString("a", "1")
        val next = StorageUtils.createEncryptedPrefs("test")
        assertEquals("1", next.getString("a"))
        // Clearing the underlying preferences removes the stored values, and commit() applies the
        // clear before the next read.
        next.preferences.edit().clear().commit()
        assertNull(next.getString("a"))
        // The store still works after the clear, and the new value reads back through yet another
        // instance, so its keys survived.
        next.putString("b", "2")
        assertEquals("2", StorageUtils.createEncryptedPrefs("test").getString("b"))
    }
}
