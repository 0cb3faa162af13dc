package talnolor

/**
 * The app's configuration under the name the files of this package use for it.
 */
typealias AppConfig = de.talnolor.app.AppConfig
