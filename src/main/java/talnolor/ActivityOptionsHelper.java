/*
 * Static helper that passes the share-identity flag straight to the given ActivityOptions.
 */
package talnolor;

import android.app.ActivityOptions;

public final class ActivityOptionsHelper {

	public static void setShareIdentityEnabled(ActivityOptions options, boolean shareIdentity) {
		options.setShareIdentityEnabled(shareIdentity);
	}

}
