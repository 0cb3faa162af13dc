package de.talnolor.app;

import android.content.Context;

import talnolor.ConfigStore;

/**
 * The app's configuration under another name; see {@link MainConfig}.
 */
public class AppConfig extends MainConfig {

    private AppConfig(Context context, ConfigStore configStore) {
        super(context, configStore);
    }
}
