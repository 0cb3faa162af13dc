/*
 * Wraps an Android KeyEvent as a value: equality, hash and text all come from the wrapped event,
 * so wrappers of equal events compare equal.
 */
package talnolor

import android.view.KeyEvent

class KeyEventWrapper constructor(val nativeKeyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        return other is KeyEventWrapper && nativeKeyEvent == other.nativeKeyEvent
    }

    override fun hashCode(): Int {
        return nativeKeyEvent.hashCode()
    }

    override fun toString(): String {
        return "" + "KeyEvent(" + "nativeKeyEvent=" + nativeKeyEvent + ")"
    }
}
