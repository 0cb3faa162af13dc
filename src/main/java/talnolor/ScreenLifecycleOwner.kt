package talnolor

/**
 * The lifecycle a screen's parts (history tabs, flyouts) follow: the screen's view lifecycle.
 */
typealias ScreenLifecycleOwner = androidx.lifecycle.LifecycleOwner
