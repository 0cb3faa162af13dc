package de.talnolor.utils

import android.annotation.SuppressLint
import android.os.AsyncTask
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

@JvmOverloads
fun <T> async(
    /**
     * runs in a background thread
     */
    background: () -> T,
    /**
     * runs in the UI thread
     */
    ui: (T) -> Unit = {}): AsyncTask<Unit, Unit, T> {
    val asyncTask: AsyncTask<Unit, Unit, T> = object : AsyncTask<Unit, Unit, T>() {
        @SuppressLint("StaticFieldLeak")
        override fun onPostExecute(result: T) {
            // The result of background is handed over unchanged, so ui also receives null when T
            // allows it.
            ui(result)
        }

        override fun doInBackground(vararg params: Unit?): T {
            return background()
        }
    }
    // The task is started at once and returned, so callers can keep it, for example to cancel it.
    return asyncTask.execute()
}

/**
 * As [async], tied to [owner]: [ui] runs only while the owner is not destroyed.
 */
@JvmOverloads
fun <T> async(owner: LifecycleOwner, background: () -> T, ui: (T) -> Unit = {}): AsyncTask<Unit, Unit, T> =
    async(background) { result ->
        if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) ui(result)
    }
