/*
 * Builds the imprint screen: it localizes the URL_INFO address, optionally adds version query
 * parameters chosen by feature flags, and wraps the result in a web view fragment. That fragment
 * handles one license-text URL itself by showing the license text, and leaves every other URL to
 * the base screen.
 */
package de.talnolor.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import de.talnolor.android.R;
import de.talnolor.net.UrlFactory;

import talnolor.AppSettings;
import talnolor.FeatureFlags;
import talnolor.TalnolorFragment;
import talnolor.LicenseText;
import talnolor.WebViewScreen;

public final class AppInfoUtils
{
    public static TalnolorFragment createWebview( Context context )
    {
        String title = context.getString( R.string.haf_nav_title_imprint );

        Uri.Builder builder = Uri.parse( UrlFactory.localizeUrl( context, AppSettings.features.properties.get( "URL_INFO", "" ) ) ).buildUpon();

        // For each enabled flag, the property stored under the same key is the name of the query
        // parameter. For example, if URL_INFO_VERNO holds "v" and the version code is 42, the URL
        // gets v=42.
        if ( AppSettings.features.isEnabled( "URL_INFO_VEROUTPUT" ) )
        {
            builder.appendQueryParameter( AppSettings.features.properties.get( "URL_INFO_VEROUTPUT", "" ), AppUtils.getAppVersionName( true ) );
        }

        if ( AppSettings.features.isEnabled( "URL_INFO_VERNO" ) )
        {
            builder.appendQueryParameter( AppSettings.features.properties.get( "URL_INFO_VERNO", "" ), String.valueOf( AppUtils.getVersionCode() ) );
        }

        if ( AppSettings.features.isEnabled( "URL_INFO_YEAR" ) )
        {
            builder.appendQueryParameter( AppSettings.features.properties.get( "URL_INFO_YEAR", "" ), AppUtils.getVersionBuildYear() );
        }

        // Parameters are appended in a fixed order: version name, then version code, then build
        // year.
        String url = builder.build().toString();

        return AppInfoWebViewScreen.createInstance( title, url );
    }

    public static class AppInfoWebViewScreen extends WebViewScreen
    {
        /**
         * Values are passed through the arguments Bundle, so the framework can recreate the
         * fragment with the same URL and options.
         */
        public static AppInfoWebViewScreen createInstance( String title, String url )
        {
            AppInfoWebViewScreen instance = new AppInfoWebViewScreen();
            Bundle args = new Bundle();
            args.putString( "de.talnolor.framework.WebViewScreen.URL", url );
            args.putString( "de.talnolor.framework.WebViewScreen.TITLE", title );
            args.putBoolean( "de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER", true );
            args.putBoolean( "de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE", true );
            args.putString( "de.talnolor.framework.WebViewScreen.EXTRA_TRACKING_KEY", "imprint" );
            instance.setArguments( args );
            return instance;
        }

        @Override
        public final boolean shouldOverrideUrl( String url )
        {
            FeatureFlags f = AppSettings.features;
            String licenseUrl = requireContext().getString( R.string.haf_interapp_intent_filter_scheme ) + "://" + "licensetext";
            if ( f.properties.get( "URL_INFO_LICENSE", licenseUrl ).equals( url ) )
            {
                LicenseText.show( requireContext() );
                return true;
            }
            return false;
        }
    }
}
