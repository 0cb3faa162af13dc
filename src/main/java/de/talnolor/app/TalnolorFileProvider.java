/*
 * Extends the AndroidX FileProvider and looks up at run time the authority under which this
 * provider class is registered, so callers need not hard-code it.
 */
package de.talnolor.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.util.Log;

import androidx.core.content.FileProvider;

public class TalnolorFileProvider extends FileProvider {

    public static String getAuthority(Context context) {
        ComponentName componentName = new ComponentName(context.getApplicationContext(), TalnolorFileProvider.class.getName());
        try {
            ProviderInfo info = context.getPackageManager().getProviderInfo(componentName, 0);
            return info.authority;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TalnolorFileProvider", "getAuthority: ", e);
        }
        return null;
    }
}
