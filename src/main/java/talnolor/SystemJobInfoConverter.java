/*
 * Holds a value provider and a ComponentName for SystemJobService. The component is built from the
 * application context, so it names the app's own package whatever context is passed in.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

@SuppressLint({ "ClassVerificationFailure" })
public final class SystemJobInfoConverter
{
    static {
        LogTags.createTag("SystemJobInfoConverter");
    }
    
    public final ComponentName componentName;
    public final ContextValueProvider connector;
    
    public SystemJobInfoConverter(final Context context, final ContextValueProvider connector) {
        this.connector = connector;
        final Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
