package de.talnolor.utils;

import android.content.Context;
import android.os.Build;

import de.talnolor.common.R;

import java.util.TimeZone;

public class AppInfoFormatter
{

    public static String getCopyrightString( Context context )
    {
        return context.getString( R.string.haf_info_copyright, AppUtils.getVersionBuildYear() );
    }

    public static String getLanguage( Context context )
    {
        return context.getString( R.string.haf_config_language_key2 );
    }

    public static String getLocale( Context context )
    {
        // Takes only the first locale of the current configuration, as a BCP 47 tag such as en-US.
        return context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }

    public static String getModelName()
    {
        return Build.MODEL;
    }

    public static String getTimezone()
    {
        return TimeZone.getDefault().getID();
    }
}
