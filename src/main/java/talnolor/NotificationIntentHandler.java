package talnolor;

import android.content.Context;
import android.content.Intent;

/**
 * Handles an alert intent that the connection alert receiver picked it for by the alert's type.
 */
public interface NotificationIntentHandler {
    void handle(Context context, Intent intent);
}
