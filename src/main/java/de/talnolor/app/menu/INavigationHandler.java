/*
 * Contract for navigating, with a Context, to a target named by a UUID string.
 */
package de.talnolor.app.menu;

import android.content.Context;

public interface INavigationHandler
{
	// navigate to UUID
	public boolean performNavigation(Context context, String uuid);
}
