package talnolor

/** The app's text helpers, under the name the files of this package use. */
typealias StringUtils = de.talnolor.utils.StringUtils
