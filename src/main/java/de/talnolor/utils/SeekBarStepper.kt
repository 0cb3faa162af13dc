package de.talnolor.utils

import android.widget.SeekBar

/**
 * OnSeekBarChangedListener that only accepts progress on fixed steps
 *
 *
 * get the updated progress on [onStepChanged]
 *
 * @param stepSize the size of one step
 */
abstract class SeekBarStepper(private val stepSize: Int, private var currentProgress: Int) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progressValue: Int, fromUser: Boolean) {
        // Example with stepSize 10: progress 16 gives remainder 6 and base 10, rounded up to 20;
        // 15 stays at 10, since exactly half rounds down.
        val progFraction = progressValue % stepSize
        var rounded = progressValue / stepSize * stepSize

        // round up if necessary
        if (progFraction > stepSize / 2) {
            rounded += stepSize
        }

        // don't set more than max progress of seekbar
        rounded = Math.min(rounded, seekBar.max)

        // inform listener about new step
        if (currentProgress != rounded) {
            currentProgress = rounded
            onStepChanged(rounded, fromUser)
        }
        // Setting progress calls this listener again, but the snapped value then snaps to itself
        // and matches currentProgress, so no second notification follows.
        seekBar.progress = rounded
    }

    abstract fun onStepChanged(progress: Int, fromUser: Boolean)

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // nothing to do
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // nothing to do
    }
}
