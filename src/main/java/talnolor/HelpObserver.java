/*
 * Starts the intent the get-help view model publishes. Because the event is reset before the
 * intent starts, each intent is started only once.
 */
package talnolor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

/**
 * Starts the call or text message the get-help screen asked for, once.
 */
public final class HelpObserver implements Observer<Intent> {
    public final HelpActivity activity;

    public HelpObserver(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Intent intent) {
        if (intent == null) {
            return;
        }
        // Clearing the event makes the observer's next delivery null, which returns at once, so
        // the same intent is not started a second time.
        activity.viewModel.helper.events.setValue(null);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // This message is shown when no installed app can handle the intent.
            Toast.makeText(activity, de.talnolor.android.R.string.haf_emergency_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
