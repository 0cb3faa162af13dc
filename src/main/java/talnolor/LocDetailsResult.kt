package talnolor

/** The location details result (RouteResult) under the name of its service method. */
typealias LocDetailsResult = RouteResult
