/*
 * Connects a SavedStateHandle to a host's lifecycle and saved-state registry. attach registers the
 * handle's provider under key and starts observing. ON_DESTROY clears the flag and stops
 * observing, so attach may be called again.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistry
import java.io.Closeable

class SavedStateHandleAttacher(private val key: String, private val handle: SavedStateHandle) : LifecycleEventObserver, Closeable {

  private var attached = false

  fun attach(lifecycle: Lifecycle,  registry: SavedStateRegistry) {
    // A second attach before ON_DESTROY throws IllegalStateException.
    check(!attached) { "Already attached to lifecycleOwner" }
    attached = true
    lifecycle.addObserver(this)
    registry.registerSavedStateProvider(key, handle.savedStateProvider())
  }

  override fun close() {
    // nothing to release
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_DESTROY) {
      attached = false
      source.lifecycle.removeObserver(this)
    }
  }
}
