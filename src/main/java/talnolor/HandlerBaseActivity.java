/*
 * Abstract screen base that sets screenFlag when constructed and keeps a main-looper Handler for
 * posting an ActionRunnable built with 1 and this instance.
 */
package talnolor;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerBaseActivity extends BaseScreenFragment {

    public androidx.appcompat.app.d dialog;
    /**
     * The handler is bound to the main looper, so posted runnables run on the main thread
     * whichever thread calls postOnMain.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HandlerBaseActivity() {
        super();
        this.screenFlag = true;
    }

    public final void postOnMain() {
        this.mainHandler.post(new ActionRunnable(1, this));
    }
}
