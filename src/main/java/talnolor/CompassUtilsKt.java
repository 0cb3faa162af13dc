/*
 * Two static map helpers: one turns a 32-sector compass index into an angle in degrees, and one
 * decides whether a live map layer is shown from the view state, the settings and the liveness of
 * a connection or journey.
 */
package talnolor;

public final class CompassUtilsKt {
    /**
     * Each sector spans 360/32 = 11.25 degrees, measured from 90 and negated. Sector 0 gives 90,
     * sector 4 gives 45, and sector 16 gives -90, which wraps to 270.
     */
    public static final float sectorToAngle(int sector) {
        float parsedAzimuth = 0.0f;
        float angle = (((((float) sector) * 360.0f) / ((float) 32)) - 90.0f) * -1.0f;
        if (angle >= 0.0f) {
            parsedAzimuth = angle;
        } else {
            parsedAzimuth = 360.0f + angle;
        }
        // For sectors 0..31 the value is already in range, so this second wrap only changes
        // sectors outside that range, and by one turn at most.
        if (parsedAzimuth < 0.0f) {
            parsedAzimuth += 360.0f;
        } else if (parsedAzimuth > 360.0f) {
            parsedAzimuth -= 360.0f;
        }
        return parsedAzimuth;
    }

    /**
     * With no view state, only vehicleMode counts. A toggled connection or journey with neither of
     * them live hides the layer, and vehicle mode then shows it. Otherwise the layer must be
     * enabled, with neither the livemap button nor the toolbox toggle set, each toggled item live,
     * and settings present.
     */
    public static final boolean isVisible(LiveMap viewState, LiveMapSettings settings, ConnectionJourneyFilter mapRelevance) {
        boolean z = settings != null && settings.vehicleMode;
        if (viewState == null) {
            return z;
        }
        boolean isConnectionToggle = viewState.connectionToggle;
        boolean isJourneyToggle = viewState.journeyToggle;
        if ((isJourneyToggle || isConnectionToggle) && mapRelevance != null && !mapRelevance.isJourneyLive() && !mapRelevance.isConnectionLive()) {
            return false;
        }
        if (z) {
            return z;
        }
        boolean enabled = viewState.enabled;
        boolean livemapButton = viewState.livemapButton;
        boolean toolboxToggle = viewState.toolboxToggle;
        if (!enabled || livemapButton || toolboxToggle || (isConnectionToggle && (mapRelevance == null || !mapRelevance.isConnectionLive()))) {
            return false;
        }
        if (isJourneyToggle && (mapRelevance == null || !mapRelevance.isJourneyLive())) {
            return false;
        }
        // vehicleMode is already known to be false here, so this reduces to settings being
        // non-null.
        return settings != null && !settings.vehicleMode;
    }
}
