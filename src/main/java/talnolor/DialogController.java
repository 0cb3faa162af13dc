package talnolor;

import android.content.Context;

/**
 * Dialog that is set up with init and then run as a suspending call.
 */
public interface DialogController {
    final class Options {
    }

    void init(Context context, Options options, DialogCallback callback);

    Object execute(boolean flag, BaseActivity baseActivity, ContinuationImpl continuation);

    boolean isEnabled();
}
