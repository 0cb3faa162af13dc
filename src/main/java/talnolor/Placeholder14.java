/*
 * Empty final class with no fields, methods or declared constructor.
 */
package talnolor;

public final class Placeholder14 {
}
