package talnolor

/** A function of one argument, under the name the Java lambdas of the app implement. */
interface SingleArgFunction : (Any?) -> Any?
