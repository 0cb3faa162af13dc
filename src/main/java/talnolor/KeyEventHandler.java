/*
 * Single-method contract that maps a key event to an int result.
 */
package talnolor;

import android.view.KeyEvent;

public interface KeyEventHandler {
    int handleKey(KeyEvent event);
}
