/*
 * Refreshes the tariff of a Reconstruction in the background and reports success to a callback on
 * the main thread. When an owner is given, the task observes its lifecycle and cancels itself on
 * destroy. release detaches the observer and drops the owner, context and callback once the task
 * ends or is cancelled.
 */
package de.talnolor.tariff;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import core.base.error.ErrorListener;
import core.base.request.Reconstruction;
import core.support.shared.util.AppUtils;

public class TariffUpdateTask
		extends AsyncTask<Reconstruction, Void, Boolean>
		implements DefaultLifecycleObserver {

	public interface Callback {
		@MainThread
		void onResult(boolean b);
	}

	@SuppressLint("StaticFieldLeak")
	public Context context;
	public LifecycleOwner owner;
	public Callback callback;

	public TariffUpdateTask(@Nullable LifecycleOwner owner, @NonNull Context context, @NonNull Callback callback) {
		this.owner = owner;
		this.context = context;
		this.callback = callback;

		if (owner != null) {
			owner.getLifecycle().addObserver(this);
		}
	}

	public final void release() {
		if (owner != null) owner.getLifecycle().removeObserver(this);

		owner = null;
		context = null;
		callback = null;
	}

	public void dispose() {
		release();
	}

	@Override
	public Boolean doInBackground(Reconstruction... params) {
		Boolean result;
		// Read once into a local because release on the main thread can null the field during
		// background work.
		Context ctx = context;
		if (!isCancelled() && ctx != null && params != null && params.length != 0 && params[0] != null && params[0].getReconstructionKey() != null) {
			Reconstruction updated = AppUtils.reconstruct(ctx, params[0], null, null, new ErrorListener(ctx), null);
			// A result that arrives after cancellation counts as failure, and the tariff is left
			// untouched.
			result = updated != null && !isCancelled();
			if (result) params[0].setTariff(updated.getTariff());
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public void onPostExecute(Boolean success) {
		// Captured before release clears the field.
		Callback listener = this.callback;
		release();
		listener.onResult(success);
	}

	@Override
	public void onCancelled(Boolean arg0) {
		dispose();
	}

	@Override
	public void onDestroy(@NonNull LifecycleOwner owner) {
		// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the callback is
		// not invoked.
		cancel(true);
		release();
	}
}
