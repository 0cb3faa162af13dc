package com.siemens.sdk.flow.utils;

import android.content.Context;

import com.siemens.sdk.flow.R;

/**
 * Backend addresses of the SDK. All of them hang below one server address, the setting
 * setting_trm_server_url, so a build or a test points the SDK at its server in one place.
 */
public class LibConst {

    /**
     * The campaign list opens as a grid instead of a list when true; the list and grid screens set
     * it to the one last shown.
     */
    public static boolean SETTING_USE_CON_GRID = false;

    private static LibConst instance;

    public final String BASE_URL;
    public final String BASE_URL_CON;
    public final String BASE_URL_CONTENT;
    public final String BASE_URL_LOY;
    public final String BASE_URL_POI;
    public final String BASE_URL_GEO;
    public final String BASE_URL_PKG;
    public final String BASE_URL_MY;

    private LibConst(String server) {
        BASE_URL = server + "/flow";
        BASE_URL_CON = server + "/con";
        BASE_URL_CONTENT = server + "/content";
        BASE_URL_LOY = server + "/loy";
        BASE_URL_POI = server + "/poi";
        BASE_URL_GEO = server + "/geo";
        BASE_URL_PKG = server + "/pkg";
        BASE_URL_MY = server + "/my";
    }

    public static synchronized LibConst createInstance(Context ctx) {
        if (instance == null) {
            String server = ctx.getResources().getString(R.string.setting_trm_server_url);
            instance = new LibConst(server.endsWith("/") ? server.substring(0, server.length() - 1) : server);
        }
        return instance;
    }

    /**
     * createInstance must have run before, as Utils.init and Trm.init do.
     */
    public static LibConst getInstance() {
        if (instance == null) {
            createInstance(Utils.getInstance().getContext());
        }
        return instance;
    }
}
