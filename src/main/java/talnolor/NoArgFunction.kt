package talnolor

/** A function of no arguments, under the name the Java lambdas of the app implement. */
interface NoArgFunction : () -> Any?
