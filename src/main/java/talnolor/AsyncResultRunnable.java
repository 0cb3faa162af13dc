/*
 * Runs a flag lookup for the entry that source holds and stores the result in resultHolder, which
 * is also the monitor that a waiting thread blocks on.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReference;

public final class AsyncResultRunnable implements Runnable {

	public final AtomicReference resultHolder;
	public final ServiceRef source;

	public AsyncResultRunnable(ServiceRef source, AtomicReference resultHolder) {
		this.resultHolder = resultHolder;
		this.source = source;
	}

	@Override
	public final void run() {
		synchronized (resultHolder) {
			try {
				resultHolder.set(
						((Entry) source.value).config.getFlagValue(
								((Entry) source.value).getIdentity().getId(), ConfigFlags.LOOKUP_FLAG
						)
				);
			} finally {
				// This is in finally so that a waiter wakes even when the lookup throws; in that
				// case the value is not set.
				resultHolder.notify();
			}
		}
	}
}
