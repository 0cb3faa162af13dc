package com.siemens.sdk.flow.utils

import android.os.CountDownTimer

/**
 * Counts down from the given minutes and seconds, telling the listener the time left as "mm:ss"
 * every delayInSeconds, and once more when it runs out. A paused timer resumes where it stopped.
 */
class SimpleCountDownTimer(
    fromMinutes: Long,
    fromSeconds: Long,
    private val delayInSeconds: Long,
    private val listener: OnCountDownListener
) {
    interface OnCountDownListener {
        fun onCountDownActive(time: String?)

        fun onCountDownFinished()
    }

    private val totalMillis = (fromMinutes * 60 + fromSeconds) * 1000
    private var remainingMillis = totalMillis
    private var timer: CountDownTimer? = null

    /** True once the timer was started. */
    var started = false
        private set

    fun start(resume: Boolean) {
        timer?.cancel()
        if (!resume) remainingMillis = totalMillis
        started = true
        timer = object : CountDownTimer(remainingMillis, delayInSeconds * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                listener.onCountDownActive(format(millisUntilFinished))
            }

            override fun onFinish() {
                remainingMillis = 0
                listener.onCountDownFinished()
            }
        }.start()
    }

    fun pause() {
        timer?.cancel()
        timer = null
    }

    private fun format(millis: Long): String {
        val seconds = (millis + 999) / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
