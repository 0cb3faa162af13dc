/*
 * Shows a wait dialog, then resolves the start and target locations under the SID and ZID keys of
 * the parameters, plus an optional via location. The results are posted to the UI thread as a
 * ShowLocationsRunnable.
 */
package talnolor;

import de.talnolor.android.UniversalLinkHandler;
import de.talnolor.utils.AppUtils;

import java.util.HashMap;

public final class ShowSidZidRunnable implements Runnable {
    public final UniversalLinkHandler activity;
    public final HashMap params;

    public ShowSidZidRunnable(UniversalLinkHandler universalLinkHandler, HashMap hashMap) {
        this.activity = universalLinkHandler;
        this.params = hashMap;
    }

    @Override
    public final void run() {
        Location[] viaLocations;
        UniversalLinkHandler universalLinkHandler = this.activity;
        universalLinkHandler.showWaitDialog();
        HashMap hashMap = this.params;
        Location startLocation = universalLinkHandler.resolveLocation("SID", hashMap);
        Location targetLocation = universalLinkHandler.resolveLocation("ZID", hashMap);
        // A via is parsed only when VID is present and the settings allow at least one via. Even
        // then, only that single location is passed on.
        if (!hashMap.containsKey("VID") || AppSettings.current.getMaxViaCount() <= 0) {
            viaLocations = null;
        } else {
            viaLocations = new Location[]{UniversalLinkHandler.parseLocation(universalLinkHandler.context.getApplicationContext(), (String) hashMap.get("VID"))};
        }
        AppUtils.runOnUiThread(new ShowLocationsRunnable(universalLinkHandler, hashMap, startLocation, targetLocation, viaLocations));
    }
}
