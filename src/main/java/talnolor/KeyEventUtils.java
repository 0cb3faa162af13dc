/*
 * Turns an Android KeyEvent into a numeric event type and a key value.
 */
package talnolor;

import android.view.KeyEvent;

public final class KeyEventUtils {
    public static final int keyEventType(KeyEvent event) {
        int action = event.getAction();
        // ACTION_DOWN (0) maps to 2, ACTION_UP (1) maps to 1, and every other action maps to 0.
        if (action == 0) {
            return 2;
        }
        if (action == 1) {
            return 1;
        }
        return 0;
    }

    public static final long key(KeyEvent event) {
        return AndroidKeys.fromKeyCode(event.getKeyCode());
    }
}
