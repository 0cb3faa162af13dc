package de.talnolor.ui.utils;

import talnolor.CompactSet;
import talnolor.FeatureFlags;
import talnolor.IndexIterator;
import talnolor.ThemeDelegate;

import java.lang.ref.WeakReference;

/** Contains helper functions to handle general Darkmode-behaviour. */
public final class DarkModeUtilsKt {

	/**
	 * If the feature 'DARK_MODE' is active the night mode follows the system (-1), otherwise
	 * the day mode (1) is used. All active delegates are updated when the mode changes.
	 */
	public static final void setDarkmodeIfAvailable() {
		final int mode = FeatureFlags.instance.getBoolean("DARK_MODE", false) ? -1 : 1;
		ThemeDelegate.SharedState sharedState = ThemeDelegate.sharedState;
		// only the modes -1 to 3 are accepted
		if ((mode == -1 || mode == 0 || mode == 1 || mode == 2 || mode == 3) && ThemeDelegate.defaultNightMode != mode) {
			ThemeDelegate.defaultNightMode = mode;
			// Delegates are registered and removed under this lock, so iterating the set outside
			// it could see concurrent changes.
			Object lock = ThemeDelegate.delegatesLock;
			synchronized (lock) {
				CompactSet<WeakReference<ThemeDelegate>> delegates = ThemeDelegate.activeDelegates;
				IndexIterator iterator = delegates.new ElementIterator();
				while (iterator.hasNext()) {
					// Entries are weak references; a collected delegate yields null and is
					// skipped, so the set never keeps a delegate alive.
					ThemeDelegate delegate = (ThemeDelegate) ((WeakReference) iterator.next()).get();
					if (delegate != null) {
						delegate.applyNightMode();
					}
				}
			}
		}
	}
}
