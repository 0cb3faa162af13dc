/*
 * Checks that a SeekBarStepper snaps a move made by the user onto its step grid. The step is
 * reported once, flagged as coming from the user. The bar moves by key presses in increments that
 * do not line up with the steps.
 */
package de.talnolor.utils

import android.view.KeyEvent
import android.widget.SeekBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SeekBarStepperTest {

    @Test
    fun aStepTheUserMovesTheBarToIsReportedAsTheUsers() {
        val steps = mutableListOf<Pair<Int, Boolean>>()
        val bar = SeekBar(RuntimeEnvironment.getApplication())
        bar.max = 100
        // An increment of 6 lands off the grid of steps of 10, so the snapping is exercised.
        bar.keyProgressIncrement = 6
        // Steps of 10 starting at 0; every step the stepper reports is recorded with its user
        // flag.
        bar.setOnSeekBarChangeListener(object : SeekBarStepper(10, 0) {
            override fun onStepChanged(progress: Int, fromUser: Boolean) {
                steps.add(progress to fromUser)
            }
        })

        // the user moves the bar to 6, between the steps 0 and 10; it snaps to 10
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))

        assertEquals(10, bar.progress)
        // Only the snapped value is reported, not the intermediate 6.
        assertEquals(listOf(10 to true), steps)
    }
}
