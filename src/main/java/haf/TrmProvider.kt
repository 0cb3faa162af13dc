package haf

/** The registered TRM service under the name the connection details call it by. */
typealias TrmProvider = talnolor.TrmServices
