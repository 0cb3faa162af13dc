package talnolor

/**
 * The activity that hosts the app's screens, as code outside the activity sees it.
 */
typealias ActivityContext = androidx.fragment.app.FragmentActivity
