/*
 * Empty final class with no members or behaviour.
 */
package talnolor;

public final class ReservedHolder {}
