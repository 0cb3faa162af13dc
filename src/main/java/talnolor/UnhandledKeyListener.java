/*
 * Forwards any key event that no view handled to the KeyHandler, ignoring the view and the event.
 * handle's result tells the framework whether the event was consumed.
 */
package talnolor;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {

    public final ViewHelper.KeyHandler handler;

    public UnhandledKeyListener(ViewHelper.KeyHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View v, KeyEvent event) {
        return handler.handle();
    }
}
