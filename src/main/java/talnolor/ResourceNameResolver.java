/*
 * Turns a resource id into its entry name, using "UNKNOWN" for -1 and StringHelper.concat of the
 * id and "?" when the lookup throws.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint("LogConditional")
public final class ResourceNameResolver {
    public static String getResourceName(int resId, Context context) {
        try {
            return resId != -1 ? context.getResources().getResourceEntryName(resId) : "UNKNOWN";
        } catch (Exception e) {
            return haf.StringHelper.concat(resId, "?");
        }
    }
}
