/*
 * Checks the line filter screen inside a ScreenHostActivity, opened twice with a request whose
 * lines are ["U1"] and maxChanges is 2, under the result key "lines". A fragment result listener
 * on that key stores what comes back in answer, which both openings share. The first opening
 * checks the shown lines, then pops without back and expects no answer yet. The second types new
 * lines, presses back, then pops. It expects the request to come back with the trimmed lines and
 * its other fields unchanged.
 */
package talnolor

import android.os.Bundle
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import de.talnolor.android.R
import de.talnolor.utils.getRequestParams
import de.talnolor.utils.putRequestParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The line filter screen as the trip options open it: it shows the request's lines, and when it is
 * left by back the request with the typed lines goes back under the caller's key; a screen left
 * otherwise sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class LineFilterTest {

    @Test
    fun backSendsTheRequestWithTheTypedLines() {
        val app = RuntimeEnvironment.getApplication()
        // Settings and storage are prepared on the application before the host activity or any
        // screen is built.
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        var answer: Bundle? = null
        // With the host as lifecycle owner, a result set under "lines" reaches answer only while
        // the host is at least started.
        host.supportFragmentManager.setFragmentResultListener("lines", host) { _, result -> answer = result }
        // A base screen sits under each filter screen, so the filter is never the only screen when
        // it is popped.
        host.viewNavigation.insert(TalnolorFragment(), 7)
        val request = ConnectionRequest2(lines = listOf("U1"), maxChanges = 2)
        fun open() = LineFilterFragment().apply {
            // The caller's key and the initial request travel in the arguments. The key "lines"
            // must match the listener above, or answer stays null.
            arguments = bundleOf("de.talnolor.arguments.RESULT_KEY" to "lines").putRequestParams("de.talnolor.arguments.INITIAL_RP", request)
        }.also { host.viewNavigation.insert(it, 7) }

        var screen = open()
        val view = screen.requireView()
        assertEquals(R.id.radio_line_filter_custom, view.findViewById<RadioGroup>(R.id.group_line_filter).checkedRadioButtonId)
        assertEquals("U1", view.findViewById<EditText>(R.id.input_line_filter).text.toString())
        host.viewNavigation.pop()
        // Runs pending main-thread work so that any result set by the pop is delivered before the
        // null check.
        ShadowLooper.idleMainLooper()
        assertNull(answer)

        screen = open()
        // Worked case: " S1, ,S2 " is expected to come back as ["S1", "S2"]. Spaces around entries
        // are dropped, and the blank middle entry is skipped.
        screen.requireView().findViewById<EditText>(R.id.input_line_filter).setText(" S1, ,S2 ")
        // Back comes before the pop: the first opening showed that a pop alone sends nothing.
        host.onBackPressedDispatcher.onBackPressed()
        host.viewNavigation.pop()
        ShadowLooper.idleMainLooper()
        val sent = answer!!.getRequestParams<ConnectionRequest2>("de.talnolor.fragmentresults.RQ_PARAMS")!!
        assertEquals(listOf("S1", "S2"), sent.lines)
        // maxChanges stays 2: only the lines of the request are replaced.
        assertEquals(2, sent.maxChanges)
    }
}
