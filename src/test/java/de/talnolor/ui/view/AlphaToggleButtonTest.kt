/*
 * Checks that AlphaToggleButton ties its iconView's alpha to the checked state: 1 after
 * setChecked(true), and 0 after toggle() unchecks it.
 */
package de.talnolor.ui.view

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AlphaToggleButtonTest {

    @Test
    fun theIconShowsWhileCheckedAndNotWhileUnchecked() {
        val button = AlphaToggleButton(RuntimeEnvironment.getApplication(), null)

        button.setChecked(true)
        assertEquals(1.0F, button.iconView.alpha)
        button.toggle()
        assertEquals(0.0F, button.iconView.alpha)
    }
}
