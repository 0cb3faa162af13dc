package talnolor

/** The common block of a result under the name the location details result gives it. */
typealias CommonData = HciCommon
