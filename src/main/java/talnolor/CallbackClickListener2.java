/*
 * Adapts a no-argument Kotlin function to a View click listener that runs it on each click.
 */
package talnolor;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class CallbackClickListener2 implements View.OnClickListener {
    public final Function0 callback;

    public CallbackClickListener2(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // With a null callback, clicks do nothing instead of throwing.
        Function0 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
