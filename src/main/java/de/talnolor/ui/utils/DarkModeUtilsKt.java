package de.talnolor.ui.utils;

import androidx.appcompat.app.AppCompatDelegate;

import talnolor.FeatureFlags;

/** Contains helper functions to handle general Darkmode-behaviour. */
public final class DarkModeUtilsKt {

	/**
	 * If the feature 'DARK_MODE' is active the night mode follows the system (-1), otherwise
	 * the day mode (1) is used. All active delegates are updated when the mode changes.
	 */
	public static final void setDarkmodeIfAvailable() {
		final int mode = FeatureFlags.instance.getBoolean("DARK_MODE", false) ? -1 : 1;
		// AppCompatDelegate accepts only the modes -1 to 3 and updates all active delegates when the
		// mode changes.
		AppCompatDelegate.setDefaultNightMode(mode);
	}
}
