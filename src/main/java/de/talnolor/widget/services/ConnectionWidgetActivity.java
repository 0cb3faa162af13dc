/*
 * An activity built on TalnolorApp whose tab list comes from the config key WIDGET_TAB_CONNECTION,
 * with "CONNECTION" as the default; onCreate adds nothing.
 */
package de.talnolor.widget.services;

import android.os.Bundle;

import de.talnolor.app.AppConfig;
import de.talnolor.main.TalnolorApp;

public class ConnectionWidgetActivity extends TalnolorApp {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String[] getTabNames() {
        return AppConfig.getInstance().getStringArray("WIDGET_TAB_CONNECTION", "CONNECTION");
    }
}
