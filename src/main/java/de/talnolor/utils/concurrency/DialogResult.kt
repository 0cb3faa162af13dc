package de.talnolor.utils.concurrency

/** Which way an alert was answered: one of its three buttons, or dismissed (back, outside touch). */
enum class DialogResult {
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
    CANCELLED
}
