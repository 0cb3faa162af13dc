package talnolor;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * A widget refresh service: each start intent is handled in turn on the service's worker thread.
 */
public abstract class WidgetServiceBase extends IntentService {

    public WidgetServiceBase() {
        super("WidgetService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        // A restarted service may be handed no intent; there is nothing to refresh then.
        if (intent != null) {
            refreshWidgets(intent);
        }
    }

    public abstract void refreshWidgets(Intent intent);

    public static void startService(Context context, Intent intent) {
        context.startService(intent);
    }
}
