package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.content.Context;

import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the SDK's interactions (a screen or element shown, clicked, closed, ...) to the host app's
 * tracking bridge, while the user allows tracking.
 */
public class TrmTracker {

    private final Context ctx;

    private TrmTracker(Context ctx) {
        this.ctx = ctx;
    }

    public static TrmTracker getInstance(Context ctx) {
        return new TrmTracker(ctx);
    }

    /**
     * @param action      what happened to the element (1 shown, 2 opened, 3 received, 4 closed, ...)
     * @param contentType the kind of element (5 reward, 6 banner, 8 loyalty campaign, 10 push, ...)
     * @param id          the element's id on the server
     */
    /**
     * An infotainment is tracked as the kind of element it is.
     */
    public static int getContentType(com.siemens.sdk.flow.trm.data.json.campaign.Infotainment infotainment) {
        return infotainment.getElementType();
    }

    public void track(String tag, String name, int action, int contentType, Integer id) {
        track(tag, name, action, contentType, id, null);
    }

    public void track(String tag, String name, int action, int contentType, Integer id, String extra) {
        TrmTrackingBridge bridge = Utils.getInstance().init(ctx).getTrackingBridge();
        if (bridge == null)
            return;
        Map<String, String> filterMap = new HashMap<>();
        filterMap.put("source", tag);
        filterMap.put("contentType", String.valueOf(contentType));
        filterMap.put("id", String.valueOf(id));
        if (extra != null)
            filterMap.put("extra", extra);
        bridge.trackInteraction(name, String.valueOf(action), filterMap, ctx instanceof Activity ? (Activity) ctx : null);
    }
}
