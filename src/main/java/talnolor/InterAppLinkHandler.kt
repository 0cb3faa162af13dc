package talnolor

/** The handler of the app's own inter-app links, under the name the main activity gives it. */
typealias InterAppLinkHandler = InterAppUriHandler
