package talnolor;

import android.content.Context;

/**
 * The app's configuration as the Application creates it from the shipped {@link ConfigStore};
 * see {@link de.talnolor.app.MainConfig}.
 */
public class AppSettings extends FeatureFlags {

    public enum HeightProfileMode { ALWAYS, BIKE, WALK }

    public AppSettings(Context context, ConfigStore configStore) {
        super(context, configStore);
    }
}
