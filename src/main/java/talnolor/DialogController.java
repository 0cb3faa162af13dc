/*
 * Contract for a dialog component: it is initialised with a context, domain, apiKey and tenant
 * options and a callback, then executed as a suspend call that yields a Boolean.
 */
package talnolor;

import android.content.Context;

public interface DialogController {
    final class Options {
        public final String domain;
        public final String apiKey;
        public final String tenant;

        public Options(String domain, String apiKey, String tenant) {
            this.domain = domain;
            this.apiKey = apiKey;
            this.tenant = tenant;
        }
    }

    void init(Context context, Options options, DialogCallback callback);

    Object execute(boolean flag, BaseActivity baseActivity, kotlin.coroutines.Continuation<? super Boolean> continuation);

    boolean isEnabled();
}
