package de.talnolor.widget.services;

import talnolor.PowerAwareWidgetProvider;

/**
 * The departure widget: its configuration offers stored departure board requests only.
 */
public class TalnolorStationWidgetProvider extends PowerAwareWidgetProvider {
}
