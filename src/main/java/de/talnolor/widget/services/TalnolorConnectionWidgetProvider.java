package de.talnolor.widget.services;

import talnolor.PowerAwareWidgetProvider;

/**
 * The connection widget: its configuration offers stored connection requests only.
 */
public class TalnolorConnectionWidgetProvider extends PowerAwareWidgetProvider {
}
