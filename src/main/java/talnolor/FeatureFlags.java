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
}
