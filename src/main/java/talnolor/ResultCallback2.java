/*
 * Adapts a two-argument function to the AndroidX ActivityResultCallback interface.
 */
package talnolor;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.functions.Function2;

public final class ResultCallback2<O> implements ActivityResultCallback<O> {

    public final Function2<? super O, ? super Boolean, ?> callback;

    public ResultCallback2(Function2<? super O, ? super Boolean, ?> callback) {
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(O obj) {
        // Each result is forwarded with Boolean.FALSE as the second argument, so the function
        // never receives true from here.
        callback.invoke(obj, Boolean.FALSE);
    }
}
