/*
 * On Android 13 and later, migrates the app's stored locales into the platform locale service
 * once. It skips the work when the AppLocalesMetadataHolderService component is already enabled.
 * Otherwise it reads the current application locales through the first live AppDelegate. Only if
 * that list is empty does it apply the language tags from LocaleStorage. It then enables the
 * component so later runs skip the migration, and on every path it ends by setting
 * AppDelegate.localesSynced.
 */
package talnolor;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;

/**
 * A Runnable to lazily initialize the appDelegate locales.
 */
public final class AppLocalesUpdater implements Runnable {
    public final Context context;

    public AppLocalesUpdater(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            Context context = this.context;
            ComponentName componentName = new ComponentName(context,
                    "androidx.appcompat.app.AppLocalesMetadataHolderService");
            // Enabled state 1 marks an earlier completed migration; any other state, including the
            // default, runs it now.
            if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                LocaleListWrapper a;
                if (sdkInt >= 33) {
                    // the locale service of the first delegate that still has a context
                    SmallArraySet<WeakReference<AppDelegate>> delegates = AppDelegate.activeDelegates;
                    // Cleared weak references and delegates without a context are skipped, so only
                    // the first usable delegate supplies the locale service; if none qualifies,
                    // the list becomes EMPTY.
                    IndexBasedIterator iterator = delegates.new ElementIterator();
                    Object localeManager = null;
                    while (iterator.hasNext()) {
                        AppDelegate delegate = (AppDelegate) ((WeakReference) iterator.next()).get();
                        if (delegate == null) {
                            continue;
                        }
                        Context delegateContext = delegate.getContext();
                        if (delegateContext == null) {
                            continue;
                        }
                        localeManager = delegateContext.getSystemService("locale");
                        break;
                    }
                    if (localeManager != null) {
                        LocaleList list = AppDelegate.LocaleManagerApi.getApplicationLocales(localeManager);
                        a = new LocaleListWrapper(new PlatformLocaleList(list));
                    } else {
                        a = LocaleListWrapper.EMPTY;
                    }
                } else {
                    a = AppDelegate.storedAppLocales;
                    if (a == null) {
                        a = LocaleListWrapper.EMPTY;
                    }
                }
                // Stored tags are pushed only when the platform has no app locales yet, so a
                // non-empty platform list is never overwritten.
                if (a.impl.localeList.isEmpty()) {
                    String f = LocaleStorage.readLocales(context);
                    // The tags are applied through the updater's own context; if that service is
                    // null nothing is applied, but the component is still enabled below.
                    Object systemService = context.getSystemService("locale");
                    if (systemService != null) {
                        AppDelegate.LocaleManagerApi.setApplicationLocales(systemService,
                                AppDelegate.LocaleListApi.forLanguageTags(f));
                    }
                }
                // Enables the component (state 1) with flag 1, which keeps the app process alive;
                // this enabled state is what the check above reads on later runs.
                context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
            }
        }
        // Set whatever the SDK level and whether or not a migration ran.
        AppDelegate.localesSynced = true;
    }
}
