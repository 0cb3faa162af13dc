package talnolor;

import android.content.Context;

import de.talnolor.app.MainConfig;

/**
 * The app's configuration under the name of its feature switches; see {@link MainConfig}.
 */
public class FeatureFlags extends MainConfig {

    protected FeatureFlags(Context context, ConfigStore configStore) {
        super(context, configStore);
    }

    /** The switches callers name as FeatureFlags.Feature; they stand in {@link TicketingFeatures}. */
    public static final class Feature {
        public static final TicketingFeatures.Feature EOS = TicketingFeatures.Feature.EOS;

        private Feature() {
        }
    }

    public static boolean isEnabled(TicketingFeatures.Feature feature) {
        return TicketingFeatures.INSTANCE.isEnabled(feature);
    }

    /** The what's new page (HTML) the what's new dialog shows: the configured WHATS_NEW_TEXT, null when there is none. */
    public static String getWhatsNewText() {
        return instance.getString("WHATS_NEW_TEXT", null);
    }

    /**
     * The options group with its own profile handling that the trip options screen shows in place of
     * its profile controls; this app configures none, so the screen keeps its own.
     */
    public static OptionsProfilePresenterFactory getOptionsProfilePresenterFactory() {
        return null;
    }
}
