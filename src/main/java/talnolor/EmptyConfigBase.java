/*
 * SearchItem subclass that adds no fields or behaviour of its own.
 */
package talnolor;

public final class EmptyConfigBase extends SearchItem {}
