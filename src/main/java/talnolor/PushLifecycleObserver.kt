package talnolor

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * The observer the push start-up step adds to the main activity's lifecycle, with the application
 * context. No file holds work for the lifecycle events, so it keeps the defaults.
 */
class PushLifecycleObserver(val context: Context) : DefaultLifecycleObserver
