package talnolor

/**
 * The app's configuration under the name the files of this package use for it.
 */
typealias AppConfig = de.talnolor.app.AppConfig

/** The feature flags under the name the rating reminder uses for them. */
typealias AppFeatureFlags = FeatureFlags
