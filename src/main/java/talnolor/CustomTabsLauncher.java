/*
 * Binds to a custom tabs service and opens URLs in a custom tab. bindCustomTabsService binds
 * through the inner connection, which holds the application context; the connection's disconnect
 * callback clears customTabsSession. openCustomTab builds a VIEW intent that carries the session
 * binder and package when a session exists. The intent also carries toolbar color, exit animation,
 * share state, instant-apps and Accept-Language extras, and is then started for a result.
 */
package talnolor;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import de.talnolor.common.R;

public final class CustomTabsLauncher {
    public final CustomTabsConnection connection = new CustomTabsConnection();
    public ServiceConnectionHolder customTabsSession;

    public final class CustomTabsConnection extends TabsServiceConnection {
        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName name) {
            // Dropping the session makes later openCustomTab calls send the intent without a
            // package or a session binder.
            customTabsSession = null;
        }
    }

    public final void bindCustomTabsService(Context context) {
        // The connection keeps the application context rather than the caller's context.
        Context appContext = context.getApplicationContext();
        CustomTabsConnection connection = this.connection;
        connection.context = appContext;
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        if (!TextUtils.isEmpty("com.android.chrome")) {
            intent.setPackage("com.android.chrome");
        }
        context.bindService(intent, connection, 33);
    }

    public final boolean openCustomTab(Activity activity, String url) {
        if (url == null) return false;

        // ORing in 0xFF000000 forces the primary color to full opacity, so 0x123456 becomes
        // 0xFF123456.
        int color = ContextCompatHelper.colorLookup.getColor(activity, R.color.haf_primary) | 0xFF000000;
        ServiceConnectionHolder session = this.customTabsSession;

        Intent intent = new Intent("android.intent.action.VIEW");
        
        if (session != null) {
            intent.setPackage(session.componentName.getPackageName());
            SessionBinder serviceStub = session.serviceStub;
            
            Bundle sessionBundle = new Bundle();
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", serviceStub);
            intent.putExtras(sessionBundle);
        }

        Bundle colorExtrasBundle = new Bundle();
        colorExtrasBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);

        ActivityOptions options = ActivityOptions.makeCustomAnimation(activity, 0, 0);
        
        intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", 
                ActivityOptions.makeCustomAnimation(activity, 0, 0).toBundle());

        // Without a session the extra is still added, holding a null binder, so the key is present
        // in both cases.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle emptySession = new Bundle();
            emptySession.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(emptySession);
        }

        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        
        intent.putExtras(new Bundle());
        intent.putExtras(colorExtrasBundle);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

        int version = Build.VERSION.SDK_INT;
        String language = LanguageTags.acceptLanguage();
        if (!TextUtils.isEmpty(language)) {
            Bundle headers;
            if (intent.hasExtra("com.android.browser.headers")) {
                headers = intent.getBundleExtra("com.android.browser.headers");
            } else {
                headers = new Bundle();
            }
            // An Accept-Language header already in the headers bundle is kept; the bundle is put
            // on the intent only when the header is added here.
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", language);
                intent.putExtra("com.android.browser.headers", headers);
            }
        }

        // On API 34 and up, the opened activity is not given this app's identity.
        if (version >= 34) {
            if (options == null) {
                options = ActivityOptionsFactory.create();
            }
            ActivityOptionsHelper.setShareIdentityEnabled(options, false);
        }

        Bundle optionsBundle = null;
        if (options != null) {
            optionsBundle = options.toBundle();
        }

        try {
            // A missing handler activity yields false instead of an exception, just as a null url
            // returns false up front.
            activity.startActivityForResult(intent.setData(Uri.parse(url)), 1212, optionsBundle);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
