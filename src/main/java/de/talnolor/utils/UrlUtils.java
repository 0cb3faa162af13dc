/*
 * Builds and edits request URLs. It adds device and client parameters to a UrlFactory, pulls the
 * decoded VH value out of a URI's query, and removes one named parameter from a URL string. It
 * also fills placeholder tokens in a URL with the device model, SDK level, app version, flavor and
 * application id.
 */
package de.talnolor.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import de.talnolor.app.MainConfig;
import de.talnolor.net.UrlFactory;

public class UrlUtils
{
    /**
     * These are the placeholder tokens that replaceSystemParams swaps for runtime values wherever
     * they appear in a URL.
     */
    public static final String PARAM_MODEL = "<PARAM_MODEL>";
    public static final String PARAM_SYST_VER = "<PARAM_SYST_VER>";
    public static final String PARAM_APP_VER = "<PARAM_APP_VER>";
    public static final String PARAM_ENV = "<PARAM_ENV>";
    public static final String PARAM_APP_ID = "<PARAM_APP_ID>";

    /**
     * Adds nothing unless the microedition.platform system property is set. clientLayout is added
     * only when the config has a CLIENTLAYOUT key.
     */
    public static void addSystemStatistics(Context iContext, UrlFactory output)
    {
        String iPlatform = System.getProperty("microedition.platform");
        if (iPlatform != null)
        {
            output.addParameter("htype", System.getProperty("microedition.platform"));

            if (MainConfig.instance.hasKey("CLIENTLAYOUT"))
            {
                output.addParameter("clientLayout", MainConfig.instance.getString("CLIENTLAYOUT"));
            }
            output.addParameter("clientType", "ANDROID");
            output.addParameter("clientDevice", System.getProperty("microedition.platform"));
            output.addParameter("clientSystem", "Android" + Build.VERSION.SDK_INT);
        }
    }

    /**
     * Scans every query pair split on '&'. If VH appears more than once, the last one wins.
     * Returns null when no pair starts with "VH=".
     */
    public static String getReconstructionKeyFromUrl(Uri uri)
    {
        String reconstructionKey = null;
        String[] params = ByteArrayTools.toArray(uri.getEncodedQuery(), "&");
        for (int i = 0; i < params.length; i++)
        {
            if (params[i].startsWith("VH="))
            {
                // The three characters "VH=" are skipped and the rest is decoded.
                reconstructionKey = UrlFactory.decodeString(params[i]
                        .substring(3));
            }
        }
        if (reconstructionKey != null)
        {
            reconstructionKey = reconstructionKey.replace("\\+", " ");
        }
        return reconstructionKey;
    }

    /**
     * removes the url parameter
     * 
     * @return the url without the parameter
     */
    public static String removeParameter(String url, String param)
    {
        if (url == null || param == null)
        {
            return url;
        }

        int posOfFirstParam = url.indexOf("?");
        // The search begins at the '?', so a matching name in the path is skipped; a name matches
        // only when it directly follows a '?' or '&'.
        int posOfParam = url.indexOf(param + "=", posOfFirstParam);
        while (posOfParam > 0 && url.charAt(posOfParam - 1) != '?' && url.charAt(posOfParam - 1) != '&')
        {
            posOfParam = url.indexOf(param + "=", posOfParam + 1);
        }
        // Without a '?', the URL comes back unchanged even if the name appears in the path,
        // because posOfFirstParam is then -1.
        if (posOfFirstParam > -1 && posOfParam > -1 && posOfParam > posOfFirstParam)
        {
            // Example: removing "b" from "x?a=1&b=2&c=3". posOfParam is 6 and the next '&' is at
            // 9, so joining "x?a=1&" with "c=3" gives "x?a=1&c=3".
            int posOfNextParam = url.indexOf("&", posOfParam);
            int posOfLastParam = url.length();
            // When the removed pair is the last one, the URL is cut at the name. For example,
            // "x?a=1&b=2" becomes "x?a=1&", and the check below strips the '&'. Removing the only
            // pair from "x?b=2" leaves "x?".
            if (posOfNextParam == -1)
            {
                // last param, no & there
                url = url.substring(0, posOfParam);
            }
            else
            {
                url = url.substring(0, posOfParam) + url.substring(posOfNextParam + 1, posOfLastParam);
            }
        }
        // in case of 2 sequencial params was deleted, there is still a "&"
        // remaining at the end
        if (url.endsWith("&"))
        {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * Localizes the URL first, then replaces each placeholder. The model and app version are
     * URL-encoded, while the SDK level, flavor and application id are inserted unencoded.
     */
    public static String replaceSystemParams(Context con, String url)
    {
        String systemDependentUrl = UrlFactory.localizeUrl(con, url);
        systemDependentUrl = systemDependentUrl.replace(PARAM_MODEL, UrlFactory.encodeString(AppInfoFormatter.getModelName()));
        systemDependentUrl = systemDependentUrl.replace(PARAM_SYST_VER, String.valueOf(Build.VERSION.SDK_INT));
        systemDependentUrl = systemDependentUrl.replace(PARAM_APP_VER, UrlFactory.encodeString(AppUtils.getAppVersionName(false)));
        systemDependentUrl = systemDependentUrl.replace(PARAM_ENV, AppUtils.getFlavor());
        systemDependentUrl = systemDependentUrl.replace(PARAM_APP_ID, AppUtils.getApplicationId());
        return systemDependentUrl;
    }
}
