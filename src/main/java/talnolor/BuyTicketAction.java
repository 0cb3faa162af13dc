/*
 * Ends an Activity with a buy-ticket request carrying a service level. It returns the level as a
 * result to a caller that expects one, or else launches an in-package buy-ticket action.
 */
package talnolor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

public final class BuyTicketAction extends AppAction {
    @Override
    public final void execute(Object... args) {
        // A first argument that is not an Activity does nothing; an empty args array throws.
        if (args[0] instanceof Activity) {
            Activity activity = (Activity) args[0];

            // Falls back to "buyPass" when there is no second argument or it is not a String.
            String serviceLevel = (args.length >= 2 && args[1] instanceof String) ?
                    args[1].toString() : "buyPass";

            Intent returnIntent = new Intent();
            returnIntent.putExtra("serviceLevel", serviceLevel);

            // A non-null calling activity means the Activity was started for a result.
            if (activity.getCallingActivity() != null) {
                activity.setResult(Activity.RESULT_OK, returnIntent);
            } else {
                returnIntent.setAction("de.talnolor.android.ACTION_BUY_TICKET");
                returnIntent.setPackage(activity.getPackageName());
                try {
                    activity.startActivity(returnIntent);
                } catch (ActivityNotFoundException e) {
                    // A missing handler is only logged, and the Activity is still finished below.
                    Log.e("Bytemark", "Buy Intent failed", e);
                }
            }
            activity.finish();
        }
    }
}
