/*
 * Callback contract for handling an incoming Intent with a Context.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;

public interface IntentHandler2 {
    void handle(Context context, Intent intent);
}
