/*
 * Callback interface for objects that receive an Intent to handle.
 */
package talnolor;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}
