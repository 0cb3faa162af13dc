/*
 * Empty, non-final public class with no fields or methods.
 */
package talnolor;

public class Placeholder15 {}
