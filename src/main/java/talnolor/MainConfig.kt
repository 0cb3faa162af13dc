package talnolor

/** The app's configuration, under the name the files of this package use. */
typealias MainConfig = de.talnolor.app.MainConfig
