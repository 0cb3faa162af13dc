package talnolor;

import android.app.job.JobInfo;

/**
 * Applies the platform job option that gives a job higher priority while the app is in the
 * foreground.
 */
public final class ImportantJobHelper {
	/**
	 * Makes a JobInfo important while the app is in the foreground.
	 *
	 * @param jobInfoBuilder Builder to set important while foreground
	 */
	public static void makeImportantWhileForeground(JobInfo.Builder jobInfoBuilder) {
		jobInfoBuilder.setImportantWhileForeground(true);
	}
}
