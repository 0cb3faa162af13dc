package talnolor

/** A pair of two values (kotlin's Pair) under the name the app's files give it. */
typealias ItemDistance<A, B> = Pair<A, B>
