package de.talnolor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import talnolor.ConnectionRequest2;
import talnolor.TalnolorRequestParams;
import talnolor.Location;
import talnolor.LocationType;
import talnolor.StringConcat;
import talnolor.TripRequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import kotlinx.datetime.LocalDateTime;

public class InterappUtils {

    /**
     * Prüft ob eine App installiert ist oder nicht.
     *
     * @param context
     *         Context
     * @param packageName
     *         Package-Name der Ziel-App
     *
     * @return <code>true</code> wenn die App installiert ist, <code>false</code> sonst.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // A null package name always counts as not installed.
        boolean installed = false;
        if (packageName != null) {
            PackageManager pm = context.getPackageManager();
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return installed;
    }

    /**
     * Ruft via Intent andere Apps auf
     *
     * @param context
     *         der Kontext, z.B. Activity
     * @param className
     *         Der Name der Klasse, die das Ziel der Activity enthält.
     * @param packageName
     *         Die Eindeutige ID der Ziel-App
     * @param data
     *         Der URI Scheme in welchem die Daten übergeben werden
     *
     * @return <code>true</code> wenn die App gestartet wurde, sonst <code>false</code>
     */
    public static boolean makeInterappCall(Context context, String packageName,
                                           String className, String data) {
        try {
            // A null or unparsable data string throws inside the try and gives false, as does a
            // missing target app.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(data));
            if (!TextUtils.isEmpty(className)) {
                intent.setClassName(TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName, className);
            }
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            // CLEAR_TASK together with NEW_TASK starts the target in a fresh task and discards the
            // existing one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Erzeugt ein Interappreconstruction Uri Scheme mit der Vendor-spezifischen Scheme und dem Restore COntext
     *
     * @param context
     *         Context
     * @param restoreContext
     *         Verbindung die aufgenommen werden soll.
     *
     * @return URI Scheme für ein Interappintegration mit Restore Context.
     */
    public static Uri createInterAppUriForReconstruction(Context context, String restoreContext) {
        String url = context.getString(de.talnolor.common.R.string.haf_inter_app_scheme) + "://";
        url = StringConcat.concat(url, "query?method=recon&ctx=");
        try {
            url += URLEncoder.encode(restoreContext, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }

        return Uri.parse(url);
    }

    /**
     * Erzeugt ein lnterapp-Uri übergabefähigen Parameter von den aktuellen Kriterien
     *
     * @param context
     *         Context
     * @param params
     *         Parameter aus denen sich ein Uri zusammensetzen soll
     *
     * @return Data in String Repräsentation für ein URI Scheme
     */
    public static String createInterAppUrlFromRequestParams(Context context, TalnolorRequestParams params) {
        StringBuilder uriStringBuilder = new StringBuilder();
        Resources res = context.getResources();

        uriStringBuilder.append(res.getString(de.talnolor.common.R.string.haf_interapp_intent_filter_scheme));
        uriStringBuilder.append("://");
        // Locations are written as destination, start, then via, each with its own prefix (Z, S,
        // V).
        if (params instanceof ConnectionRequest2) {
            uriStringBuilder.append("query?");
            ConnectionRequest2 request = (ConnectionRequest2) params;
            Location zielLoc = request.getDestination();
            Location viaLoc = request.getVia(0);
            Location srcLoc = request.getStartLocation();
            Location[] locations = {zielLoc, srcLoc, viaLoc};
            String[] idx = {"Z", "S", "V"};
            for (int i = 0; i < 3; i++) {
                String locPrefix = idx[i];
                Location loc = locations[i];
                if (loc != null) {
                    // The separator is keyed on index, not on whether anything came before, so a
                    // missing destination leaves a leading "&" after "query?".
                    if (i > 0) {
                        uriStringBuilder.append("&");
                    }
                    // Names and IDs are URL encoded, so spaces or '&' in them leave the query
                    // intact.
                    uriStringBuilder.append(locPrefix).append("=").append(Uri.encode(loc.getName()));

                    if (loc.getType() == LocationType.ADDRESS) {
                        uriStringBuilder.append("&").append(locPrefix).append("ADR=1");
                    } else if (loc.getType() == LocationType.POI) {
                        uriStringBuilder.append("&").append(locPrefix).append("POI=1");
                    }

                    if (loc.getGeoPoint() != null) {
                        uriStringBuilder.append("&").append(locPrefix).append("X=");
                        uriStringBuilder.append(loc.getGeoPoint().getLongitudeE6()).
                                append("&").append(locPrefix).append("Y=");
                        uriStringBuilder.append(loc.getGeoPoint().getLatitudeE6());
                    }

                    String extId = loc.getExtId();
                    if (extId != null) {
                        uriStringBuilder.append("&").append(locPrefix).append("ID=").append(Uri.encode(extId));
                    }
                }
            }
            uriStringBuilder.append("&timeSel=");
            uriStringBuilder.append(request.isDeparture() ? "depart" : "arrive");
        } else if (params instanceof TripRequestParams) {
            uriStringBuilder.append("stboard?");
            // Departure boards use only the start location; "&boardType" is appended even when
            // there is no input.
            Location currLocation = params.getStartLocation();
            if (currLocation != null) {
                uriStringBuilder.append("input=").append(Uri.encode(currLocation.getName()));

                String extId = currLocation.getExtId();
                if (extId != null) {
                    uriStringBuilder.append("&inputID=").append(Uri.encode(extId));
                }
            }

            uriStringBuilder.append("&boardType=");
            uriStringBuilder.append(params.getBdepart() ? "dep" : "arr");
        } else {
            // Any other request type gives null rather than a partial URL.
            uriStringBuilder = null;
        }

        if (uriStringBuilder != null) {
            LocalDateTime requestTime = params.getRequestTime();
            if (requestTime != null) {
                uriStringBuilder.append("&date=");
                // Date and time are always in German two-digit format, such as 05.03.24 and 14:07.
                uriStringBuilder.append(DateTimeFormatter.formatFromPattern(requestTime, "dd.MM.yy", Locale.GERMAN));
                uriStringBuilder.append("&time=");
                uriStringBuilder.append(DateTimeFormatter.formatFromPattern(requestTime, "HH:mm", Locale.GERMAN));
            }
        }

        return uriStringBuilder != null ? uriStringBuilder.toString() : null;
    }

    public static String createInterAppUrlFromRequestParams(Context context,
                                                            TalnolorRequestParams requestParams,
                                                            boolean startJourney) {
        String url = createInterAppUrlFromRequestParams(context, requestParams);
        // The start flag is appended only to a non-empty URL.
        if (!TextUtils.isEmpty(url) && startJourney) {
            url = StringConcat.concat(url, "&start");
        }
        return url;
    }

    /**
     * Prüft ob die App CallABike installiert ist.
     *
     * @param context
     *         Context
     *
     * @return <code>true</code> wenn die App installiert ist, <code>false</code> sonst.
     */
    public static boolean isCallABikeInstalled(Context context) {
        return isAppInstalled(context, "de.bahn.callabike");
    }

    /**
     * Prüft ob die App Flinkster installiert ist.
     *
     * @param context
     *         Context
     *
     * @return <code>true</code> wenn die App installiert ist, <code>false</code> sonst.
     */
    public static boolean isFlinksterInstalled(Context context) {
        return isAppInstalled(context, "de.bahn.flinkster");
    }

    /**
     * Öffnet CallABike im Play-Store
     *
     * @param context
     *         Context
     */
    public static void openCallABikeInGooglePlay(Context context) {
        AppUtils.openPlayStoreForApp(context, "de.bahn.callabike");
    }

    /**
     * Öffnet Flinkster im Play-Store
     *
     * @param context
     *         Context
     */
    public static void openFlinksterInGooglePlay(Context context) {
        AppUtils.openPlayStoreForApp(context, "de.bahn.flinkster");
    }
}
