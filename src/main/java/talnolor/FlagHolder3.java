/*
 * Two process-wide AtomicBooleans, both starting false, shared by any code that reads or sets
 * them.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagHolder3 {
	public static final AtomicBoolean activeFlag = new AtomicBoolean(false);
	public static final AtomicBoolean pendingFlag = new AtomicBoolean(false);
}
