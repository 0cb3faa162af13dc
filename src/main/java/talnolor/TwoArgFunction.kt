package talnolor

/** A function of two arguments, under the name the Java lambdas of the app implement. */
interface TwoArgFunction : (Any?, Any?) -> Any?
